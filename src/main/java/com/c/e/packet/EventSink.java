package com.c.e.packet;

/**
 * Receives the filter/statistics parameters of a type 25 packet.
 */
public interface EventSink {
    void writeParams(int samples, int minVoltage, int maxVoltage, int mean, int variance);
}
