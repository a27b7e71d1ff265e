package com.c.h.stream;

/** Takes written bytes and hands them on in chunks to its BufferListener once started. */
public interface ByteSink {
    void start7();

    void setListener(BufferListener listener);

    void write(byte[] data, int length);

    void reset();
}
