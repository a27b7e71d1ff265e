/*
 * Packet of type 22. Each write appends three shorts, six bytes, so n writes give a 6n-byte
 * payload that TripleDecoder splits back into the same triples.
 */
package com.c.e.packet;

import java.io.IOException;

public final class TriplePacket extends OutPacket {

    public TriplePacket() {
        type = 22;
    }

    public final void write(short s, short s1, short s2) {
        synchronized (buffer) {
            try {
                out.writeShort(s);
                out.writeShort(s1);
                out.writeShort(s2);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return;
        }
    }
}
