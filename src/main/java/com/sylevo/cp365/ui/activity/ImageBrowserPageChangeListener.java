/*
 * On each page change, refreshes the size label when needOriginal is set. It also scrolls the
 * thumbnail strip to x = index * 55 raw pixels; for example, page 3 scrolls to 165.
 */
package com.sylevo.cp365.ui.activity;

import androidx.viewpager.widget.ViewPager;

class ImageBrowserPageChangeListener implements ViewPager.OnPageChangeListener {
    final ImageBrowser browser;

    ImageBrowserPageChangeListener(ImageBrowser imageBrowser) {
        this.browser = imageBrowser;
    }

    public void onPageScrollStateChanged(int i) {
    }

    public void onPageScrolled(int i, float v, int i2) {
    }

    public void onPageSelected(int i) {
        if (this.browser.needOriginal) {
            this.browser.sizeText.setText(ImageBrowser.formatFileSize(this.browser.imageList.get(i)));
        }
        this.browser.scrollView.scrollTo(i * 55, 0);
    }
}
