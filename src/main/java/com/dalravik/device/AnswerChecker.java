/*
 * Tracks whether one answer has arrived. The constructor records the start time and starts a
 * thread, named with the id, that runs an EcgFileReader built around this instance. onAnswer sets
 * answered and clears running together under the instance lock, and isFinished and isAnswered read
 * those flags under the same lock.
 */
package com.dalravik.device;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AnswerChecker implements AnswerCallback {
    long startTime = 0L;
    long timeout = 0L;
    Runnable callback = null;
    AtomicBoolean running = new AtomicBoolean(true);
    int id = 0;
    AtomicBoolean answered = new AtomicBoolean(false);

    public AnswerChecker(Runnable callback, long timeout) {
        this.callback = callback;
        this.id = 0;
        this.timeout = timeout;
        startTime = System.currentTimeMillis();
        new Thread(new EcgFileReader(this), "CheckAnswer id:" + id).start();
    }

    /**
     * This only clears running, so isFinished then reports true while isAnswered stays false
     * unless onAnswer has already run.
     */
    public final void destroy() {
        running.set(false);
		getClass().getSimpleName();
        new StringBuilder("id:").append(id).append(",destroy");
    }

    @Override
    public final void onAnswer(int val) {
        synchronized(this) {
            answered.set(true);
            running.set(false);
            getClass().getSimpleName();
            new StringBuilder("id:").append(id).append(",msg:").append(val);
        }
    }

    public final boolean isFinished() {
        synchronized(this) {
            return !running.get();
        }
    }

    public final boolean isAnswered() {
        synchronized(this) {
            return answered.get();
        }
    }
}
