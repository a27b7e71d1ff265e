/*
 * Main-thread handler that turns worker-thread results into list and input-bar updates. what 120
 * appends a just-sent message and resets the input, 121 refreshes the list after an incoming
 * message, and 130 hides the "too short" recording image.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sylevo.cp365.util.VphoneUtil.Conversation.MsgItem;
import com.sylevo.cp365.util.VphoneUtil.MsgType;

class NewSingleChatActivity$1 extends Handler {
    final NewSingleChatActivity activity;

    NewSingleChatActivity$1(NewSingleChatActivity activity) {
        super();
        this.activity = activity;
    }

    @Override public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any other what value falls through with no effect.
        switch (msg.what) {
            case 120://完成发送消息的动作
                // Only this case appends; for 121 the item was already added in
                // onNewIncomingMessage before the message was sent.
                activity.msgItems.add((MsgItem) msg.obj);
                // The adapter is null until setupAdapter runs, so items that arrive earlier only
                // sit in msgItems and appear once the adapter is built.
                if (activity.adapter != null) {
                    activity.adapter.notifyDataSetChanged();
                    // Scrolls to index count minus one, the newest item.
                    activity.chatListRecyclerview.getLayoutManager()
                        .smoothScrollToPosition(activity.chatListRecyclerview, null,
                            activity.adapter.getItemCount() - 1);
                }
                // Only text sends came from the input field, so image, audio and reward sends
                // leave the typed text alone.
                if (((MsgItem) msg.obj).getType() == MsgType.TEXT) {
                    // Clearing the field also fires the text watcher, which applies the same plus
                    // and send visibility rule.
                    activity.chatText.setText("");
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

                break;
            case 121://收到消息
                if (activity.adapter != null) {
                    activity.adapter.notifyDataSetChanged();
                    activity.chatListRecyclerview.getLayoutManager()
                        .smoothScrollToPosition(activity.chatListRecyclerview, null,
                            activity.adapter.getItemCount() - 1);
                }

                break;
            case 130:
                activity.ivRecordTooshort.setVisibility(View.GONE);
                break;
        }
    }
}
