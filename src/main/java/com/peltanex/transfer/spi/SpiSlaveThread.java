/*
 * Runs a worker thread that alternates between polling input through readFrames and handling at
 * most one queued SpiEvent per pass. Other threads submit work through postEvent, which waits for
 * the thread to be running and appends to a queue guarded by a ReentrantLock. For events with
 * awaitDone set, postEvent also blocks until the worker has processed them. The worker calls
 * processEvent outside the lock and then asks shouldExit whether to stop. runState records not
 * started, running and stopped as 0, 1 and 2.
 */
package com.peltanex.transfer.spi;

import android.os.Handler;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public abstract class SpiSlaveThread extends Thread {
    public static final int STATE_NOT_STARTED = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_STOPPED = 2;
    private Handler handler;
    private Queue eventQueue;
    private boolean signaled;
    private boolean completed;
    private Object wakeMonitor;
    private Object doneMonitor;
    private Lock lock;
    /**
     * Volatile so that postEvent, running on other threads, sees run's updates without taking the
     * lock.
     */
    private volatile int runState;

    public SpiSlaveThread() {
        this.eventQueue = new LinkedList();
        this.wakeMonitor = new Object();
        this.doneMonitor = new Object();
        this.lock = new ReentrantLock();
        this.runState = 0;
        setName("SpiSlaveThread");
    }

    /**
     * Spins in 100 ms sleeps until run has set runState to 1, so a call before start never
     * returns. It returns false once run has ended or when interrupted.
     */
    public final boolean postEvent(SpiEvent event) {
        while (this.runState != 1) {
            if (this.runState == 2)
                return false;
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        this.lock.lock();
        // Rejects the event once more than 10 are queued, so the queue holds at most 11; the lock
        // is released on both paths.
        if (this.eventQueue.size() > 10) {
            this.lock.unlock();
            return false;
        }
        this.eventQueue.add(event);
        if (this.eventQueue.size() == 1)
            synchronized (this.wakeMonitor) {
                this.signaled = true;
                this.wakeMonitor.notify();
            }
        this.lock.unlock();
        // Handshake on completed: the worker sets it true after processing and the poster clears
        // it, so each waiting poster consumes one completion.
        if (event.awaitDone)
            synchronized (this.doneMonitor) {
                while (!this.completed)
                    try {
                        this.doneMonitor.wait();
                    } catch (InterruptedException e) {
                        this.completed = true;
                    }
                this.completed = false;
                this.doneMonitor.notifyAll();
            }
        return true;
    }

    protected abstract void processEvent(SpiEvent event);

    @Override
    public void run() {
        this.runState = 1;
        boolean shouldExit = false;
        // Each pass polls readFrames first, so input is read even when no events are queued.
        while (!Thread.interrupted() && !shouldExit) {
            readFrames();
            this.lock.lock();
            if (this.eventQueue.size() > 0) {
                SpiEvent event = (SpiEvent) this.eventQueue.peek();
                this.eventQueue.remove();
                this.lock.unlock();
                processEvent(event);
                if (event.awaitDone)
                    synchronized (this.doneMonitor) {
                        while (this.completed)
                            try {
                                this.doneMonitor.wait();
                            } catch (InterruptedException e) {
                            }
                        this.completed = true;
                        this.doneMonitor.notifyAll();
                    }
                shouldExit = shouldExit(event);
            } else
                this.lock.unlock();
        }
        this.runState = 2;
    }

    protected abstract boolean readFrames();

    protected abstract boolean shouldExit(SpiEvent event);

}
