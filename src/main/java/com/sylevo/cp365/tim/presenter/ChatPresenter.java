/*
 * Drives a one-to-one chat screen through the IM SDK message manager and reports each result back
 * to the ChatView. start registers the receive listener and restores this peer's draft, and stop
 * removes the listener. Each start needs a matching stop, or the listener keeps calling into a
 * closed view. Sending, history pages, read marks and revokes are all asynchronous, and their
 * callbacks call the view. Drafts are kept in a private preferences file, keyed by the peer ID.
 */
package com.sylevo.cp365.tim.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.tim.viewfeatures.ChatView;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

/**
 * One-to-one chat with identify through the IM service: sends, pages history (20 at a time,
 * newest first), shows what arrives, keeps the draft.
 */
public class ChatPresenter {
    private static final int PAGE = 20;

    private ChatView view;
    private String identify;
    private int type;
    private boolean isGettingMessage;

    private V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            // This listener receives new messages from every conversation. It shows only those
            // whose user ID or sender equals the peer, so messages from other chats are dropped
            // here.
            if (TextUtils.equals(identify, msg.getUserID()) || TextUtils.equals(identify, msg.getSender())) {
                view.showMessage(msg);
            }
        }
    };

    public ChatPresenter(ChatView view, String identify, int type) {
        this.view = view;
        this.identify = identify;
        this.type = type;
    }

    /**
     * Each peer has one string entry, so saving a new draft overwrites the old one.
     */
    private SharedPreferences drafts() {
        return CaiboApp.getContext().getSharedPreferences("chat_draft", Context.MODE_PRIVATE);
    }

    public void start() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
        String draft = drafts().getString(identify, "");
        // An empty or missing draft shows nothing, so saving an empty string clears the draft in
        // effect.
        if (!TextUtils.isEmpty(draft)) {
            view.showDraft(draft);
        }
    }

    public void stop() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
    }

    public void sendMessage(final V2TIMMessage message) {
        // The null, 0 and false arguments mean: no group, default priority, and a normal stored
        // message. The message passed in goes to onSendMessageFail, so the view can mark that same
        // entry as failed.
        V2TIMManager.getMessageManager().sendMessage(message, identify, null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(V2TIMMessage msg) {
                view.onSendMessageSuccess(msg);
            }

            @Override
            public void onError(int code, String desc) {
                view.onSendMessageFail(code, desc, message);
            }
        });
    }

    /**
     * Sent only to the other side while online (not stored), e.g. "typing".
     */
    public void sendOnlineMessage(V2TIMMessage message) {
        // The true flag limits delivery to an online receiver. No callback is given, so the result
        // is never reported.
        V2TIMManager.getMessageManager().sendMessage(message, identify, null, 0, true, null, null);
    }

    /**
     * The page of history before message (null: the latest).
     */
    public void getMessage(V2TIMMessage message) {
        // The flag drops a request while another is still running, for example repeated
        // pull-to-load triggers. Both callbacks clear it, so one failure does not block later
        // loads.
        if (isGettingMessage) {
            return;
        }
        isGettingMessage = true;
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(identify, PAGE, message, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                isGettingMessage = false;
                // The view only hears about successes. An error just clears the flag and shows
                // nothing.
                view.showMessage(messages);
            }

            @Override
            public void onError(int code, String desc) {
                isGettingMessage = false;
            }
        });
    }

    public void readMessages() {
        // A null callback means the result of marking as read is not reported.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(identify, null);
    }

    public void revokeMessage(final V2TIMMessage message) {
        V2TIMManager.getMessageManager().revokeMessage(message, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // The view gets back the same object it asked to revoke.
                view.showRevokeMessage(message);
            }

            @Override
            public void onError(int code, String desc) {
                view.showToast(desc);
            }
        });
    }

    public void saveDraft(String draft) {
        drafts().edit().putString(identify, draft).apply();
    }
}
