/*
 * Carries one packet type code, preset to 501 until it is reassigned.
 */
package com.c.g.chart;

public final class PacketMarker {
    public short packetType = 501;
}
