/*
 * Makes a checked text view square by measuring it with its width constraint on both axes.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

/**
 * Square CheckedTextView: as high as it is wide.
 */
public class SameWidAndHeiCheckedTextView extends CheckedTextView {

    public SameWidAndHeiCheckedTextView(Context context) {
        super(context);
    }

    public SameWidAndHeiCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec makes the height resolve like the width: an
        // exact 120 px width also gives exactly 120 px of height, while a loose width limit only
        // caps both sides by the same value.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
