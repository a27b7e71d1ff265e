/*
 * Adds nothing to AutoScrollViewPager; both constructors only pass through, so it behaves exactly
 * like its parent.
 */
package com.sylevo.cp365.customview.autoscrollviewpager;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The home screens' banner pager: an AutoScrollViewPager.
 */
public class CCAutoScrollViewPager extends AutoScrollViewPager {

    public CCAutoScrollViewPager(Context context) {
        super(context);
    }

    public CCAutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
