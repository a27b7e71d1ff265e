package com.sylevo.cp365.tim.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylevo.cp365.tim.adapter.ChatAdapter;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One chat message as the chat list shows it: own messages on the right, the other side's on the
 * left, with the time above when it is over five minutes after the message before.
 */
public abstract class Message {
    private static final long TIME_GAP = 300;

    protected V2TIMMessage message;
    private boolean hasTime;
    private String desc;

    public V2TIMMessage getMessage() {
        return message;
    }

    /**
     * Shows the time when there is no message before (null) or it is over five minutes older.
     */
    public void setHasTime(V2TIMMessage before) {
        hasTime = before == null || message.getTimestamp() - before.getTimestamp() > TIME_GAP;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isSendFail() {
        return message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
    }

    /**
     * Short text of the message (for lists and reports).
     */
    public abstract String getSummary();

    /**
     * Puts the message's own content into the bubble of the row.
     */
    public abstract void showMessage(ChatAdapter.ViewHolder viewHolder, Context context);

    /**
     * Keeps the message's picture or file on the device; only pictures and files have one.
     */
    public void save() {
    }

    public void remove() {
        V2TIMManager.getMessageManager().deleteMessageFromLocalStorage(message, new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /**
     * Clears the row and shows the side, time, sender and state; returns the bubble to fill.
     */
    protected RelativeLayout getBubbleView(ChatAdapter.ViewHolder viewHolder) {
        viewHolder.systemMessage.setVisibility(hasTime ? View.VISIBLE : View.GONE);
        viewHolder.systemMessage.setText(new SimpleDateFormat("MM-dd HH:mm").format(new Date(message.getTimestamp() * 1000)));
        if (message.isSelf()) {
            viewHolder.leftPanel.setVisibility(View.GONE);
            viewHolder.rightPanel.setVisibility(View.VISIBLE);
            viewHolder.error.setVisibility(isSendFail() ? View.VISIBLE : View.GONE);
            viewHolder.sending.setVisibility(message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SENDING ? View.VISIBLE : View.GONE);
            viewHolder.rightDesc.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
            viewHolder.rightDesc.setText(desc);
            viewHolder.rightMessage.removeAllViews();
            return viewHolder.rightMessage;
        }
        viewHolder.leftPanel.setVisibility(View.VISIBLE);
        viewHolder.rightPanel.setVisibility(View.GONE);
        viewHolder.sender.setText(message.getSender());
        viewHolder.leftMessage.removeAllViews();
        return viewHolder.leftMessage;
    }

    protected TextView newText(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(0xFF222222);
        return tv;
    }
}
