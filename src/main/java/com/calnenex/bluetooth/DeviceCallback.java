package com.calnenex.bluetooth;

import android.bluetooth.BluetoothDevice;

/** What a Bluetooth connection (LegacyConnection, TransportConnection) reports to its owner. */
public interface DeviceCallback {
    enum ErrorCode {
        BT_ERROR_NO_MESSAGE, BT_ERROR_DEVICE_DOES_NOT_SUPPORT_UART, BT_ERROR_DEVICE_UNKNOWN_TYPE
    }

    void onDeviceFound(BluetoothDevice bluetoothDevice);

    void onError(ErrorCode errorCode);

    void onDisconnected();

    void onData(byte[] bytes, int length);
}
