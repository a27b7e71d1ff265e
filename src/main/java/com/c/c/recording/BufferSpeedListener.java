package com.c.c.recording;

import com.calnenex.filter.RateCounter;

/**
 * Applies the same rule as trackMaxBuffer on each rate report. bufferLength grows to twice the
 * max-min spread, capped at speedFactor times inputRate.
 */
final class BufferSpeedListener implements RateCounter.RateListener
{
  final BufferController owner;
  
  BufferSpeedListener(final BufferController owner) {
    super();
    this.owner = owner;
  }
  
  @Override
  public final void onRate(final float n) {
    // Fractional rates are truncated.
    final int n2 = (int)n;
    if (n2 > this.owner.maxSeen) {
      this.owner.maxSeen = n2;
    }
    if (n2 < this.owner.minSeen) {
      this.owner.minSeen = n2;
    }
    final int abs = Math.abs(this.owner.maxSeen - this.owner.minSeen);
    int n3 = abs * 2;
    final int n4 = BufferController.speedFactor * this.owner.inputRate;
    if (n3 > n4) {
      n3 = n4;
    }
    if (n3 > this.owner.bufferLength) {
      this.owner.bufferLength = n3;
      new StringBuilder("---checkMaxBufferLength--- bufferLength:").append(this.owner.bufferLength).append(",diff=").append(abs);
    }
  }
}
