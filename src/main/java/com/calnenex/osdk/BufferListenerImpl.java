package com.calnenex.osdk;

import com.c.c.recording.BufferPlayer;

/** The record player's buffer ran dry: nothing to report. */
final class BufferListenerImpl implements BufferPlayer.BufferListener {
    final EcgSdkManager core;

    BufferListenerImpl(EcgSdkManager core) {
        this.core = core;
    }

    @Override
    public void onBufferDrained() {
    }
}
