/*
 * Handles three clickable controls by view id. The cut icon opens CutBitmapActivity with the
 * current image list. The top-right text ends the browser with RESULT_OK, carrying the list and
 * isOriginal. The left view finishes without setting a result, so the caller receives Activity's
 * default canceled result.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sylevo.o2o.health_care.demander.R;

class ImageBrowserClickListener implements View.OnClickListener {
    final ImageBrowser browser;

    ImageBrowserClickListener(ImageBrowser imageBrowser) {
        this.browser = imageBrowser;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cut:
                Intent intent = new Intent(this.browser, CutBitmapActivity.class);
                intent.putExtra("img_list", this.browser.imageList);
                this.browser.startActivity(intent);
                return;
            case R.id.whisper_mainactivity_top_right_tv:
                Intent resultIntent = new Intent();
                resultIntent.putExtra("img_list", this.browser.imageList);
                resultIntent.putExtra("isOriginal", this.browser.isOriginal);
                this.browser.setResult(Activity.RESULT_OK, resultIntent);
                this.browser.finish();
                return;
            case R.id.top_layout_left_view:
                this.browser.finish();
                return;
            default:
                return;
        }
    }
}
