/*
 * An edit text that keeps the cursor pinned to the end of the text and swallows any touch-down
 * that comes less than 500 ms after the previous one.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class MyValidationEditText extends EditText {
	public MyValidationEditText(Context context) {
		super(context);
	}

	public MyValidationEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyValidationEditText(Context context, AttributeSet attrs,
								int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Time of the last touch-down in milliseconds, used to spot rapid repeat taps.
	 */
	private long lastTime=0;
	@Override
	protected void onSelectionChanged(int selStart, int selEnd) {
		super.onSelectionChanged(selStart, selEnd);
		// Every selection change is collapsed to the end, so the user cannot place the cursor
		// mid-text or select a range.
		setSelection(getText().length());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if(event.getAction()==MotionEvent.ACTION_DOWN){
			long currentTime = System.currentTimeMillis();
			// Downs at 1000 ms and 1300 ms: the second is consumed. lastTime moves on either way,
			// so a steady series of fast taps keeps being swallowed.
			if(currentTime-lastTime<500){
				lastTime=currentTime;
				return true;
			}else{
				lastTime=currentTime;
			}
		}
		return super.onTouchEvent(event);
	}
}
