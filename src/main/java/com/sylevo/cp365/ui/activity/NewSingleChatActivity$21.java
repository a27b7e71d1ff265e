/*
 * Pager adapter for the expression panel that shows the activity's gridViews as pages. It adds a
 * grid to the pager when its page is created and removes it when the page is destroyed.
 */
package com.sylevo.cp365.ui.activity;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

class NewSingleChatActivity$21 extends PagerAdapter {
    final NewSingleChatActivity activity;

    NewSingleChatActivity$21(NewSingleChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.gridViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the grid itself as the page key, so an identity comparison
        // matches a page to its view.
        return view == o;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(activity.gridViews.get(position));

        return activity.gridViews.get(position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // Skips removal when the position no longer exists in gridViews.
        if (position < activity.gridViews.size()) {
            ((ViewPager) container).removeView(activity.gridViews.get(position));
        }
    }
}
