/*
 * Close button listener: returns the input bar to text mode (mode 2), which hides the message-type
 * panel.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

class NewSingleChatActivity$14 implements View.OnClickListener {
    final NewSingleChatActivity activity;

    NewSingleChatActivity$14(NewSingleChatActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        NewSingleChatActivity.setInputMode(activity, 2);
    }
}
