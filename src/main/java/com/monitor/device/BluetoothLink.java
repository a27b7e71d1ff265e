/*
 * Drives a Bluetooth link for the control center. ConnectionController owns the active protocol
 * object. connectType swaps it for a LegacyConnection or a TransportConnection, picked by a
 * numeric type, and starts connecting. The overrides pass resets, raw writes and connection checks
 * on to that controller.
 */
package com.monitor.device;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.dallatec.control.ControlCenter;
import com.calnenex.bluetooth.ConnectionController;
import com.calnenex.bluetooth.DeviceCallback;
import com.calnenex.bluetooth.ProtocolHandler;
import com.calnenex.device.classic.LegacyConnection;
import com.calnenex.device.ble.TransportConnection;

public final class BluetoothLink extends ControlCenter {
    BluetoothDevice device;
    ConnectionController connector;

    public BluetoothLink(Context context) {
        super(context);
        // listener3 is already set here, although it is declared last: field initializers run
        // right after super(context) and before the rest of this body.
        connector = new ConnectionController(context, listener3);
    }

    private void connectType(String address, int type) {
        device = null;
        ConnectionController connect = this.connector;
        connect.disconnect();
        // Types 1 and 3 get LegacyConnection and type 2 gets TransportConnection. Any other value
        // reports BT_ERROR_DEVICE_UNKNOWN_TYPE through the callback and disconnects again.
        switch (type) {
            case 1:
            case 3:
                ProtocolHandler protocolHandler = new LegacyConnection(connect.context, connect);
                connect.protocol = protocolHandler;
                break;
            case 2:
                TransportConnection transportConnection = new TransportConnection(connect.context, connect);
                connect.protocol = transportConnection;
                break;
            default:
                connect.callback.onError(DeviceCallback.ErrorCode.BT_ERROR_DEVICE_UNKNOWN_TYPE);
                connect.disconnect();
        }
        if (connect.protocol != null) {
            connect.protocol.connect(address);
        }
    }

    private BluetoothDevice getCommandState() {
        return device;
    }

    @Override
    public final void onReset() {
        connector.disconnect();
    }

    @Override
    public final void onRawData(byte[] data) {
        // With no protocol chosen yet, the bytes are dropped without any error.
        ConnectionController command = connector;
        if (command.protocol != null) {
            command.protocol.write(data);
        }
    }

    @Override
    public final boolean isConnected() {
        return connector.isConnected();
    }

    @Override
    public final boolean canSend() {
        // Sending needs commandState equal to 16 as well as a live connection, so a connected link
        // in any other command state still returns false.
        return commandState == 16 && connector.isConnected();
    }

    private DeviceCallback listener3 = new LinkCallback(this);
}
