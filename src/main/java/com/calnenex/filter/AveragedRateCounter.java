/*
 * Turns event counts into a per-second rate once each second and smooths it through a
 * FloatWindowAverage whose length is the configured number of seconds. When addCount sees a second
 * has passed, the raw rate goes into the window. The truncated window average becomes the
 * published rate, and any listener is told.
 */
package com.calnenex.filter;

public final class AveragedRateCounter extends RateCounter {
	int seconds;
	FloatWindowAverage average;
	
	private AveragedRateCounter(String tag) {
		super(tag);
	}
	
	/**
	 * Also reached from the superclass constructor via resetInterval, so a size-1 window exists
	 * and seconds holds 1 once construction finishes.
	 */
	private void initAverage(int second) {
		average = new FloatWindowAverage(second);
		seconds = second;
		new StringBuilder().append(tag).append("---initMovingAverage1---second:").append(second);
	}
	
	@Override
	public final void resetInterval() {
		int seconds = 1;
		setIntervalSeconds(Math.round(seconds));
	}
	
	@Override
	public final void setIntervalSeconds(int second) {
		// The sampling interval stays at one second whatever the argument; the argument only sets
		// how many one-second rates are averaged.
		this.intervalMs = 1 * 1000;
		average = new FloatWindowAverage(second);
		seconds = second;
		new StringBuilder().append(tag).append("---initMovingAverage1---second:").append(second);
	}
	
	@Override
	public final void addCount(int num) {
		count += num;
		
		//check interval
		long now = System.currentTimeMillis();
		if (lastTime == 0) {
			lastTime = now;
		}
		long elapsed = now - lastTime;
		if (elapsed < intervalMs) {
			return;
		}
			
		float seconds = ((float)elapsed)/1000f;
		float rate = count / seconds;
			
		//reset
		count = 0;
		lastTime = now;
		
		// update returns an int, so the published rate loses its fraction: 25 counts over 1200 ms
		// give about 20.83, published as 20 with the default window of 1.
		this.rate = average.update(rate);
		
		{
			FloatWindowAverage fw = average;
			StringBuilder sb = new StringBuilder();
			sb.append("{MovingAverage1:");
			sb.append("[buf1:");
			for (int j = 0; j < fw.size; j++) {
				sb.append(fw.samples[j] + ",");
			}
			sb.append("]");
			sb.append("[RESULT:").append("" + fw.average).append("]");
			sb.append("[result1:").append("" + fw.result).append("]");
			sb.append("[counter:").append("" + fw.index).append("]");
			sb.append("}");
		}
		
		new StringBuilder().append(tag).append("---countNum---countPerFrame:")
				.append(rate).append(",numPerFrame=").append(this.rate);
		
		if (listener != null) {
			listener.onRate(this.rate);
		}
		logRate();
	}
	

	@Override
	public final String toString() {
		// Cuts to one decimal without rounding, so 20.79 prints as 20.7.
		String valueString = ((int)(rate * 10f))/10f + "";
		String intervalString = "(last " +  seconds + "s)";
		
		return valueString + intervalString;
	}

}
