/*
 * Jumps to the tapped thumbnail. It updates the n/total counter, moves the pager, records the
 * index and invalidates the grid so getView redraws the outline on the new cell. When needOriginal
 * is set, it also refreshes the size label.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class ImageBrowserItemClickListener implements AdapterView.OnItemClickListener {
    final ImageBrowser browser;

    ImageBrowserItemClickListener(ImageBrowser imageBrowser) {
        this.browser = imageBrowser;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        this.browser.countText.setText((i + 1) + "/" + this.browser.imageList.size());
        this.browser.viewPager.setCurrentItem(i);
        this.browser.currentIndex = i;
        this.browser.adapter.paths = this.browser.imageList;
        this.browser.adapter.notifyDataSetInvalidated();
        if (this.browser.needOriginal) {
            this.browser.sizeText.setText(ImageBrowser.formatFileSize(this.browser.imageList.get(i)));
        }
    }
}
