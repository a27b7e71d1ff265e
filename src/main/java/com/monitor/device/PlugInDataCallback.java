/*
 * Forwards samples from the ECG player into the owning PlugInEcgDevice's data source. Sample
 * arrays are shifted and triples pass unchanged, and nothing is forwarded while the data source is
 * null.
 */
package com.monitor.device;

import com.calnenex.ecg.playback.SampleListener;

final class PlugInDataCallback implements SampleListener {
	final PlugInEcgDevice device;

	PlugInDataCallback(PlugInEcgDevice owner) {
		device = owner;
	}

	// Shifts the unsigned 12-bit samples to be centred on zero.
	@Override
	public final void onShortArray(short[] samples) {
		if(samples != null) {
			short[] shifted = new short[samples.length];

			for(int i = 0; i < samples.length; ++i) {
				// Example: 2048 becomes 0, 0 becomes -2048 and 4095 becomes 2047.
				shifted[i] = (short)(samples[i] - 2048);
			}

			if(device.dataSource != null) {
				device.dataSource.onShortArray(shifted);
			}

		}
	}

	@Override
	public final void onShorts(short first, short second, short third) {
		if(device.dataSource != null) {
			device.dataSource.onShorts(first, second, third);
		}

	}
}
