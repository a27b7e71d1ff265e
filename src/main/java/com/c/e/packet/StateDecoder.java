package com.c.e.packet;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public final class StateDecoder {

    /**
     * Decodes the tagged payload written by StatePacket. Tag order does not matter and a repeated
     * tag overwrites. Fields whose tag is absent keep the values a new EcgEvent starts with, and
     * each call builds a fresh event.
     */
    public static void decode(CommandSink commandsink, byte[] paramArrayOfByte) {
        if ((paramArrayOfByte == null) || (commandsink == null))
            return;

        ByteArrayInputStream localByteArrayInputStream = new ByteArrayInputStream(paramArrayOfByte);
        DataInputStream localDataInputStream = new DataInputStream(localByteArrayInputStream);
        try {

            EcgEvent ecgEvent = new EcgEvent();
            while (localDataInputStream.available() > 0) {
                byte by = localDataInputStream.readByte();
                // Tags without a case, such as 4, 5, 7, 9, 10 and 23, consume only their own byte;
                // the next byte is then read as a tag.
                switch (by) {
                    case 0:
                        // Tag 0 is an int carried as two shorts, matching
                        // PacketBytes.splitToShorts in StatePacket.
                        ecgEvent.value0 = PacketBytes.toInt(localDataInputStream.readShort(), localDataInputStream.readShort());

                        break;

                    case 1:
                        ecgEvent.value1 = localDataInputStream
                                .readShort();

                        break;

                    case 2:
                        ecgEvent.value2 = localDataInputStream
                                .readShort();

                        break;

                    case 3:
                        // Tags 3 and 24 carry a single byte, unlike the short-valued tags around
                        // them.
                        ecgEvent.value3 = localDataInputStream.readByte();

                        break;

                    case 6:
                        ecgEvent.value6 = localDataInputStream
                                .readShort();

                        break;

                    case 8:
                        ecgEvent.value8 = localDataInputStream
                                .readShort();

                        break;

                    case 11:
                        ecgEvent.value11 = localDataInputStream
                                .readShort();

                        break;

                    case 12:
                        ecgEvent.value12 = localDataInputStream
                                .readShort();

                        break;

                    case 13:
                        ecgEvent.value13 = localDataInputStream
                                .readShort();

                        break;

                    case 14:
                        ecgEvent.value14 = localDataInputStream
                                .readShort();

                        break;

                    case 15:
                        ecgEvent.value15 = localDataInputStream
                                .readShort();

                        break;

                    case 16:
                        ecgEvent.value16 = localDataInputStream
                                .readShort();

                        break;

                    case 17:
                        ecgEvent.value17 = localDataInputStream
                                .readShort();

                        break;

                    case 18:
                        ecgEvent.value18 = localDataInputStream
                                .readShort();

                        break;

                    case 19:
                        ecgEvent.value19 = localDataInputStream
                                .readShort();

                        break;

                    case 20:
                        ecgEvent.value20 = localDataInputStream
                                .readShort();

                        break;

                    case 21:
                        ecgEvent.value21 = localDataInputStream
                                .readShort();

                        break;

                    case 22:
                        ecgEvent.value22 = localDataInputStream
                                .readShort();

                        break;

                    case 24:
                        ecgEvent.value24 = localDataInputStream
                                .readByte();

                        break ;

                    case 32:
                        ecgEvent.value32 = localDataInputStream
                                .readShort();

                        break;

                    case 33:
                        ecgEvent.value33 = localDataInputStream
                                .readShort();

                        break;

                    case 34:
                        // Tag 34, like tag 0, is an int carried as two shorts.
                        ecgEvent.value34 = PacketBytes.toInt(localDataInputStream.readShort(), localDataInputStream.readShort());

                        break;
                }
            }

            commandsink.writeEvent(ecgEvent);
            return;
        } catch (IOException localIOException) {
            localIOException.printStackTrace();
        }
    }
}
