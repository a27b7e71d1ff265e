/*
 * Defines the byte tags that ParamsPacket and StatePacket write before each field and that
 * ParamDecoder and StateDecoder switch on, plus two label tables indexed by small codes. Each
 * constant's value equals the number in its name. TYPE_24 is declared int rather than byte.
 */
package com.c.e.packet;

public class PacketCodes {

    private static final boolean assertionsDisabled;

    public static final byte TYPE_1 = 1;
    public static final byte TYPE_2 = 2;
    public static final byte TYPE_3 = 3;
    public static final byte TYPE_4 = 4;
    public static final byte TYPE_5 = 5;
    public static final byte TYPE_6 = 6;
    public static final byte TYPE_7 = 7;
    public static final byte TYPE_8 = 8;
    public static final byte TYPE_9 = 9;
    public static final byte TYPE_10 = 10;
    public static final byte TYPE_11 = 11;
    public static final byte TYPE_12 = 12;
    public static final byte TYPE_13 = 13;
    public static final byte TYPE_14 = 14;
    public static final byte TYPE_15 = 15;
    public static final byte TYPE_16 = 16;
    public static final byte TYPE_17 = 17;
    public static final byte TYPE_18 = 18;
    public static final byte TYPE_19 = 19;
    public static final byte TYPE_20 = 20;
    public static final byte TYPE_21 = 21;
    public static final byte TYPE_22 = 22;
    public static final byte TYPE_23 = 23;

    public static final byte TYPE_33 = 33;
    public static final byte TYPE_34 = 34;

    public static final byte TYPE_0 = 0;

    public static final int TYPE_24 = 24;

    public static final byte TYPE_32 = 32;

    /**
     * Eight entries, so the valid indexes are 0 to 7, the bound getShortLabel names.
     */
    static final String shortLabels[] =
            {
                    " ", "N", "V", "S", "L", "E", "T", "U"
            };

    /**
     * Seventeen entries, so the valid indexes are 0 to 16, the bound getStatusLabel names.
     */
    static final String statusLabels[] =
            {
                    "不是联律", "单发室早", "室早成对", "室速", "室性二联律", "室性三联律", "单发室上早", "室上早成对",
                    "室上速", "室上性二联律", "室上性三联律", "停搏", "房颤", "室颤", "心律不齐", "心动过速", "心动过缓"
            };

    // The range checks below are always switched off.
    static {
        assertionsDisabled = true;
    }

    private static String getShortLabel(int i) {
        if (!assertionsDisabled && (i < 0 || i > 7)) {
            throw new AssertionError();
        }
        // With the range check off, an index outside 0 to 7 fails here with
        // ArrayIndexOutOfBoundsException.
        return shortLabels[i];
    }

    private static String getStatusLabel(int i) {
        if (!assertionsDisabled && (i < 0 || i > 16)) {
            throw new AssertionError();
        }
        // With the range check off, an index outside 0 to 16 fails here with
        // ArrayIndexOutOfBoundsException.
        return statusLabels[i];
    }

}
