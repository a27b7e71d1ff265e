/*
 * Runs as the body of BufferThread's worker thread. It clears restartable, calls process
 * repeatedly while the owner is running and sleeps between cycles. On exit it calls resume, which
 * makes a new start possible.
 */
package com.c.c.recording;

import java.io.IOException;

final class ReadLoop implements Runnable
{
  final BufferThread owner;
  
  ReadLoop(final BufferThread owner) {
    this.owner = owner;
  }
  
  @Override
  public final void run() {
    this.owner.restartable = false;
    // interval is treated as cycles per second, so 50 gives a 20 ms period.
    final int interval = 1000 / this.owner.interval;
    
    while (this.owner.isRunning()) {
      this.owner.process();
      
      final long currentTimeMillis = System.currentTimeMillis();
      
      // Sleep for the rest of the interval, at least 1 ms
      long n = interval;
      long currentTimeMillis2;
      // Example with a 20 ms period: a cycle that took 7 ms sleeps 13, and one that took 25 ms
      // sleeps 1. On the first pass startTime comes from startReading.
      if (currentTimeMillis - this.owner.startTime < n) {
        currentTimeMillis2 = interval - (currentTimeMillis - this.owner.startTime);
      }
      else {
        currentTimeMillis2 = 1L;
      }
      
      n = currentTimeMillis2;
      try {
        Thread.sleep(n);
      }
      catch (InterruptedException ex) {
        ex.printStackTrace();
        // Restores the interrupt flag and leaves the loop; resume still runs below.
        Thread.currentThread().interrupt();
        break;
      }
      // Starts timing the next cycle after the sleep.
      this.owner.startTime = System.currentTimeMillis();
    }
    
    try {
      this.owner.resume();
    }
    catch (IOException ex2) {
      ex2.printStackTrace();
    }
  }
}
