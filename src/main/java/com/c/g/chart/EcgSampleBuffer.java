/*
 * Holds one SampleHistory of fixed capacity per lead. pushSamples writes one frame across all
 * leads: each lead writes at its head, advances, sets full on reaching the end and wraps head back
 * to 0. unshiftSamples steps each head back one slot, wrapping, and writes there. Frames whose
 * length is not the lead count are ignored by both.
 */
package com.c.g.chart;

import com.c.g.chart.LeadUtils.EcgLeadMode;

/**
 * One SampleHistory per lead, filled forward by pushSamples. Channel 0 alone answers getReadIndex
 * and isEnabled.
 */
public final class EcgSampleBuffer  {
  SampleHistory channels[];
  int capacity;

  public EcgSampleBuffer(EcgLeadMode type, int capacity) {
    this.capacity = capacity;
    // The lead count comes from EcgLeadMode as in EcgBufferGroup, so frames from that group fit.
    this.channels = new SampleHistory[EcgLeadMode.getLeadCount(type)];
    for (int i = 0; i < channels.length; i++) {
      channels[i] = new SampleHistory(this.capacity);
    }
  }

  public final int getReadIndex() {
    // Before channel 0 exists, the read index is 0.
    if (channels == null || channels[0] == null) {
      return 0;
    }
    return channels[0].head;
  }

  private short[] readChannels(int offset) {
    int len = channels.length;
    short[] result = new short[len];
    for (int i = 0; i < len; i++) {
      result[i] = channels[i].get(offset);
    }
    return result;
  }

  public final void setEnabled(boolean enabled) {
    for (int i = 0; i < channels.length; i++) {
      channels[i].enabled = enabled;
    }
  }

  public final void pushSamples(short[] data) {
    if (data.length != channels.length) {
      return;
    }
    for (int i = 0; i < channels.length; i++) {
      SampleHistory channel = channels[i];
      short sample = data[i];
      if (channel.head < channel.samples.length) {
        channel.samples[channel.head] = sample;
        channel.head++;
        // full is set when writeIndex reaches length. With length 5 that is after the
        // sample in slot 4.
        if (channel.head >= channel.samples.length) {
          channel.full = true;
        }
        // Wrap: with length 5, head goes from 4 to 5, full is set, and 5 % 5 = 0, so the next push
        // writes over slot 0.
        channel.head %= channel.samples.length;
      }
    }
  }

  private void unshiftSamples(short[] data) {
    if (data.length != channels.length) {
      return;
    }
    for (int i = 0; i < channels.length; i++) {
      SampleHistory channel = channels[i];
      short sample = data[i];
      channel.head--;
      // With head 0 and length 5, head becomes -1 and then (−1 + 5) % 5 = 4, so the sample goes
      // into the last slot; full is not changed.
      channel.head = (channel.head + channel.samples.length) % channel.samples.length;
      channel.samples[channel.head] = sample;
    }
  }

  public final boolean isEnabled() {
    if (channels == null || channels[0] == null) {
      // When channel 0 does not exist, the buffer counts as enabled.
      return true;
    }
    return channels[0].enabled;
  }

  public final void reapplyOffsets() {
    for (int i = 0; i < channels.length; i++) {
      SampleHistory channel = channels[i];
      channel.get(channel.head);
    }
  }

  private void rebuildChannels() {
    int len = channels.length;
    SampleHistory newChannels[] = new SampleHistory[len];
    for (int i = 0; i < len; i++) {
      SampleHistory old = channels[i];
      newChannels[i] = new SampleHistory(old);
    }
    channels = newChannels;
    // Capacity is read again from channel 0 after the copies are made.
    capacity = channels[0].capacity;
  }

  private int getChannelCount() {
    return channels.length;
  }

  private void toggleMarked() {
    // Channel 0's flag decides the new value, and every channel gets the opposite of it.
    setEnabled(!channels[0].enabled);
  }

  private static void doNothing() {}

  private int getCapacity() {
    return capacity;
  }

  private SampleHistory[] getChannels() {
    return channels;
  }
}
