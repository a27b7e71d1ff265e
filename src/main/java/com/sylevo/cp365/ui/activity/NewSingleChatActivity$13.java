/*
 * Plus button listener: opens the message-type panel (mode 3) and hides the soft keyboard.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

class NewSingleChatActivity$13 implements View.OnClickListener {
    final NewSingleChatActivity activity;

    NewSingleChatActivity$13(NewSingleChatActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        NewSingleChatActivity.setInputMode(activity, 3);
        activity.hideKeyboard();
    }
}
