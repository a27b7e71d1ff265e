package com.c.e.packet;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The payload accumulates in buffer between calls to toBytes. buffer also serves as the lock for
 * every write and for drain.
 */
public abstract class OutPacket {

    public byte type;
    ByteArrayOutputStream buffer;
    DataOutputStream out;

    OutPacket() {
        type = 0;
        buffer = new ByteArrayOutputStream();
        out = new DataOutputStream(buffer);
    }

    private void setType(byte i) {
        type = i;
    }

    /**
     * Returns null when nothing was written. Otherwise it hands back the payload and starts a
     * fresh stream, so the next writes begin at offset 0.
     */
    private byte[] drain() {
        synchronized (buffer) {
            byte[] arrayOfByte;

            if (buffer.size() == 0)
                return null;

            arrayOfByte = buffer.toByteArray();
            buffer.reset();
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            out = new DataOutputStream(buffer);
            return arrayOfByte;
        }
    }

    private byte getType() {
        return type;
    }

    // Frame layout: magic header, type byte, payload length as short, payload.
    public final byte[] toBytes() {
        ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream localDataOutputStream = new DataOutputStream(localByteArrayOutputStream);
        // Draining empties the payload, so each write is framed once; a second call with no writes
        // in between returns null.
        byte[] arrayOfByte = drain();

        if (arrayOfByte == null) {
            return null;
        }

        // Only the low 16 bits reach the frame, and PacketReader reads them unsigned, so a payload
        // must stay under 65536 bytes; a 70000-byte payload would be announced as 4464.
        short s = (short) arrayOfByte.length;
        try {
            localDataOutputStream.write(PacketBytes.MAGIC);
            localDataOutputStream.writeByte(type);
            localDataOutputStream.writeShort(s);
            localDataOutputStream.write(arrayOfByte);
            return localByteArrayOutputStream.toByteArray();
        } catch (IOException localIOException) {
            localIOException.printStackTrace();
            return null;
        }
    }
}
