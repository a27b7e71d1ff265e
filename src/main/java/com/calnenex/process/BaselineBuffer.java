/*
 * Keeps one native baseline-removal processor per channel and a FIFO of raw sample frames. Each
 * frame passed to processBuffer is queued, and each of its samples goes through the processor at
 * the same index. Once 200 frames are queued, the oldest raw frame is dequeued and returned
 * together with the current filtered frame. Until that depth is reached, processBuffer returns
 * null. takeFullBuffer and fillBuffer perform the dequeue and enqueue halves separately.
 */
package com.calnenex.process;

import android.util.Log;

import java.util.ArrayList;

public final class BaselineBuffer {
    int channelCount;
    ArrayList rawBuffer;
    ArrayList processors;

    private BaselineBuffer(int channelNum) {
        rawBuffer = null;
        channelCount = channelNum;
        rawBuffer = new ArrayList<>(200);
        processors = new ArrayList<>();
        for (int i = 0; i < channelNum; i++) {
            SignalProcessor processor = new SignalProcessor();
            processors.add(processor);
        }
    }

    private BaselineResult processBuffer(short[] buffer) {
        rawBuffer.add(buffer);
        // Logs an error whenever the queue holds more frames than there are channels; processing
        // continues regardless.
        if (rawBuffer.size() > channelCount) {
            String TAG = "SignalProcessorBaseline";
            Log.e(TAG, " ---fillBuffer---  err:  ecgRawDataBuffer.size()>channelNum");
        }

        // Sample position i in the frame is sent to processor i, so each index is treated as its
        // own channel with its own native state.
        short[] baseline = new short[buffer.length];
        for (int i = 0; i < buffer.length; i++) {
            int ecg = buffer[i];
            SignalProcessor p = (SignalProcessor) processors.get(i);
            if (p != null) {
                int[] time = new int[2];
                int ecgRemobaseline = p.deletBastline(p.nativePointer, ecg, time);
                baseline[i] = (short) ecgRemobaseline;
            }
        }

        short[] rawShorts = null;
        // In steady state, the raw frame returned is 199 calls older than the filtered frame it is
        // paired with.
        if (rawBuffer.size() >= 200) {
            rawShorts = (short[]) rawBuffer.remove(0);
        }

        if (rawShorts != null) {
            BaselineResult result = new BaselineResult();
            result.filtered = baseline;
            result.raw = rawShorts;
            return result;
        }

        return null;
    }

    private short[] takeFullBuffer() {
        if (rawBuffer.size() >= 200) {
            return (short[]) rawBuffer.remove(0);
        }

        return null;
    }

    private void fillBuffer(short[] rawShorts) {
        rawBuffer.add(rawShorts);
        if (rawBuffer.size() > channelCount) {
            String TAG = "SignalProcessorBaseline";
            Log.e(TAG, " ---fillBuffer---  err:  ecgRawDataBuffer.size()>channelNum");
        }
    }

}
