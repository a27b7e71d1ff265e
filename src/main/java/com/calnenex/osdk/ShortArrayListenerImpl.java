package com.calnenex.osdk;

import com.c.c.recording.BufferPlayer;

/** The record player's ECG samples: counted for the record time and handed to the record callback. */
final class ShortArrayListenerImpl implements BufferPlayer.PcmListener {
    final EcgSdkManager core;

    ShortArrayListenerImpl(EcgSdkManager core) {
        this.core = core;
    }

    @Override
    public void onPcmData(short[] data) {
        EcgOpenApiCallback.RecordCallback callback = core.recordCallback;
        if (callback != null) {
            callback.ecg(core.scaleSamples(data));
        }
        for (int i = 0; i < data.length; i++) {
            core.onSample();
        }
    }

    @Override
    public void onPcmState(boolean on) {
        EcgOpenApiCallback.RecordCallback callback = core.recordCallback;
        if (callback != null) {
            callback.leadOff(on);
        }
    }
}
