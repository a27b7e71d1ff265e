/*
 * Implements ProtocolHandler over an Android BLE GATT link to a UART-style service. connect()
 * either opens a new BluetoothGatt or reconnects the held one for the same address, using a
 * GattCallback that shares this object's package-private fields. That callback moves state to 2
 * once the service is found and Tx notifications are set up. Incoming Tx values reach the listener
 * through handleCharacteristic, and write() sends data to the Rx characteristic in pieces of up to
 * 20 bytes. disconnect() closes and drops the gatt and the address, so the next connect() starts
 * from a new object.
 */
package com.calnenex.device.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.util.Log;

import com.calnenex.bluetooth.DeviceCallback;
import com.calnenex.bluetooth.ProtocolHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Bluetooth Low Energy connection to a UART-style peripheral: connecting, disconnecting and
 * sending data.
 */
public class TransportConnection implements ProtocolHandler {
    final static String TAG = "b";
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    private String address;
    private Context appContext;
    /**
     * Receives data, error, found-device and disconnect events; only handleCharacteristic checks
     * it for null.
     */
    DeviceCallback listener;
    BluetoothGatt gatt;
    /**
     * Supplies the service, Tx, Rx and descriptor UUIDs for every lookup here and in GattCallback.
     */
    UartUuidSource uuids;
    private BluetoothDevice device;
    /**
     * Holds 0, 1 or 2 from the constants below; GattCallback assigns it too, and isConnected is
     * true only for 2.
     */
    int state;
    private static final int STATE_DISCONNECTED = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;
    private final BluetoothGattCallback gattCallback;
    /**
     * Chunks held by collectChunk until a flush joins them.
     */
    private ArrayList receivedChunks;
    /**
     * 0 means collectChunk has not run yet; otherwise it is the time in milliseconds of the first
     * chunk or the last flush.
     */
    long lastReceiveTime;
    static final int MAX_CHUNK_SIZE = 20;

    public TransportConnection(Context context, DeviceCallback listener) {
        gattCallback = new GattCallback(this);
        receivedChunks = new ArrayList();
        lastReceiveTime = 0L;
        state = STATE_DISCONNECTED;
        appContext = context.getApplicationContext();
        this.listener = listener;
        this.uuids = new UartUuids();
        // bluetoothManager is still null while the constructor runs, so the system service lookup
        // always happens. A missing manager or adapter is only logged, and a null adapter later
        // makes connect() do nothing.
        if (bluetoothManager != null || (bluetoothManager = (BluetoothManager) appContext.getSystemService(Context.BLUETOOTH_SERVICE)) != null) {

            // Get the BluetoothAdapter through the BluetoothManager.
            bluetoothAdapter = bluetoothManager.getAdapter();
            if (bluetoothAdapter == null) {
                Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
            }

        } else {
            Log.e(TAG, "Unable to initialize BluetoothManager.");
        }
    }

    /**
     * Only values of the Tx characteristic reach the listener, passed as the characteristic's
     * array with its full length; a null value is dropped.
     */
    void handleCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (this.uuids.getTxUuid().equals(characteristic.getUuid())) {
            byte[] bytes = characteristic.getValue();
            if (bytes != null && this.listener != null) {
                this.listener.onData(bytes,bytes.length);

            }
        }
    }

    /**
     * Logs each byte at error level as unpadded lowercase hex followed by a comma, so bytes 0x0A
     * and 0xFF give [a,ff,].
     */
    static void logBytes(String tt, byte[] data) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        sb.append("[");

        for (; i < data.length; i++) {
            sb.append(Integer.toHexString(data[i]&0xff));
            sb.append(",");
        }

        sb.append("]");

        Log.e(TAG, "printData :" + tt + ":" + sb.toString());
    }

    /**
     * Scans the services from the last discovery and returns true at the first matching UUID; an
     * empty list gives false. gatt must be non-null, since the iterator is taken from the list
     * either way.
     */
    boolean hasService(UUID uuid) {
        List services;
        if (this.gatt == null) {
            services = null;
        } else {
            services = this.gatt.getServices();
        }

        Iterator iterator = services.iterator();

        do {
            if (!iterator.hasNext()) {
                return false;
            }
        } while(!((BluetoothGattService)iterator.next()).getUuid().equals(uuid));

        return true;
    }

    private void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (bluetoothAdapter == null || gatt == null) {
            return;
        }
        // The value comes back through onCharacteristicRead, which forwards it to
        // handleCharacteristic only on success.
        gatt.readCharacteristic(characteristic);

    }

    static void logError(String message) {
        Log.e(TAG, message);
    }

    /**
     * Buffers chunks and returns null until at least 100 ms have passed since the previous flush;
     * it then returns all buffered chunks joined. Chunks arriving at t, t+40 and t+120 ms give
     * null, null, then all three concatenated, and the next window starts at t+120.
     */
    private byte[] collectChunk(byte[] data) throws IOException {
        receivedChunks.add(data);
        long currentTime = System.currentTimeMillis();
        if (lastReceiveTime == 0) {
            lastReceiveTime = currentTime;
        }
        if (currentTime - lastReceiveTime < 100) {
            return null;
        }
        lastReceiveTime = currentTime;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        Iterator iterator = receivedChunks.iterator();
        while (iterator.hasNext()) {
            byte[] chunk = (byte[]) iterator.next();
            // OutputStream.write(byte[]) declares IOException, which is why this method throws it.
            outputStream.write(chunk);
        }
        byte[] chunkData = outputStream.toByteArray();
        logBytes("read", chunkData);
        // Cleared after copying, so each returned array holds only chunks received since the
        // previous flush.
        receivedChunks.clear();
        return chunkData;
    }

    /**
     * Returns true when an attempt was started, either by reconnecting the held gatt for the same
     * address or by connectGatt for a new device. It returns false when the adapter or address is
     * null, the device lookup gives null or gatt.connect() refuses.
     */
    private boolean connectToAddress(String mbluetoothaddress) {
        if (bluetoothAdapter != null) {
            BluetoothDevice device;
            if (mbluetoothaddress != null) {
                if (address != null && mbluetoothaddress.equals(address) && gatt != null) {
                    if (!gatt.connect()) {
                        return false;
                    }
                    state = STATE_CONNECTING;
                    return true;
                }
                device = bluetoothAdapter.getRemoteDevice(mbluetoothaddress);
                if (device == null) {
                    return false;
                }
                // autoConnect false requests a direct connection attempt; results arrive through
                // gattCallback.
                gatt = device.connectGatt(appContext, false, gattCallback);
                this.device = device;
                address = mbluetoothaddress;
                state = STATE_CONNECTING;
                return true;
            }
        }
        return false;
    }

    /**
     * Sends one chunk to the Rx characteristic and returns whether the write was started; a
     * missing service or characteristic reports the UART error and disconnects.
     */
    private boolean writeChunk(byte[] data) {
        BluetoothGattService service = gatt.getService(uuids.getServiceUuid());
        if (service == null) {
            logError("Rx service not found!");
            listener.onError(DeviceCallback.ErrorCode.BT_ERROR_DEVICE_DOES_NOT_SUPPORT_UART);
            disconnect();
            return false;
        } else {
            BluetoothGattCharacteristic mRXCharacteristic = service.getCharacteristic(uuids.getRxUuid());
            if (mRXCharacteristic == null) {
                logError("Rx charateristic not found!");
                listener.onError(DeviceCallback.ErrorCode.BT_ERROR_DEVICE_DOES_NOT_SUPPORT_UART);
                disconnect();
                return false;
            } else {
                mRXCharacteristic.setValue(data);
                return gatt.writeCharacteristic(mRXCharacteristic);
            }
        }
    }

    /**
     * Returns true only when both the manager and the adapter are available; an already cached
     * manager is reused while the adapter is fetched again.
     */
    private boolean initialize() {
        String errorMessage;
        if (bluetoothManager == null && (bluetoothManager = (BluetoothManager) appContext.getSystemService(Context.BLUETOOTH_SERVICE)) == null) {
            errorMessage = "Unable to initialize BluetoothManager.";
        } else if ((bluetoothAdapter = bluetoothManager.getAdapter()) == null) {
            errorMessage = "Unable to obtain a BluetoothAdapter.";
        } else {
            return true;
        }
        Log.e(TAG, errorMessage);
        return false;
    }

    private void disconnectGatt() {

        // Unlike disconnect(), this keeps gatt and address, so the disconnect is reported through
        // GattCallback and a connect() to the same address reuses the object.
        if (bluetoothAdapter == null || gatt == null) {
            return;
        }
        gatt.disconnect();
    }

    /**
     * Notifications need both the local setCharacteristicNotification and the descriptor write to
     * the peripheral. The state and onDeviceFound follow as soon as the write is queued, not when it
     * completes.
     */
    private void enableNotifications() {
        BluetoothGattService service = gatt.getService(uuids.getServiceUuid());
        if (service == null) {
            logError("Rx service not found!");
            listener.onError(DeviceCallback.ErrorCode.BT_ERROR_DEVICE_DOES_NOT_SUPPORT_UART);
            disconnect();
        } else {

                BluetoothGattCharacteristic characteristic = service.getCharacteristic(uuids.getTxUuid());
                if (characteristic == null) {
                    logError("Tx charateristic not found!");
                    listener.onError(DeviceCallback.ErrorCode.BT_ERROR_DEVICE_DOES_NOT_SUPPORT_UART);
                    disconnect();
                } else {
                    gatt.setCharacteristicNotification(characteristic, true);
                    BluetoothGattDescriptor desc = characteristic.getDescriptor(uuids.getDescriptorUuid());
                    desc.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    gatt.writeDescriptor(desc);

                    state = STATE_CONNECTED;
                    listener.onDeviceFound(gatt.getDevice());
                }
            }


    }

    private List getServices() {
        return this.gatt == null ? null : this.gatt.getServices();


    }

    /**
     * Performs the same lookup and notification setup as enableNotifications.
     */
    private void enableNotificationsOnServices() {
        BluetoothGattService service = gatt.getService(uuids.getServiceUuid());
        if (service == null) {
            logError("Rx service not found!");
            listener.onError(DeviceCallback.ErrorCode.BT_ERROR_DEVICE_DOES_NOT_SUPPORT_UART);
            disconnect();
        } else {

                BluetoothGattCharacteristic characteristic = service.getCharacteristic(uuids.getTxUuid());
                if (characteristic == null) {

                    logError("Tx charateristic not found!");
                    listener.onError(DeviceCallback.ErrorCode.BT_ERROR_DEVICE_DOES_NOT_SUPPORT_UART);
                    disconnect();
                } else {
                    gatt.setCharacteristicNotification(characteristic, true);
                    BluetoothGattDescriptor desc = characteristic.getDescriptor(uuids.getDescriptorUuid());
                    desc.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    gatt.writeDescriptor(desc);

                    state = STATE_CONNECTED;
                    listener.onDeviceFound(gatt.getDevice());
                }
            }


    }

    private boolean isReady() {
        return state == STATE_CONNECTED ? true : false;
    }

    @Override
    public final int getType() {
        // This BLE handler reports type 2, and LegacyConnection reports 1.
        return 2;
    }

    /**
     * Only starts the attempt and reports nothing itself. A null adapter or address, or a device
     * lookup that gives null, leaves everything unchanged, and the outcome arrives later through
     * GattCallback.
     */
    @Override
    public final void connect(String mbluetoothaddress) {
        if (bluetoothAdapter != null) {
            BluetoothDevice device;
            if (mbluetoothaddress != null) {
                if (address != null && mbluetoothaddress.equals(address) && gatt != null) {
                    // If the held gatt refuses to reconnect, state keeps its previous value.
                    if (!gatt.connect()) {

                    } else {
                        this.state = STATE_CONNECTING;
                    }

                } else {
                    device = bluetoothAdapter.getRemoteDevice(mbluetoothaddress);
                    if (device != null) {
                        if (gatt != null) {
                            // The previous gatt belongs to another address and is closed before
                            // being replaced.
                            gatt.close();
                        }
                        gatt = device.connectGatt(appContext, false, gattCallback);
                        this.device = device;
                        this.address = mbluetoothaddress;
                        this.state = STATE_CONNECTING;
                    }
                }
            }
        }

    }

    /**
     * Splits data into pieces of at most 20 bytes and writes each to the Rx characteristic,
     * sleeping 50 ms after every piece, so the caller blocks. For example, 45 bytes go out as 20,
     * 20 and 5 bytes with about 150 ms of sleep, and empty data sends nothing.
     */
    @Override
    public final void write(byte[] data) {
        logBytes("input", data);
        int length = data.length;
        int inc = 0;
        byte[] tempData;
        // The outer loop runs once; it returns after the inner loop has used up the data.
        while(true) {
            // Send the data in chunks of at most 20 bytes
            while(length > 0) {
                if (length >= 20) {
                    tempData = new byte[20];
                } else {
                    tempData = new byte[length];
                }

                for(int i = 0; i < tempData.length; ++i) {
                    tempData[i] = data[inc];
                    ++inc;
                    --length;
                }

                logBytes("copydata", tempData);
                // A failed lookup for an earlier piece calls disconnect(), which clears gatt, so
                // the remaining bytes are dropped here.
                if (gatt == null) {
                    return;
                }
                BluetoothGattService service = gatt.getService(uuids.getServiceUuid());
                if (service == null) {
                    logError("Rx service not found!");
                    listener.onError(DeviceCallback.ErrorCode.BT_ERROR_DEVICE_DOES_NOT_SUPPORT_UART);
                    disconnect();
                } else {
                    BluetoothGattCharacteristic mRXCharacteristic = service.getCharacteristic(uuids.getRxUuid());
                    if (mRXCharacteristic == null) {
                        logError("Rx charateristic not found!");
                        listener.onError(DeviceCallback.ErrorCode.BT_ERROR_DEVICE_DOES_NOT_SUPPORT_UART);
                        disconnect();
                    } else {
                        mRXCharacteristic.setValue(tempData);
                        // onCharacteristicWrite is not handled, so the next piece does not wait
                        // for this write to finish; only the sleep spaces them.
                        gatt.writeCharacteristic(mRXCharacteristic);
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return;
        }
    }
    /**
     * Does nothing without a gatt. Clearing the address makes the next connect() build a new gatt
     * instead of reusing one, and state is set here because the closed gatt is dropped.
     */
    @Override
    public final void disconnect() {

        if (gatt == null) {
            return;
        }
        this.address = null;
        state = STATE_DISCONNECTED;
        gatt.close();
        gatt = null;
        this.device = null;

    }

    /**
     * True once GattCallback has queued the notification setup.
     */
    @Override
    public final boolean isConnected() {
        return state == STATE_CONNECTED;
    }

    /**
     * Null before the first connectGatt and after disconnect().
     */
    @Override
    public final BluetoothDevice getDevice() {
        return this.device;
    }



}
