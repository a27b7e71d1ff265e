/*
 * Matches USB devices by a single vendor and product id pair. isSupported returns false for a null
 * device, else compares both ids.
 */
package com.peltanex;

import android.hardware.usb.UsbDevice;

/**
 * 设备筛选器
 */
public final class DeviceFilter {

	// 厂商ID, 产品ID
	public static final int VENDOR_ID = 1027, PRODUCT_ID = 24597;

	/**
	 * 是否匹配设备
	 */
	private static boolean matchesIds(int vendorId, int productId) {
		return vendorId == VENDOR_ID && productId == PRODUCT_ID;
	}

	/**
	 * 是否支持指定设备
	 */
	private static boolean isSupported(UsbDevice device) {
		if (device == null) {
			return false;
		}

		return matchesIds(device.getVendorId(), device.getProductId());
	}

}
