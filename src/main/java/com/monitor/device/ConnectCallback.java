/*
 * Carries out each connection attempt that the RetryController schedules for an EcgDevice, and
 * reports progress to the UI handler as MSG_CONNECT_STATE messages with arg1 1 for an attempt, 2
 * for success, 3 for failure and 4 for a reset. An attempt drops the current link, picks a
 * protocol from the stored target type, connects to the stored address and posts the number of
 * attempts left. Success also sends MSG_DEVICE_INFO to the device handler, which starts the
 * device-information read.
 */
package com.monitor.device;

import com.calnenex.bluetooth.ConnectionController;
import com.calnenex.bluetooth.DeviceCallback;
import com.calnenex.bluetooth.ProtocolHandler;
import com.calnenex.bluetooth.RetryController;
import com.calnenex.device.classic.LegacyConnection;
import com.calnenex.device.ble.TransportConnection;

final class ConnectCallback implements RetryController.RetryListener {
	final EcgDevice device;

	ConnectCallback(EcgDevice owner) {
		device = owner;
	}

	@Override
	public final void onAttempt(int count, int max) {
		new StringBuilder("---doConnect--- count:").append(count).append(",max:").append(max).append(",mac:").append(device.deviceInfo.mac);
		BluetoothLink link = device.ecgConnection;
		String mac = device.deviceInfo.mac;
		int type = device.deviceInfo.type;
		// The stored device is cleared and the controller disconnected before a protocol is
		// chosen, so each attempt starts from no link.
		link.device = null;
		ConnectionController controller = link.connector;
		controller.disconnect();
		// Types 1 and 3 use the legacy connection, type 2 the transport connection.
		if(type != 0) {
			ProtocolHandler protocol;
			if(type == 2) {
				protocol = new TransportConnection(controller.context, controller);
				controller.protocol = protocol;
			} else if(type == 1 || type == 3) {
				protocol = new LegacyConnection(controller.context, controller);
				controller.protocol = protocol;
			} else {
				// Any type other than 1, 2 or 3, including 0 in the outer branch, reports
				// BT_ERROR_DEVICE_UNKNOWN_TYPE and disconnects without assigning a protocol.
				controller.callback.onError(DeviceCallback.ErrorCode.BT_ERROR_DEVICE_UNKNOWN_TYPE);
				controller.disconnect();
			}
		} else {
			controller.callback.onError(DeviceCallback.ErrorCode.BT_ERROR_DEVICE_UNKNOWN_TYPE);
			controller.disconnect();
		}

		if(controller.protocol != null) {
			controller.protocol.connect(mac);
		}

		// Example: count 2 with max 3 posts arg2 = 1 attempt remaining.
		int remaining = max - count;
		// uiHandler must be set before an attempt runs, because this post has no null check.
		device.uiHandler.obtainMessage(EcgDevice.MSG_CONNECT_STATE, 1, remaining).sendToTarget();
	}

	@Override
	public final void onFinished(boolean success) {
		// Only success goes on to request device information through the device's own handler.
		if(success) {
			if(device.uiHandler != null) {
				device.uiHandler.obtainMessage(EcgDevice.MSG_CONNECT_STATE, 2, 0).sendToTarget();
			}

			device.handler.sendEmptyMessage(EcgDevice.MSG_DEVICE_INFO);
		} else if(device.uiHandler != null) {
			device.uiHandler.obtainMessage(EcgDevice.MSG_CONNECT_STATE, 3, 0).sendToTarget();
		}

	}

	@Override
	public final void onReset() {
		if(device.uiHandler != null) {
			device.uiHandler.obtainMessage(EcgDevice.MSG_CONNECT_STATE, 4, 0).sendToTarget();
		}

	}
}
