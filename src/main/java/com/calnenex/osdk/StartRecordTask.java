/*
 * Sets the collecting flag and starts the record with the mode and callback it was built with; if
 * the start throws, the flag is cleared and the callback gets a parameter failure.
 */
package com.calnenex.osdk;

/**
 * Starts the record on the main thread once the start delay has passed.
 */
final class StartRecordTask implements Runnable {
    final EcgSdkManager core;
    final boolean ready;
    final EcgOpenApiHelper.RECORD_MODE recordMode;
    final EcgOpenApiCallback.RecordCallback callback;

    StartRecordTask(EcgSdkManager core, boolean ready, EcgOpenApiHelper.RECORD_MODE recordMode, EcgOpenApiCallback.RecordCallback callback) {
        this.core = core;
        this.ready = ready;
        this.recordMode = recordMode;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // The flag is raised before startRecord and reset on any exception, so a failed start
            // does not leave it set.
            core.collecting.set(true);
            core.startRecord(recordMode, callback);
        } catch (Exception e) {
            core.collecting.set(false);
            callback.startFailed(EcgOpenApiCallback.RECORD_FAIL_MSG.RECORD_FAIL_PARAMETER);
        }
    }
}
