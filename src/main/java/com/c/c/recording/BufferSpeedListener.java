/*
 * Receives the once-per-second rate from the controller's RateCounter and widens the controller's
 * bufferLength to twice the spread between the highest and lowest rates, capped at speedFactor
 * times inputRate. It writes the controller's fields directly, following the same rule as
 * trackMaxBuffer.
 */
package com.c.c.recording;

import com.calnenex.filter.RateCounter;

final class BufferSpeedListener implements RateCounter.RateListener
{
  final BufferController owner;
  
  BufferSpeedListener(final BufferController owner) {
    super();
    this.owner = owner;
  }
  
  @Override
  public final void onRate(final float n) {
    // The fractional part of the rate is dropped.
    final int rate = (int)n;
    if (rate > this.owner.maxSeen) {
      this.owner.maxSeen = rate;
    }
    if (rate < this.owner.minSeen) {
      this.owner.minSeen = rate;
    }
    final int abs = Math.abs(this.owner.maxSeen - this.owner.minSeen);
    int length = abs * 2;
    final int cap = BufferController.speedFactor * this.owner.inputRate;
    if (length > cap) {
      length = cap;
    }
    // bufferLength only ever grows here.
    if (length > this.owner.bufferLength) {
      this.owner.bufferLength = length;
      new StringBuilder("---checkMaxBufferLength--- bufferLength:").append(this.owner.bufferLength).append(",diff=").append(abs);
    }
  }
}
