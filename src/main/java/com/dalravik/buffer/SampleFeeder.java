/*
 * Supplies outgoing bits to TonePlayer from the codec's ring buffer. fillPattern takes exactly
 * three consecutive entries, starting at the codec's read position, and copies them into the
 * caller's array.
 */
package com.dalravik.buffer;

import com.dalravik.modem.signal.FrameCodec;

import java.util.LinkedList;

final class SampleFeeder implements PatternSource {
    final AudioIo audioIo;

    SampleFeeder(AudioIo io) {
        super();
        this.audioIo = io;
    }

    @Override
    public final boolean fillPattern(boolean[] bits) {
        FrameCodec encoder = this.audioIo.decoder.codec;
        boolean result = false;

        if (bits != null) {
            // Grows idleFrame to half the requested bit count when the caller asks for more bits
            // than it holds.
            if (bits.length > encoder.idleFrame.length) {
                encoder.idleFrame = FrameCodec.createFrame(bits.length / 2);
            }
            int readIndex = encoder.readOut;
            long timestamp = encoder.readLastTime;
            LinkedList<AudioIoCallback> frames = new LinkedList<>();
            int index = 0;
            while (index < 3) {
                AudioIoCallback entry = encoder.ringBuffer.getEntry(readIndex);
                if (entry == null) {
                    break;
                }
                // An entry older than the previous one ends the scan, so only entries in
                // non-decreasing time order are taken.
                if (entry.timestamp < timestamp) {
                    break;
                }
                timestamp = entry.timestamp;
                int next = readIndex + 1;
                // Wraps to the start, for example from index 7 to 0 in an 8-slot buffer.
                if (next >= encoder.ringBuffer.capacity) {
                    next = 0;
                }
                frames.add(entry);

                ++index;
                readIndex = next;
            }

            // The read position and time move only when three entries were found; otherwise
            // nothing is consumed, bits is left untouched and false is returned.
            if (frames.size() == 3) {
                encoder.copyFrames(bits, frames);
                encoder.readOut = readIndex;
                encoder.readLastTime = timestamp;
                result = true;
            }
        }

        return result;
    }
}
