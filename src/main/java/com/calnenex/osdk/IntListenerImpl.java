package com.calnenex.osdk;

import com.c.c.recording.BufferPlayer;

/** The record player's battery level, handed to the record callback. */
final class IntListenerImpl implements BufferPlayer.LevelListener {
    final EcgSdkManager core;

    IntListenerImpl(EcgSdkManager core) {
        this.core = core;
    }

    @Override
    public void onLevel(short level) {
        EcgOpenApiCallback.RecordCallback callback = core.recordCallback;
        if (callback != null) {
            callback.battery(level);
        }
    }
}
