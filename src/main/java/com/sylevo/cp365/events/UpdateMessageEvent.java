package com.sylevo.cp365.events;

/**
 * Unread message count changed (posted by MainActivity from push messages).
 */
public class UpdateMessageEvent {
    private int msgsNum;

    public UpdateMessageEvent() {
    }

    public UpdateMessageEvent(int msgsNum) {
        this.msgsNum = msgsNum;
    }

    public int getMsgsNum() {
        return msgsNum;
    }
}
