/*
 * Draws a vertical wheel of strings centred on mCurrentSelected and lets the user drag it to pick
 * one. setData and setSelected move the selection, and onDraw paints the selected row and SHOWN
 * rows on each side, shrinking and fading each row by its distance from the centre and shifting
 * them all by mMoveLen. onTouchEvent adds drag distance to mMoveLen; on release or cancel it
 * rounds that to whole rows, moves the selection, resets mMoveLen and reports the new text. With
 * isLoop on, indexes wrap around the list; with it off, they stop at its ends.
 */
package com.sylevo.cp365.customdatepicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of texts: the selected one in the middle, larger; dragging moves the wheel and on release
 * the text nearest the middle is selected and reported. With loop on, the ends join.
 */
public class DatePickerView extends View {

    public interface onSelectListener {
        void onSelect(String text);
    }

    /**
     * Rows shown on each side of the selection, so the view holds 2 * SHOWN + 1 = 5 rows.
     */
    private static final int SHOWN = 2;

    private List<String> mDataList = new ArrayList<>();
    private int mCurrentSelected;
    private boolean canScroll = true;
    private boolean isLoop = true;
    private onSelectListener mSelectListener;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mLastDownY;
    private float mMoveLen;

    public DatePickerView(Context context) {
        super(context);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The given list itself is kept and the selection goes back to its first entry; an empty list
     * makes onDraw and onTouchEvent do nothing.
     */
    public void setData(List<String> datas) {
        mDataList = datas;
        mCurrentSelected = 0;
        invalidate();
    }

    public void setSelected(int selected) {
        if (selected >= 0 && selected < mDataList.size()) {
            mCurrentSelected = selected;
            invalidate();
        }
    }

    /**
     * indexOf gives -1 for text not in the list, which the range check in setSelected(int)
     * ignores, so the selection stays as it was.
     */
    public void setSelected(String mSelectItem) {
        setSelected(mDataList.indexOf(mSelectItem));
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    /**
     * Row height in pixels; a 500 px view gives 500 / 5 = 100.
     */
    private float itemHeight() {
        return getHeight() / (2f * SHOWN + 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 40 dp per row over five rows (400 px at density 2); resolveSize swaps in the
        // parent's exact height or caps the value at its limit, and the result is then forced as
        // the exact height.
        int height = (int) (40 * getResources().getDisplayMetrics().density * (2 * SHOWN + 1));
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(resolveSize(height, heightMeasureSpec), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDataList.isEmpty()) {
            return;
        }
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        // One more row than SHOWN is drawn on each side, so a row sliding in during a drag is
        // already painted.
        for (int i = -SHOWN - 1; i <= SHOWN + 1; i++) {
            int index = mCurrentSelected + i;
            if (isLoop) {
                // Wraps negative indexes as well: with 10 items, -2 becomes ((-2 % 10) + 10) % 10
                // = 8.
                index = ((index % mDataList.size()) + mDataList.size()) % mDataList.size();
            } else if (index < 0 || index >= mDataList.size()) {
                continue;
            }
            float y = centerY + i * h + mMoveLen;
            // 0 at the centre, rising to 1 at SHOWN + 1 rows away; with h = 100, a row 150 px off
            // centre gets 150 / 300 = 0.5, giving text size 0.475 * h and alpha 165.
            float distance = Math.min(1f, Math.abs(y - centerY) / (h * (SHOWN + 1)));
            mPaint.setTextSize(h * (0.6f - 0.25f * distance));
            // Only the centre row, and only while no drag is under way, takes the highlight
            // colour.
            mPaint.setColor(i == 0 && mMoveLen == 0 ? 0xFF1DB393 : 0xFF333333);
            mPaint.setAlpha((int) (255 * (1f - 0.7f * distance)));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Ascent is negative, so subtracting half of ascent + descent centres the glyphs
            // vertically on y.
            canvas.drawText(mDataList.get(index), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canScroll || mDataList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastDownY = event.getY();
                // Keeps a scrolling parent from taking the drag away from the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveLen += event.getY() - mLastDownY;
                mLastDownY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A downward drag (positive mMoveLen) brings earlier entries to the middle, so it
                // lowers the index: 230 px with 100 px rows rounds to 2 steps, and selection 5
                // becomes 3.
                int steps = Math.round(mMoveLen / itemHeight());
                int selected = mCurrentSelected - steps;
                if (isLoop) {
                    selected = ((selected % mDataList.size()) + mDataList.size()) % mDataList.size();
                } else {
                    // Without looping, the selection is clamped to the first or last entry.
                    selected = Math.max(0, Math.min(mDataList.size() - 1, selected));
                }
                mCurrentSelected = selected;
                mMoveLen = 0;
                invalidate();
                // The listener is called on every release, even one that leaves the selection
                // unchanged.
                if (mSelectListener != null) {
                    mSelectListener.onSelect(mDataList.get(mCurrentSelected));
                }
                break;
        }
        return true;
    }
}
