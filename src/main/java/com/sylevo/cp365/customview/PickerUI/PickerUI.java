package com.sylevo.cp365.customview.PickerUI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Wheel-like picker of up to three columns (mPickerUIListView, 2, 3), five rows high; the middle
 * row, between two lines, is the picked value. Each column reports its pick to its own
 * PickerUIItemClickListener (which = column 1..3, position = item index).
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
        linesPaint.setColor(0x42000000);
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
        setBackgroundColor(getResources().getColor(colorRes));
    }

    public void setLinesColor(int color) {
        linesPaint.setColor(color);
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

    private void applyColors(PickerUIListView listView) {
        PickerUIAdapter adapter = listView.getPickerUIAdapter();
        if (adapter != null) {
            adapter.colorCenter = colorCenter;
            adapter.colorNoCenter = colorNoCenter;
            adapter.notifyDataSetChanged();
        }
    }
}
