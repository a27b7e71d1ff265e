/*
 * Timer task that, on each run, sends a code-100 message to the fragment's autoScrollHandler. This
 * moves the timer's work onto that handler's thread.
 */
package com.sylevo.cp365.ui.fragment;

import android.os.Message;

import java.util.TimerTask;

class HomeFirstPageFragmentNew$10 extends TimerTask {
    final HomeFirstPageFragmentNew fragment;

    HomeFirstPageFragmentNew$10(HomeFirstPageFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Message m = this.fragment.autoScrollHandler.obtainMessage();
        m.what = 100;
        m.sendToTarget();
    }
}
