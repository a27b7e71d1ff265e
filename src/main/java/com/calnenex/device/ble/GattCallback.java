/*
 * Turns Android GATT callbacks into state changes on one TransportConnection. A connect sets state
 * 1 and starts service discovery. A successful discovery looks up the UART service, its Tx
 * characteristic and its descriptor, enables notifications, sets state 2 and reports the device.
 * Changed and successfully read characteristics go to handleCharacteristic, and a disconnect sets
 * state 0 and calls onDisconnected.
 */
package com.calnenex.device.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import com.calnenex.bluetooth.DeviceCallback;

final class GattCallback extends BluetoothGattCallback {
    /**
     * These callbacks read and write the connection's package-private fields state, gatt, uuids
     * and listener directly.
     */
    final TransportConnection connection;
    GattCallback(final TransportConnection connection) {
        super();
        this.connection = connection;
    }
    @Override
    public final void onCharacteristicChanged(final BluetoothGatt bluetoothGatt, final BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        // Notifications for any characteristic arrive here; handleCharacteristic passes on only
        // values from the Tx UUID.
        this.connection.handleCharacteristic(bluetoothGattCharacteristic);
    }

    @Override
    public final void onCharacteristicRead(final BluetoothGatt bluetoothGatt, final BluetoothGattCharacteristic bluetoothGattCharacteristic, final int status) {
        // Failed reads are dropped.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            this.connection.handleCharacteristic(bluetoothGattCharacteristic);
        }
    }
    @Override
    public final void onConnectionStateChange(final BluetoothGatt bluetoothGatt, final int status, final int newState) {
        // The state stays connecting until services are discovered.
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            this.connection.state = 1;
            // The result arrives in onServicesDiscovered, and the UART lookups depend on it.
            this.connection.gatt.discoverServices();
            String s;
            final String s2 = s = TransportConnection.TAG;
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // The gatt object is neither closed nor cleared here, so a later connect() for the
            // same address reuses it through gatt.connect().
            this.connection.state = 0;
            this.connection.listener.onDisconnected();
            final String s = TransportConnection.TAG;
        }
    }
    @Override
    public final void onServicesDiscovered(final BluetoothGatt bluetoothGatt, final int status) {
        final String tag = TransportConnection.TAG;
        // With any other status nothing happens, so state stays at 1 and the listener hears
        // nothing.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            new StringBuilder("mBluetoothGatt = ").append(this.connection.gatt);
            final TransportConnection connection = this.connection;
            // Setup runs when the device offers the UART service; the service is then looked up
            // with getService.
            if (connection.hasService(connection.uuids.getServiceUuid())) {
                final BluetoothGattService service = connection.gatt.getService(connection.uuids.getServiceUuid());
                // Each missing piece reports the same UART error and calls disconnect(), which
                // closes and clears gatt, so the method must return before gatt is used again.
                if (service == null) {
                    TransportConnection.logError("Rx service not found!");
                    connection.listener.onError(DeviceCallback.ErrorCode.BT_ERROR_DEVICE_DOES_NOT_SUPPORT_UART);
                    connection.disconnect();
                    return;
                }
                final BluetoothGattCharacteristic characteristic = service.getCharacteristic(connection.uuids.getTxUuid());
                if (characteristic == null) {
                    TransportConnection.logError("Tx charateristic not found!");
                    connection.listener.onError(DeviceCallback.ErrorCode.BT_ERROR_DEVICE_DOES_NOT_SUPPORT_UART);
                    connection.disconnect();
                    return;
                }
                connection.gatt.setCharacteristicNotification(characteristic, true);
                final BluetoothGattDescriptor descriptor = characteristic.getDescriptor(connection.uuids.getDescriptorUuid());
                if (descriptor == null) {
                    TransportConnection.logError("Tx descriptor not found!");
                    connection.listener.onError(DeviceCallback.ErrorCode.BT_ERROR_DEVICE_DOES_NOT_SUPPORT_UART);
                    connection.disconnect();
                    return;
                }
                // onDescriptorWrite is not overridden, so state 2 and onDeviceFound follow as soon
                // as writeDescriptor is called, whatever its outcome.
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                connection.gatt.writeDescriptor(descriptor);
                connection.state = 2;
                connection.listener.onDeviceFound(connection.gatt.getDevice());
            }
            else {
                // Reached when discovery succeeded but the UART service UUID is absent from the
                // service list.
                this.connection.state = 0;
                this.connection.listener.onError(DeviceCallback.ErrorCode.BT_ERROR_DEVICE_DOES_NOT_SUPPORT_UART);
                this.connection.disconnect();
            }
        }
    }
}
