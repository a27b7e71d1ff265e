/*
 * Quick-voice button listener: switches to voice input (mode 1), which shows the hold-to-talk
 * button, and hides the keyboard.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

class NewSingleChatActivity$9 implements View.OnClickListener {
    final NewSingleChatActivity activity;

    NewSingleChatActivity$9(NewSingleChatActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        NewSingleChatActivity.setInputMode(activity, 1);
        activity.hideKeyboard();
    }
}
