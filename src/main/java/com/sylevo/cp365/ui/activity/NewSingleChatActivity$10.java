package com.sylevo.cp365.ui.activity;

import android.view.View;

/**
 * Click listener on the text field that switches the input bar to text mode, mode 2, without
 * touching the keyboard.
 */
class NewSingleChatActivity$10 implements View.OnClickListener {
    final NewSingleChatActivity activity;

    NewSingleChatActivity$10(NewSingleChatActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        NewSingleChatActivity.setInputMode(activity, 2);
    }
}
