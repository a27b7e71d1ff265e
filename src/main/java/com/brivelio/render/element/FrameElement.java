package com.brivelio.render.element;

import android.graphics.RectF;

import com.brivelio.render.ChartAnnotation;

/** The grid area of a page (type 3). */
public class FrameElement extends ChartAnnotation {
    public RectF bounds = new RectF();
}
