/*
 * Reads the payload as consecutive groups of three big-endian shorts and calls sink.writeTriple
 * once per group, the format TriplePacket writes. If the length is not a multiple of six, a
 * readShort throws EOFException after every complete group was delivered, and the error is
 * printed.
 */
package com.c.e.packet;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public final class TripleDecoder {

    public static void decode(AckSink sink, byte[] data) {
        if ((data == null) || (sink == null)) {
            return;
        }
        ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
        DataInputStream in = new DataInputStream(byteStream);
        try {
            while (in.available() > 0) {
                sink.writeTriple(in.readShort(), in.readShort(),
                        in.readShort());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
