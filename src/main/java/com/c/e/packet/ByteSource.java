package com.c.e.packet;

/**
 * Receives each wave sample group (1, 3 or 8 channels) of a type 0/1/2 packet.
 */
public interface ByteSource {
    void writeShorts(short[] shorts);
}
