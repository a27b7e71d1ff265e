/*
 * Base for a polling reader. start records the Source's last written slot and timestamp as the
 * read cursor, then launches a thread running ReadLoop, which calls the subclass's process each
 * cycle while running is true. stop only clears running. When the loop exits it calls resume,
 * which sets restartable again and runs the onResume hook so subclasses can reset their state.
 * restartable stops a second thread from starting while a loop is still active.
 */
package com.c.c.recording;

import java.io.IOException;

public abstract class BufferThread
{
  /**
   * ReadLoop uses 1000/interval as its sleep period, so the default of 50 gives 20 ms per cycle.
   */
  int interval = 50;
  boolean restartable;
  boolean running;
  Thread thread;
  String threadName;
  Source source;
  Message2 packet = new Message2();
  int startPosition = 0;
  /**
   * ReadLoop rewrites this after each sleep, so it marks the start of the current cycle.
   */
  long startTime = 0L;
  long startPackage = 0L;
  Cursor2 position = new Cursor2();
  StopListener listener;
  /**
   * Static, so thread numbers keep counting up across all instances.
   */
  static int threadCount;
  Runnable loop = new ReadLoop(this);
  
  public BufferThread() {
    this.threadName = "BufferReadThread";
    this.running = false;
    this.restartable = true;
  }

  private void setInterval(final int interval) {
    this.interval = interval;
  }

  private void setListener(final StopListener listener) {
    this.listener = listener;
  }

  private void setThreadName(final String threadName) {
    this.threadName = threadName;
  }

  /**
   * n must be nonzero; for example, 20 stores 50.
   */
  private void setFrequency(final int n) {
    this.interval = 1000 / n;
  }

  private long getStartPackageNum() {
    return this.startPackage;
  }

  /**
   * Synchronized together with stop and resume, so running and restartable are read and set as a
   * unit.
   */
  private synchronized void startReading() {
    // On the first start, begin reading at the source's last written position
    if (!this.running) {
      this.running = true;
      final Cursor2 lastPosition = this.source.getLastPosition();
      this.position.timestamp = lastPosition.timestamp;
      this.position.sampleCount = lastPosition.sampleCount;
      new StringBuilder("start   ---   lastPackageNum=").append(this.position.timestamp).append(",position=").append(this.position.sampleCount);
      // Reading begins at the slot the source last wrote, not at the oldest slot.
      this.startPosition = this.position.sampleCount;
      this.startTime = System.currentTimeMillis();
      this.startPackage = this.position.timestamp;
    }
    
    // A new worker thread is only started once the previous loop has finished
    if (this.restartable) {
      ++BufferThread.threadCount;
      // The suffix builds up on each restart: "BufferReadThread-1" becomes "BufferReadThread-1-2".
      this.threadName = this.threadName + "-" + BufferThread.threadCount;
      (this.thread = new Thread(this.loop, this.threadName)).start();
    }
  }
  
  public synchronized void start() {
        startReading();
    }
  
  public void setSource(final Source source) {
    this.source = source;
  }
  
  /**
   * ReadLoop calls this once its loop ends, which makes the next start able to spawn a thread.
   */
  public final synchronized void resume() throws IOException {
        this.getClass().getSimpleName();
        this.restartable = true;
        onResume();
    }
  
  protected void onResume() throws IOException {
    }
  
  public final synchronized boolean isRunning() {
        return this.running;
    }
  
  /**
   * The worker is not interrupted or joined; it sees the change at its next isRunning check.
   */
  public synchronized void stop() {
    this.getClass().getSimpleName();
    this.running = false;
  }
  
  public abstract void process();
  
  public interface StopListener
  {
    void onStop();
  }
}
