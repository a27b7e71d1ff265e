package com.sylevo.cp365.customview.PickerUI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Wheel-like picker of up to three columns (mPickerUIListView, 2, 3), five rows high; the middle
 * row, between two lines, is the picked value. Each column reports its pick to its own
 * PickerUIItemClickListener (which = column 1..3, position = item index). Texts and lines keep
 * readable on the panel: a colour too close to the panel's is drawn white on a dark panel, black
 * on a light one.
 */
public class PickerUI extends LinearLayout {

    public interface PickerUIItemClickListener {
        void onItemClickPickerUI(int which, int position, String valueResult);
    }

    private static final int ROWS = 5;

    public PickerUIListView mPickerUIListView;
    public PickerUIListView mPickerUIListView2;
    public PickerUIListView mPickerUIListView3;

    private PickerUIItemClickListener[] listeners = new PickerUIItemClickListener[0];
    private int rowHeight;
    private int colorCenter = 0xDE000000;
    private int colorNoCenter = 0x42000000;
    private int colorPanel = Color.WHITE;
    private int colorLines = 0x42000000;
    private boolean autoDismiss = true;
    private Paint linesPaint = new Paint();

    public PickerUI(Context context) {
        this(context, null);
    }

    public PickerUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        rowHeight = (int) (40 * getResources().getDisplayMetrics().density);
        linesPaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        mPickerUIListView = addColumn();
        mPickerUIListView2 = addColumn();
        mPickerUIListView3 = addColumn();
        setColumn(1);
    }

    private PickerUIListView addColumn() {
        PickerUIListView listView = new PickerUIListView(getContext(), rowHeight);
        addView(listView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return listView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(rowHeight * ROWS, MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        linesPaint.setColor(readable(colorLines, 0x80));
        int top = rowHeight * (ROWS / 2);
        canvas.drawLine(0, top, getWidth(), top, linesPaint);
        canvas.drawLine(0, top + rowHeight, getWidth(), top + rowHeight, linesPaint);
    }

    /**
     * Fills column which (1..3) with items; its first item is picked.
     */
    public void setItems(Context context, List<String> items, int which) {
        PickerUIListView listView = which == 1 ? mPickerUIListView : which == 2 ? mPickerUIListView2 : mPickerUIListView3;
        listView.setItems(items, new PickerUIListView.OnPickListener() {
            @Override
            public void onPick(PickerUIListView view, int index, String value) {
                int column = view == mPickerUIListView ? 1 : view == mPickerUIListView2 ? 2 : 3;
                if (listeners.length >= column && listeners[column - 1] != null) {
                    listeners[column - 1].onItemClickPickerUI(column, index, value);
                }
                if (autoDismiss) {
                    setVisibility(GONE);
                }
            }
        });
        applyColors(listView);
        listView.select(0);
    }

    /**
     * Number of columns shown (1..3).
     */
    public void setColumn(int count) {
        mPickerUIListView.setVisibility(VISIBLE);
        mPickerUIListView2.setVisibility(count >= 2 ? VISIBLE : GONE);
        mPickerUIListView3.setVisibility(count >= 3 ? VISIBLE : GONE);
    }

    /**
     * Listeners of columns 1, 2 and 3, in that order.
     */
    public void setOnClickItemPickerUIListener(PickerUIItemClickListener... listeners) {
        this.listeners = listeners;
    }

    public void setColorTextCenter(int colorRes) {
        colorCenter = getResources().getColor(colorRes);
        applyAllColors();
    }

    public void setColorTextNoCenter(int colorRes) {
        colorNoCenter = getResources().getColor(colorRes);
        applyAllColors();
    }

    public void setBackgroundColorPanel(int colorRes) {
        colorPanel = getResources().getColor(colorRes);
        setBackgroundColor(colorPanel);
        applyAllColors();
    }

    public void setLinesColor(int color) {
        colorLines = color;
        invalidate();
    }

    /**
     * Whether rows take taps; a value is picked by scrolling.
     */
    public void setItemsClickables(boolean itemsClickables) {
        mPickerUIListView.setClickable(itemsClickables);
        mPickerUIListView2.setClickable(itemsClickables);
        mPickerUIListView3.setClickable(itemsClickables);
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public void setSettings(PickerUISettings settings) {
        setAutoDismiss(settings.isAutoDismiss());
    }

    /**
     * Shows the picker with item position picked in each filled column.
     */
    public void slide(int position) {
        setVisibility(VISIBLE);
        for (PickerUIListView listView : new PickerUIListView[]{mPickerUIListView, mPickerUIListView2, mPickerUIListView3}) {
            if (listView.getPickerUIAdapter() != null && position < listView.getPickerUIAdapter().getItemsCount()) {
                listView.select(position);
            }
        }
    }

    private void applyAllColors() {
        applyColors(mPickerUIListView);
        applyColors(mPickerUIListView2);
        applyColors(mPickerUIListView3);
    }

    /**
     * color, or white/black with the given alpha where color is too close to the panel's lightness.
     */
    private int readable(int color, int alpha) {
        double panel = lightness(colorPanel, 1);
        if (Math.abs(lightness(color, panel) - panel) >= 0.4) {
            return color;
        }
        int shade = panel < 0.5 ? 255 : 0;
        return Color.argb(alpha, shade, shade, shade);
    }

    /**
     * Lightness 0..1 of color laid over a background of lightness behind.
     */
    private static double lightness(int color, double behind) {
        double opaque = Color.alpha(color) / 255.0;
        double value = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return value * opaque + behind * (1 - opaque);
    }

    private void applyColors(PickerUIListView listView) {
        PickerUIAdapter adapter = listView.getPickerUIAdapter();
        if (adapter != null) {
            adapter.colorCenter = readable(colorCenter, 0xFF);
            adapter.colorNoCenter = readable(colorNoCenter, 0xC0);
            adapter.notifyDataSetChanged();
        }
    }
}
