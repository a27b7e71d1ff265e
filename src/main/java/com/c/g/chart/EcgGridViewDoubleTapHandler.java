/*
 * Records each double-tap event's time in the grid view's lastTapTime and consumes no double-tap
 * callback, so every method returns false.
 */
package com.c.g.chart;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class EcgGridViewDoubleTapHandler implements GestureDetector.OnDoubleTapListener {
    final EcgGridView view;

    EcgGridViewDoubleTapHandler(EcgGridView view) {
        this.view = view;
    }

    public final boolean onDoubleTap(MotionEvent event) {
        return false;
    }

    public final boolean onDoubleTapEvent(MotionEvent event) {
        // The first event seeds the stamp with the current time, so its measured gap is about
        // zero.
        if(this.view.lastTapTime == 0L) {
            this.view.lastTapTime = System.currentTimeMillis();
        }

        long now = System.currentTimeMillis();
        long elapsed = now - this.view.lastTapTime;
        this.view.lastTapTime = now;
        if(elapsed > this.view.doubleTapTimeout && !this.view.frozen) {
            this.view.lastTapTime = now;
        }

        return false;
    }

    public final boolean onSingleTapConfirmed(MotionEvent event) {
        return false;
    }
}
