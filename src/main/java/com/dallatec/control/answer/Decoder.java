package com.dallatec.control.answer;

/** Decodes the payload of one frame starting at offset into values. */
public interface Decoder {
    short[] decodeFrame(byte[] buffer, int offset);
}
