/*
 * Makes a text view square by measuring it with its width constraint on both axes.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Square TextView: as high as it is wide.
 */
public class SameWidAndHeiTextView extends TextView {

    public SameWidAndHeiTextView(Context context) {
        super(context);
    }

    public SameWidAndHeiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With the width spec standing in for the height spec, an exact 90 px width forces 90 px
        // of height; under a loose limit both sides are only capped by that limit.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
