package com.c.h.stream;

/**
 * Receives raw byte chunks.
 */
public interface BufferListener {
    void onDataReceived(byte[] data, int length);
}
