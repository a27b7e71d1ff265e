/*
 * Packet of type 23. Each write appends one whole EcgEvent as 23 tagged fields in the format
 * StateDecoder reads. One event takes 68 bytes: tags 0 and 34 take 5 bytes each, tags 3 and 24
 * take 2 each, and the eighteen short fields take 3 each.
 */
package com.c.e.packet;

import java.io.IOException;

public final class StatePacket extends OutPacket {

    public StatePacket() {
        type = 23;
    }

    public final void write(EcgEvent ecgEvent) {
        synchronized (buffer) {

            try {
                // Tags are written in the order 0, 3, 1, 2 and then ascending. The decoder does
                // not depend on order, but it does depend on each tag's width, so a width change
                // must be made here and in StateDecoder together.
                out.writeByte(PacketCodes.TYPE_0);

                // value0 and value34 are split into two shorts, written in array order;
                // StateDecoder passes them to PacketBytes.toInt in that same order.
                short as[] = PacketBytes.splitToShorts(ecgEvent.value0);
                out.writeShort(as[0]);
                out.writeShort(as[1]);

                out.writeByte(PacketCodes.TYPE_3);
                // writeByte keeps only the low 8 bits, so value3 and value24 must fit in a byte to
                // round-trip.
                out.writeByte(ecgEvent.value3);

                out.writeByte(PacketCodes.TYPE_1);
                out.writeShort(ecgEvent.value1);
                out.writeByte(PacketCodes.TYPE_2);
                out.writeShort(ecgEvent.value2);
                out.writeByte(PacketCodes.TYPE_6);
                out.writeShort(ecgEvent.value6);
                out.writeByte(PacketCodes.TYPE_8);
                out.writeShort(ecgEvent.value8);
                out.writeByte(PacketCodes.TYPE_11);
                out.writeShort(ecgEvent.value11);
                out.writeByte(PacketCodes.TYPE_12);
                out.writeShort(ecgEvent.value12);
                out.writeByte(PacketCodes.TYPE_13);
                out.writeShort(ecgEvent.value13);
                out.writeByte(PacketCodes.TYPE_14);
                out.writeShort(ecgEvent.value14);
                out.writeByte(PacketCodes.TYPE_15);
                out.writeShort(ecgEvent.value15);
                out.writeByte(PacketCodes.TYPE_16);
                out.writeShort(ecgEvent.value16);
                out.writeByte(PacketCodes.TYPE_17);
                out.writeShort(ecgEvent.value17);
                out.writeByte(PacketCodes.TYPE_18);
                out.writeShort(ecgEvent.value18);
                out.writeByte(PacketCodes.TYPE_19);
                out.writeShort(ecgEvent.value19);
                out.writeByte(PacketCodes.TYPE_20);
                out.writeShort(ecgEvent.value20);
                out.writeByte(PacketCodes.TYPE_21);
                out.writeShort(ecgEvent.value21);
                out.writeByte(PacketCodes.TYPE_22);
                out.writeShort(ecgEvent.value22);
                // TYPE_24 is an int, but writeByte takes an int anyway, so this still writes the
                // single tag byte 24.
                out.writeByte(PacketCodes.TYPE_24);
                out.writeByte(ecgEvent.value24);
                out.writeByte(PacketCodes.TYPE_32);
                out.writeShort(ecgEvent.value32);
                out.writeByte(PacketCodes.TYPE_33);
                out.writeShort(ecgEvent.value33);
                out.writeByte(PacketCodes.TYPE_34);

                as = PacketBytes.splitToShorts(ecgEvent.value34);
                out.writeShort(as[0]);
                out.writeShort(as[1]);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
