package com.monitor.device;

import android.bluetooth.BluetoothDevice;

import com.calnenex.bluetooth.DeviceCallback;

/**
 * Relays a Bluetooth connection's events to its BluetoothLink: received bytes to the frame parser,
 * connect/error/disconnect as the link handler's messages 4/5/6 (as the USB driver sends them).
 */
final class LinkCallback implements DeviceCallback {
    final BluetoothLink link;

    LinkCallback(BluetoothLink owner) {
        link = owner;
    }

    @Override
    public final void onDeviceFound(BluetoothDevice bluetoothDevice) {
        link.device = bluetoothDevice;
        link.handler.sendEmptyMessage(4);
    }

    @Override
    public final void onError(ErrorCode errorCode) {
        link.handler.sendEmptyMessage(5);
    }

    @Override
    public final void onDisconnected() {
        link.handler.sendEmptyMessage(6);
    }

    @Override
    public final void onData(byte[] bytes, int length) {
        link.onDataReceived(bytes, length);
    }
}
