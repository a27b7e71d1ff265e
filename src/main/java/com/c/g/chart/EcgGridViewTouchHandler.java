/*
 * Filters touches on the grid view before gesture handling. Each touch goes to QueueHolder.track
 * first, and then the checks run in order. Only touches with interactionMode 0, inside chartRect
 * and not rolling reach measureTool in measure mode, or otherwise zoomHandler and then
 * gestureDetector.
 */
package com.c.g.chart;

import android.view.MotionEvent;
import android.view.View;
import com.dallatec.collector.QueueHolder;

final class EcgGridViewTouchHandler implements View.OnTouchListener {
    final EcgGridView view;

    EcgGridViewTouchHandler(EcgGridView view) {
        this.view = view;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        boolean result = true;
        QueueHolder holder = QueueHolder.getInstance();
        int x = (int)event.getX();
        int y = (int)event.getY();
        holder.track(x, y);
        // A blocking holder swallows the touch: true is returned but nothing handles it.
        if(holder.blocking) {
            return result;
        } else if(this.view.interactionMode != 0) {
            // Returning false leaves the event to the view's own onTouchEvent.
            result = false;
            return result;
        } else if(!this.view.chartRect.contains(x, y)) {
            result = false;
            return result;
        } else if(this.view.rolling) {
            result = false;
            return result;
        } else {
            if(!this.view.measureMode) {
                if(!this.view.zoomHandler.handleTouch(event)) {
                    this.view.gestureDetector.onTouchEvent(event);
                }
            } else {
                this.view.measureTool.onTouchEvent(event);
            }

            return result;
        }
    }
}
