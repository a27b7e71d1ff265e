package com.calnenex.ecg.playback;

/**
 * Receives the replayed ECG sample groups and accelerometer triples at their recorded rate.
 */
public interface SampleListener {
    void onShortArray(short[] samples);

    void onShorts(short x, short y, short z);
}
