package com.c.e.packet;

/**
 * Receives the analysis event of a type 23 packet.
 */
public interface CommandSink {
    void writeEvent(EcgEvent event);
}
