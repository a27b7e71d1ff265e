// Part of the Tencent IM stand-in (see V2TIMManager): one message with one element (text, custom
// data, image, sound, video or file), made by V2TIMMessageManager.
package com.tencent.imsdk.v2;

/**
 * Unlike the SDK's server-assigned ids, ids here come from one in-process counter ("local-1",
 * "local-2", ...), so they start over with each process.
 */
public class V2TIMMessage {
    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_MSG_STATUS_HAS_DELETED = 4;
    public static final int V2TIM_MSG_STATUS_LOCAL_REVOKED = 6;

    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;
    public static final int V2TIM_ELEM_TYPE_FILE = 6;

    private static int nextId;

    private final String msgID = "local-" + (++nextId);
    private final int elemType;
    final String text;
    final String path;
    final int duration;
    byte[] data;
    String snapshotPath;
    String sender;
    String userID;
    boolean self;
    long timestamp = System.currentTimeMillis() / 1000;
    int status = V2TIM_MSG_STATUS_SENDING;

    V2TIMMessage(int elemType, String text, String path, int duration) {
        this.elemType = elemType;
        this.text = text;
        this.path = path;
        this.duration = duration;
    }

    public String getMsgID() { return msgID; }
    public String getSender() { return sender; }
    public String getUserID() { return userID; }
    public boolean isSelf() { return self; }
    public long getTimestamp() { return timestamp; }
    public int getStatus() { return status; }
    public int getElemType() { return elemType; }

    public V2TIMTextElem getTextElem() { return elemType == V2TIM_ELEM_TYPE_TEXT ? new V2TIMTextElem(text) : null; }
    public V2TIMCustomElem getCustomElem() { return elemType == V2TIM_ELEM_TYPE_CUSTOM ? new V2TIMCustomElem(data) : null; }
    public V2TIMImageElem getImageElem() { return elemType == V2TIM_ELEM_TYPE_IMAGE ? new V2TIMImageElem(path) : null; }
    public V2TIMSoundElem getSoundElem() { return elemType == V2TIM_ELEM_TYPE_SOUND ? new V2TIMSoundElem(path, duration) : null; }
    public V2TIMVideoElem getVideoElem() { return elemType == V2TIM_ELEM_TYPE_VIDEO ? new V2TIMVideoElem(path, snapshotPath, duration) : null; }
    public V2TIMFileElem getFileElem() { return elemType == V2TIM_ELEM_TYPE_FILE ? new V2TIMFileElem(path, text) : null; }
}
