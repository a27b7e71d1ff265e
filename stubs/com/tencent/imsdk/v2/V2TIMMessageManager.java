// Part of the Tencent IM stand-in (see V2TIMManager): makes messages and keeps each one-to-one
// conversation in memory. sendMessage stores the message as sent by the logged-in user and reports
// success; history comes back newest first; revoke, delete and read marks act on the stored copy.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Nothing leaves the device here, unlike the SDK: each call reports success through its callback
 * at once.
 */
public class V2TIMMessageManager {
    private final Map<String, List<V2TIMMessage>> conversations = new HashMap<String, List<V2TIMMessage>>();
    private final List<V2TIMAdvancedMsgListener> listeners = new ArrayList<V2TIMAdvancedMsgListener>();

    V2TIMMessageManager() {}

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, text, null, 0);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMMessage message = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, null, null, 0);
        message.data = data;
        return message;
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, null, imagePath, 0);
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND, null, soundPath, duration);
    }

    public V2TIMMessage createVideoMessage(String videoFilePath, String type, int duration, String snapshotPath) {
        V2TIMMessage message = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO, type, videoFilePath, duration);
        message.snapshotPath = snapshotPath;
        return message;
    }

    public V2TIMMessage createFileMessage(String filePath, String fileName) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_FILE, fileName, filePath, 0);
    }

    /**
     * The receiver is never sent anything; only this sender's copy is kept, and no send can fail.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              Object offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        message.sender = V2TIMManager.getInstance().getLoginUser();
        message.userID = receiver;
        message.self = true;
        message.timestamp = System.currentTimeMillis() / 1000;
        if (!onlineUserOnly) {
            conversation(receiver).add(message);
        }
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        if (callback != null) callback.onSuccess(message);
        return message.getMsgID();
    }

    /**
     * Unlike the SDK, a lastMsg not held in this conversation gives an empty page, since indexOf
     * gives -1 and end becomes 0.
     */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> all = conversation(userID);
        int end = lastMsg == null ? all.size() : Math.max(0, all.indexOf(lastMsg));
        List<V2TIMMessage> page = new ArrayList<V2TIMMessage>(all.subList(Math.max(0, end - count), end));
        Collections.reverse(page);
        callback.onSuccess(page);
    }

    public void revokeMessage(V2TIMMessage message, V2TIMCallback callback) {
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
        if (callback != null) callback.onSuccess();
        for (V2TIMAdvancedMsgListener listener : new ArrayList<V2TIMAdvancedMsgListener>(listeners)) {
            listener.onRecvMessageRevoked(message.getMsgID());
        }
    }

    /**
     * Unlike the SDK, the message stays in its conversation list, so history still returns it,
     * with the deleted status.
     */
    public void deleteMessageFromLocalStorage(V2TIMMessage message, V2TIMCallback callback) {
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED;
        if (callback != null) callback.onSuccess();
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        if (callback != null) callback.onSuccess();
    }

    private List<V2TIMMessage> conversation(String userID) {
        List<V2TIMMessage> list = conversations.get(userID);
        if (list == null) {
            list = new ArrayList<V2TIMMessage>();
            conversations.put(userID, list);
        }
        return list;
    }
}
