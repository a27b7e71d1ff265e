/*
 * Counts events and, once a full interval has passed since the clock started, turns the count into
 * events per second, stores it in rate and tells any listener. A lastTime of 0 means not started,
 * so the first addCount after construction or reset starts the clock.
 */
package com.calnenex.filter;

public class RateCounter {
	
	public static abstract interface RateListener {
		public abstract void onRate(float rate);
	}
	
	/** onRate callback */
	public RateListener listener;
	
	String tag;

	public boolean debug = false;
	
	float intervalMs = 1000;
	
	int count = 0;
	
	long lastTime = 0;
	
	long intervalMillis = 1000;
	
	public float rate = 0;
	
	public RateCounter(String tag) {
		this.tag = tag;
		
		// This call is overridable, and a subclass override runs before the subclass's own field
		// initializers.
		resetInterval();
	}
	
	private void setListener(RateListener listener) {
		this.listener = listener;
	}
	
	private void setDebug(boolean debug) {
		this.debug = debug;
	}
	
	private float getIntervalSeconds() {
		return intervalMs/1000f;
	}
	
	public void resetInterval() {
		intervalMs = 1000;
	}
	
	public void setIntervalSeconds(int seconds) {
		intervalMs = seconds * 1000;
	}
	
	final void logRate() {
		if (debug) {
			new StringBuilder("---countNum--- :").append(rate);
		}
	}
	
	public void addCount(int num) {
		count += num;
		
		long now = System.currentTimeMillis();
		if (lastTime == 0) {
			lastTime = now;
		}
		long elapsed = now - lastTime;
		
		if (elapsed >= intervalMs) {
			float seconds = ((float)elapsed)/1000f;
			// Example: 45 counts over 1500 ms with a 1000 ms interval give 30.0.
			float rate = count / seconds;
			
			count = 0;
			lastTime = now;
			this.rate = rate;
			if (listener != null) {
				listener.onRate(rate);
			}
			logRate();
		}
	}
	
	public final void reset() {
		count = 0;
		lastTime = 0;
		rate = 0;
	}
	
	@Override
	public String toString() {
		String valueString = (Math.round(rate * 10f)/10f) + "";
		int sec = (int)(intervalMs/1000);
		String intervalString = "(" + sec + "s)";
		
		return valueString + intervalString;
	}

}
