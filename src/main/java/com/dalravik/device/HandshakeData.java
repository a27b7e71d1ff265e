package com.dalravik.device;

/** The connect requests the AudioService repeats until the device confirms (type 16). */
final class HandshakeData {
    static final byte[] defaultHandshake = CommandBuilder.buildHeader((byte) 16, (byte) 0);
    static final byte[] alternateHandshake = CommandBuilder.buildHeader((byte) 16, (byte) 1);
}
