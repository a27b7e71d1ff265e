package com.calnenex.osdk;

/**
 * Takes the ready device's serial number and tells the app the device is ready, a moment after it
 * reported so.
 */
final class DeviceReadyTask implements Runnable {
    final EcgSdkManager core;

    DeviceReadyTask(EcgSdkManager core) {
        this.core = core;
    }

    @Override
    public void run() {
        // The ready device's serial number is the device id a record is made under (sdkCore.extra).
        String serial = core.getDeviceInfo();
        if (serial != null) {
            core.sdkCore.extra = serial;
        }
        EcgOpenApiCallback.OsdkCallback callback = core.osdkCallback;
        if (callback != null && core.deviceReady.get()) {
            callback.deviceReady(0);
        }
    }
}
