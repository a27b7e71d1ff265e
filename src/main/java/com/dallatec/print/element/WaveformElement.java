/*
 * Carries one lead's label, samples and their minimum and maximum. AnalysisEntry.createWaveform
 * fills the public fields directly, and the constructor tags the element as a waveform.
 */
package com.dallatec.print.element;

import com.brivelio.render.ChartAnnotation;

public final class WaveformElement extends ChartAnnotation {

    public String label = "";
    public short[] data;
	public short min;
	public short max;

    public WaveformElement() {
		// element type: waveform
		this.type = 2;
	}

    private void setLabel(String lbl) {
		if (lbl == null) {
			return;
		}
		label = lbl;
	}

    private void setData(short[] inputData) {
		this.data = inputData;
		if (inputData != null) {
			int max = inputData[0];
			int min = inputData[0];
			for (int i = 0; i < inputData.length; i++) {
				short s = inputData[i];
				max = Math.max(s, max);
				min = Math.min(s, min);
			}
			this.max = (short) max;
			this.min = (short) min;
		}
	}

    private short getMax() {
		return max;
	}

    private short getMin() {
		return min;
	}

    private short[] getData() {
		return data;
	}

    private String getLabel() {
		return label;
	}

    /**
     * The subtraction is done in int, so a range from 30000 down to -30000 gives 60000 without
     * wrapping.
     */
    private int getRange() {
		return max - min;
	}
}
