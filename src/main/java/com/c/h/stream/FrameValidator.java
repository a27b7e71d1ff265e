package com.c.h.stream;

/**
 * A frame at offset (its length byte) is valid when its length byte equals the expected length
 * and its checksum matches.
 */
final class FrameValidator {

    static boolean isValid(byte[] data, int offset, int length) {
        return ProtocolCodec.hasByteAt(data, offset, length) && ProtocolCodec.verifyChecksum(data, offset);
    }
}
