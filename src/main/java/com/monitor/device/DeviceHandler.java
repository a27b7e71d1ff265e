/*
 * Handles MSG_DEVICE_INFO by running DeviceInfoTask2 on a new named thread, so its requests and
 * sleep stay off the handler's thread. All other messages are ignored.
 */
package com.monitor.device;

import android.os.Handler;
import android.os.Message;

final class DeviceHandler extends Handler {
	final EcgDevice ecgDevice;

	DeviceHandler(EcgDevice device) {
		ecgDevice = device;
	}

	@Override
	public final void handleMessage(Message message) {
		if(message.what == EcgDevice.MSG_DEVICE_INFO) {
			(new Thread(new DeviceInfoTask2(ecgDevice), "EcgBluetoothDevice  getDeviceInfo")).start();
		}

	}
}
