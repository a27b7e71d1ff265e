/*
 * Receives decoded replies and data from the device link on behalf of an EcgDevice and routes them
 * into that device's fields and its data source. A settings reply sets validFirmware and sends a
 * collector description to the UI handler. A version reply fills firmwareVersion and a
 * switch-state reply fills filterEnabled, and EcgDevice reads both after short waits. Data packets
 * are scaled or corrected by the device's shared ResponseDecoder before they reach dataSource, and
 * each dataSource call is skipped while it is null.
 */
package com.monitor.device;

import com.calnenex.motion.MotionSensor;
import com.dallatec.collector.CollectorConfig;
import com.dallatec.collector.CollectorFactory;
import com.dallatec.control.answer.DeviceInput;
import com.c.h.stream.EcgSettings;

final class CollectorCallback implements DeviceInput {
	final EcgDevice device;

	CollectorCallback(EcgDevice owner) {
		device = owner;
	}

	@Override
	public final void onValue(short level) {
		CollectorConfig.getShared().toPercent(level);
	}

	public final void onStart() {
	}

    @Override
    public final void onEvent() {
		if(device.dataSource != null) {
			device.dataSource.getStartPackage();
		}
	}

	public final void onConnect() {
	}

	public final void onDisconnect() {
	}

	public final void onTimeout() {
	}

	public final void onRetry() {
	}

	public final void onIdle() {
	}

	public final void onBusy() {
	}

	public final void onSyncDone() {
	}

	public final void onAbort() {
	}

	public final void onStop() {
	}

	public final void onPause() {
	}

	public final void onResume() {
	}

	public final void onEnd() {
	}

	@Override
	public final void onSettings(short[] values) {
		// validFirmware is cleared first, so it ends true only when these same values parse as
		// settings with operatingMode 0. A failed parse leaves it false.
		if(values != null) {
			device.validFirmware = false;
			// The collector description and the settings are built from the same array. A null
			// collector skips the motion count and the UI message but not the firmware check
			// above.
			CollectorConfig collector = CollectorFactory.fromShorts(values);
			EcgSettings settings = new EcgSettings();
			if(settings.parseSettings(values) && settings.operatingMode == 0) {
				device.validFirmware = true;
			}

			if(collector != null) {
				// The motion sensor singleton gets the collector's count before message 1004
				// carries the collector to the UI.
				MotionSensor.getInstance().setCount(collector.count);
				new StringBuilder("deviceInfo --- Collector=").append(collector.toString());
				if(device.uiHandler != null) {
					device.uiHandler.obtainMessage(1004, collector).sendToTarget();
				}
			}
		}

	}

	@Override
	public final void onDeviceName(String version) {
		// readVersion and DeviceInfoTask2 set firmwareVersion to an empty string and then wait 20
		// ms for this call to fill it.
		device.firmwareVersion = version;
	}

	@Override
	public final void onStatus(short[] samples) {
		// Status arrays go to the shared decoder, not to dataSource.
		device.onRawArrayReceived.load(samples);
	}

	@Override
	public final void onSample(short[] samples) {
		samples = device.onRawArrayReceived.applyScale(samples);
		if(device.dataSource != null) {
			device.dataSource.onShortArray(samples);
		}

	}

	@Override
	public final void onData(int kind, short[] values) {
		// For kinds 3 to 6, values[0] is the rate. Kind 3 carries only the rate, 4 adds one
		// corrected sample at values[1], 5 adds a triple at values[1..3], and 6 adds both the
		// sample at values[1] and a triple at values[2..4]. Any other kind is ignored, and kind 6
		// reads up to values[4].
		if(kind != 3) {
			short sample;
			if(kind != 4) {
				if(kind != 5) {
					if(kind == 6) {
						if(device.dataSource != null) {
							device.dataSource.setRate(values[0]);
						}

						// The cast to short keeps only the low 16 bits of the corrected value.
						sample = (short)device.onRawArrayReceived.correct(values[1]);
						if(device.dataSource != null) {
							device.dataSource.onShort(sample);
						}

						if(device.dataSource != null) {
							device.dataSource.onShorts(values[2], values[3], values[4]);
						}
					}
				} else {
					if(device.dataSource != null) {
						device.dataSource.setRate(values[0]);
					}

					if(device.dataSource != null) {
						device.dataSource.onShorts(values[1], values[2], values[3]);
					}
				}
			} else {
				if(device.dataSource != null) {
					device.dataSource.setRate(values[0]);
				}

				sample = (short)device.onRawArrayReceived.correct(values[1]);
				if(device.dataSource != null) {
					device.dataSource.onShort(sample);
				}
			}
		} else if(device.dataSource != null) {
			device.dataSource.setRate(values[0]);
		}

	}

	@Override
	public final void onLost(boolean active) {
		if(device.dataSource != null) {
			device.dataSource.setLost(active);
		}

	}

	public final long getTimestamp() {
		return 0L;
	}

    @Override
    public final void onSwitchState(boolean filterFlag) {
		// readFilterFlag in EcgDevice clears this flag and then sleeps 20 ms, so that this call
		// can set it before the flag is read.
		device.filterEnabled = filterFlag;
	}
}
