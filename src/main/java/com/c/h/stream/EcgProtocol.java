/*
 * Builds and parses the byte frames exchanged with an ECG device, using only static members and no
 * shared state. encodeFrame wraps a type code and payload as start byte 0xFF, a length byte, the
 * type, the payload and a one-byte checksum. The private builders call it with fixed payloads, and
 * encodeEcgFrame packs samples before handing them to it. The parsers work the other way: the
 * offset they take points at a frame's length byte (the byte after 0xFF), the type sits at
 * offset+1 and the payload starts at offset+2, and each returns the fields as a short array or
 * null when bytes are missing or FrameValidator rejects the frame. parseFrame dispatches on the
 * type byte.
 */
package com.c.h.stream;

import android.text.format.Time;

public final class EcgProtocol {

    /** Year base for frame timestamp encoding (frame year = YEAR_BASE + encoded value) */
    public static final short YEAR_BASE = 2000;

    public static final byte MODE_NORMAL = 0;

    public static final byte MODE_EXTENDED = 1;

    public static final byte MODE_BULK = 2;

    public static final byte MODE_THREE = 3;

    public static final byte MODE_FOUR = 4;

    public static final byte MODE_FIVE = 5;

    /**
     * RESULT_NONE and RESULT_CLEAR share the value 0, so a received byte cannot tell them apart.
     */
    public static final byte RESULT_NONE = (byte) 0x00;

    public static final byte RESULT_CLEAR = (byte) 0x00;

    public static final byte RESULT_VALID = (byte) 0x01;

    public static final byte STATUS_OK = (byte) 0x00;

    public static final byte STATUS_ACTIVE = (byte) 0x01;

    /**
     * STATUS_IDLE has the same value as STATUS_OK, and STATUS_RUNNING the same as STATUS_ACTIVE,
     * so either name of a pair matches the same byte.
     */
    public static final byte STATUS_IDLE = (byte) 0x00;

    public static final byte STATUS_RUNNING = (byte) 0x01;

    public static final byte STATUS_ERROR = (byte) 0x02;

    // ===== Frame type codes =====

    public static final byte TYPE_ECG_CONTROL = (byte) 0x10;

    public static final byte TYPE_SUMMARY = (byte) 0x11;

    public static final byte TYPE_RAW_DATA = (byte) 0x12;

    public static final byte TYPE_TIME_RECORD = (byte) 0x13;

    public static final byte TYPE_WAVEFORM = (byte) 0x14;

    public static final byte TYPE_SINGLE_VALUE = (byte) 0x15;

    public static final byte TYPE_DATE_TIME = (byte) 0x16;

    public static final byte TYPE_CLOCK = (byte) 0x17;

    public static final byte TYPE_STATUS = (byte) 0x18;

    /** Frame type: ECG data (normal, extended, bulk) */
    public static final byte TYPE_ECG_DATA = (byte) 0x19;

    public static final byte TYPE_QUERY = (byte) 0x1A;

    /** Frame type: ECG data alias (0x19) */
    public static final byte TYPE_ECG_DATA_LEGACY = TYPE_ECG_DATA;

    public static final byte TYPE_DEVICE_INFO = (byte) 0x1B;

    public static final byte TYPE_ECG_RESULT = (byte) 0x1C;

    public static final byte TYPE_SETTING = (byte) 0x1D;

    /** Frame type: setting alias (0x1D) */
    public static final byte TYPE_SETTING_ALIAS = TYPE_SETTING;

    public static final byte TYPE_ACK = (byte) 0x1F;

    /**
     * fields is read as year offset, 1-based month, day, hour, minute, second; the month is
     * lowered by one because Time counts months from 0, 2000 is added to the year, and
     * toMillis(true) ignores daylight-saving state when converting local time to epoch
     * milliseconds; fewer than six entries throw ArrayIndexOutOfBoundsException.
     */
    public static long toEpochMillis(short[] fields) {
        Time t = new Time();
        t.set(fields[5], fields[4], fields[3], fields[2], fields[1] - 1, fields[0] + 2000);
        return t.toMillis(true);
    }

    /**
     * Non-negative values pass through unchanged; negative ones become magnitude OR 0x40, e.g. -5
     * gives 0x45, which the decoders turn back into -5 by masking 0x3F and negating, so only
     * magnitudes up to 63 round-trip.
     */
    private static byte encodeSignedByte(int value) {
        return value >= 0 ? (byte) value : (byte) (0x40 | Math.abs(value));
    }

    /** Bit 6 set means the sample is negative. */
    static boolean hasSignBit(byte b) {
        // For example 0x45 gives true and 0x05 gives false; bit 7 plays no part.
        return (0x40 & b & 0x40) == 0x40;
    }

    /**
     * False for a null array, a negative offset or count, or fewer than count bytes from offset to
     * the end, e.g. length 10 and offset 8 accepts count 2 but not 3.
     */
    private static boolean hasBytes(byte[] data, int offset, int count) {
        return data != null && offset >= 0 && count >= 0 && data.length - offset >= count;
    }

    /**
     * Keeps bits 0-3, so 0x35 gives 5.
     */
    private static int lowNibble(int b) {
        return b & 0xF;
    }

    /**
     * Keeps bits 0-1, the same split parseTimeRecord applies to its fifth field, so 0x35 gives 1.
     */
    private static int extractBits2(int b) {
        return b & 3;
    }

    /**
     * Isolates bit 4, so 0x35 gives 1.
     */
    private static int extractBit4(int b) {
        return (b >> 4) & 1;
    }

    /**
     * Takes bits 4-6, the three-bit field parseTimeRecord also extracts, so 0x35 gives 3 and 0xB5
     * also gives 3.
     */
    private static int extractModeField(int b) {
        return (b >> 4) & 7;
    }

    /**
     * Scales by 1000, rounds to the nearest int and divides back, so 1.23456 becomes 1235 / 1000 =
     * 1.235.
     */
    private static float roundThreeDecimals(float value) {
        float mag = (float) Math.pow(10, 3);
        return Float.valueOf(Math.round(value * mag) / mag);
    }

    /**
     * The rounded value is scaled back to an integer and split into a high byte holding bits 7-13
     * and a low byte holding bits 0-6, e.g. 1.0 gives 1000, written as 7 and 104 (7 * 128 + 104 =
     * 1000); only values from 0 to 16383 survive, higher bits are dropped.
     */
    private static byte[] encodeMillis(float value) {
        float mag = (float) Math.pow(10, 3);
        short n = (short) (Float.valueOf(Math.round(value * mag) / mag).floatValue() * 1000);
        return new byte[]{(byte) ((n >> 7) & 0x7F), (byte) (n & 0x7F)};
    }

    /**
     * Produces the same six-field order toEpochMillis reads: year minus 2000, month made 1-based,
     * day, hour, minute, second, taken in the Time object's time zone.
     */
    private static byte[] encodeTimestamp(long millis) {
        Time t = new Time();
        t.set(millis);
        int year = t.year - 2000;
        int month1 = t.month + 1;
        return new byte[]{(byte) year, (byte) month1, (byte) t.monthDay, (byte) t.hour, (byte) t.minute, (byte) t.second};
    }

    // ===== Frame Type Builders =====

    private static byte[] buildDeviceInfoRequest() {
        // A one-byte zero payload yields a five-byte frame: FF, length 3, type 0x1B, 00 and
        // checksum 3 + 0x1B + 0 = 0x1E.
        return encodeFrame(TYPE_DEVICE_INFO, new byte[1]);
    }

    private static byte[] buildStatusRequest() {
        return encodeFrame(TYPE_STATUS, new byte[1]);
    }

    private static byte[] buildClockRequest() {
        return encodeFrame(TYPE_CLOCK, new byte[1]);
    }

    /**
     * Start and stop share TYPE_ECG_CONTROL and differ only in the payload byte: 0 here, 1 in
     * buildEcgStop.
     */
    private static byte[] buildEcgStart() {
        return encodeFrame(TYPE_ECG_CONTROL, new byte[1]);
    }

    private static byte[] buildEcgStop() {
        return encodeFrame(TYPE_ECG_CONTROL, new byte[]{1});
    }

    private static byte[] buildWaveformRequest() {
        return encodeFrame(TYPE_WAVEFORM, new byte[1]);
    }

    /**
     * The three setting builders share TYPE_SETTING and differ only in the payload byte: 2 here, 0
     * for buildConfigQuery, 1 for buildConfigRequest.
     */
    private static byte[] buildConfigEnable() {
        return encodeFrame(TYPE_SETTING, new byte[]{2});
    }

    private static byte[] buildConfigQuery() {
        return encodeFrame(TYPE_SETTING, new byte[1]);
    }

    private static byte[] buildConfigRequest() {
        return encodeFrame(TYPE_SETTING, new byte[]{1});
    }

    /**
     * Produces exactly the same bytes as buildErrorFrame for the same option, since both use
     * TYPE_ACK with a one-byte payload.
     */
    private static byte[] buildAckFrame(byte option) {
        return encodeFrame(TYPE_ACK, new byte[]{option});
    }

    private static byte[] buildTimeRecordRequest() {
        return encodeFrame(TYPE_TIME_RECORD, new byte[1]);
    }

    /**
     * The caller's array becomes the payload as is; a null array makes encodeFrame throw
     * NullPointerException when it reads data.length.
     */
    private static byte[] buildSummaryFrame(byte[] data) {
        return encodeFrame(TYPE_SUMMARY, data);
    }

    private static byte[] buildRawRequest() {
        return encodeFrame(TYPE_RAW_DATA, new byte[1]);
    }

    private static byte[] buildQueryRequest() {
        return encodeFrame(TYPE_QUERY, new byte[1]);
    }

    private static byte[] buildEcgFrame(byte[] payload) {
        return encodeFrame(TYPE_ECG_DATA, payload);
    }

    /**
     * The six bytes follow the order of the array returned by encodeTimestamp, so its elements can
     * be passed in position by position.
     */
    private static byte[] buildDateTimeFrame(byte year, byte month, byte day, byte hour, byte minute, byte second) {
        return encodeFrame(TYPE_DATE_TIME, new byte[]{year, month, day, hour, minute, second});
    }

    private static byte[] buildResultFrame(byte[] data) {
        return encodeFrame(TYPE_ECG_RESULT, data);
    }

    private static byte[] buildErrorFrame(byte option) {
        return encodeFrame(TYPE_ACK, new byte[]{option});
    }

    private static byte[] buildSingleValueRequest() {
        return encodeFrame(TYPE_SINGLE_VALUE, new byte[1]);
    }

    // ===== Response Parsers =====

    private static short[] parseSummary(byte[] data, int offset) {
        // The length byte counts the bytes after it (type, payload, checksum), so subtracting 2
        // leaves the payload size; e.g. a length byte of 6 means four payload bytes at offset+2 to
        // offset+5, and the check requires those six bytes from offset. A length of 2 or less
        // gives null.
        if (!hasBytes(data, offset, 1)) return null;
        int payloadLen = (data[offset] & 0xFF) - 2;
        if (payloadLen <= 0 || !hasBytes(data, offset, payloadLen + 2)) return null;
        short[] payload = new short[payloadLen];
        for (int i = 0; i < payload.length; i++) {
            // Masking with 0xFF keeps payload bytes unsigned (0-255), unlike the single-field
            // parsers below, which sign-extend, so 0x80 reads as 128 here and -128 there.
            payload[i] = (short) (data[offset + 2 + i] & 0xFF);
        }
        return payload;
    }

    private static short[] parseTimeRecord(byte[] data, int offset) {
        if (!FrameValidator.isValid(data, offset, 7)) return null;
        short[] result = new short[6];
        result[0] = data[offset + 2];
        result[1] = data[offset + 3];
        result[2] = data[offset + 4];
        result[3] = data[offset + 5];
        // The fifth payload byte holds two fields: bits 0-1 go to result[4] and bits 4-6 to
        // result[5], e.g. 0x52 gives 2 and 5.
        result[4] = (short) (data[offset + 6] & 3);
        result[5] = (short) ((data[offset + 6] >> 4) & 7);
        return result;
    }

    private static short[] parseStatus(byte[] data, int offset) {
        if (!FrameValidator.isValid(data, offset, 3)) return null;
        // The payload byte is sign-extended, so 0x80 comes back as -128.
        return new short[]{data[offset + 2]};
    }

    private static short[] parseSingleValue(byte[] data, int offset) {
        if (!FrameValidator.isValid(data, offset, 5)) return null;
        short[] result = new short[1];
        // Three payload bytes each contribute seven bits, high to low; e.g. 0x00, 0x07, 0x68 give
        // 7 << 7 | 0x68 = 1000. The short cast keeps only the low 16 bits, so results of 32768 or
        // more turn negative.
        int high = ((data[offset + 2] & 0x7F) << 14) | ((data[offset + 3] & 0x7F) << 7);
        result[0] = (short) ((data[offset + 4] & 0x7F) | high);
        return result;
    }

    private static short[] parseClock(byte[] data, int offset) {
        if (!FrameValidator.isValid(data, offset, 8)) return null;
        // Returns six sign-extended bytes, the count of entries toEpochMillis indexes.
        return new short[]{data[offset + 2], data[offset + 3], data[offset + 4], data[offset + 5], data[offset + 6], data[offset + 7]};
    }

    private static short[] parseSetting(byte[] data, int offset) {
        if (!FrameValidator.isValid(data, offset, 3)) return null;
        // Reads exactly like parseStatus: one sign-extended payload byte.
        return new short[]{data[offset + 2]};
    }

    private static short[] parseEcgData(byte[] data, int offset) {
        if (!hasBytes(data, offset, 3)) return null;
        // The first payload byte selects the layout; a value other than 0, 1 or 2 falls through
        // and returns null.
        byte subType = data[offset + 2];
        short[] result = null;
        if (subType == MODE_NORMAL) {
            // Normal mode: 20 ECG data points
            if (!hasBytes(data, offset, 23)) return null;
            result = new short[20];
            for (int i = 0; i < 20; i++) {
                int byteIdx = offset + 3 + i;
                // Bits 0-5 give the magnitude; when bit 6 is set it is negated, and only these
                // negated values are checked, so 0x45 gives -5, 0x55 gives -21 which becomes 0,
                // and 0x15 stays 21.
                result[i] = (short) (0x3F & data[byteIdx]);
                if (hasSignBit(data[byteIdx])) {
                    result[i] = (short) (-result[i]);
                    if (result[i] < -20 || result[i] > 20) {
                        result[i] = 0;
                    }
                }
            }
            return result;
        }
        if (subType == MODE_EXTENDED) {
            // Extended mode: 20 ECG data points, a 14-bit value and optional trailing bytes
            int len = (data[offset] & 0xFF) - 3;
            if (len == 34) {
                result = new short[33];
            } else if (len == 22) {
                result = new short[21];
            }
            // result.length + 4 bytes from offset cover the length, type and sub-type bytes plus
            // every field read below; for 33 entries the last read is offset+36.
            if (result == null || !hasBytes(data, offset, result.length + 4)) return null;
            for (int i = 0; i < 20; i++) {
                int byteIdx = offset + 3 + i;
                result[i] = (short) (0x3F & data[byteIdx]);
                if (hasSignBit(data[byteIdx])) {
                    result[i] = (short) (-result[i]);
                    if (result[i] < -20 || result[i] > 20) {
                        result[i] = 0;
                    }
                }
            }
            // Rebuilds the 14-bit value from two 7-bit bytes at offset+23 and offset+24, e.g. 7
            // and 104 give 1000; anything outside 800-1200, such as 9 and 96 giving 1248, is
            // replaced by 1000.
            result[20] = (short) (((data[offset + 3 + 20] & 0x7F) << 7) | (data[offset + 3 + 21] & 0x7F));
            if (result[20] < 800 || result[20] > 1200) {
                result[20] = 1000;
            }
            for (int i = 21; i < result.length; i++) {
                // Entry i comes from offset+4+i, one byte past the matching sample position,
                // because the 14-bit value takes two bytes; the bytes are sign-extended.
                result[i] = (short) data[offset + 3 + i + 1];
            }
            return result;
        }
        if (subType == MODE_BULK) {
            // Bulk mode: 50 ECG data points
            if (!hasBytes(data, offset, 53)) return null;
            result = new short[50];
            for (int i = 0; i < 50; i++) {
                int byteIdx = offset + 3 + i;
                // Without bit 6 the byte is kept as a signed value, so 0x85 stays -123 and 0x15
                // stays 21; with bit 6 the low six bits are negated and values below -20 are
                // zeroed as in the other modes.
                result[i] = (short) data[byteIdx];
                if (hasSignBit(data[byteIdx])) {
                    result[i] = (short) (-(0x3F & data[byteIdx]));
                    if (result[i] < -20 || result[i] > 20) {
                        result[i] = 0;
                    }
                }
            }
            return result;
        }
        return result;
    }

    private static short[] parseDeviceInfo(byte[] data, int offset) {
        if (!FrameValidator.isValid(data, offset, 8)) return null;
        // Each of the six payload bytes is masked to seven bits, so values range 0-127.
        return new short[]{(short) (data[offset + 2] & 0x7F), (short) (data[offset + 3] & 0x7F), (short) (data[offset + 4] & 0x7F),
                (short) (data[offset + 5] & 0x7F), (short) (data[offset + 6] & 0x7F), (short) (data[offset + 7] & 0x7F)};
    }

    private static short[] parseFrame(byte[] data, int offset) {
        if (!hasBytes(data, offset, 2)) return null;
        // Offset must point at the length byte, so the type is the second byte read; the cases
        // repeat the individual parsers' logic, with raw data read like parseSummary.
        byte frameType = data[offset + 1];
        short[] result = null;
        int len;
        // Summary, waveform, date-time, query, control and result frames have no case and reach
        // default, returning null; the alias constants share values with TYPE_ECG_DATA and
        // TYPE_SETTING and are therefore covered by those cases.
        switch (frameType) {
            case TYPE_RAW_DATA:
                len = (data[offset] & 0xFF) - 2;
                if (len <= 0 || !hasBytes(data, offset, len + 2)) break;
                result = new short[len];
                for (int i = 0; i < result.length; i++) {
                    result[i] = (short) (data[offset + 2 + i] & 0xFF);
                }
                break;

            case TYPE_SINGLE_VALUE:
                if (!FrameValidator.isValid(data, offset, 5)) break;
                result = new short[1];
                len = ((data[offset + 2] & 0x7F) << 14) | ((data[offset + 3] & 0x7F) << 7);
                result[0] = (short) (len | (data[offset + 4] & 0x7F));
                break;

            case TYPE_TIME_RECORD:
                if (!FrameValidator.isValid(data, offset, 7)) break;
                result = new short[6];
                result[0] = data[offset + 2];
                result[1] = data[offset + 3];
                result[2] = data[offset + 4];
                result[3] = data[offset + 5];
                result[4] = (short) (data[offset + 6] & 3);
                result[5] = (short) ((data[offset + 6] >> 4) & 7);
                break;

            case TYPE_CLOCK:
                if (!FrameValidator.isValid(data, offset, 8)) break;
                result = new short[6];
                result[0] = data[offset + 2];
                result[1] = data[offset + 3];
                result[2] = data[offset + 4];
                result[3] = data[offset + 5];
                result[4] = data[offset + 6];
                result[5] = data[offset + 7];
                break;

            case TYPE_STATUS:
                if (!FrameValidator.isValid(data, offset, 3)) break;
                result = new short[1];
                result[0] = data[offset + 2];
                break;

            case TYPE_ECG_DATA:
                if (!hasBytes(data, offset, 3)) break;
                byte subType = data[offset + 2];
                if (subType == MODE_NORMAL) {
                    // Normal mode: 20 ECG data points
                    if (!hasBytes(data, offset, 23)) break;
                    result = new short[20];
                    for (int i = 0; i < 20; i++) {
                        int byteIdx = offset + 3 + i;
                        result[i] = (short) (0x3F & data[byteIdx]);
                        if (hasSignBit(data[byteIdx])) {
                            result[i] = (short) (-result[i]);
                            if (result[i] < -20 || result[i] > 20) {
                                result[i] = 0;
                            }
                        }
                    }
                } else if (subType == MODE_EXTENDED) {
                    // Extended mode: 20 ECG data points, a 14-bit value and optional trailing bytes
                    len = (data[offset] & 0xFF) - 3;
                    if (len == 34) {
                        result = new short[33];
                    } else if (len == 22) {
                        result = new short[21];
                    }
                    if (result == null || !hasBytes(data, offset, result.length + 4)) break;
                    for (int i = 0; i < 20; i++) {
                        int byteIdx = offset + 3 + i;
                        result[i] = (short) (0x3F & data[byteIdx]);
                        if (hasSignBit(data[byteIdx])) {
                            result[i] = (short) (-result[i]);
                            if (result[i] < -20 || result[i] > 20) {
                                result[i] = 0;
                            }
                        }
                    }
                    result[20] = (short) (((data[offset + 3 + 20] & 0x7F) << 7) | (data[offset + 3 + 21] & 0x7F));
                    if (result[20] < 800 || result[20] > 1200) {
                        result[20] = 1000;
                    }
                    for (int i = 21; i < result.length; i++) {
                        result[i] = (short) data[offset + 3 + i + 1];
                    }
                } else if (subType == MODE_BULK) {
                    // Bulk mode: 50 ECG data points
                    if (!hasBytes(data, offset, 53)) break;
                    result = new short[50];
                    for (int i = 0; i < 50; i++) {
                        int byteIdx = offset + 3 + i;
                        result[i] = (short) data[byteIdx];
                        if (hasSignBit(data[byteIdx])) {
                            result[i] = (short) (-(0x3F & data[byteIdx]));
                            if (result[i] < -20 || result[i] > 20) {
                                result[i] = 0;
                            }
                        }
                    }
                }
                break;

            case TYPE_SETTING:
                if (!FrameValidator.isValid(data, offset, 3)) break;
                result = new short[1];
                result[0] = data[offset + 2];
                break;

            case TYPE_ACK:
                // Returning null here has the same effect as break, since result is still null.
                if (!FrameValidator.isValid(data, offset, 3)) return null;
                result = new short[1];
                result[0] = data[offset + 2];
                break;

            case TYPE_DEVICE_INFO:
                if (!FrameValidator.isValid(data, offset, 8)) break;
                result = new short[6];
                result[0] = (short) (data[offset + 2] & 0x7F);
                result[1] = (short) (data[offset + 3] & 0x7F);
                result[2] = (short) (data[offset + 4] & 0x7F);
                result[3] = (short) (data[offset + 5] & 0x7F);
                result[4] = (short) (data[offset + 6] & 0x7F);
                result[5] = (short) (data[offset + 7] & 0x7F);
                break;

            default:
                break;
        }
        return result;
    }

    // ===== Frame Encoding =====

    /**
     * Encodes a byte[] into a complete framed packet:
     * [0xFF start] [length] [type] [data...] [checksum low 8 bits]
     * A checksum of 0xFF is written as 0xFE.
     */
    public static byte[] encodeFrame(final byte type, final byte[] data) {
        // The frame is four bytes longer than the payload: start, length, type and checksum.
        final int frameLen = data.length + 4;
        final byte[] packet = new byte[frameLen];
        packet[0] = (byte) 0xFF;
        // The length byte counts the bytes after it, i.e. payload length + 2; only its low 8 bits
        // are stored, so payloads longer than 253 bytes wrap it.
        packet[1] = (byte) (frameLen - 2);
        packet[2] = type;
        for (int i = 0; i < data.length; i++) {
            packet[i + 3] = data[i];
        }
        int checksumSum = 0;
        // The sum covers the length byte, type and payload but not the start byte. For
        // runSelfTest's call (type 1, six payload bytes) it is 8 + 1 + 18 + 4 + 16 + 110 + 17 + 7
        // = 181, stored as 0xB5.
        for (int i = 1; i < frameLen - 1; i++) {
            checksumSum += packet[i] & 0xFF;
        }
        byte checksum = ((checksumSum & 0xFF) == 0xFF) ? (byte) 0xFE : (byte) checksumSum;
        packet[frameLen - 1] = checksum;
        return packet;
    }

    /**
     * Packs 20 signed samples, a value scaled by 1/1000 and 12 trailing values into an ECG data frame.
     * Only sub-type 1 is supported; any other sub-type returns null.
     *
     * Encoding rules:
     * - value >= 0: write as-is (bit 6 = 0 means positive)
     * - value < 0: write (Math.abs(value) | 0x40), bit 6 being the sign bit for negative
     *
     * The payload is packed as:
     *   bits 0-5 = magnitude (absolute value)
     *   bit 6    = sign bit (set = negative, clear = positive)
     *   bit 7    = unused
     */
    private static byte[] encodeEcgFrame(final byte responseType, final short[] values) {
        // Any sub-type other than 1 returns null before values is read.
        if (responseType != 1) {
            return null;
        }
        // Layout: [0] sub-type, [1..20] samples, [21] high and [22] low 7 bits of the scaled value,
        // [23..34] trailing values. values needs at least 33 entries.
        byte[] ecgBytes = new byte[35];
        ecgBytes[0] = responseType;

        // Encode 20 ECG points
        for (int i = 0; i < 20; i++) {
            int val = values[i];
            // Same sign-bit encoding as encodeSignedByte: -5 becomes 0x45 and 5 stays 0x05.
            ecgBytes[i + 1] = val < 0 ? (byte) (Math.abs(val) | 0x40) : (byte) val;
        }

        // Round values[20] / 1000 to three decimals and split it into two 7-bit bytes at [21] and [22]
        float ecgdata = values[20] / 1000f;
        float mag = (float) Math.pow(10, 3);
        ecgdata = Float.valueOf(Math.round(ecgdata * mag) / mag);
        // The divide, round and multiply leave whole numbers unchanged, e.g. 1000 becomes 1.0 and
        // back to 1000, stored as 7 at [21] and 104 at [22].
        short n = (short) (ecgdata * 1000);
        byte n2 = (byte) ((n >> 7) & 0x7F);
        byte n1 = (byte) (n & 0x7F);
        ecgBytes[21] = n2;
        ecgBytes[22] = n1;
        for (int i = 0; i < 12; i++) {
            // The byte cast keeps the low 8 bits, so only trailing values from -128 to 127 come
            // back unchanged from the parser's sign-extending read.
            ecgBytes[i + 23] = (byte) values[i + 21];
        }

        // Decode the 20 points from the encoded bytes again for debug output
        int[] temp = new int[21];
        for (int i = 0; i < 20; i++) {
            temp[i] = ecgBytes[i + 1] & 0x3F;
            if (hasSignBit(ecgBytes[i + 1])) {
                temp[i] = -temp[i];
                if (temp[i] < -20 || temp[i] > 20) {
                    // clamp
                    temp[i] = 0;
                }
            }
            new StringBuilder().append("temp:").append(temp[i]).append(",bin:").append(Integer.toBinaryString(ecgBytes[i + 1])).append(",data:").append((int) ecgBytes[i + 1]);
        }

        temp[20] = ((ecgBytes[21] & 0x7F) << 7) | (ecgBytes[22] & 0x7F);
        int rawEcg = temp[20];
        // clamp to [800, 1200]
        if (temp[20] < 800 || temp[20] > 1200) {
            temp[20] = 1000;
        }
        float ekData = temp[20] / 1000f;
        new StringBuilder().append("ecgdata:").append(ekData).append(",ecg:").append(rawEcg);
        new StringBuilder().append("id:").append(new String(ecgBytes, 23, 12));
        // The 35-byte payload becomes a 39-byte packet whose length byte 37 makes parseEcgData
        // choose the 33-entry extended layout.
        return buildEcgFrame(ecgBytes);
    }

    /** Decodes an encoded ECG payload (samples at [1..20], 14-bit value at [21..22]) for debug output only. */
    private static void dumpEcgPayload(byte[] ecgBytes) {
        int[] temp = new int[21];
        for (int i = 0; i < 20; i++) {
            temp[i] = ecgBytes[i + 1] & 0x3F;
            if (hasSignBit(ecgBytes[i + 1])) {
                temp[i] = -temp[i];
                if (temp[i] < -20 || temp[i] > 20) {
                    temp[i] = 0;
                }
            }
            new StringBuilder().append("temp:").append(temp[i]).append(",bin:").append(Integer.toBinaryString(ecgBytes[i + 1])).append(",data:").append((int) ecgBytes[i + 1]);
        }
        // Reassembles the 14-bit value the same way parseEcgData does, with the same 800-1200
        // fallback to 1000.
        temp[20] = ((ecgBytes[21] & 0x7F) << 7) | (ecgBytes[22] & 0x7F);
        int rawEcg = temp[20];
        if (temp[20] < 800 || temp[20] > 1200) {
            temp[20] = 1000;
        }
        float ekData = temp[20] / 1000f;
        new StringBuilder().append("ecgdata:").append(ekData).append(",ecg:").append(rawEcg);
        new StringBuilder().append("id:").append(new String(ecgBytes, 23, 12));
    }

    private static void runSelfTest() {
        final byte[] sampleBytes = new byte[]{18, 4, 16, 110, 17, 7};
        // encodeFrame yields a ten-byte packet: FF, length 8, type 1, the six bytes and checksum
        // 0xB5.
        byte[] packet = encodeFrame((byte) 1, sampleBytes);
        for (int i = 0; i < packet.length; i++) {
            new StringBuilder().append("get:").append(i).append(",").append(Integer.toHexString(packet[i]));
        }
    }

    private static void verifyChecksum() {
        final byte FRAME_SIZE = 5;
        byte[] buf = new byte[]{(byte) 0xFF, FRAME_SIZE - 2, (byte) 0xC8, (byte) 0x32, (byte) 0x1E};
        int sum = 0;
        // Unlike encodeFrame, this loop also adds the last byte: 3 + 200 + 50 + 30 = 283, whose
        // low 8 bits are 27.
        for (int i = 1; i < FRAME_SIZE; i++) {
            sum += buf[i] & 0xFF;
            new StringBuilder().append("checkSum:").append(i).append(",").append(sum);
        }
        new StringBuilder().append("checkSum:283=").append(sum & 0xFF).append(",byte(283)=27");
    }

}
