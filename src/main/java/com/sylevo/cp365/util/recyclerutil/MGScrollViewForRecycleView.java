/*
 * A NestedScrollView that takes over a touch gesture as soon as the finger moves vertically
 * farther than the system touch slop, so the outer scroll wins over children such as a nested
 * list. The down position is recorded on ACTION_DOWN and compared on each ACTION_MOVE; everything
 * else goes to the default interception logic.
 */
package com.sylevo.cp365.util.recyclerutil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

/**
 * 项目双层滚动的基础
 *
 */
public class MGScrollViewForRecycleView extends NestedScrollView {

    private int downX;

    private int downY;

    /**
     * Scaled touch slop from ViewConfiguration, read in every constructor so it is set however the
     * view is created.
     */
    private int mTouchSlop;

    public MGScrollViewForRecycleView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MGScrollViewForRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MGScrollViewForRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:

                int moveY = (int) ev.getRawY();
                if (Math.abs(moveY - downY) > mTouchSlop) {
                    // Returning true steals the gesture: children receive ACTION_CANCEL and later
                    // events go to this view's onTouchEvent. Only vertical distance is checked, so
                    // horizontal swipes stay with the children.
                    return true;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }

}
