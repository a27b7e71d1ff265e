/*
 * Reads the device's identity and configuration on its own thread after a connection succeeds. It
 * requests the firmware version, then the settings and a data dump. It posts message 1003 to the
 * UI handler with arg1 1 when both of those requests succeed and 0 otherwise. On failure it also
 * stops the device if it is still connected.
 */
package com.monitor.device;

final class DeviceInfoTask2 implements Runnable {
	final EcgDevice device;

	DeviceInfoTask2(EcgDevice owner) {
		device = owner;
	}

	@Override
	public final void run() {
		device.firmwareVersion = "";
		if(device.ecgConnection.requestDeviceId()) {
			if(device.firmwareVersion.equals("")) {
				try {
					Thread.sleep(20L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			new StringBuilder("get version:").append(device.firmwareVersion);
		}

		boolean ready;
		// && skips the data dump when the settings request fails.
		if(device.ecgConnection.requestSettings() && device.ecgConnection.requestDataDump()) {
			ready = true;
		} else {
			ready = false;
		}

		if(ready) {
			long elapsed = System.currentTimeMillis() - device.startTime;
			new StringBuilder("获得设备参数时间：").append(elapsed).append("(ms)");
			if(device.uiHandler != null) {
				device.uiHandler.obtainMessage(1003, 1, 0).sendToTarget();
			}
		} else {
			if(device.uiHandler != null) {
				device.uiHandler.obtainMessage(1003, 0, 0).sendToTarget();
			}

			if(device.isConnected()) {
				device.stop();
			}
		}

	}
}
