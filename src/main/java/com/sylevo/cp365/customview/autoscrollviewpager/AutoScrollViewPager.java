/*
 * Pager that advances itself on the main thread. startAutoScroll posts scrollTask, which moves one
 * page forward, wrapping to the first after the last, and reposts itself while isAutoScroll stays
 * true. A touch pauses the loop at down and restarts it at up or cancel, but only when the touch
 * itself stopped it. Detaching removes the pending post, and reattaching restarts the loop if it
 * is still enabled. setScrollDurationFactor swaps in a scroller that scales the page-change
 * animation, which also lengthens the wait between moves.
 */
package com.sylevo.cp365.customview.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * ViewPager that moves to the next page every interval ms once startAutoScroll is called; a touch
 * pauses it until the finger is lifted. setScrollDurationFactor slows the page change.
 */
public class AutoScrollViewPager extends ViewPager {
    public static final long DEFAULT_INTERVAL = 1500;

    private long interval = DEFAULT_INTERVAL;
    private boolean isAutoScroll;
    private boolean isStopByTouch;
    private CustomDurationScroller scroller;
    /**
     * Bound to the main looper, so scrollTask always runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (!isAutoScroll) {
                return;
            }
            // With no adapter or fewer than two pages nothing moves, but the task still reposts
            // itself.
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                int next = getCurrentItem() + 1;
                // The index wraps: with 4 pages, from index 3 the next is 4, which is not below 4,
                // so it goes to 0.
                setCurrentItem(next < getAdapter().getCount() ? next : 0, true);
            }
            // Each next run waits interval plus the last scroll's duration, e.g. 1500 + 600 = 2100
            // ms, so a slowed animation never eats the pause.
            handler.postDelayed(this, interval + (scroller == null ? 0 : scroller.getDuration()));
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        isAutoScroll = true;
        // Removing first keeps at most one pending task, however often start is called.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    /**
     * Starts scrolling with the first page change after delayTimeInMills.
     */
    public void startAutoScroll(int delayTimeInMills) {
        isAutoScroll = true;
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, delayTimeInMills);
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setScrollDurationFactor(double scrollFactor) {
        try {
            if (scroller == null) {
                // ViewPager's private scroller and interpolator are reached by reflection; any
                // failure is printed and leaves the default duration in place.
                Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
                scrollerField.setAccessible(true);
                Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
                interpolatorField.setAccessible(true);
                // The scroller is built once with the pager's own interpolator, so only the
                // duration changes.
                scroller = new CustomDurationScroller(getContext(), (Interpolator) interpolatorField.get(null));
                scrollerField.set(this, scroller);
            }
            // Later calls only update the factor on the scroller already installed.
            scroller.scrollFactor = scrollFactor;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // The loop pauses only if it is running; isStopByTouch remembers that, so a lift restarts
        // only a loop the touch stopped.
        if (action == MotionEvent.ACTION_DOWN && isAutoScroll) {
            isStopByTouch = true;
            stopAutoScroll();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && isStopByTouch) {
            isStopByTouch = false;
            startAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dropping the pending post stops moves on a detached pager; isAutoScroll stays set for
        // reattachment.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts with a full interval when auto-scroll was on at detach.
        if (isAutoScroll) {
            startAutoScroll();
        }
    }

    private static class CustomDurationScroller extends Scroller {
        double scrollFactor = 1;

        CustomDurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Scales every started scroll, e.g. a factor of 3 turns 200 ms into 600; the int cast
            // truncates fractions.
            super.startScroll(startX, startY, dx, dy, (int) (duration * scrollFactor));
        }
    }
}
