/*
 * Connects a TransportConnection to a fixed address under Robolectric, then gives its shadow GATT
 * a primary service built from the service, TX and descriptor UUIDs the connection itself reports,
 * and runs service discovery. After that the callback must have seen only a device-found event and
 * the connection must report connected; disconnect must then clear that.
 */
package com.calnenex.device.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.calnenex.bluetooth.DeviceCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The BLE link to a device offering the UART service: connected once its services are found, then disconnected. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransportConnectionTest {

    @Test
    public void uartDeviceConnectsAndDisconnects() {
        // Events are recorded as strings, so one list comparison checks both the order and that no
        // error or disconnect was reported.
        final List<String> events = new ArrayList<>();
        TransportConnection connection = new TransportConnection(RuntimeEnvironment.getApplication(), new DeviceCallback() {
            public void onDeviceFound(BluetoothDevice device) { events.add("found"); }
            public void onError(ErrorCode errorCode) { events.add("error " + errorCode); }
            public void onDisconnected() { events.add("disconnected"); }
            public void onData(byte[] bytes, int length) { }
        });
        connection.connect("00:11:22:33:44:55");
        // The UUIDs come from the connection's own table, so the service found matches the one it
        // looks for.
        BluetoothGattService service = new BluetoothGattService(connection.uuids.getServiceUuid(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        // TX offers notify and carries a descriptor under the connection's descriptor UUID.
        BluetoothGattCharacteristic tx = new BluetoothGattCharacteristic(connection.uuids.getTxUuid(), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        tx.addDescriptor(new BluetoothGattDescriptor(connection.uuids.getDescriptorUuid(), 0));
        service.addCharacteristic(tx);
        // The shadow returns only services registered this way, and discoverServices then reports
        // them to the connection.
        shadowOf(connection.gatt).addDiscoverableService(service);
        connection.gatt.discoverServices();

        // Only the found event: no error and no disconnect were reported.
        assertEquals(Arrays.asList("found"), events);
        assertTrue(connection.isConnected());
        // Disconnect takes effect at once, with no further callback needed before isConnected
        // reads false.
        connection.disconnect();
        assertFalse(connection.isConnected());
    }
}
