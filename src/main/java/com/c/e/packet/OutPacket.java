/*
 * Base for outgoing packets. Each subclass writes its payload through out while holding the buffer
 * monitor. toBytes drains that payload and frames it with PacketBytes.MAGIC, the type byte and a
 * two-byte length. Draining empties the buffer, so each toBytes call carries exactly what was
 * written since the previous one.
 */
package com.c.e.packet;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class OutPacket {

    /**
     * Frame type byte, 0 here; each subclass constructor sets its own value.
     */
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
     * Returns null when nothing has been written. Otherwise it copies the bytes, resets the buffer
     * and wraps it in a fresh DataOutputStream. This works because closing the old stream closes a
     * ByteArrayOutputStream, which has no effect on it.
     */
    private byte[] drain() {
        synchronized (buffer) {
            byte[] payload;

            if (buffer.size() == 0)
                return null;

            payload = buffer.toByteArray();
            buffer.reset();
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            out = new DataOutputStream(buffer);
            return payload;
        }
    }

    private byte getType() {
        return type;
    }

    // Frame layout: magic header, type byte, payload length as short, payload.
    public final byte[] toBytes() {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        DataOutputStream frame = new DataOutputStream(byteStream);
        byte[] payload = drain();

        // A packet with nothing written yields null rather than an empty frame.
        if (payload == null) {
            return null;
        }

        // writeShort keeps the low 16 bits and PacketReader reads them unsigned, so lengths up to
        // 65 535 round-trip; for example, 300 is sent as the bytes 0x01 0x2C.
        short s = (short) payload.length;
        try {
            frame.write(PacketBytes.MAGIC);
            frame.writeByte(type);
            frame.writeShort(s);
            frame.write(payload);
            return byteStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
