package com.c.e.packet;

/**
 * Receives each value triple of a type 22 packet.
 */
public interface AckSink {
    void writeTriple(short a, short b, short c);
}
