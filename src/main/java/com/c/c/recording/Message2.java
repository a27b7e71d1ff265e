package com.c.c.recording;

/**
 * One slot of the data queue: package number (timestamp), type code and payload. A cleared or
 * never written slot has timestamp -1 and counts as empty.
 */
public final class Message2 {
    public long timestamp = -1L;
    public int type;
    public Object payload;

    public Message2() {
    }

    public Message2(Message2 other) {
        set(other.timestamp, other.type, other.payload);
    }

    public final void set(long timestamp, int type, Object payload) {
        this.timestamp = timestamp;
        this.type = type;
        this.payload = payload;
    }

    public final void clear() {
        set(-1L, 0, null);
    }

    /** The queue message that opens a recording session (its payload is the SessionInfo). */
    public final boolean isSessionStart() {
        return type == -16777215;
    }

    public final boolean isEmpty() {
        return timestamp < 0;
    }

    @Override
    public String toString() {
        return "timestamp=" + timestamp + ",type=" + type;
    }
}
