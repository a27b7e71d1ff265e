/*
 * Tracks one awaited answer with two flags: running, which any end of the wait clears, and
 * stopped, which only cancel sets. The constructor records the start time and immediately starts a
 * thread named with the id that runs AnswerCheckTask on this checker. Because finish clears
 * running alone, isStopped tells a cancelled wait from one that simply ended.
 */
package com.dallatec.control.answer;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AnswerChecker implements Cancellable {

	AtomicBoolean running = new AtomicBoolean(true), stopped = new AtomicBoolean(
			false);
	Runnable callback;
	long startTime = 0, timeout;
	int id;

	public AnswerChecker(Runnable callback, int id, long timeout) {
		this.callback = callback;
		this.id = id;
		this.timeout = timeout;

		startTime = System.currentTimeMillis();

		new Thread(new AnswerCheckTask(this), "CheckAnswer id:" + id).start();
	}

	@Override
	public void cancel() {
		// Both flags change under the object's lock, so isFinished and isStopped, which also lock,
		// never see running cleared without stopped set.
		synchronized (this) {
			stopped.set(true);
			running.set(false);
		}
	}

	public void finish() {
		running.set(false);
	}

	public boolean isFinished() {
		synchronized (this) {
			return !running.get();
		}
	}

	/** The answer came: the wait ends as stopped, which sendCommand reports as success. */
	@Override
	public void notifyAnswer() {
		cancel();
	}

	/** Ends the check thread's wait. */
	public void release() {
		finish();
	}

	public boolean isStopped() {
		synchronized (this) {
			return stopped.get();
		}
	}
}
