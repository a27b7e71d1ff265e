/*
 * Vertical scroll view that forwards each new vertical scroll offset to one optional listener.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.sylevo.cp365.callback.ScrollViewListener;

/**
 * ScrollView that reports its scroll position (the home page shows or hides its title by it).
 */
public class TzShowHideTitleScrollView extends ScrollView {
    /**
     * Null until setScrollViewListener is called; while null, scroll changes go unreported.
     */
    private ScrollViewListener scrollViewListener;

    public TzShowHideTitleScrollView(Context context) {
        super(context);
    }

    public TzShowHideTitleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            // Only y is passed, so a purely horizontal change still calls onScroll, with the same
            // y.
            scrollViewListener.onScroll(y);
        }
    }
}
