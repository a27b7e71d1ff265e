package com.dalravik.buffer;

/** Hands captured microphone PCM to the AudioIo's processor. */
final class SampleReceiver implements PcmListener {
    final AudioIo audioIo;

    SampleReceiver(AudioIo io) {
        this.audioIo = io;
    }

    @Override
    public final void onPcm(short[] pcm, int length) {
        this.audioIo.output.queueRaw(pcm, 0, length);
    }
}
