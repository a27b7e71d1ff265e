/*
 * Relays adapter connection state to the monitor's UI handler as MSG_STATE_CHANGED (1001)
 * messages, with arg1 2 for connected, 3 for connection lost and 4 for disconnected. Each message
 * is skipped while uiHandler is null. onConnected also starts a DeviceInfoTask thread, even when
 * no handler is set.
 */
package com.monitor.device;

import android.os.Message;

import com.dallatec.control.answer.DeviceListener;

final class StateCallback implements DeviceListener {
    final DeviceMonitor device;

    StateCallback(DeviceMonitor monitor) {
        this.device = monitor;
    }

    public final void onStart() {
    }

    public final void onStop() {
    }

    public final void onPause() {
    }

    @Override
    public final void onConnectionLost() {
        if (this.device.uiHandler != null) {
            Message message = this.device.uiHandler.obtainMessage(1001, 3, 0);
            message.sendToTarget();
        }
    }

    @Override
    public final void onConnected() {
        if (this.device.uiHandler != null) {
            Message message = this.device.uiHandler.obtainMessage(1001, 2, 0);
            message.sendToTarget();
        }
        Thread thread = new Thread(new DeviceInfoTask(this.device), new StringBuilder(String.valueOf(DeviceMonitor.TAG)).append(" getDeviceInfo").toString());
        thread.start();
    }

    @Override
    public final void onDisconnected() {
        if (this.device.uiHandler != null) {
            Message message = this.device.uiHandler.obtainMessage(1001, 4, 0);
            message.sendToTarget();
        }
    }
}
