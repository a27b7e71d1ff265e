/*
 * Turns an edit text into a field with a close icon that clears its text. onDraw draws the icon at
 * the right edge while the view is focused and holds text, and records whether it showed in
 * misVisiable. The gesture listener reads that flag, together with mOnFocus from onFocusChanged,
 * to decide whether a touch-down clears the field. Every constructor calls InitGestureDetector, so
 * the bitmap and its size are loaded before the first draw or touch.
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

public class MyOtherAutoCompleteTextView extends AppCompatEditText {

    /**
     * Built once per view; onTouchEvent feeds it each event.
     */
    GestureDetector mGestureDetector;
    Bitmap closeBitMap;
    /**
     * Gap in pixels between the icon's right edge and the view's right edge.
     */
    float mXOffset = 10;
    float mImgIcoWidth;
    float mImgIcoHeight;
    float mYOffset = 0;
    /**
     * Set only by onDraw while focused, so it reflects the last focused frame.
     */
    boolean misVisiable = false;
    Paint mPaint;
    /**
     * Starts true so the icon can show before any focus change is reported.
     */
    boolean mOnFocus = true;

    public MyOtherAutoCompleteTextView(Context context) {
        super(context);
        InitGestureDetector();
    }

    public MyOtherAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        InitGestureDetector();
    }

    public MyOtherAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        InitGestureDetector();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The detector's result is ignored; super still handles the event, so cursor and keyboard
        // behaviour stay normal.
        mGestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    class LearnGestureListener extends GestureDetector.SimpleOnGestureListener{
        @Override
        public boolean onDown(MotionEvent e) {
            super.onDown(e);
            // Clearing is only allowed while the icon is actually drawn, that is, focused with
            // text.
            if(misVisiable && mOnFocus){
                float x = e.getX();
                float y = e.getY();
                // With no scroll, this is a hit when x lies right of the icon's left edge. For
                // example, width 400, icon 40 and offset 10 put that edge at 350, so a touch at x
                // 360 clears.
                if(x > getImgPositionX() && x < getWidth()
                        && y > (getImgPositionY()) && y < getHeight())
                {
                    //清空
                    setText("");
                }
                else if(x + getScrollX() > getImgPositionX() && x < getWidth() && getScrollX() > 0
                        && y > (getImgPositionY()) && y < getHeight())
                {
                    // When the text is scrolled, getImgPositionX includes getScrollX, so adding
                    // the scroll to x compares both in content coordinates. With scroll 100 the
                    // edge is 450, and a touch at 360 becomes 460 and clears.
                    setText("");
                }
            }

            // Returning true tells the detector to keep tracking the rest of the gesture.
            return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(mOnFocus) {
            if (getText().length() > 0) {
                misVisiable = true;
                // The canvas is already shifted by the scroll, and getImgPositionX adds it back,
                // so the icon stays at the visible right edge while the text scrolls.
                canvas.drawBitmap(closeBitMap, getImgPositionX(), getImgPositionY(), mPaint);
            } else {
                misVisiable = false;
            }
        }
        // The icon is drawn before the text, so the text paints over it if they overlap.
        super.onDraw(canvas);
    }

    private float getImgPositionX(){
        return getScrollX()+getWidth()-mImgIcoWidth-mXOffset;
    }

    private float getImgPositionY(){
        // Centres the icon vertically, raised by mYOffset. A height of 100 and an icon of 40 give
        // 30.
        return (getHeight()-mImgIcoHeight)/2-mYOffset;
    }

    public Paint initPaint(int color, int textSize, Paint.Style style){
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setTextSize(textSize);
        paint.setStyle(style);
        paint.setAntiAlias(true);
        return paint;
    }

    private void InitGestureDetector()
    {
        if(mGestureDetector == null)
        {
            LearnGestureListener listener = new LearnGestureListener();
            mGestureDetector = new GestureDetector(getContext(), listener);
        }
        // Fixes the icon size used by both hit tests and drawing.
        closeBitMap = BitmapFactory.decodeResource(getResources(), R.drawable.login_closeicon);
        mImgIcoWidth = closeBitMap.getWidth();
        mImgIcoHeight = closeBitMap.getHeight();
        // Only drawBitmap uses this paint; the text size and stroke style come from initPaint's
        // general parameters.
        mPaint = initPaint(Color.BLUE,0, Paint.Style.STROKE);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {

        // Stored before super, so the next onDraw and onDown see the new focus state.
        mOnFocus = focused;
        super.onFocusChanged(focused,direction,previouslyFocusedRect);
    }
}
