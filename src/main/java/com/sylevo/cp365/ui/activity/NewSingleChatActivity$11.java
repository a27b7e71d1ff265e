/*
 * After each edit, shows the send button when the message field holds text, or the plus button
 * when it is empty; the close button is hidden either way.
 */
package com.sylevo.cp365.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class NewSingleChatActivity$11 implements TextWatcher {
    final NewSingleChatActivity activity;

    NewSingleChatActivity$11(NewSingleChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The length counts every character, so a field holding only spaces still shows send; the
        // text send thread trims before building the message.
        if (activity.chatText.getText()
            .toString()
            .length() > 0) {
            activity.btnPlus.setVisibility(View.GONE);
            activity.btnSendMsg.setVisibility(View.VISIBLE);
            activity.btnClose.setVisibility(View.GONE);
        } else {
            activity.btnPlus.setVisibility(View.VISIBLE);
            activity.btnSendMsg.setVisibility(View.GONE);
            activity.btnClose.setVisibility(View.GONE);
        }
    }
}
