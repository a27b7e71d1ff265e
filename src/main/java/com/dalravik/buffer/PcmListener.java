package com.dalravik.buffer;

/** Receives captured PCM samples; the array is reused, so copy what is kept. */
public interface PcmListener {
    void onPcm(short[] pcm, int length);
}
