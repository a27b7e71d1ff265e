package com.calnenex.osdk;

/**
 * Tells the app the device is ready, a moment after it reported so.
 */
final class DeviceReadyTask implements Runnable {
    final EcgSdkManager core;

    DeviceReadyTask(EcgSdkManager core) {
        this.core = core;
    }

    @Override
    public void run() {
        EcgOpenApiCallback.OsdkCallback callback = core.osdkCallback;
        if (callback != null && core.deviceReady.get()) {
            callback.deviceReady(0);
        }
    }
}
