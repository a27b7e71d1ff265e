/*
 * TextView that draws its own marquee. Each string in the list scrolls from the right edge until
 * it is off the left edge, then the next string follows, wrapping back to the first. setTexts
 * resets the position from the view's measured width, and startScroll and stopScroll turn the
 * per-frame loop on and off. onDraw advances the offset and calls nextText once a string has fully
 * passed.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

public class MGAutoScrollTextView extends TextView {

	// 滚动速度
	private float		speed		= 0;
	// 需要滚动显示的文字
	private String			text			= "";
	// 文字显示的长度
	private float			textWidth		= 0;
	// 滚动文字字符串的长度
	private float			moveDistance	= 0;
	// 开始改变的值
	private float			posx;
	// 是否开始循环滚动
	private boolean			isStarting		= false;

	private String[]		texts;
	private int				curIndex			= -1;

	public MGAutoScrollTextView(Context context) {
		super(context);
		// onDraw paints with getPaint directly, so the paint takes the text color here.
		this.getPaint().setColor(this.getCurrentTextColor());
	}

	public MGAutoScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.getPaint().setColor(this.getCurrentTextColor());
	}

	public void setTexts(String[] texts) {
		this.texts = texts;
		if (texts == null || texts.length == 0) {
			this.text = "";
			this.curIndex = -1;
		} else {
			this.text = texts[0];
			this.curIndex = 0;
		}
		textWidth = this.getPaint().measureText(text);
		Log.e("msg", "textWidth= " + textWidth);
		this.speed = 0.0f;

		// getMeasuredWidth is 0 before the view is measured. In that case the text starts at x 0
		// and moveDistance is just textWidth.
		this.moveDistance = getMeasuredWidth() + textWidth;
		this.posx = getMeasuredWidth();
	}

	protected void nextText() {
		// A value of -1 means setTexts got no strings, so there is nothing to advance; after the
		// last string the index wraps to 0.
		if (curIndex == -1) {
			return;
		}
		curIndex++;
		if (curIndex >= texts.length) {
			curIndex = 0;
		}
		this.text = texts[curIndex];
		textWidth = this.getPaint().measureText(text);
		Log.e("msg", "textWidth= " + textWidth);
		this.speed = 0.0f;
		this.moveDistance = textWidth + getMeasuredWidth();
		this.posx = getMeasuredWidth();
	}

	/**
	 * 文字开始滚动
	 */
	public void startScroll() {
		isStarting = true;
		// 设置autoscroll textview
		this.invalidate();
	}

	public void stopScroll() {
		isStarting = false;
		this.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Draws only this.text at posx minus the offset and never calls super, so the normal
		// TextView text is not drawn.
		canvas.drawText(this.text, posx - speed, getBaseline(), this.getPaint());
		if (!isStarting) {
			return;
		}
		// Moves 2 px per frame. With a width of 300 and a textWidth of 100, moveDistance is 400,
		// so the switch happens on the 201st frame, when speed reaches 402.
		speed += 2;
		// 如果整个字符串都滚动出了画布，那么就再从头开始滚动
		if (this.speed > moveDistance) {
			nextText();
		}
		// 通知view重绘
		invalidate();
	}

}
