/*
 * Upload callback for a voice message. On completion it sets the returned URL and the order id and
 * sends the message. A failed send or a failed upload sets read to true and sent state to 0 on the
 * in-memory item.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.util.VphoneUtil.Conversation.MsgItem;
import com.sylevo.cp365.util.VphoneUtil.VICFileStorage;
import com.sylevo.cp365.util.VphoneUtil.VICMessageUtil;

class NewSingleChatActivity$23$1 implements VICFileStorage.UploadStatusListener {
    final NewSingleChatActivity$23 owner;
    final MsgItem message;

    NewSingleChatActivity$23$1(NewSingleChatActivity$23 owner, MsgItem item) {
        this.owner = owner;
        this.message = item;
    }

    @Override public void onCompleted(String s) {
        message.setUrl(s);
        message.setExtra(owner.activity.nurse.getOrderId());
        boolean result = VICMessageUtil.sendMessage(message, owner.activity.userInfo);
        // sendMessage reports failure through its boolean result, which is handled the same way as
        // an upload failure.
        if (!result) {
            message.setRead(true);
            message.setSentState(0);
        }
    }

    @Override public void onFailed(Exception e) {
        message.setRead(true);
        message.setSentState(0);
    }
}
