package com.c.e.packet;

/**
 * Receives each packet (type and payload) that PacketReader splits from a record's bytes.
 */
public interface ChannelListener {
    void onPacket(byte type, byte[] payload);
}
