package com.c.e.packet;

/**
 * Packing rules of the record packets: every packet starts with MAGIC (two 0xFF bytes, as
 * PacketReader expects), and an int field is carried as two shorts, high half first.
 */
final class PacketBytes {
    static final byte[] MAGIC = {-1, -1};

    static short[] splitToShorts(int value) {
        return new short[]{(short) (value >> 16), (short) value};
    }

    static int toInt(short high, short low) {
        return (high << 16) | (low & 0xFFFF);
    }
}
