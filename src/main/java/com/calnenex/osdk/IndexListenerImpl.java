package com.calnenex.osdk;

import com.c.c.recording.BufferPlayer;

/** The record player's RR interval, handed to the record callback. */
final class IndexListenerImpl implements BufferPlayer.ProgressListener {
    final EcgSdkManager core;

    IndexListenerImpl(EcgSdkManager core) {
        this.core = core;
    }

    @Override
    public void onProgress(int value) {
        EcgOpenApiCallback.RecordCallback callback = core.recordCallback;
        if (callback != null) {
            callback.RR(value);
        }
    }
}
