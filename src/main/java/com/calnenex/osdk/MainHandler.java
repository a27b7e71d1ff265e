/*
 * Runs the device sessions' status messages on the main looper and routes each by its what code to
 * the matching EcgSdkManager method, so those methods run on the UI thread.
 */
package com.calnenex.osdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dallatec.collector.CollectorConfig;

/** The device sessions' UI messages: 1001 socket state, 1002 plug state, 1003 device state, 1004 the device's settings. */
final class MainHandler extends Handler {
    final EcgSdkManager core;

    MainHandler(EcgSdkManager core) {
        super(Looper.getMainLooper());
        this.core = core;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other what code matches no case and is ignored.
        switch (msg.what) {
            case 1001:
                core.onSocketState(msg.arg1);
                break;
            case 1002:
                core.onPlugState(msg.arg1);
                break;
            case 1003:
                core.onDeviceState(msg.arg1, msg.arg2);
                break;
            case 1004:
                // For 1004, msg.obj must hold a CollectorConfig, or the cast throws.
                core.applyConfig((CollectorConfig) msg.obj);
                break;
        }
    }
}
