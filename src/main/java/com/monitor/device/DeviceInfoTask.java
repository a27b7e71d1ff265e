/*
 * Runs a DeviceMonitor's parameter handshake as a Runnable. It requests the device ID, then asks
 * for settings until deviceInfo appears, then asks for a data dump until the buffer label is set.
 * It reports through the monitor's UI handler: 1004 carries the device info, and 1003 with arg1 1
 * or 0 signals success or failure, which ConnectHandler turns into finishMessage(true) or
 * finishMessage(false).
 */
package com.monitor.device;

import android.util.Log;

/*
 * ECG 设备参数获取
 */
final class DeviceInfoTask implements Runnable {
    final DeviceMonitor owner;

    DeviceInfoTask(DeviceMonitor monitor) {
        owner = monitor;
    }

    @Override
    public final void run() {
        owner.deviceInfo = null;
        owner.lastUpdateTime = System.currentTimeMillis();
        boolean success = false;
        // Up to three ID requests are made; after a success the remaining iterations do nothing,
        // and failing all three does not stop the task.
        for (int i = 0; i < 3; i++) {
            if (!success) {
                success = owner.recorder.requestDeviceId();
            }
        }

        owner.getFrameCounter();

        String TAG = DeviceMonitor.TAG;
        for (int i = 0; i < 3; i++) {
            boolean ready = owner.recorder.requestSettings();
            if (ready) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // deviceInfo was cleared at the start, so a non-null value after the 20 ms wait
                // means it was filled during this run.
                if (owner.deviceInfo != null) {
                    if (owner.uiHandler != null) {
                        owner.uiHandler.obtainMessage(1004, owner.deviceInfo).sendToTarget();
                    }
                    break;
                }
            }
        }
        // With no device info after three tries, failure is reported and the data dump is skipped.
        if (owner.deviceInfo == null) {
            if (owner.uiHandler != null) {
                owner.uiHandler.obtainMessage(1003, 0, 0).sendToTarget();
            }
            Log.e(TAG, "has no DeviceInfo");
            return;
        }
        owner.dataBuffer.reset();
        int foundDevice = 0;

        for (int i = 0; i < 3; i++) {
            boolean ready = owner.recorder.requestDataDump();
            if (ready) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                String msg = owner.dataBuffer.label;
                if (msg != null && !msg.equals("")) {
                    long updateinteval = System.currentTimeMillis() - owner.lastUpdateTime;
                    String message = "获得设备参数时间：" + updateinteval + "(ms)";
                    if (owner.uiHandler != null) {
                        owner.uiHandler.obtainMessage(1003, 1, 0).sendToTarget();
                    }
                    foundDevice = 1;
                    break;
                }
            }
        }
        if (foundDevice == 0 && owner.uiHandler != null) {
            owner.uiHandler.obtainMessage(1003, 0, 0).sendToTarget();
        }
    }
}
