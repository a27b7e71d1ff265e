/*
 * Reads a tagged state payload, in the format StatePacket writes, into one new EcgEvent and passes
 * it to commandsink.writeEvent after the whole payload is read. The tag picks both the field and
 * its width: tags 0 and 34 take two shorts joined by PacketBytes.toInt, tags 3 and 24 take one
 * byte, and the rest take one short. Fields whose tag is absent keep whatever the EcgEvent
 * constructor gave them.
 */
package com.c.e.packet;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public final class StateDecoder {

    public static void decode(CommandSink commandsink, byte[] data) {
        if ((data == null) || (commandsink == null))
            return;

        ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
        DataInputStream in = new DataInputStream(byteStream);
        try {

            // Builds one event per payload; a repeated tag overwrites the earlier value in the
            // same event.
            EcgEvent ecgEvent = new EcgEvent();
            while (in.available() > 0) {
                byte tag = in.readByte();
                // Every tag StatePacket writes has a case here with the same width. A tag without
                // a case, such as 4, 5 or 7, consumes only its own byte, and the bytes after it
                // are read as the next tag.
                switch (tag) {
                    case 0:
                        // The first short read is the first argument, the same order StatePacket
                        // writes the array from splitToShorts.
                        ecgEvent.value0 = PacketBytes.toInt(in.readShort(), in.readShort());

                        break;

                    case 1:
                        // readShort is signed, so a value written as 40 000 comes back as -25 536.
                        ecgEvent.value1 = in
                                .readShort();

                        break;

                    case 2:
                        ecgEvent.value2 = in
                                .readShort();

                        break;

                    case 3:
                        // readByte is signed, so a byte written from 200 comes back as -56; tag 24
                        // below behaves the same.
                        ecgEvent.value3 = in.readByte();

                        break;

                    case 6:
                        ecgEvent.value6 = in
                                .readShort();

                        break;

                    case 8:
                        ecgEvent.value8 = in
                                .readShort();

                        break;

                    case 11:
                        ecgEvent.value11 = in
                                .readShort();

                        break;

                    case 12:
                        ecgEvent.value12 = in
                                .readShort();

                        break;

                    case 13:
                        ecgEvent.value13 = in
                                .readShort();

                        break;

                    case 14:
                        ecgEvent.value14 = in
                                .readShort();

                        break;

                    case 15:
                        ecgEvent.value15 = in
                                .readShort();

                        break;

                    case 16:
                        ecgEvent.value16 = in
                                .readShort();

                        break;

                    case 17:
                        ecgEvent.value17 = in
                                .readShort();

                        break;

                    case 18:
                        ecgEvent.value18 = in
                                .readShort();

                        break;

                    case 19:
                        ecgEvent.value19 = in
                                .readShort();

                        break;

                    case 20:
                        ecgEvent.value20 = in
                                .readShort();

                        break;

                    case 21:
                        ecgEvent.value21 = in
                                .readShort();

                        break;

                    case 22:
                        ecgEvent.value22 = in
                                .readShort();

                        break;

                    case 24:
                        ecgEvent.value24 = in
                                .readByte();

                        break ;

                    case 32:
                        ecgEvent.value32 = in
                                .readShort();

                        break;

                    case 33:
                        ecgEvent.value33 = in
                                .readShort();

                        break;

                    case 34:
                        ecgEvent.value34 = PacketBytes.toInt(in.readShort(), in.readShort());

                        break;
                }
            }

            // Reached only when the loop ends cleanly. A payload cut inside a value throws
            // EOFException, which is caught below, and no event is delivered, not even the fields
            // already read.
            commandsink.writeEvent(ecgEvent);
            return;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
