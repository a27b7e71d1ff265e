/*
 * Payload of type 25 holding five tagged values in the format ParamDecoder reads. The write order
 * 0, 2, 1, 3, 4 differs from tag order; the decoder allows this because it dispatches on each tag.
 */
package com.c.e.packet;

import java.io.IOException;

public final class ParamsPacket extends OutPacket {

    public ParamsPacket() {
        type = 25;
    }

    public final void write(int i, int j, int k, int l, int i1) {
        synchronized (buffer) {
            try {
                out.writeByte(PacketCodes.TYPE_0);
                // writeByte keeps only the low 8 bits and writeShort the low 16, so for example i
                // = 300 arrives as 44.
                out.writeByte(i);

                out.writeByte(PacketCodes.TYPE_2);
                out.writeShort(k);

                out.writeByte(PacketCodes.TYPE_1);
                // The int is split by PacketBytes.splitToShorts and written in array order, the
                // order ParamDecoder passes the two shorts back to PacketBytes.toInt.
                short as[] = PacketBytes.splitToShorts(j);
                out.writeShort(as[0]);
                out.writeShort(as[1]);

                out.writeByte(PacketCodes.TYPE_3);
                out.writeByte(l);

                out.writeByte(PacketCodes.TYPE_4);
                as = PacketBytes.splitToShorts(i1);
                out.writeShort(as[0]);
                out.writeShort(as[1]);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return;
        }
    }
}
