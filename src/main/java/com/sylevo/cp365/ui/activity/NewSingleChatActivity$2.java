/*
 * Worker thread that requests the friend's info for the nurse's user id and passes the callback
 * that loads messages on success.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Looper;

import com.sylevo.cp365.util.VphoneUtil.UserInfoUtil;

class NewSingleChatActivity$2 extends Thread {
    final NewSingleChatActivity activity;

    NewSingleChatActivity$2(NewSingleChatActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // Gives this worker thread a Looper before the request is issued on it.
        Looper.prepare();
        UserInfoUtil.getFriendInfo("YOUR_APP_ID", activity.nurse.getUserId(), activity,
            new NewSingleChatActivity$2$1(this));
    }
}
