/*
 * Draws a temporary message box: a black rectangle over bounds, with centred white text and a row
 * of dots that grows by one on each draw call. show sets the text and starts the timer, and
 * drawOverlay draws nothing while text is null. The box hides itself after durationMs, but only
 * once holding is false.
 */
package com.c.g.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public final class WaitOverlay {
    String text;
    int dotCount = 1;
    Paint paint = new Paint();
    boolean holding = false;

    long startTime = 0L;
    long durationMs = 1500L;

    Rect bounds = new Rect();

    final void drawOverlay(Canvas canvas) {
        if (this.text != null) {
            // Colour and text size are set before every use, because one Paint is shared by the
            // box, the text and the dots.
            this.paint.setColor(Color.BLACK);
            canvas.drawRect(this.bounds, this.paint);

            this.paint.setColor(Color.WHITE);
            this.paint.setTextAlign(Paint.Align.CENTER);
            this.paint.setTextSize(30.0F);
            canvas.drawText(this.text, (float)this.bounds.centerX(), (float)this.bounds.centerY(), this.paint);

            this.paint.setTextSize(5.0F);
            StringBuffer buffer = new StringBuffer();

            for(int i = 0; i < this.dotCount; ++i) {
                buffer.append(".");
            }

            canvas.drawText(buffer.toString(), (float)this.bounds.centerX(), (float)(this.bounds.centerY() + 10), this.paint);
            // The dot row cycles from 1 to 10 and back to 1, one step per draw, so ten draws after
            // show show 1 through 10 dots.
            ++this.dotCount;
            if (this.dotCount > 10) {
                this.dotCount = 1;
            }

            // Hides itself once the display time is over, unless it is still held.
            if (System.currentTimeMillis() - this.startTime > this.durationMs && !this.holding) {
                this.reset();
            }

        }
    }

    final void setBounds(Rect rect) {
        // The coordinates are copied, so later edits to the caller's Rect do not move the overlay.
        this.bounds.set(rect);
    }

    private void release() {
        this.holding = false;
    }

    private void reset() {
        this.text = null;
        this.dotCount = 1;
    }

    public final void show(String text) {
        // A message that is still held is cleared before the new one replaces it.
        if (this.holding) {
            this.reset();
        }
        this.text = text;
        this.dotCount = 1;
        this.holding = true;
        this.startTime = System.currentTimeMillis();
    }

    public final boolean isHidden() {
        return this.text == null;
    }
}
