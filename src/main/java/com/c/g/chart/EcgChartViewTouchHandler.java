/*
 * Filters touches on the chart view before gesture handling. Every touch is reported to the
 * QueueHolder singleton first, and then the checks run in order. Only touches inside mContentRect,
 * with mIndex 0 and no refresh pending, reach mMarkerPainter in analysis mode, or otherwise
 * mHolder and then mGestureDetector.
 */
package com.c.g.chart;

import android.view.MotionEvent;
import android.view.View;
import com.dallatec.collector.QueueHolder;

final class EcgChartViewTouchHandler implements View.OnTouchListener {
    final EcgChartView view;

    EcgChartViewTouchHandler(EcgChartView view) {
        this.view = view;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        boolean result = true;
        QueueHolder holder = QueueHolder.getInstance();
        int x = (int)event.getX();
        int y = (int)event.getY();
        holder.onTouch(x, y);
        // An expired holder swallows the touch: true is returned and nothing handles it.
        if(holder.expired) {
            return result;
        } else if(this.view.mIndex != 0) {
            // Returning false leaves the event to the view's own onTouchEvent.
            result = false;
            return result;
        } else if(!this.view.mContentRect.contains(x, y)) {
            result = false;
            return result;
        } else if(this.view.mRefreshPending) {
            result = false;
            return result;
        } else {
            if(!this.view.mAnalysisActive) {
                // The gesture detector sees the event only when mHolder does not consume it.
                if(!this.view.mHolder.onTouchEvent(event)) {
                    this.view.mGestureDetector.onTouchEvent(event);
                }
            } else {
                this.view.mMarkerPainter.handleTouch(event);
            }

            return result;
        }
    }
}
