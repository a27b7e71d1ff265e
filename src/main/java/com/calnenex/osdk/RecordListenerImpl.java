package com.calnenex.osdk;

import com.c.c.recording.RecordListener;
import com.dallatec.io.SessionInfo;

/** The recorder's start and end: told to the record callback; the finished record is stored and summed up. */
final class RecordListenerImpl implements RecordListener {
    final EcgSdkManager core;

    RecordListenerImpl(EcgSdkManager core) {
        this.core = core;
    }

    @Override
    public void onStart(SessionInfo info) {
        EcgOpenApiCallback.RecordCallback callback = core.recordCallback;
        if (callback != null) {
            callback.recordStart(EcgSdkManager.currentTimeText());
        }
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onMark() {
    }

    @Override
    public void onStopped(SessionInfo info) {
        // The recorder also reports a stop when no block was begun: there is then no record to sum up.
        if (info != null) {
            core.updateRecordStatistics(core.recordCallback, info);
        }
    }

    @Override
    public void onFlush() {
    }

    @Override
    public void onError() {
    }
}
