/*
 * Callback that receives data read from a device as bytes plus a length.
 */
package com.peltanex;

/**
 * 数据接收监听
 */
public interface UsbReadListener {
	void onDataReceived(byte[] b, int length);
}
