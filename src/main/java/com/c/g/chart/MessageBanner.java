/*
 * Shows queued text messages one at a time in a black box with white 30px centred text, each for
 * at least displayMillis. enqueue appends under the queue's lock, so it can be called from another
 * thread. drawMessage runs once per frame: it moves on to the next message once the current one
 * has been up long enough, and clears the current one when the queue is empty and its time has
 * passed.
 */
package com.c.g.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.LinkedList;

/**
 * 图像消息框管理
 */
public final class MessageBanner {
	LinkedList queue = new LinkedList();
	long shownAt = 0;
	long displayMillis = 1500;  // 显示时间，1.5秒
	String currentMessage = null;
	Paint paint = new Paint();
	Rect bounds = new Rect();

	private void drawMessage(Canvas canvas) {
		if (queue.isEmpty()) {
			// With nothing queued, the current message stays until its time is up; shownAt 0 means
			// nothing is shown.
			if (System.currentTimeMillis() - shownAt >= this.displayMillis) {
				this.currentMessage = null;
				this.shownAt = 0;
			}
		} else{
			// When nothing is showing, a queued message is taken at once without any wait.
			if (null == currentMessage) {
				synchronized (queue) {
					currentMessage = (String) queue.poll();
					this.shownAt = System.currentTimeMillis();
				}
			} else {
				// A waiting message replaces the current one only after displayMillis, e.g. one
				// shown at t=1000 is swapped at t>=2500.
				if (System.currentTimeMillis() - this.shownAt >= this.displayMillis) {
					synchronized (queue) {
						currentMessage = (String) queue.poll();
						this.shownAt = System.currentTimeMillis();
					}
				}
			}
		}
		if (null != this.currentMessage) {
			this.paint.setColor(Color.BLACK);
			canvas.drawRect(this.bounds, this.paint);
			this.paint.setColor(Color.WHITE);
			this.paint.setTextAlign(Paint.Align.CENTER);
			this.paint.setTextSize(30);
			canvas.drawText(this.currentMessage, this.bounds.centerX(),
					this.bounds.centerY(), this.paint);
		}
	}
	
	private void setBounds(Rect rect) {
		this.bounds.set(rect);
	}
	
	private void enqueue(String msg) {
		synchronized (queue) {
			queue.add(msg);
		}
	}

	private boolean isIdle() {
		return null == currentMessage && queue.isEmpty();
	}

	private void drawCurrent(Canvas canvas) {
		this.paint.setColor(Color.BLACK);
		canvas.drawRect(this.bounds, this.paint);
		
		this.paint.setColor(Color.WHITE);
		this.paint.setTextAlign(Paint.Align.CENTER);
		this.paint.setTextSize(30);
		
		canvas.drawText(this.currentMessage, this.bounds.centerX(), this.bounds.centerY(),
				this.paint);
	}
}
