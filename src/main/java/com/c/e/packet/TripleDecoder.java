package com.c.e.packet;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public final class TripleDecoder {

    /**
     * Each triple is 6 bytes. A trailing partial triple throws EOFException after the complete
     * triples have already been delivered.
     */
    public static void decode(AckSink paramAckSink, byte[] paramArrayOfByte) {
        if ((paramArrayOfByte == null) || (paramAckSink == null)) {
            return;
        }
        ByteArrayInputStream localByteArrayInputStream = new ByteArrayInputStream(paramArrayOfByte);
        DataInputStream localDataInputStream = new DataInputStream(localByteArrayInputStream);
        try {
            while (localDataInputStream.available() > 0) {
                paramAckSink.writeTriple(localDataInputStream.readShort(), localDataInputStream.readShort(),
                        localDataInputStream.readShort());
            }
        } catch (IOException localIOException) {
            localIOException.printStackTrace();
        }
    }
}
