package com.dallatec.print.element;

import com.brivelio.render.ChartAnnotation;

/**
 * The time axis under the strips (type 6): second ticks from textX along borderWidth, at textY,
 * labelled in textSize, drawn borderThickness wide, with the time line gravity below the labels.
 */
public class TextOp extends ChartAnnotation {
    public int textColor;
    public float textSize;
    public float textScaleX;
    public float textX;
    public float textY;
    public float borderThickness;
    public float borderWidth;
    public float gravity;
    public float endY;
    public float dashLength;
    public float gapLength;

    public TextOp() {
        type = 6;
    }
}
