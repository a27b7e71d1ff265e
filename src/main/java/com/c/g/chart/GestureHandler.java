/*
 * Turns detected gestures into state changes on its EcgBrowserView. Flings start the view's fling
 * scroller, and single-finger scrolls are added to its pending scroll distances under stateLock
 * for the next frame to apply. Single taps on the mark navigator start a background jump to the
 * previous or next mark.
 */
package com.c.g.chart;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class GestureHandler implements GestureDetector.OnGestureListener {
    final EcgBrowserView view;

    GestureHandler(EcgBrowserView view) {
        this.view = view;
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Only horizontal velocity is passed, and under stateLock, the same lock drawFrame holds
        // while it steps the scroller.
        synchronized (view.stateLock) {
            view.flingScroller.fling(velocityX);
            return false;
        }
    }

    @Override
    public final void onLongPress(MotionEvent event) {}

    // 单指滑动时累计滚动距离
    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Scrolls involving more than one pointer add nothing. Each addition is truncated to int,
        // so fractional distances are lost on every event.
        if (e1.getPointerCount() <= 1 && e2.getPointerCount() <= 1) {
            synchronized (this.view.stateLock) {
                EcgBrowserView target = this.view;
                target.m_scrollPX = (int) (target.m_scrollPX + distanceX);
                EcgBrowserView other = this.view;
                other.m_scrollPY = (int) (other.m_scrollPY + distanceY);
                return true;
            }
        }
        return true;
    }

    @Override
    public final void onShowPress(MotionEvent event) {}

    // 点击标记导航的上一个/下一个按钮
    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        EcgBrowserView target = this.view;
        // Same hit codes as in the view: 1 is previous and 2 is next. A tap is ignored while the
        // toast is busy, and false is always returned.
        if (target.markNavigator != null) {
            int hit = target.markNavigator.hitTest(event);
            Thread thread;
            if (hit != 1) {
                if (hit != 2 || !target.toast.isIdle()) {
                    return false;
                }
                target.toast.show("\u8df3\u8f6c\u5230\u4e0b\u4e00\u4e2a\u6807\u8bb0");
                thread = new Thread(new NextMarkTask(target), "read next mark ");
            } else {
                if (!target.toast.isIdle()) {
                    return false;
                }
                target.toast.show("\u8df3\u8f6c\u5230\u4e0a\u4e00\u4e2a\u6807\u8bb0");
                thread = new Thread(new PreviousMarkTask(target), "read previous mark ");
            }
            thread.start();
        }
        return false;
    }
}
