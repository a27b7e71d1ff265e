package com.c.e.packet;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public final class ParamDecoder {

    /**
     * Tags may arrive in any order. A repeated tag overwrites the earlier value, and an absent one
     * is reported as 0.
     */
    public static void decode(EventSink paramEventSink, byte[] paramArrayOfByte) {
        if ((paramArrayOfByte == null) || (paramEventSink == null)) {
            return;
        }
        ByteArrayInputStream localByteArrayInputStream = new ByteArrayInputStream(paramArrayOfByte);
        DataInputStream localDataInputStream = new DataInputStream(localByteArrayInputStream);

        byte by1 = 0;
        int i = 0;
        short s = 0;
        byte by2 = 0;
        int j = 0;
        try {
            // Each value is preceded by a one-byte tag; unknown tags are skipped.
            while (localDataInputStream.available() > 0) {
                byte by3 = localDataInputStream.readByte();

                // An unrecognised tag consumes only its own byte, so the following byte is read as
                // the next tag.
                switch (by3) {
                    case 0:
                        by1 = localDataInputStream.readByte();
                        break;

                    case 1:
                        // Tags 1 and 4 carry an int as two shorts, as written by ParamsPacket
                        // through PacketBytes.splitToShorts.
                        i = PacketBytes.toInt(localDataInputStream.readShort(), localDataInputStream.readShort());
                        break;

                    case 2:
                        s = localDataInputStream.readShort();
                        break;

                    case 3:
                        by2 = localDataInputStream.readByte();
                        break;

                    case 4:
                        j = PacketBytes.toInt(localDataInputStream.readShort(), localDataInputStream.readShort());
                        break;
                }
            }

            // Arguments follow tag order 0 to 4.
            paramEventSink.writeParams(by1, i, s, by2, j);
            return;
        } catch (IOException localIOException) {
            localIOException.printStackTrace();
        }
    }
}
