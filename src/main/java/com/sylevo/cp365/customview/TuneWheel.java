/*
 * A horizontal ruler that the user drags or flings under a fixed centre mark to pick a number. The
 * position is mValue in ticks plus a pixel offset mMove. Touch and fling add to mMove,
 * changeMoveAndValue turns whole ticks of it into mValue, and countMoveEnd rounds the rest when a
 * gesture or fling ends. In half mode each tick is half a unit, so mValue holds twice the reported
 * value. Every value change goes to the listener through notifyValueChange.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

public class TuneWheel extends View {

  /**
   * Above zero, MOD_TYPE_ONE labels show the raw tick value instead of value/10 with ".0". At
   * zero, onDraw also applies the bordered background.
   */
  public int showInteger = 0;
  /**
   * Position in ticks, clamped to 0..mMaxValue by each drag step and snap.
   */
  private   int   mValue    = 50;
  private   int   mMaxValue = 100;
  /**
   * Ticks that are multiples of this get a tall line and a label: every tenth tick in
   * MOD_TYPE_ONE, every second in MOD_TYPE_HALF.
   */
  private int mModType = MOD_TYPE_ONE;
  private int mLineDivider = 10;
  public static final int MOD_TYPE_ONE = 10;
  public static final int MOD_TYPE_HALF = 2;
  public static final int MOD_TYPE_FIVE = 5;

  private int   mLastX;
  /**
   * Drag distance in pixels not yet turned into ticks. It is positive when the finger moves left,
   * which raises the value.
   */
  private int mMove;
  private Scroller mScroller;
  private float mDensity;
  private int mMinVelocity;
  private VelocityTracker mVelocityTracker;
  private final static     int                ITEM_MAX_HEIGHT   = 40;
  private final static     int                ITEM_MID_HEIGHT   = 32;
  private final static     int                ITEM_MIN_HEIGHT   = 25;
  private final static     int                ITEM_ONE_DIVIDER  = 10;
  private final static     int                ITEM_HALF_DIVIDER = 4*ITEM_ONE_DIVIDER;
  private final static     int                TEXT_SIZE         = 18;

  private int mWidth,mHeight;
  private OnValueChangeListener mListener;

  public TuneWheel(Context context, AttributeSet attrs) {
    super(context, attrs);
    mScroller = new Scroller(getContext());
    mDensity = context.getResources().getDisplayMetrics().density;
    mMinVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();

  }

  /**
   * Also sets one-dp padding on every side but the bottom; the tick drawing checks this padding so
   * lines stay inside the border.
   */
  private GradientDrawable createBackground() {
    int scolor = Color.parseColor("#42000000");
    int cornerRadius = 6;
    int padding = 1;
    setPadding((int) (padding * mDensity), (int) (padding * mDensity), (int) (padding * mDensity), 0);
    GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
        new int[]{0xffffffff, 0xffffffff, 0xffffffff});
    gradientDrawable.setCornerRadius(cornerRadius * mDensity);
    gradientDrawable.setStroke((int) (padding * mDensity), scolor);
    return gradientDrawable;
  }

  /**
   * flag needs at least one element: flag[0] picks the mode, and flag[1] optionally sets
   * showInteger in MOD_TYPE_ONE. Any other flag[0] keeps the current mode and values. For example,
   * initViewParam(3, 10, MOD_TYPE_HALF) stores mValue 6 and mMaxValue 20.
   */
  public void initViewParam(int defaultValue, int maxValue, int... flag) {

    switch (flag[0]) {
      case MOD_TYPE_HALF:
        mModType = MOD_TYPE_HALF;
        mLineDivider = 4 * ITEM_ONE_DIVIDER;
        mValue = defaultValue * 2;
        mMaxValue = maxValue * 2;
        break;
      case MOD_TYPE_ONE:
        mModType = MOD_TYPE_ONE;
        if(flag.length>1){
          showInteger=flag[1];
        }
        mLineDivider = 10;
        mValue = defaultValue;
        mMaxValue = maxValue;
        break;
    }
    invalidate();
    // Drops any partial drag so the next draw centres exactly on mValue.
    mLastX = 0;
    mMove = 0;
    notifyValueChange();
  }

  public void setValueChangeListener(OnValueChangeListener listener) {
    mListener = listener;
  }

  public float getValue() {
    return mModType == MOD_TYPE_HALF ? mValue / 2f : (float) mValue;
  }

  @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

    mWidth = getWidth();
    mHeight = getHeight();

    super.onLayout(changed, left, top, right, bottom);
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    drawScaleLine(canvas);
    drawMiddleLine(canvas);
    // The background is reapplied on every draw while showInteger is zero.
    if(showInteger==0){
      setBackgroundDrawable(createBackground());
    }
  }

  /**
   * Walks outward from the centre, and each step draws the tick i places right and the tick i
   * places left, both shifted by -mMove. Each step adds two spacings to totalDistance until it
   * passes four widths: at width 400, 10 dp spacing and density 2, i runs from 0 to 40. Only ticks
   * inside the padding are drawn, and only values from 0 to mMaxValue get labels.
   */
  private void drawScaleLine(Canvas canvas) {
    canvas.save();
    Paint snapPaint = new Paint();
    snapPaint.setStrokeWidth(2);
    snapPaint.setColor(Color.parseColor("#42000000"));
    TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    textPaint.setTextSize(TEXT_SIZE * mDensity);
    textPaint.setColor(Color.BLACK);
    int curWidth = mWidth;
    // Sample label width and single-digit width, used to centre labels under their ticks.
    float maxWidth = Layout.getDesiredWidth("0.0", textPaint);
    float numWidth = Layout.getDesiredWidth("0", textPaint);


    int totalDistance = 0, i = 0;
    while (totalDistance <= curWidth * 4) {
      // Digit count of value/10, used to shift the label left toward its tick; tick 50 becomes
      // "5.0" with a count of one.
      int integerCount = String.valueOf((mValue + i) / ITEM_ONE_DIVIDER).length();

      float rightX = curWidth / 2 - mMove + i * mLineDivider * mDensity;
      if ((rightX + getPaddingRight()) < mWidth) {
        if ((mValue + i) % mModType == 0) {
          canvas.drawLine(rightX, getPaddingTop(), rightX, ITEM_MAX_HEIGHT * mDensity, snapPaint);
          if (mValue + i <= mMaxValue) {
            switch (mModType) {
              case MOD_TYPE_HALF:
                canvas.drawText(String.valueOf((mValue + i) / 2),
                    countLeftStart((mValue + i), rightX, maxWidth, numWidth),
                    getHeight() - 8 * mDensity, textPaint);
                break;
              case MOD_TYPE_ONE:
                String text="";
                if(showInteger >0){
                  text=String.valueOf(mValue + i);
                }else{
                  text = String.valueOf((mValue + i) / ITEM_ONE_DIVIDER) + ".0";
                }

                if(mValue + i <=99) {
                  canvas.drawText(text, rightX - integerCount*maxWidth/2f , getHeight() - 8 * mDensity, textPaint);
                }else{
                  // Above 99 the label moves one digit width back to the right.
                  canvas.drawText(text, rightX - integerCount*maxWidth/2f + numWidth, getHeight() - 8 * mDensity, textPaint);
                }
                break;
            }
          }
        } else if ((mValue + i) % 5 == 0) {
          // Multiples of five that are not major ticks get the middle height.
          canvas.drawLine(rightX, getPaddingTop(), rightX, ITEM_MID_HEIGHT * mDensity, snapPaint);
        } else {
          canvas.drawLine(rightX, getPaddingTop(), rightX, ITEM_MIN_HEIGHT * mDensity, snapPaint);
        }
      }
      // Mirror of the right-hand tick; at i 0 both branches draw the centre tick.
      float leftX = curWidth / 2 - mMove - i * mLineDivider * mDensity;
      if (leftX > getPaddingLeft()) {
        if ((mValue - i) % mModType == 0) {
          canvas.drawLine(leftX, getPaddingTop(), leftX, ITEM_MAX_HEIGHT * mDensity, snapPaint);
          if (mValue - i >= 0) {
            switch (mModType) {
              case MOD_TYPE_HALF:
                canvas.drawText(String.valueOf((mValue - i) / 2),
                    countLeftStart(mValue - i, leftX, maxWidth, numWidth),
                    getHeight() - 8 * mDensity, textPaint);
                break;
              case MOD_TYPE_ONE:
                String text ="";
                if(showInteger >0){
                  text=String.valueOf(mValue - i);
                }else {
                  text = String.valueOf((mValue - i) / ITEM_ONE_DIVIDER) + ".0";
                }
                if(mValue - i <=99) {
                  canvas.drawText(text, leftX - String.valueOf((mValue - i) / ITEM_ONE_DIVIDER).length()*maxWidth/2f, getHeight() - 8 * mDensity, textPaint);
                }else{
                  canvas.drawText(text, leftX - String.valueOf((mValue - i) / ITEM_ONE_DIVIDER).length()*maxWidth/2f + numWidth, getHeight() - 8 * mDensity, textPaint);
                }
                break;
            }
          }
        } else if ((mValue - i) % 5 == 0) {
          canvas.drawLine(leftX, getPaddingTop(), leftX, ITEM_MID_HEIGHT * mDensity, snapPaint);
        } else {
          canvas.drawLine(leftX, getPaddingTop(), leftX, ITEM_MIN_HEIGHT * mDensity, snapPaint);
        }
      }
      totalDistance += 2 * mLineDivider * mDensity;
      i++;
    }
    canvas.restore();
  }

  /**
   * Returns the start x that centres a half-mode label on startX. Value 24 is label "12", two
   * digits wide, so it returns startX minus half of sigleWidth plus numWidth.
   */
  private float countLeftStart(int value, float startX, float sigleWidth, float numWidth) {
    float textWidth = value >= 20 ? sigleWidth + numWidth : sigleWidth;
    return startX - textWidth / 2;

  }

  private void drawMiddleLine(Canvas canvas) {
    canvas.save();
    Paint mPaint = new Paint();
    mPaint.setStrokeWidth(2);
    mPaint.setColor(Color.parseColor("#1CC6A3"));
    int curWidth = mWidth;
    canvas.drawLine(curWidth / 2, 0, curWidth / 2, ITEM_MAX_HEIGHT * mDensity, mPaint);
    canvas.restore();
  }

  /**
   * DOWN stops any fling and starts a fresh drag, and MOVE adds the leftward movement to mMove. UP
   * or CANCEL snaps first, which resets mLastX to 0, the same x that the fling then starts from.
   */
  @Override public boolean onTouchEvent(MotionEvent event) {
    int action = event.getAction();
    int x = (int) event.getX();
    if (null == mVelocityTracker) {
      mVelocityTracker = VelocityTracker.obtain();
    }
    mVelocityTracker.addMovement(event);
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        mScroller.forceFinished(true);
        mLastX = x;
        mMove = 0;
        break;
      case MotionEvent.ACTION_MOVE:
        mMove += (mLastX - x);
        changeMoveAndValue();
        break;
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        countMoveEnd();
        countVelocityTracker(event);
        mVelocityTracker.recycle();
        mVelocityTracker = null;
        return false;
    }
    mLastX = x;
    return true;
  }

  /**
   * Velocity is in pixels per second. Only a fling faster than the system minimum starts, and
   * computeScroll then feeds its positions back as moves.
   */
  private void countVelocityTracker(MotionEvent event) {
    mVelocityTracker.computeCurrentVelocity(1000);
    float xVelocity = mVelocityTracker.getXVelocity();

    if (Math.abs(xVelocity) > mMinVelocity) {
      mScroller.fling(0, 0, (int) xVelocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);

    }
  }

  /**
   * Adds the whole ticks in mMove, truncated toward zero, and keeps the remainder: at 20 px per
   * tick, 47 px adds 2 and leaves 7. Reaching zero or passing mMaxValue clamps mValue, drops the
   * offset and stops any fling.
   */
  private void changeMoveAndValue() {
    int tValue = (int) (mMove / (mLineDivider * mDensity));
    if (Math.abs(tValue) > 0) {
      mValue += tValue;
      mMove -= (tValue * mLineDivider * mDensity);
      if (mValue <= 0 || mValue > mMaxValue) {
        mValue = mValue <= 0 ? 0 : mMaxValue;
        mMove = 0;
        mScroller.forceFinished(true);
      }
      notifyValueChange();
    }
    postInvalidate();

  }

  /**
   * Rounds to the nearest tick, so 12 px of a 20 px tick adds one. It then clamps the value and
   * clears both offsets for the next gesture.
   */
  private void countMoveEnd() {
    int roundMove = Math.round(mMove / (mLineDivider * mDensity));
    mValue = mValue + roundMove;
    mValue = mValue <= 0 ? 0 : mValue;
    mValue = mValue > mMaxValue ? mMaxValue : mValue;
    mLastX = 0;
    mMove = 0;
    notifyValueChange();
    postInvalidate();
  }

  /**
   * MOD_TYPE_ONE reports mValue as is and MOD_TYPE_HALF halves it; any other mode reports nothing.
   */
  private void notifyValueChange() {
    if (null != mListener) {
      switch (mModType) {
        case MOD_TYPE_ONE:
          mListener.onValueChange((float) mValue);
          break;
      }
      if (mModType == MOD_TYPE_HALF) {
        mListener.onValueChange(mValue / 2f);
      }
    }
  }

  /**
   * Each fling position is applied like a drag step, and reaching the final x snaps the value.
   */
  @Override public void computeScroll() {
    super.computeScroll();
    if (mScroller.computeScrollOffset()) {
      if (mScroller.getCurrX() == mScroller.getFinalX()) {
        countMoveEnd();
      } else {
        int xPosition = mScroller.getCurrX();
        mMove += (mLastX - xPosition);
        changeMoveAndValue();
        mLastX = xPosition;
      }
    }
  }

  public interface OnValueChangeListener {
    void onValueChange(float value);
  }
}
