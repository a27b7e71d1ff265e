package com.calnenex.osdk;

import com.c.c.recording.BufferPlayer;

/** The record player's heart rate, handed to the record callback. */
final class CodeListenerImpl implements BufferPlayer.TimeListener {
    final EcgSdkManager core;

    CodeListenerImpl(EcgSdkManager core) {
        this.core = core;
    }

    @Override
    public void onTime(int value) {
        EcgOpenApiCallback.RecordCallback callback = core.recordCallback;
        if (callback != null) {
            callback.heartRate(value);
        }
    }
}
