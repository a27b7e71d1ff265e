/*
 * Holds a USB device, its connection and its interface for one session.
 */
package com.peltanex;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbInterface;

/**
 * USB设备会话
 */
public final class UsbSession {

	UsbDevice device;
	UsbDeviceConnection connection;
	UsbInterface usbInterface;
	com.a.a.i stream;
	boolean claimed = false, open = false;

	/**
	 * 关闭设备连接
	 */
	private void close() {
		// Does nothing unless the session is open and both the connection and the interface are
		// set.
		if (!open || connection == null || usbInterface == null) {
			return;
		}

		// The interface is released before the connection closes; afterwards the connection is
		// cleared and open is reset.
		connection.releaseInterface(usbInterface);
		connection.close();
		connection = null;
		open = false;
	}
}
