/*
 * Horizontal scroll row that reveals trailing buttons by dragging and snaps fully open or shut on
 * release. onTouchEvent reports every down and move to the listener, and on up or cancel
 * changeScrollx compares the scroll offset with half the menu width to pick a side. closeMenu can
 * also be called from outside. isOpen records the last snapped state and lets closeMenu skip work
 * when the row is already shut.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * List row that slides left to show the button(s) after its content (first child: a horizontal
 * row of the full-width content and the buttons). Lifting the finger snaps it open (when dragged
 * past half the buttons' width) or shut.
 */
public class SlidingButtonView extends HorizontalScrollView {

    /**
     * onMenuIsOpen fires after a release snaps the row open; onDownOrMove fires on each down and
     * move event that reaches onTouchEvent.
     */
    public interface IonSlidingButtonListener {
        void onMenuIsOpen(android.view.View view);

        void onDownOrMove(SlidingButtonView slidingButtonView);
    }

    private IonSlidingButtonListener mIonSlidingButtonListener;
    private boolean isOpen;

    public SlidingButtonView(Context context) {
        this(context, null);
    }

    public SlidingButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    private int getMenuWidth() {
        if (getChildCount() == 0) {
            return 0;
        }
        ViewGroup row = (ViewGroup) getChildAt(0);
        // The menu width is how far the first child reaches past this view, e.g. a 1080 px view
        // holding a 1280 px row gives 200; it is clamped at 0 when the row is not wider, as before
        // layout.
        return Math.max(0, row.getWidth() - getWidth());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (mIonSlidingButtonListener != null) {
                    mIonSlidingButtonListener.onDownOrMove(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // super is skipped on release, so no fling starts and only the snap scroll moves
                // the row.
                changeScrollx();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void changeScrollx() {
        // The row snaps open at half the menu width or beyond: with a 200 px menu, a release at
        // scrollX 100 opens and one at 99 closes; a zero menu width always closes.
        if (getScrollX() >= getMenuWidth() / 2 && getMenuWidth() > 0) {
            smoothScrollTo(getMenuWidth(), 0);
            isOpen = true;
            if (mIonSlidingButtonListener != null) {
                mIonSlidingButtonListener.onMenuIsOpen(this);
            }
        } else {
            closeMenu();
        }
    }

    public void closeMenu() {
        // The scroll is skipped only when the row is both marked shut and resting at offset 0.
        if (!isOpen && getScrollX() == 0) {
            return;
        }
        smoothScrollTo(0, 0);
        isOpen = false;
    }

    public void setSlidingButtonListener(IonSlidingButtonListener listener) {
        mIonSlidingButtonListener = listener;
    }
}
