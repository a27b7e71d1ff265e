/*
 * Pages through the prebuilt PhotoViews in ImageBrowser.pageViews, adding and removing the same
 * instance by index. isViewFromObject can compare by identity because instantiateItem returns the
 * view itself.
 */
package com.sylevo.cp365.ui.activity;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

class ImageBrowserPagerAdapter extends PagerAdapter {
    final ImageBrowser browser;

    ImageBrowserPagerAdapter(ImageBrowser imageBrowser) {
        this.browser = imageBrowser;
    }

    public void destroyItem(View view, int i, Object obj) {
        ((ViewPager) view).removeView(this.browser.pageViews.get(i));
    }

    /**
     * Besides returning the page count, each call syncs currentIndex with the pager, refreshes the
     * thumbnail grid and rewrites the counter. These updates therefore run whenever the ViewPager
     * asks for the count.
     */
    public int getCount() {
        this.browser.currentIndex = this.browser.viewPager.getCurrentItem();
        this.browser.adapter.paths = this.browser.imageList;
        this.browser.adapter.notifyDataSetChanged();
        this.browser.countText.setText((this.browser.viewPager.getCurrentItem() + 1) + "/" + this.browser.pageViews.size());
        return this.browser.pageViews.size();
    }

    public Object instantiateItem(View view, int i) {
        ((ViewPager) view).addView(this.browser.pageViews.get(i));
        return this.browser.pageViews.get(i);
    }

    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
