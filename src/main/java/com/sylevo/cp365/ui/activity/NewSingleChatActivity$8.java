/*
 * Keyboard button listener: switches from voice input back to text mode (mode 2).
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

class NewSingleChatActivity$8 implements View.OnClickListener {
    final NewSingleChatActivity activity;

    NewSingleChatActivity$8(NewSingleChatActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        NewSingleChatActivity.setInputMode(activity, 2);
    }
}
