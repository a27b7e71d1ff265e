/*
 * Wraps an IM text message for the chat list, either one received from the SDK or one newly
 * created from typed text, and shows its text in the chat bubble.
 */
package com.sylevo.cp365.tim.model;

import android.content.Context;

import com.sylevo.cp365.tim.adapter.ChatAdapter;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

public class TextMessage extends Message {

    public TextMessage(V2TIMMessage message) {
        this.message = message;
    }

    public TextMessage(CharSequence s) {
        message = V2TIMManager.getMessageManager().createTextMessage(s.toString());
    }

    @Override
    public String getSummary() {
        // A message with no text element gives an empty summary, so showMessage then adds an empty
        // text view.
        return message.getTextElem() == null ? "" : message.getTextElem().getText();
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        getBubbleView(viewHolder).addView(newText(context, getSummary()));
    }
}
