/*
 * Carries an event code, and optionally the Bluetooth device it concerns, from the discovery
 * receiver in MGBluetoothUtil to EventBus subscribers. createEvent leaves the device null, while
 * createDeviceEvent attaches one.
 */
package com.sylevo.cp365.util;

import android.bluetooth.BluetoothDevice;

public class MGBluetoothPrinterEvent {
	/**
	 * The receiver posts these two codes for a device that offers the print service UUID: 1000
	 * when its bond state is BOND_NONE, 1001 for any other bond state.
	 */
	public final static int EC_UNBOND_DEVICE_FOUND = 1000 ;
	public final static int EC_BOND_DEVICE_FOUND = 1001 ;
	
	protected int eventCode ;
	protected BluetoothDevice device ;
	
	public int getEventCode() {
		return eventCode;
	}
	
	public BluetoothDevice getDevice() {
		return device;
	}
	
	public static MGBluetoothPrinterEvent createEvent(int eventCode) {
		return new MGBluetoothPrinterEvent(eventCode, null) ;
	}
	
	public static MGBluetoothPrinterEvent createDeviceEvent(int eventCode, BluetoothDevice device) {
		return new MGBluetoothPrinterEvent(eventCode, device);
	}

	protected MGBluetoothPrinterEvent(int eventCode, BluetoothDevice device) {
		super();
		this.eventCode = eventCode;
		this.device = device;
	}
}
