/*
 * Keeps a fixed-size circular window of float samples and reports their mean as a truncated int.
 * The first update fills every slot with its value, so the mean starts at that value instead of
 * climbing from zero.
 */
package com.calnenex.filter;

public final class FloatWindowAverage {

	float[] samples;

	int average = 0;

	int result = 0;

	public int size = 4;

	int index = 0;

	boolean warmingUp = true;

	public FloatWindowAverage() {
		reset();
	}

	public FloatWindowAverage(int size) {
		this.size = size;
		reset();
	}

	private void reset() {
		samples = new float[size];
		result = 0;
		average = 0;
		index = 0;
		warmingUp = true;
	}

	@SuppressWarnings("unused")
	private void dumpState() {
		StringBuilder sb = new StringBuilder();
		sb.append("{MovingAverage1:");
		sb.append("[buf1:");
		for (int i = 0; i < size; i++) {
			sb.append(samples[i] + ",");
		}
		sb.append("]");
		sb.append("[RESULT:").append("" + average).append("]");
		sb.append("[result1:").append("" + result).append("]");
		sb.append("[counter:").append("" + index).append("]");
		sb.append("}");
	}
	
	@SuppressWarnings("unused")
	private void prefill(float value) {
		reset();
		for (int i = 0; i < size; i++) {
			update(value);
		}
	}
	
	private int push(float value) {
		samples[index] = value;
		float sum = 0;
		for (int i = 0; i < size; i++) {
			sum += samples[i];
		}
		result = (int) sum;
		
		// Both steps truncate: samples summing to 42.8 in a window of 4 give result 42 and average
		// 10. size must be at least 1, or this integer division throws ArithmeticException.
		average = result / size;
		
		index++;
		if (index >= size) {
			index = 0;
		}
		
		return average;
	}
	
	public final int update(float value) {
		if (!warmingUp) {
			return push(value);
		} else {
			for (int i = 0; i < size; i++) {
				push(value);
			}
			warmingUp = false;
			return average;
		}
	}

}
