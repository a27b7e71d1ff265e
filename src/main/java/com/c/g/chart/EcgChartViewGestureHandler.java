/*
 * Translates detector scroll and fling gestures into chart movement. Vertical drags shift mOffsetY
 * under mDrawLock, bounded by the content rectangle. Horizontal drags scroll the waveform under
 * mStateLock, but only while the view is frozen and no refresh is pending. Flings hand velocityX
 * to mLoop.
 */
package com.c.g.chart;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class EcgChartViewGestureHandler implements GestureDetector.OnGestureListener {
    final EcgChartView view;

    EcgChartViewGestureHandler(EcgChartView view) {
        this.view = view;
    }

    public final boolean onDown(MotionEvent event) {
        return false;
    }

    public final boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        this.view.mLoop.onScroll(velocityX);
        return false;
    }

    public final void onLongPress(MotionEvent event) {
    }

    public final boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
        synchronized(this.view.mDrawLock) {
            int rows = this.view.mEcgNum;
            int height = this.view.mChannelHeight;
            float offset = (float)this.view.mOffsetY;
            float rowSpan = (float)height;
            // With 3 rows of 100 px, offset 0, top 50 and bottom 350, a distanceY of −20 gives
            // firstRowBottom 170 ≤ 350, so the offset becomes 20. A distanceY of 30 gives
            // lastRowBottom 200 − 30 + 150 = 320 ≥ 50, so the offset becomes −30.
            int firstRowBottom = (int)(offset - distanceY + rowSpan + (float)this.view.mContentRect.top);
            int lastRowBottom = (int)((float)((rows - 1) * height + this.view.mOffsetY) - distanceY + rowSpan + (float)this.view.mContentRect.top);
            // Vertical scrolling stops once the first row leaves the bottom or the last row leaves the top.
            boolean canScroll = distanceY < 0.0F?firstRowBottom <= this.view.mContentRect.bottom:(distanceY > 0.0F?lastRowBottom >= this.view.mContentRect.top:true);
            if(canScroll) {
                this.view.mOffsetY = (int)((float)this.view.mOffsetY - distanceY);
            }
        }

        synchronized(this.view.mStateLock) {
            if(this.view.mFrozen) {
                if(!this.view.mRefreshPending) {
                    this.view.scrollBy(distanceX);
                }
            }

            // Scroll events are always reported as consumed, even when neither axis moved.
            return true;
        }
    }

    public final void onShowPress(MotionEvent event) {
    }

    public final boolean onSingleTapUp(MotionEvent event) {
        return false;
    }
}
