package com.c.c.recording;

/**
 * Read side of the data queue.
 */
public interface Source {
    long read(int index, Message2 out);

    Message2[] snapshot();

    Cursor2 getLastPosition();

    int getCapacity();
}
