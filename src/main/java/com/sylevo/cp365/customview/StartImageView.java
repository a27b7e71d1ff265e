/*
 * An ImageView whose constructors just pass through to the platform. Drawing catches and discards
 * any exception thrown by the normal ImageView draw, so that frame's image is left undrawn.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class StartImageView extends ImageView{
    public StartImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public StartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StartImageView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
        }
    }
}
