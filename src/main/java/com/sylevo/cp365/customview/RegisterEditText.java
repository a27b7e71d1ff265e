/*
 * Extends an edit text for a registration form with an icon drawn at its right edge. While the
 * field has focus, the icon is a clear button. Once focus leaves, it becomes an ok or warning mark
 * from a username, password or confirm check chosen by type. onDraw picks the icon and sets
 * misVisiable and isclear, which onDown reads to decide whether a tap on the icon area empties the
 * text. InitGestureDetector loads the three bitmaps, onDetachedFromWindow recycles them and
 * onAttachedToWindow reloads them.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.sylevo.cp365.R;
import com.sylevo.cp365.util.Util;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterEditText extends AppCompatEditText {

    public static final int TYPE_USERNAME = 1;

    public static final int TYPE_PASSWORD = 2;

    public static final int TYPE_CONFIRM = 3;

    /**
     * Read from XML only in the two-argument constructor; the other constructors leave it at 0,
     * which matches no TYPE_ constant, so such a field draws no icon when unfocused.
     */
    private int type;
    GestureDetector mGestureDetector;

    Paint mPaint;
    Bitmap closeBitMap;
    Bitmap rightBitmap;
    Bitmap warnBitmap;
    float mImgIcoWidth;
    float mImgIcoHeight;

    /**
     * Gap in pixels between the icon and the right edge; mYOffset lifts the icon above vertical
     * center.
     */
    float mXOffset = 10;
    float mYOffset = 0;
    boolean misVisiable = false;
    boolean isclear;

    boolean mOnFocus = true;
    boolean isConfirmRight;

    /**
     * A redraw happens only when the value changes; the confirm check never compares text itself
     * and depends entirely on callers setting this.
     */
    public void setIsConfirmRight(boolean isConfirmRight) {
        if (this.isConfirmRight != isConfirmRight) {
            this.isConfirmRight = isConfirmRight;
            invalidate();
        }
    }

    public RegisterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RegisterEditText, 0, 0);
        try {
            // Index 0 is the first RegisterEditText styleable attribute; the username check is the
            // default, and the TypedArray is recycled even if reading throws.
            type = a.getInt(0, TYPE_USERNAME);
        } finally {
            a.recycle();
        }
        InitGestureDetector();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first to catch icon taps, and its result is ignored so
        // cursor placement, editing and focus still go through super.
        mGestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    class LearnGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            super.onDown(e);
            if (misVisiable || isclear) {
                float x = e.getX();
                float y = e.getY();
                // The hit box runs from the icon's top-left corner to the view's right and bottom
                // edges; e.g. width 600, icon 40 wide and offset 10 accept x above 550.
                if ((x > getImgPositionX() && x < (getWidth()))
                        && (y > getImgPositionY() && y < getHeight())) {
                    setText("");
                }
            }
            return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With empty text no icon is drawn, and misVisiable and isclear keep whatever values the
        // last draw left.
        if(TextUtils.isEmpty(getText().toString())){
            super.onDraw(canvas);
            return;
        }
        // Icons stay at the visible right edge when the text scrolls.
        canvas.save();
        canvas.translate(getScrollX(), getScrollY());

        if (mOnFocus) {
            if (type == TYPE_CONFIRM) {
                drawConfirmIcon(canvas);
            } else if (getText().length() > 0) {
                misVisiable = true;
                canvas.drawBitmap(closeBitMap, getImgPositionX(), getImgPositionY(), mPaint);
            } else {
                misVisiable = false;
            }
        } else {
            if (type == TYPE_PASSWORD) {

                String psd = getText().toString();

                //检查密码
                if (!TextUtils.isEmpty(psd) && Util.doValidPassword(psd) == 0) {
                    misVisiable = false;
                    isclear = false;
                    canvas.drawBitmap(rightBitmap, getImgPositionX(), getImgPositionY(), mPaint);
                } else {
                    misVisiable = true;
                    isclear = true;
                    canvas.drawBitmap(warnBitmap, getImgPositionX(), getImgPositionY(), mPaint);
                }
            } else if (type == TYPE_USERNAME) {
                //检查用户名
                String repString = getText().toString();
                int length = 0;
                try {
                    // GB2312 encodes ASCII as one byte and Chinese characters as two, so "ab12" is
                    // 4 bytes and eight Chinese characters reach the 16 limit; if the charset is
                    // missing, length stays 0 and the name fails.
                    length = repString.getBytes("gb2312").length;
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
                // Valid means not all digits, 4 to 16 bytes, and only ASCII letters, digits or CJK
                // ideographs; "12345" fails as all digits, "ab_c" for the underscore.
                if (!repString.matches("[0-9]+") && (length <= 16 && length >= 4) && repString.matches("[a-zA-Z0-9\u4e00-\u9fff]+")) {
                    misVisiable = false;
                    isclear = false;
                    canvas.drawBitmap(rightBitmap, getImgPositionX(), getImgPositionY(), mPaint);
                } else {
                    misVisiable = true;
                    isclear = true;
                    canvas.drawBitmap(warnBitmap, getImgPositionX(), getImgPositionY(), mPaint);
                }
            } else if (type == TYPE_CONFIRM) {
                drawConfirmIcon(canvas);
            }
        }
        // Undoing the scroll translation lets super.onDraw place the text in its normal position.
        canvas.restore();
        super.onDraw(canvas);

    }

    /**
     * Draws nothing for empty text; otherwise the icon follows isConfirmRight alone, and a warning
     * makes a tap on the icon clear the field.
     */
    private void drawConfirmIcon(Canvas canvas) {
        if (!TextUtils.isEmpty(getText().toString())) {
            if (isConfirmRight) {
                misVisiable = false;
                isclear = false;
                canvas.drawBitmap(rightBitmap, getImgPositionX(), getImgPositionY(), mPaint);
            } else {
                misVisiable = true;
                isclear = true;
                canvas.drawBitmap(warnBitmap, getImgPositionX(), getImgPositionY(), mPaint);
            }
        }
    }

    /**
     * Rejects one repeated digit, any uppercase letter, digit-only text, or any character outside
     * lowercase letters, digits and underscore, then requires 6 to 16 characters; "abc_12" returns
     * true, "Abc123" false for the capital.
     */
    public boolean doValidPassword(String value) {
        Pattern pattern;
        Matcher matcher;
        // The repeat count is length minus one, so the pattern matches only when every character
        // equals the first digit, as in "7777".
        pattern = Pattern.compile("([0-9])\\1{" + (value.length() - 1) + "}");
        matcher = pattern.matcher(value);
        if (matcher.matches()) {
            return false;
        }
        pattern = Pattern.compile(".*[A-Z].*");
        matcher = pattern.matcher(value);
        if (matcher.matches()) {
            return false;
        }
        pattern = Pattern.compile("[0-9]*");
        matcher = pattern.matcher(value);
        if (matcher.matches()) {
            return false;
        }

        pattern = Pattern.compile("[a-z0-9_]+");
        matcher = pattern.matcher(value);
        if (!matcher.matches()) {
            return false;
        }

        if (isConsecutiveNum(value, 1) || isConsecutiveNum(value, -1)) {
            return false;
        }

        return value.length() >= 6 && value.length() <= 16;
    }

    /**
     * True only if every character is a digit and the i-th equals the first plus i times
     * increment; "3456" with 1 or "321" with -1 gives true, "3457" false.
     */
    private boolean isConsecutiveNum(String x, int increment) {
        char[] chars = x.toCharArray();

        char firstChar = chars[0];
        if (firstChar < '0' || firstChar > '9') {//首字符是数字
            return false;
        }
        int firstCharInt = firstChar - '0';
        for (int i = 1; i < chars.length; i++) {
            char ch = chars[i];
            if (ch < '0' || ch > '9') {
                return false;
            }
            int chInt = ch - '0';
            if (chInt != firstCharInt + i * increment) {
                return false;
            }
        }
        return true;
    }

    private float getImgPositionX() {

        // E.g. width 600 and a 40-pixel icon give x = 600 - 40 - 10 = 550.
        return (getWidth()) - mImgIcoWidth - mXOffset;
    }

    private float getImgPositionY() {

        // Centers the icon vertically: height 100 and icon height 40 give y = 30.
        return ((getHeight()) - mImgIcoHeight) / 2 - mYOffset;
    }

    public Paint initPaint(int color, int textSize, Paint.Style style) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setTextSize(textSize);
        paint.setStyle(style);
        paint.setAntiAlias(true);
        return paint;
    }

    private void InitGestureDetector() {
        LearnGestureListener mListener = null;
        // The detector is built only once, but the bitmaps below are decoded on every call so that
        // reattaching can reload recycled ones.
        if (null == mGestureDetector) {
            mListener = new LearnGestureListener();
            mGestureDetector = new GestureDetector(getContext(), mListener);
        }

        closeBitMap = BitmapFactory.decodeResource(getResources(),
                R.drawable.login_closeicon);
        // All three icons are positioned using the clear icon's size.
        mImgIcoWidth = closeBitMap.getWidth();
        mImgIcoHeight = closeBitMap.getHeight();
        warnBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.register_edittexticon_warn);
        rightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.register_edittexticon_ok);
        mPaint = initPaint(Color.BLUE, 0, Paint.Style.STROKE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (closeBitMap == null || closeBitMap.isRecycled() || rightBitmap == null || rightBitmap.isRecycled()
                || warnBitmap == null || warnBitmap.isRecycled()) {
            InitGestureDetector();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        recyclerBigmap(closeBitMap);
        recyclerBigmap(rightBitmap);
        recyclerBigmap(warnBitmap);
    }

    public void recyclerBigmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction,
                                  Rect previouslyFocusedRect) {

        // When focused, onDraw shows the clear icon; once focus leaves, it runs the validation
        // check for type instead.
        mOnFocus = focused;
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    public RegisterEditText(Context context) {
        super(context);
        InitGestureDetector();
    }

    public RegisterEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        InitGestureDetector();
    }
}
