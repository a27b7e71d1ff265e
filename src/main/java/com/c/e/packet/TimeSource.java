package com.c.e.packet;

/**
 * Receives each value of a type 21 packet.
 */
public interface TimeSource {
    void writeSample(short sample);
}
