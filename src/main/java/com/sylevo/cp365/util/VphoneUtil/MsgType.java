/*
 * Message kinds with a wire string and lookups in both directions. The string form is taken from
 * MsgTypeStrings by ordinal, so the order of the constants and of the array must match. Parsing a
 * string, or an int through valueOf, falls back to TEXT for anything unknown, so bad input never
 * yields null. The numbers passed to the constructors run from 0 to 16 and equal the ordinals.
 */
package com.sylevo.cp365.util.VphoneUtil;

public enum MsgType {
    /**
     * 文字消息
     */
    TEXT(0),
    /**
     * 语音消息
     */
    VOICE(1),
    /**
     * 拨打电话
     */
    DIALED_CALL(2),
    /**
     * 收电话
     */
    RECEIVED_CALL(3),
    /**
     * 未接电话
     */
    MISSED_CALL(4),
    PICTURE(5),
    VIDEO(6),
    LOCATION(7),
    CARD(8),
    STICKER(9),
    /**
     * 什么电话都不是
     */
    UNKNOW_CALL(10),
    READ_STATUS(11),
    TIME_LINE(12),
    TEXT_DRAFT(13),
    IMAGE_TEXT(14),
    /**
     * 便签
     */
    NOTE(15),
    /**
     * 赞赏讯息
     */
    REWARD(16);


    /**
     * The index must equal the constant's ordinal: PICTURE has ordinal 5, so its string is
     * "image". Adding a constant without adding a string here makes its toString return
     * "unknow_type".
     */
    public static String[] MsgTypeStrings = {"text", "voice", "dialed_call", "received_call", "misscall", "image", "video", "location", "card", "sticker",
            "unknowncall", "readstate", "timeline", "textdraft", "imagetext", "note", "reward"};

    private final int mType;

    MsgType(int type) {
        mType = type;
    }

    @Override
    public final String toString() {
        // The fallback string is returned only when the enum has more constants than this array
        // has strings.
        int type = ordinal();
        if (type < MsgTypeStrings.length) {
            return MsgTypeStrings[type];
        }
        return "unknow_type";
    }

    /**
     * Linear search over the strings. A match such as "image" at index 5 goes through valueOf(5)
     * to PICTURE, while an unknown string or null matches nothing and gives TEXT.
     */
    public static MsgType getType(String msgString) {
        for (int i = 0; i < MsgTypeStrings.length; i++) {
            if (MsgTypeStrings[i].equals(msgString)) {
                return valueOf(i);
            }
        }
        return TEXT;
    }

    /**
     * Maps 0 to 16 to the constant with that number; any other value, such as -1 or 17, gives
     * TEXT.
     */
    public static MsgType valueOf(int value) {
        switch (value) {
            case 0:
                return TEXT;
            case 1:
                return VOICE;
            case 2:
                return DIALED_CALL;
            case 3:
                return RECEIVED_CALL;
            case 4:
                return MISSED_CALL;
            case 5:
                return PICTURE;
            case 6:
                return VIDEO;
            case 7:
                return LOCATION;
            case 8:
                return CARD;
            case 9:
                return STICKER;
            case 10:
                return UNKNOW_CALL;
            case 11:
                return READ_STATUS;
            case 12:
                return TIME_LINE;
            case 13:
                return TEXT_DRAFT;
            case 14:
                return IMAGE_TEXT;
            case 15:
                return NOTE;
            case 16:
                return REWARD;
            default:
                return TEXT;
        }
    }
}
