/*
 * Passes the scanner's discovery start, each found device with its signal strength, and discovery
 * finish to the Bluetooth callback the manager holds at that moment.
 */
package com.calnenex.osdk;

import android.bluetooth.BluetoothDevice;

import com.calnenex.bluetooth.BluetoothScanner;

/** The Bluetooth scan's events, handed to the app's Bluetooth callback. */
final class ScanListenerImpl implements BluetoothScanner.ScanListener {
    final EcgSdkManager core;

    ScanListenerImpl(EcgSdkManager core) {
        this.core = core;
    }

    @Override
    public void onDiscoveryStarted() {
        // The callback is read into a local once, so the null check and the call use the same
        // object; with no callback set, the event is dropped.
        EcgOpenApiCallback.BluetoothCallback callback = core.bluetoothCallback;
        if (callback != null) {
            callback.start();
        }
    }

    @Override
    public void onDeviceFound(BluetoothDevice device, int rssi) {
        EcgOpenApiCallback.BluetoothCallback callback = core.bluetoothCallback;
        if (callback != null) {
            callback.foundNewDevice(device, rssi);
        }
    }

    @Override
    public void onDiscoveryFinished() {
        EcgOpenApiCallback.BluetoothCallback callback = core.bluetoothCallback;
        if (callback != null) {
            callback.finished();
        }
    }
}
