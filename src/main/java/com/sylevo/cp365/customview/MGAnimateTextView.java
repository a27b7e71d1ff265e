/*
 * TextView that can pop in new text. setTextAnimated sets the text and replays a 500 ms scale from
 * zero to full size around the view's center, while plain setText changes the text with no
 * animation. All calls share one ScaleAnimation instance.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

public class MGAnimateTextView extends TextView {

	final ScaleAnimation		animation	= new ScaleAnimation(0f, 1f,
												0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

	public MGAnimateTextView(Context context) {
		super(context, null);
		animation.setDuration(500);
	}

	public MGAnimateTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		animation.setDuration(500);
	}

	public MGAnimateTextView(Context context, AttributeSet attrs, int defStyle) {
		// Passes 0 as the default style resource.
		super(context, attrs, defStyle, 0);
		animation.setDuration(500);
	}

	public void setTextAnimated(CharSequence text) {
		super.setText(text);
		startAnimation(animation);
	}
}
