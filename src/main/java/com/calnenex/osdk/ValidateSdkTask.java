package com.calnenex.osdk;

import android.os.Handler;
import android.os.Looper;

/**
 * The "validateSDK" thread: asks the server whether this SDK may record, keeps the answer as the
 * status code, then retries the start on the main thread, which acts on that code.
 */
final class ValidateSdkTask implements Runnable {
    final EcgSdkManager core;
    final EcgOpenApiHelper.RECORD_MODE recordMode;
    final EcgOpenApiCallback.RecordCallback callback;

    ValidateSdkTask(EcgSdkManager core, EcgOpenApiHelper.RECORD_MODE recordMode, EcgOpenApiCallback.RecordCallback callback) {
        this.core = core;
        this.recordMode = recordMode;
        this.callback = callback;
    }

    @Override
    public void run() {
        int result = core.checkApiVersion();
        core.sessionStore.setStatusCode(result == 1 ? "1" : result == -1 ? "0200" : "0000");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                core.startRecording(recordMode, callback);
            }
        });
    }
}
