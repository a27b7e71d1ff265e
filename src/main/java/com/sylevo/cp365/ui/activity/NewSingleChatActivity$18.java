/*
 * Picture button listener that opens the multi-image picker; the chosen paths come back through
 * onActivityResult.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

class NewSingleChatActivity$18 implements View.OnClickListener {
    final NewSingleChatActivity activity;

    NewSingleChatActivity$18(NewSingleChatActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        NewSingleChatActivity.openImagePicker(activity);
    }
}
