/*
 * Carries a text element's string, size, color and alignment; the string starts empty and the
 * alignment starts as left.
 */
package com.brivelio.render.element;

import android.graphics.Paint;

import com.brivelio.render.ChartAnnotation;

/** Text at its position (type 1). */
public class TextElement extends ChartAnnotation {
    public String text = "";
    public float textSize;
    public int color;
    public Paint.Align align = Paint.Align.LEFT;
}
