package com.calnenex.ecg.playback;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A background-thread periodic task: runs a {@link Runnable} repeatedly at a
 * fixed rate until stopped.
 */
public final class PeriodicTask implements Runnable {

    /**
     * Ticks per second; the loop waits about 1000 / intervalMs ms per tick.
     */
    private int intervalMs;

    /**
     * ms timestamp of the previous tick.
     */
    private long lastTick;

    /**
     * Guards the loop; true while running.
     */
    private AtomicBoolean running;

    /**
     * The Runnable invoked each tick.
     */
    private Runnable task;

    /**
     * The backing worker thread.
     */
    private Thread thread;

    public PeriodicTask() {
        super();
        this.running = new AtomicBoolean(false);
        // 50 ticks per second, i.e. 20 ms per tick.
        this.intervalMs = 50;
        this.lastTick = 0;
    }

    /**
     * Set the tick rate (ticks per second).
     */
    private void setIntervalMs(final int intervalMs) {
        // Read only when the worker starts; must be positive, since run divides 1000 by it.
        this.intervalMs = intervalMs;
    }

    /**
     * Start the periodic task: when not already running, store the given
     * {@link Runnable}, mark running, and launch the named worker Thread.
     */
    public synchronized void start9(final Runnable task) {
        // Calls while running are ignored, so the task of a running instance is never replaced.
        if (!this.running.get()) {
            this.task = task;
            this.running.set(true);
            this.thread = new Thread(this, "MyThread");
            this.thread.start();
        }
    }

    /**
     * Whether the periodic task is currently running.
     */
    public synchronized boolean isRunning() {
        return this.running.get();
    }

    /**
     * Stop the periodic task: when running, mark not-running and null out the
     * {@code task}/{@code thread} so the loop exits and the references are released.
     */
    public synchronized void stop() {
        // Does not interrupt or join the thread; the loop sees the flag only after its current run
        // and sleep.
        if (this.running.get()) {
            this.running.set(false);
            this.task = null;
            this.thread = null;
        }
    }

    @Override
    public void run() {
        int interval = 1000 / this.intervalMs; // milliseconds per tick
        while( this.running.get() ) {
            // run the Task
            Runnable task = this.task;
            if ( task != null ) {
                task.run();
            }

            // control running seconds.
            long currentTick = System.currentTimeMillis() ;
            // The first tick sleeps the full interval.
            if ( this.lastTick == 0 ) { this.lastTick = currentTick ; }

            long elapsed = currentTick - this.lastTick ;
            // lastTick is taken after the previous sleep, so elapsed is the time spent in
            // task.run: at 20 ms per tick a 5 ms run sleeps 15 ms, and a run of 20 ms or more
            // still sleeps 1 ms.
            long timeout = ( elapsed < interval ) ? ( interval - elapsed ) : 1 ;

            // sleep and then continue the loop
            try {
                Thread.sleep( timeout ) ;
            }
            catch ( InterruptedException error ) {
                // An interrupt does not end the loop; only stop() does.
                error.printStackTrace() ;
            }
            this.lastTick = System.currentTimeMillis() ;
        }
    }
}
