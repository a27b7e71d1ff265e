/*
 * Draws a random numeric code with each digit tilted, over 150 gray dots and two black curves;
 * getCodeString returns the text to compare against. init picks the code and paints and sets
 * isNeedOnDraw. The next onDraw then builds the random layout from the view's current size through
 * initData, and later draws reuse that layout until init is called again.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.sylevo.cp365.R;

import java.util.ArrayList;
import java.util.Random;

public class ValidationCode extends View {
    private int mCodeCount;
    private float mTextSize;
    private String mCodeString;
    private Paint mTextPaint;//画字的画笔
    private Paint mPointPaint;//画点的画笔;
    private Paint mPathPaint;//画线的画笔
    private ArrayList<PointF> mPoints = new ArrayList<>();
    private Random mRandom = new Random();
    private ArrayList<Path> mPaths = new ArrayList<>();
    private float mTextWidth;
    private int mHeight;
    private int mWidth;

    public ValidationCode(Context context) {
        this(context, null);
    }

    public ValidationCode(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ValidationCode(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrValues(context, attrs);
        init();
    }

    /**
     * Reads index 0 as the digit count, default 4, and index 1 as the text size, default 25 sp
     * converted to pixels.
     */
    private void getAttrValues(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IndentifyingCode);
        mCodeCount = typedArray.getInteger(0, 4);
        mTextSize = typedArray.getDimension(1, typedArray.getDimensionPixelSize(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 25, getResources().getDisplayMetrics())));
        typedArray.recycle();
    }

    /**
     * True until initData has built the random layout for the current code.
     */
    boolean isNeedOnDraw = true;
    /**
     * One rotation per digit, resized to the code length whenever the random layout is made.
     */
    int[] offsetDegree = new int[4];

    @Override
    protected void onDraw(Canvas canvas) {
        initData();

        //画字
        int length = mCodeString.length();
        // Average width per digit. Digits sit 1.6 of these apart after a 40 px margin, so 100 px
        // of text over 4 digits gives x of 40, 80, 120 and 160.
        float i = mTextWidth / length;
        float top = 40;
        for (int index = 0; index < length; index++) {
            //每次画字都给它旋转一个角度
            canvas.save();
            // Each digit is rotated about the view centre, not about itself.
            canvas.rotate(offsetDegree[index], mWidth / 2, mHeight / 2);
            char c = mCodeString.charAt(index);
            float x = top + index * i * 1.6f;
            float y = mHeight * 2f / 3;
            canvas.drawText(String.valueOf(c), x, y, mTextPaint);
            canvas.restore();
        }

        //画点
        for (PointF p : mPoints) {
            canvas.drawPoint(p.x, p.y, mPointPaint);
        }

        //画线
        for (Path p : mPaths) {
            canvas.drawPath(p, mPathPaint);
        }
    }

    /**
     * 获取宽高，随机生成点、线和字的旋转角度
     */
    private void initData() {
        // Needs a width and height of at least 3 px, since Random.nextInt rejects the bound of
        // zero that mWidth / 3 or mHeight / 3 would give.
        if (isNeedOnDraw) {
            mHeight = getHeight();
            mWidth = getWidth();

            mPoints.clear();
            for (int index = 0; index < 150; index++) {
                // Dot coordinates run from 10 to the size plus 9.
                PointF p = new PointF(mRandom.nextInt(mWidth) + 10, mRandom.nextInt(mHeight) + 10);
                mPoints.add(p);
            }

            mPaths.clear();
            for (int index = 0; index < 2; index++) {
                Path p = new Path();
                // Each curve starts in the upper-left third and ends in the lower-right half, with
                // its control point at half the horizontal and vertical span.
                int startX = mRandom.nextInt(mWidth / 3) + 10;
                int startY = mRandom.nextInt(mHeight / 3) + 10;
                int endX = mRandom.nextInt(mWidth / 2) + mWidth / 2 - 10;
                int endY = mRandom.nextInt(mHeight / 2) + mHeight / 2 - 10;
                p.moveTo(startX, startY);
                p.quadTo(Math.abs(endX - startX) / 2, Math.abs(endY - startY) / 2, endX, endY);
                mPaths.add(p);
            }

            //这个标记点的作用是保证字旋转的角度只随机生成一次，防止被多次调用，ondraw会被多次调用
            isNeedOnDraw = false;
            int length = mCodeString.length();
            // The angle array grows for codes longer than four digits and never shrinks; only the
            // first length entries are read.
            if (offsetDegree.length < length) {
                offsetDegree = new int[length];
            }
            for (int index = 0; index < length; index++) {
                // A tilt of 0 to 14 degrees with a random sign gives -14 to 14.
                offsetDegree[index] = mRandom.nextInt(15);
                offsetDegree[index] = mRandom.nextInt(2) == 1 ? offsetDegree[index] : -offsetDegree[index];
            }
        }
    }

    /**
     * Public so callers can regenerate the code; the new code and layout appear on the next draw.
     */
    public void init() {
        isNeedOnDraw = true;
        mCodeString = getCharAndNumr(mCodeCount);

        //实例化画字的画笔
        mTextPaint = new Paint();
        mTextPaint.setStrokeWidth(3f);
        mTextPaint.setColor(Color.BLACK);//字体颜色为黑色
        mTextPaint.setTextSize(mTextSize);

        //实例化画点的画笔
        mPointPaint = new Paint();
        mPointPaint.setStrokeWidth(6f);
        mPointPaint.setColor(Color.GRAY);
        mPointPaint.setStrokeCap(Paint.Cap.ROUND);

        //实例化画线的画笔
        mPathPaint = new Paint();
        mPathPaint.setStrokeWidth(5f);
        mPathPaint.setColor(Color.BLACK);
        mPathPaint.setStyle(Paint.Style.STROKE);
        mPathPaint.setStrokeCap(Paint.Cap.ROUND);

        //计算字的总长度
        mTextWidth = mTextPaint.measureText(mCodeString);
    }

    /**
     * 获得一个由随机数字组成的字符串
     *
     * @param length 数字个数
     */
    public static String getCharAndNumr(int length) {
        // Each digit is drawn independently from 0 to 9, so a code may start with 0 or repeat
        // digits. A length of 0 yields an empty string.
        Random random = new Random();
        String val = "";
        for (int i = 0; i < length; i++) {
            val += String.valueOf(random.nextInt(10));
        }
        return val;
    }

    public String getCodeString() {
        return mCodeString;
    }
}
