/*
 * Splits a byte array into frames and passes each frame's type byte and payload to
 * listener.onPacket, in the order the frames appear.
 */
package com.c.e.packet;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public final class PacketReader {
    ChannelListener listener;

    public PacketReader(ChannelListener channelListener) {
        listener = channelListener;
    }

    public final void parse(byte[] data) throws IOException {
        if (data == null) {
            return;
        }
        ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
        DataInputStream in = new DataInputStream(byteStream);

        // A frame starts with two 0xFF bytes, followed by the type byte and a length-prefixed payload.
        while (in.available() > 0) {
            // Bytes outside a frame are read until two 0xFF bytes come in a row. A 0xFF followed
            // by any other byte consumes both. For example, FF 05 FF FF skips FF 05, then matches
            // the header.
            if ((in.readByte() == -1) && (in.readByte() == -1)) {
                byte b = in.readByte();
                // Extra 0xFF bytes after the header are skipped, so a longer run of 0xFF still
                // aligns on the type byte, and type -1 never reaches the listener.
                while (b == -1) {
                    b = in.readByte();
                }

                // The length is unsigned, 0 to 65 535. A payload shorter than stated makes
                // readFully throw EOFException out of parse, and later frames in the array are
                // lost.
                int i = in.readUnsignedShort();
                byte[] payload = new byte[i];
                in.readFully(payload);

                listener.onPacket(b, payload);
            }
        }
    }
}
