package com.c.c.recording;

/**
 * Write side of the data queue; returns the slot index written.
 */
public interface PacketStore {
    int write(long timestamp, int type, Object payload);

    int write(Message2 message);
}
