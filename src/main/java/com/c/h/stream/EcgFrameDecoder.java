/*
 * Decodes one response frame, starting at offset in a byte array, into an array of shorts,
 * choosing the layout by the opcode byte at offset + 1, and returns null when the opcode is not
 * handled or when its length or checksum guard fails. Payload values start at offset + 2, and
 * opcodes 18 and 25 also read a length byte at offset. Length guards, checksums and 7-bit
 * combining come from inherited helpers, and opcodes 16 to 31 share a single checksum check before
 * a nested switch. For opcodes 0, 1, 2, 8 and 15 a boolean flag is then passed to the listener,
 * when one is set.
 */
package com.c.h.stream;

import com.dallatec.control.answer.Decoder;

/**
 * ECG frame decoder. Decodes a response frame by its opcode and, for
 * acknowledgement frames, reports the frame flag to an optional CommandListener.
 */
public final class EcgFrameDecoder extends ProtocolCodec implements Decoder {

    /**
     * Receives setLost(flag) at the end of decodeFrame for the flag-reporting opcodes; when it is
     * null, no report is made.
     */
    public CommandListener listener;

    private void setListener(CommandListener l) {
        this.listener = l;
    }

    /**
     * True when n bytes from offset lie inside buffer. For example, offset 4, n 6 and length 10
     * pass, because 4 + 6 <= 10.
     */
    private static boolean fits(byte[] buffer, int offset, int n) {
        return offset >= 0 && n >= 0 && offset + n <= buffer.length;
    }

    /**
     * Every branch either leaves result null or fills a fresh array. The flag report happens after
     * the switch, so it covers failed parses as well.
     */
    @Override
    public short[] decodeFrame(byte[] buffer, int offset) {
        short[] result = null;
        // set for frames whose flag is reported to the listener, even when parsing failed
        boolean notify = false;
        // Stays false when parsing fails, so a failed flag-reporting frame reports false.
        boolean flag = false;

        // The opcode is read as a signed byte, so values from 128 upward arrive negative and fall
        // to default, where the 16..31 test rejects them.
        switch (buffer[offset + 1]) {
            // Opcodes 0, 1 and 2 differ only in the count passed to parseMany (1, 3 or 8); each of
            // them checks the flag with count 1.
            case 0:
                result = parseMany(buffer, offset, 1);
                if (result != null)
                    flag = hasFlagIn(buffer, offset, 1);
                notify = true;
                break;
            case 1:
                result = parseMany(buffer, offset, 3);
                if (result != null)
                    flag = hasFlagIn(buffer, offset, 1);
                notify = true;
                break;
            case 2:
                result = parseMany(buffer, offset, 8);
                if (result != null)
                    flag = hasFlagIn(buffer, offset, 1);
                notify = true;
                break;
            // Opcodes 3 and 10 share the single-value parser and report no flag.
            case 3:
            case 10:
                result = parseSingle(buffer, offset);
                break;
            // Gives {raw byte at offset + 2, 14-bit combine of the next two bytes}.
            case 4:
                if (hasByteAt(buffer, offset, 5))
                    if (verifyChecksum(buffer, offset))
                        result = new short[] { buffer[offset + 2],
                                (short) combine14(buffer[offset + 3], buffer[offset + 4]) };
                break;
            // Gives five values: a raw byte, one 14-bit pair, then three 13-bit pairs read from
            // offset + 5 to offset + 10.
            case 6:
                if (hasByteAt(buffer, offset, 11))
                    if (verifyChecksum(buffer, offset)) {
                        result = new short[5];
                        int p = offset + 2;
                        result[0] = buffer[p];
                        result[1] = (short) combine14(buffer[p + 1], buffer[p + 2]);
                        p += 3;
                        short[] res = result;
                        // Pairs start at p = offset + 5, so i = 2 reads bytes offset + 9 and
                        // offset + 10.
                        for (int i = 0; i < 3; i++) {
                            int pos = p + i * 2;
                            res[i + 2] = (short) combine13(buffer[pos], buffer[pos + 1]);
                        }
                    }
                break;
            // Copies six payload bytes as signed values, so a byte 0xFF becomes -1.
            case 7:
                if (hasByteAt(buffer, offset, 8)) {
                    if (verifyChecksum(buffer, offset)) {
                        int fwdStart = offset + 2;
                        result = new short[6];
                        short[] res = result;
                        for (int i = 0; i < 6; i++)
                            res[i] = buffer[i + fwdStart];
                    }
                }
                break;
            // The large block passes 100 as both the parse count and the flag count.
            case 8:
                result = parseMany(buffer, offset, 100);
                if (result != null)
                    flag = hasFlagIn(buffer, offset, 100);
                notify = true;
                break;
            // Only the guard and checksum carry information; a passing frame yields {1}.
            case 9:
                if (hasByteAt(buffer, offset, 3))
                    if (verifyChecksum(buffer, offset))
                        result = new short[] { 1 };
                break;
            // Three payload bytes, each masked to its low 7 bits, so 0x85 becomes 5.
            case 11:
                if (hasByteAt(buffer, offset, 5)) {
                    if (verifyChecksum(buffer, offset)) {
                        result = new short[] { (short) (buffer[offset + 2] & 0x7F),
                                (short) (buffer[offset + 3] & 0x7F),
                                (short) (buffer[offset + 4] & 0x7F) };
                    }
                }
                break;
            // Three 13-bit values from the byte pairs at offset + 2, +4 and +6.
            case 14:
                if (hasByteAt(buffer, offset, 8)) {
                    if (verifyChecksum(buffer, offset)) {
                        int base = offset + 2;
                        result = new short[3];
                        for (int i = 0; i < 3; i++) {
                            int idx = (i * 2) + base;
                            result[i] = (short) combine13(buffer[idx], buffer[idx + 1]);
                        }
                    }
                }
                break;
            // Unlike opcodes 0 to 2, the flag check here uses the same count (8) as the parse.
            case 15:
                result = parseMany(buffer, offset, 8);
                if (result != null)
                    flag = hasFlagIn(buffer, offset, 8);
                notify = true;
                break;
            // Opcodes 16 to 31 are handled here; inside that range, 16, 17, 20, 22, 26, 28 and 30
            // match no inner case and yield null.
            default:
                if (!(buffer[offset + 1] >= 16 &&
                        buffer[offset + 1] <= 31))
                    break;
                // This checksum check covers every inner case, so the inner cases only test
                // length.
                if (!verifyChecksum(buffer, offset))
                    break;
                switch (buffer[offset + 1]) {
                    // The unsigned length byte counts the two header bytes. With a length of 6,
                    // result gets four unsigned values from offset + 2 to offset + 5; a length of
                    // 2 or less yields null.
                    case 18: {
                        int count = buffer[offset] & 0xFF;
                        if (count - 2 > 0 && fits(buffer, offset, count)) {
                            result = new short[count - 2];
                            for (int i = 0; i < result.length; i++) {
                                result[i] = (short) (buffer[offset + 2 + i] & 0xFF);
                            }
                        }
                        break;
                    }
                    // Four raw bytes, then a packed byte that is split into fields.
                    case 19:
                        if (hasByteAt(buffer, offset, 7)) {
                            result = new short[6];
                            result[0] = buffer[offset + 2];
                            result[1] = buffer[offset + 3];
                            result[2] = buffer[offset + 4];
                            result[3] = buffer[offset + 5];
                            // For a packed byte 0x35, result[4] = 0x35 & 3 = 1 and result[5] =
                            // (0x35 >> 4) & 7 = 3.
                            int high = buffer[offset + 6];
                            result[4] = (short) (high & 0x03);
                            result[5] = (short) ((high >> 4) & 0x07);
                        }
                        break;
                    // Packs three 7-bit groups high to low. Bytes 1, 2 and 3 give (1 << 14) | (2
                    // << 7) | 3 = 16643.
                    case 21:
                        if (hasByteAt(buffer, offset, 5)) {
                            result = new short[1];
                            result[0] = (short) (((buffer[offset + 2] & 0x7F) << 14) |
                                    ((buffer[offset + 3] & 0x7F) << 7) | (buffer[offset + 4] & 0x7F));
                        }
                        break;
                    case 23:
                        if (hasByteAt(buffer, offset, 8)) {
                            result = new short[] { buffer[offset + 2], buffer[offset + 3], buffer[offset + 4],
                                    buffer[offset + 5], buffer[offset + 6], buffer[offset + 7] };
                        }
                        break;
                    // Opcodes 24, 29 and 31 all return the single raw byte at offset + 2.
                    case 24:
                        if (hasByteAt(buffer, offset, 3)) {
                            result = new short[] { buffer[offset + 2] };
                        }
                        break;
                    // The byte at offset + 2 selects a sub-layout; any other value leaves result
                    // null.
                    case 25:
                        if (!fits(buffer, offset, 3))
                            break;
                        // Every sub-layout reads its samples from offset + 3.
                        switch (buffer[offset + 2]) {
                            // The length byte minus 3 selects the size: 34 gives 33 values and 22
                            // gives 21. The fits call then checks that all length-byte bytes are
                            // present.
                            case 1: {
                                int len = (buffer[offset] & 0xFF) - 3;
                                short[] chunk = null;
                                // In both sizes the first 21 values share one layout; only the
                                // 33-value form has 12 trailing raw bytes.
                                if (len == 34) {
                                    chunk = new short[33];
                                } else if (len == 22) {
                                    chunk = new short[21];
                                }
                                if (chunk == null || !fits(buffer, offset, len + 3))
                                    break;
                                int idx = 3;
                                // Each sample takes its low 6 bits and is negated when hasSignBit
                                // is true. Only negated samples are range-checked, so low bits of
                                // 30 with the sign bit give -30, which is set to 0.
                                for (int i = 0; i < 20; i++) {
                                    chunk[i] = (short) (buffer[offset + idx + i] & 0x3F);
                                    if (EcgProtocol.hasSignBit(buffer[offset + idx + i])) {
                                        chunk[i] = (short) (-chunk[i]);
                                        if (chunk[i] < -20 || chunk[i] > 20)
                                            chunk[i] = 0;
                                    }
                                }
                                // A 14-bit value from bytes offset + 23 and offset + 24; results
                                // outside 800..1200 are replaced with 1000.
                                chunk[20] = (short) (((buffer[offset + idx + 20] & 0x7F) << 7)
                                        | (buffer[offset + idx + 21] & 0x7F));
                                if (chunk[20] < 800 || chunk[20] > 1200)
                                    chunk[20] = 1000;
                                idx += 22;
                                // Copies the trailing raw bytes from offset + 25. For the 21-value
                                // form the loop body does not run.
                                for (int i = 21; i < chunk.length; i++) {
                                    chunk[i] = buffer[offset + idx + (i - 21)];
                                }
                                result = chunk;
                                break;
                            }
                            // Fifty samples that stay raw signed bytes unless hasSignBit is true;
                            // then they become minus their low 6 bits, and values below -20 are
                            // set to 0.
                            case 2: {
                                short[] chunk = new short[50];
                                int idx = 3;
                                if (!fits(buffer, offset, idx + chunk.length))
                                    break;
                                for (int i = 0; i < chunk.length; i++) {
                                    chunk[i] = buffer[offset + idx + i];
                                    if (EcgProtocol.hasSignBit(buffer[offset + idx + i])) {
                                        chunk[i] = (short) (-(buffer[offset + idx + i] & 0x3F));
                                        if (chunk[i] < -20 || chunk[i] > 20)
                                            chunk[i] = 0;
                                    }
                                }
                                result = chunk;
                                break;
                            }
                            // Twenty samples decoded like the first twenty of sub-layout 1, with
                            // no trailing fields.
                            case 0: {
                                short[] chunk = new short[20];
                                int idx = 3;
                                if (!fits(buffer, offset, idx + chunk.length))
                                    break;
                                for (int i = 0; i < chunk.length; i++) {
                                    chunk[i] = (short) (buffer[offset + idx + i] & 0x3F);
                                    if (EcgProtocol.hasSignBit(buffer[offset + idx + i])) {
                                        chunk[i] = (short) (-chunk[i]);
                                        if (chunk[i] < -20 || chunk[i] > 20)
                                            chunk[i] = 0;
                                    }
                                }
                                result = chunk;
                                break;
                            }
                        }
                        break;
                    // Six payload bytes, each masked to 7 bits.
                    case 27:
                        if (hasByteAt(buffer, offset, 8)) {
                            result = new short[] { (short) (buffer[offset + 2] & 0x7F),
                                    (short) (buffer[offset + 3] & 0x7F),
                                    (short) (buffer[offset + 4] & 0x7F),
                                    (short) (buffer[offset + 5] & 0x7F),
                                    (short) (buffer[offset + 6] & 0x7F),
                                    (short) (buffer[offset + 7] & 0x7F) };
                        }
                        break;
                    case 29:
                        if (hasByteAt(buffer, offset, 3)) {
                            result = new short[] { buffer[offset + 2] };
                        }
                        break;
                    case 31:
                        if (hasByteAt(buffer, offset, 3)) {
                            result = new short[] { buffer[offset + 2] };
                        }
                        break;
                }
                break;
        }

        // Only the flag-reporting opcodes reach here with notify set.
        if (notify && listener != null)
            listener.setLost(flag);

        return result;
    }
}
