/*
 * Carries a rectangle's bounds, kept apart from the inherited position, and its fill color.
 */
package com.brivelio.render.element;

import android.graphics.RectF;

import com.brivelio.render.ChartAnnotation;

/** A filled rectangle (type 5). */
public class RectElement extends ChartAnnotation {
    public RectF bounds = new RectF();
    public int color;
}
