/*
 * Reads a tagged parameter payload, in the format ParamsPacket writes, into five values and calls
 * sink.writeParams once the payload is fully read. Tags 0 and 3 carry a byte, tag 2 a short, and
 * tags 1 and 4 two shorts joined by PacketBytes.toInt.
 */
package com.c.e.packet;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public final class ParamDecoder {

    public static void decode(EventSink sink, byte[] data) {
        if ((data == null) || (sink == null)) {
            return;
        }
        ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
        DataInputStream in = new DataInputStream(byteStream);

        // Zero is the value passed for any field whose tag does not appear; if a tag repeats, the
        // last value wins.
        byte by1 = 0;
        int i = 0;
        short s = 0;
        byte by2 = 0;
        int j = 0;
        try {
            // Each value is preceded by a one-byte tag; unknown tags are skipped.
            while (in.available() > 0) {
                byte tag = in.readByte();

                // A tag without a case consumes only itself, so any bytes that followed it are
                // read as the next tags.
                switch (tag) {
                    case 0:
                        by1 = in.readByte();
                        break;

                    case 1:
                        i = PacketBytes.toInt(in.readShort(), in.readShort());
                        break;

                    case 2:
                        s = in.readShort();
                        break;

                    case 3:
                        by2 = in.readByte();
                        break;

                    case 4:
                        j = PacketBytes.toInt(in.readShort(), in.readShort());
                        break;
                }
            }

            // Reached only after the whole payload is read. A truncated value throws IOException,
            // which is printed below, and the sink receives nothing.
            sink.writeParams(by1, i, s, by2, j);
            return;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
