/*
 * Passes each USB read, as the byte array and its length, straight to
 * EcgDeviceAdapter.onDataReceived.
 */
package com.monitor.device;

import com.peltanex.UsbReadListener;

final class DataForwarder implements UsbReadListener {
    final EcgDeviceAdapter device;

    DataForwarder(EcgDeviceAdapter adapter) {
        this.device = adapter;
    }

    @Override
    public final void onDataReceived(byte[] bytes, int length) {
        this.device.onDataReceived(bytes, length);
    }
}
