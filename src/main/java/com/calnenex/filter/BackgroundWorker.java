/*
 * Runs one task repeatedly on a single thread until a shared flag is cleared, with one-time hooks
 * before the first run and after the loop.
 */
package com.calnenex.filter;

import java.util.concurrent.atomic.AtomicBoolean;

public final class BackgroundWorker {
	
	AtomicBoolean running = new AtomicBoolean(false);
	
	Thread thread;
	
	Runnable task = null;
	
	private synchronized void stop() {
		running.set(false);
	}
	
	private synchronized void start8(Runnable task) {
		// A call while the flag is set returns without replacing the task or starting another
		// thread.
		if (running.get()) {
			return;
		}
		running.set(true);
		this.task = task;
		thread = new Thread(loop, "BaseThread");
		thread.start();
	}
	
	private Runnable loop = new Runnable() {
		@Override
		public void run() {
			boolean first = true;
			// Exceptions from the hooks and the task are swallowed, so only clearing running ends
			// the loop; with no task it polls every 10 ms.
			while (running.get()) {
				if (task != null) {
					if (first) {
						try {
							prepare();
						} catch (Exception e) {
							
						}
						first = false;
					}
					try {
						task.run();
					} catch (Exception e) {
					}
				} else {
					try {
						Thread.sleep(10);
					} catch (Exception e) {
					}
				}
				
			}
			try {
				finish();
			} catch (Exception e) {
			}
		}
	};
	
	private static void prepare() {

	}
	
	private static void finish() {

	}

}
