package com.prirotix.audio.packet;

/** Receives each packet PacketParser frames (type 0xFF reports skipped bytes). */
public interface PacketListener {
    void onStart();

    void onPacket(byte type, short[] values);
}
