/*
 * Picks and owns one connection handler per device type and acts as that handler's callback, so
 * its events go back out through the caller's DeviceCallback. Starting a connection first tears
 * down any existing handler, so at most one protocol is live at a time. Device found, error,
 * disconnect and data events are forwarded unchanged, while onConnected and onReady are dropped.
 */
package com.calnenex.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.calnenex.device.classic.LegacyConnection;
import com.calnenex.device.ble.TransportConnection;

public final class ConnectionController implements DeviceCallback {
    public  ProtocolHandler        protocol;
    public DeviceCallback callback;
   public Context              context;

    public ConnectionController(Context context, DeviceCallback deviceCallback) {
        this.context = context.getApplicationContext();
        this.callback = deviceCallback;
    }

    private void connectTo(String text, int type) {
        ProtocolHandler handler;
        disconnect();
        // Types follow the platform device-type values: 1 (classic) and 3 (dual) use the classic
        // connection, and 2 (LE-only) uses the transport connection.
        switch (type) {
            case 1:
            case 3:
                handler = new LegacyConnection(context, this);
                protocol = handler;
                break;
            case 2:
                handler = new TransportConnection(context, this);
                protocol = handler;
                break;
            default:
                // For an unknown type, protocol is still null from the earlier disconnect, so the
                // connect below is skipped.
                this.callback.onError(ErrorCode.BT_ERROR_DEVICE_UNKNOWN_TYPE);
                disconnect();
        }
        if (protocol != null) {
            protocol.connect(text);
        }
    }


    /**
     * Nulling protocol after disconnecting makes isConnected return false, and makes connectTo and
     * the forward methods skip their work until a new handler exists.
     */
    public final void disconnect() {
        if (protocol != null) {
            protocol.disconnect();
            protocol = null;
        }
    }

    @Override
    public final void onDeviceFound(BluetoothDevice bluetoothDevice) {
        callback.onDeviceFound(bluetoothDevice);
    }

    @Override
    public final void onError(ErrorCode errorCode) {
        callback.onError(errorCode);
    }

    public final void onConnected() {
    }

    @Override
    public final void onDisconnected() {
        callback.onDisconnected();
    }

    public final void onReady() {
    }

    @Override
    public final void onData(byte[] bytes, int length) {
        callback.onData(bytes, length);
    }

    /**
     * Unlike connectTo, this replaces protocol without disconnecting the previous handler and
     * without connecting.
     */
    private void createProtocol(int type) {
        switch (type) {
            case 1:
            case 3:
                protocol = new LegacyConnection(context, this);
                break;
            case 2:
                protocol = new TransportConnection(context, this);
                break;
            default:
                callback.onError(ErrorCode.BT_ERROR_DEVICE_UNKNOWN_TYPE);
                disconnect();
                break;
        }
    }

    private void forwardText(String text) {
        if (protocol != null) {
            protocol.connect(text);
        }
    }

    private void forwardBytes(byte[] bytes) {
        if (protocol != null) {
            protocol.write(bytes);
        }
    }

    public final boolean isConnected() {
        if (protocol == null) {
            return false;
        }
        return protocol.isConnected();
    }

}
