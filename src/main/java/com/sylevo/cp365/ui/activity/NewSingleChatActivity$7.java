/*
 * Touch listener on the chat list that hides the expression panel, the message-type panel and the
 * keyboard on any touch.
 */
package com.sylevo.cp365.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class NewSingleChatActivity$7 implements View.OnTouchListener {
    final NewSingleChatActivity activity;

    NewSingleChatActivity$7(NewSingleChatActivity activity) {
        this.activity = activity;
    }

    @Override public boolean onTouch(View view, MotionEvent motionEvent) {
        activity.rlExpression.setVisibility(View.GONE);
        activity.normalModeMsgTypeContainer.setVisibility(View.GONE);
        activity.hideKeyboard();
        // Returning false leaves the event unconsumed, so the list still scrolls and handles taps.
        return false;
    }
}
