/*
 * Packet of type 21 whose payload is a run of big-endian shorts, one appended per write call under
 * the buffer monitor until toBytes drains them.
 */
package com.c.e.packet;

import java.io.IOException;

public final class ShortPacket extends OutPacket {

    public ShortPacket() {
        type = 21;
    }

    public final void write(short s) {
        synchronized (buffer) {
            try {
                out.writeShort(s);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return;
        }
    }
}
