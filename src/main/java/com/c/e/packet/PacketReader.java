package com.c.e.packet;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public final class PacketReader {
    ChannelListener listener;

    public PacketReader(ChannelListener chanNelListener) {
        listener = chanNelListener;
    }

    /**
     * Handles several frames in one array and discards any bytes before each marker. If a frame is
     * truncated, readFully throws EOFException after the earlier frames have already been
     * delivered.
     */
    public final void parse(byte[] bArray) throws IOException {
        if (bArray == null) {
            return;
        }
        ByteArrayInputStream localByteArrayInputStream = new ByteArrayInputStream(bArray);
        DataInputStream localDataInputStream = new DataInputStream(localByteArrayInputStream);

        // A frame starts with two 0xFF bytes, followed by the type byte and a length-prefixed payload.
        while (localDataInputStream.available() > 0) {
            if ((localDataInputStream.readByte() == -1) && (localDataInputStream.readByte() == -1)) {
                byte b = localDataInputStream.readByte();
                while (b == -1) {
                    b = localDataInputStream.readByte();
                }

                // Read as unsigned, so lengths run from 0 to 65535 and are never negative.
                int i = localDataInputStream.readUnsignedShort();
                byte[] arrayOfByte = new byte[i];
                localDataInputStream.readFully(arrayOfByte);

                listener.onPacket(b, arrayOfByte);
            }
        }
    }
}
