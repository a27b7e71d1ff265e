/*
 * Edit box that, while focused and holding text, draws a delete icon at its right edge and clears
 * its text when a press lands there. Each constructor loads the icon and builds a gesture
 * detector; every touch goes to that detector before the normal edit handling. onDraw decides
 * whether the icon is showing and records that in misVisiable, and the detector's onDown reads
 * that flag, so a press only clears the text after a draw has shown the icon. Focus changes update
 * mOnFocus, which gates both drawing and clearing.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.sylevo.cp365.R;

public class MyAutoCompleteTextView extends  AppCompatEditText{
    public MyAutoCompleteTextView(Context context) {
        super(context);
        InitGestureDetector();
    }

    public MyAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        InitGestureDetector();
    }

    public MyAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        InitGestureDetector();
    }
    GestureDetector mGestureDetector;
    Bitmap closeBitMap;
    Paint mPaint;
    float mImgIcoWidth;
    float mImgIcoHeight;
    float mXOffset = 10;
    float mYOffset = 0;
    boolean misVisiable = false;
    boolean mOnFocus = true;

    //touch event
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result is ignored, so cursor placement and selection still happen through
        // the normal edit handling below.
        mGestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if(mOnFocus) {
            if (getText().length() > 0) {
                misVisiable = true;
                // The canvas is in scrolled coordinates, so adding the scroll offsets keeps the
                // icon pinned to the visible right edge when long text scrolls horizontally.
                canvas.drawBitmap(closeBitMap, getImgPositionX() + getScrollX(), getImgPositionY() + getScrollY(), mPaint);
            } else
                misVisiable = false;
        }

        super.onDraw(canvas);
    }

    //Get the position of the picture
    private float getImgPositionX() {
        // Example: a 300 px wide view with a 48 px icon gives 300 - 48 - 10 = 242, leaving a 10 px
        // gap on the right.
        return getWidth() - mImgIcoWidth - mXOffset;
    }

    private float getImgPositionY() {
        // Centres the icon vertically; a 60 px tall view with a 48 px icon gives (60 - 48) / 2 - 0
        // = 6.
        return (getHeight() - mImgIcoHeight) / 2 - mYOffset;
    }

    //Draw brush
    public Paint initPaint(int color, int textSize, Paint.Style style) {
        // This local hides the field, so the method only builds and returns a new Paint; the
        // caller stores it.
        Paint mPaint = new Paint();
        mPaint.setColor(color);
        mPaint.setTextSize(textSize);
        mPaint.setStyle(style);
        mPaint.setAntiAlias(true);
        return mPaint;
    }

    /**
     * The null check keeps an existing detector if this runs again.
     */
    private void InitGestureDetector() {
        //1
        if (mGestureDetector == null) {
            LearnGestureListener mLearnGestureListener = new LearnGestureListener();
            mGestureDetector = new GestureDetector(getContext(), mLearnGestureListener);
        }
        //2, get the cross
        closeBitMap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_delete);
        mImgIcoWidth = closeBitMap.getWidth();
        mImgIcoHeight = closeBitMap.getHeight();
        //3, mPaint
        mPaint = initPaint(Color.BLUE, 0, Paint.Style.STROKE);
    }

    //After the input box is not in focus and the cross is set to invisible
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        mOnFocus = focused;
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    //Monitor finger presses
    class LearnGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            super.onDown(e);
            if (misVisiable && mOnFocus) {
                float startX = e.getX();
                float startY = e.getY();

                // Touch coordinates are relative to the view and not scrolled, so no scroll offset
                // is added here. The hit area runs from the icon's left and top edges to the
                // view's right and bottom edges, not only over the icon.
                if (startX > getImgPositionX() && startX < getWidth() && startY > getImgPositionY() && startY < getHeight()) {
                    setText("");
                }

            }

            // Returning true claims the down event, so the detector keeps following the gesture.
            return true;

        }
    }
}
