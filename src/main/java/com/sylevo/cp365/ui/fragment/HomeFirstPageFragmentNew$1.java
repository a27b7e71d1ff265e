/*
 * Main-thread handler that turns message code 100 into a call to the fragment's onTimerTick.
 * Messages with any other code are ignored.
 */
package com.sylevo.cp365.ui.fragment;

import android.os.Handler;
import android.os.Message;

class HomeFirstPageFragmentNew$1 extends Handler {
    final HomeFirstPageFragmentNew fragment;

    HomeFirstPageFragmentNew$1(HomeFirstPageFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 100:
                this.fragment.onTimerTick();
                return;
            default:
                return;
        }
    }
}
