package com.calnenex.bluetooth;

import android.bluetooth.BluetoothDevice;

/** One Bluetooth connection to the ECG device: classic SPP (LegacyConnection) or BLE UART (TransportConnection). */
public interface ProtocolHandler {
    int getType();

    void connect(String address);

    void write(byte[] bytes);

    void disconnect();

    boolean isConnected();

    BluetoothDevice getDevice();
}
