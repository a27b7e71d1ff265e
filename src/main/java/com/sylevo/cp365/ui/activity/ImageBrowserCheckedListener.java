/*
 * Reacts to the original-picture checkbox. Checking it sets ImageBrowser.isOriginal, which the
 * confirm click returns to the caller, and turns the checkbox and size label normal black.
 * Unchecking it clears the flag and grays both with uncheckColor.
 */
package com.sylevo.cp365.ui.activity;

import android.widget.CompoundButton;

import com.sylevo.o2o.health_care.demander.R;

class ImageBrowserCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ImageBrowser browser;

    ImageBrowserCheckedListener(ImageBrowser imageBrowser) {
        this.browser = imageBrowser;
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            this.browser.isOriginal = true;
            this.browser.originalCheckBox.setTextColor(this.browser.getResources().getColor(R.color.normal_black));
            this.browser.sizeText.setTextColor(this.browser.getResources().getColor(R.color.normal_black));
            return;
        }
        this.browser.isOriginal = false;
        this.browser.originalCheckBox.setTextColor(this.browser.getResources().getColor(R.color.uncheckColor));
        this.browser.sizeText.setTextColor(this.browser.getResources().getColor(R.color.uncheckColor));
    }
}
