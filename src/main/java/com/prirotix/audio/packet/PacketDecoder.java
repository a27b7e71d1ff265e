package com.prirotix.audio.packet;

/** Decodes one packet that starts after a 0xFF head byte; null data marks a bad packet. */
public interface PacketDecoder {
    short[] decodeData(byte[] packet, int offset);

    byte decodeType(byte[] packet, int offset);
}
