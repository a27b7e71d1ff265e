package com.sylevo.cp365.customview.tabview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's tab strip: the design library's TabLayout (its Tab, OnTabSelectedListener, modes and
 * setupWithViewPager).
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
