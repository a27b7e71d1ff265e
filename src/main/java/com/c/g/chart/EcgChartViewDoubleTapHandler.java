/*
 * Records the time of each double-tap event in the chart view's mLastTime and consumes no
 * double-tap callback, so every method returns false.
 */
package com.c.g.chart;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class EcgChartViewDoubleTapHandler implements GestureDetector.OnDoubleTapListener {
    final EcgChartView view;

    EcgChartViewDoubleTapHandler(EcgChartView view) {
        this.view = view;
    }

    public final boolean onDoubleTapEvent(MotionEvent event) {
        // The first event seeds the stamp with the current time, which makes its measured gap
        // about zero.
        if(this.view.mLastTime == 0L) {
            this.view.mLastTime = System.currentTimeMillis();
        }

        long now = System.currentTimeMillis();
        long elapsed = now - this.view.mLastTime;
        this.view.mLastTime = now;
        if(elapsed > this.view.mInterval && !this.view.mFrozen) {
            this.view.mLastTime = now;
        }

        return false;
    }

    public final boolean onSingleTapConfirmed(MotionEvent event) {
        return false;
    }

    public final boolean onDoubleTap(MotionEvent event) {
        return false;
    }
}
