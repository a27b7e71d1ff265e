/*
 * Wraps a ViewPager that pages through a caller-given list of views and, while looping is on,
 * moves one page forward every LOOP_INTERVAL ms, going from the last page back to the first.
 * setViewList installs an adapter over that list, and startLoop records the flag and reposts
 * loopTask on the main-thread handler. Attaching to a window restarts the loop with the saved flag
 * and detaching removes the pending task, so the timer runs only while the view is attached.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Banner of pages (the views given) that can turn to the next page every 3 s, going round.
 */
public class BannerView extends FrameLayout {
    private static final long LOOP_INTERVAL = 3000;

    private ViewPager viewPager;
    private List<View> viewList;
    private boolean loop;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself after each step, so one post keeps the loop going; it stops on its own once
     * loop is false or there are fewer than two views.
     */
    private Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            if (loop && viewList != null && viewList.size() > 1) {
                // With 3 views, page 2 goes to (2 + 1) % 3 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % viewList.size(), true);
                handler.postDelayed(this, LOOP_INTERVAL);
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewList(Context context, final List<View> viewList) {
        this.viewList = viewList;
        // Each page is the list's own View object, added to the pager as it is, so
        // isViewFromObject compares by identity.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return viewList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = viewList.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void startLoop(boolean loop) {
        this.loop = loop;
        // Removing any pending task first keeps repeated calls from running two timers at once.
        handler.removeCallbacks(loopTask);
        if (loop) {
            handler.postDelayed(loopTask, LOOP_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes with the last requested flag when the view is attached again.
        startLoop(loop);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(loopTask);
        super.onDetachedFromWindow();
    }
}
