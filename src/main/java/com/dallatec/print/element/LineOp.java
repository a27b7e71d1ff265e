package com.dallatec.print.element;

import android.graphics.RectF;

import com.brivelio.render.ChartAnnotation;

/** A line from the top-left to the bottom-right corner of bounds (type 4). */
public class LineOp extends ChartAnnotation {
    public RectF bounds = new RectF();
    public int color;
    public int style;
    public float strokeWidth;
}
