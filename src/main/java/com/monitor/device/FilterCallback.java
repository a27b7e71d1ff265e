/*
 * Posts USB status to the monitor's UI handler as message 1002, with arg1 2 on disconnect and 1
 * when devices are found; nothing is sent while the handler is null.
 */
package com.monitor.device;

import android.os.Message;

import com.peltanex.UsbSerialDriver;

final class FilterCallback implements UsbSerialDriver.StatusListener {
    final DeviceMonitor device;

    FilterCallback(DeviceMonitor monitor) {
        this.device = monitor;
    }

    @Override
    public final void onDisconnected() {
        if (this.device.uiHandler != null) {
            Message message = this.device.uiHandler.obtainMessage(1002, 2, 0);
            message.sendToTarget();
        }
    }

    @Override
    public final void onDevicesFound() {
        if (this.device.uiHandler != null) {
            Message message = this.device.uiHandler.obtainMessage(1002, 1, 0);
            message.sendToTarget();
        }
    }
}
