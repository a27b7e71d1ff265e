/*
 * Send button listener that does nothing until the friend's info has loaded with a non-empty user
 * id, then hands the send to a worker thread.
 */
package com.sylevo.cp365.ui.activity;

import android.text.TextUtils;
import android.view.View;

class NewSingleChatActivity$15 implements View.OnClickListener {
    final NewSingleChatActivity activity;

    NewSingleChatActivity$15(NewSingleChatActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        // userInfo is filled asynchronously by the friend-info request started in onCreate.
        if (activity.userInfo == null || TextUtils.isEmpty(activity.userInfo.getUserid()))
            return;
        //put message into database
        new NewSingleChatActivity$15$1(this).start();
    }
}
