package com.c.h.stream;

/**
 * Receives each decoded frame: its type and values. Type -1 reports skipped bytes.
 */
public interface ConnectionListener {
    void onCommandReceived(int id, short[] values);
}
