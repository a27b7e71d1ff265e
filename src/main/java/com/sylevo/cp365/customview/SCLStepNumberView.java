/*
 * Draws a grey full ring, a coloured arc from the top for shownPercent of 100 and the step count
 * in the middle, all sized from the view's shorter side. setPercent stores the value and shows it
 * at once; startAnimate then runs shownPercent from 0 up to the stored percent over one second,
 * redrawing at each step.
 */
package com.sylevo.cp365.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Step count in a ring: the ring fills to percent (0..100) of the day's goal, the count in the
 * middle; startAnimate draws the fill growing.
 */
public class SCLStepNumberView extends View {
    private float percent;
    private float shownPercent;
    private int stepNum;
    private Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();

    public SCLStepNumberView(Context context) {
        this(context, null);
    }

    public SCLStepNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFF333333);
    }

    public void setPercent(float percent, int stepNum) {
        this.percent = percent;
        // The value shows in full straight away, so a view that is never animated still draws it.
        this.shownPercent = percent;
        this.stepNum = stepNum;
        invalidate();
    }

    public void startAnimate() {
        // The animation reads percent when it starts, so setPercent must come first; otherwise it
        // runs up to 0.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, percent);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each animator step moves the arc and redraws; percent itself stays unchanged.
                shownPercent = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // Example: a 120x120 view gives a stroke of 10 and an oval from 10 to 110; the stroke is
        // centred on that oval, so the ring spans 5 to 115.
        float stroke = size / 12f;
        ringPaint.setStrokeWidth(stroke);
        oval.set((getWidth() - size) / 2f + stroke, (getHeight() - size) / 2f + stroke, (getWidth() + size) / 2f - stroke, (getHeight() + size) / 2f - stroke);
        ringPaint.setColor(0xFFE0E0E0);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(0xFF1CC6A3);
        // The arc starts at the top (-90 degrees) and its sweep is capped at a full ring. Example:
        // 25 percent sweeps 90 degrees.
        canvas.drawArc(oval, -90, 360 * Math.min(shownPercent, 100f) / 100f, false, ringPaint);
        textPaint.setTextSize(size / 6f);
        // The baseline is moved down by size/18 so the digits sit near the vertical centre.
        canvas.drawText(String.valueOf(stepNum), getWidth() / 2f, getHeight() / 2f + size / 18f, textPaint);
    }
}
