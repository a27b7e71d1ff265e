/*
 * Smooths ints twice: a running sum over the last size samples gives a moving average, and result
 * is the mean of the last size such averages. Both sums drop the overwritten slot and share one
 * index.
 */
package com.calnenex.filter;

public final class IntWindowAverage {
	
	int[] samples;
	
	int[] averages;
	
	int sum = 0;
	
	int averageSum = 0;
	
	int result = 0;
	
	public int size = 4;
	
	int index = 0;
	
	public IntWindowAverage() {
		reset();
	}
	
	@SuppressWarnings("unused")
	private IntWindowAverage(int size) {
		this.size = size;
		reset();
	}
	
	@SuppressWarnings("unused")
	private void prefill(int value) {
		reset();
		int len = size * size;
		for (int i = 0; i < len; i++) {
			add(value);
		}
	}
	
	public final int add(int value) {
		
		sum -= samples[index];
		samples[index] = value;
		sum += samples[index];
		
		averageSum -= averages[index];
		averages[index] = sum / size;
		averageSum += averages[index];
		
		// Each division truncates: after reset with size 4, add(8) stores 2 and returns 0.
		result = averageSum / size;
		
		index++;
		if (index >= size) {
			index = 0;
		}
		
		return result;
	}

	public final void reset() {
		samples = new int[size];
		averages = new int[size];
		sum = 0;
		averageSum = 0;
		result = 0;
		index = 0;
	}

}
