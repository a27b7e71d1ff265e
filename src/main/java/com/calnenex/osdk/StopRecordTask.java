package com.calnenex.osdk;

/** Ends the record off the main thread and tells the app. */
final class StopRecordTask implements Runnable {
    final EcgSdkManager core;

    StopRecordTask(EcgSdkManager core) {
        this.core = core;
    }

    @Override
    public void run() {
        core.recording.set(false);
        core.collecting.set(false);
        EcgOpenApiCallback.RecordCallback callback = core.recordCallback;
        if (callback != null) {
            callback.recordEnd(EcgSdkManager.currentTimeText());
        }
    }
}
