/*
 * When the SDK reports a change, asks the monitor to search for the device again through
 * resetPending.
 */
package com.monitor.device;

import com.calnenex.sdk.EcgSdk;

final class ConnectionCallback implements EcgSdk.Listener {
    final DeviceMonitor device;

    ConnectionCallback(DeviceMonitor monitor) {
        this.device = monitor;
    }

    @Override
    public final void onChanged() {
        this.device.resetPending();
    }
}
