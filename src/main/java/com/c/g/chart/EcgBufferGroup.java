/*
 * Keeps a fixed-size ShortRingBuffer for each ECG lead, sized as sample rate times a package count
 * (30 by default), and stores one multi-lead frame per push. push and readWindow work on all leads
 * together under the group's lock, and each buffer is also locked while it is written. copy builds
 * a separate group whose buffers come from ShortRingBuffer's copy constructor. compact trims every
 * buffer that is not full down to its filled size and takes capacity from lead 0. reset replaces
 * every buffer with an empty one at fullCapacity.
 */
package com.c.g.chart;

import com.dallatec.collector.CollectorConfig;
import com.c.g.chart.LeadUtils.EcgLeadMode;

public final class EcgBufferGroup {

  /**
   * One buffer per lead; the length comes from EcgLeadMode.getLeadCount, so each pushed frame must
   * carry exactly that many samples.
   */
  ShortRingBuffer buffers[];
  int packageCount;
  EcgLeadMode collector;
  int capacity = 0;
  // The capacity the buffers are built with; compact() trims capacity, reset() restores this.
  int fullCapacity = 0;

  static int DEFAULT_PACKAGE_COUNT = 30;

  private EcgBufferGroup(int mPackageCount, CollectorConfig ocd) {
    packageCount = mPackageCount;
    // Samples kept per lead: for example, a sample rate of 250 with 30 packages gives 7500 slots
    // in each buffer.
    capacity = ocd.sampleRate * packageCount;
    fullCapacity = capacity;
    collector = ocd.ecgType;
    buffers = new ShortRingBuffer[EcgLeadMode.getLeadCount(collector)];
    for (int i = 0; i < buffers.length; i++) {
      buffers[i] = new ShortRingBuffer(capacity);
    }
  }

  public EcgBufferGroup(CollectorConfig ocd) {
    this(DEFAULT_PACKAGE_COUNT, ocd);
  }

  public final void compact() {
    synchronized (this) {
      if (buffers != null) {
        for (int i = 0; i < buffers.length; i++) {
          ShortRingBuffer buffer = buffers[i];
          // A full buffer may have its oldest sample anywhere, so it is left untouched; a buffer
          // that is not full has its samples in slots 0 to size-1, so copying that prefix keeps
          // them in order.
          if (buffer.isFull()) continue;
          synchronized (buffer) {
            int size = buffer.size();
            short newData[] = new short[size];
            System.arraycopy(buffer.samples, 0, newData, 0, size);
            buffer.samples = newData;
            // With the array now exactly size long, head 0 is where the next push will write.
            buffer.head = 0;
          }
        }
        // Capacity follows lead 0 only; every push writes all leads, so their sizes normally
        // match.
        capacity = buffers[0].size();
      }
    }
  }

  public final void push(short[] data) {
    // A frame whose length is not the lead count is dropped without any error.
    if (data.length != buffers.length) {
      return;
    }
    synchronized (this) {
      for (int i = 0; i < buffers.length; i++) {
        ShortRingBuffer buffer = buffers[i];
        short item = data[i];
        synchronized (buffer) {
          buffer.samples[buffer.head] = item;
          // count climbs to the array length and then stays there, so it counts valid samples,
          // never more than capacity.
          if (++buffer.count > buffer.samples.length) {
            buffer.count = buffer.samples.length;
          }
          // The head moves past the slot just written, so once the buffer is full it points at the
          // oldest sample.
          buffer.advanceHead();
        }
      }
    }
  }

  public final short[] readWindow(int offset) {
    synchronized (this) {
      short result[] = new short[buffers.length];
      for (int i = 0; i < buffers.length; i++) {
        ShortRingBuffer buffer = buffers[i];
        short value =
          buffer.samples
            [(buffer.head + offset + buffer.samples.length) % buffer.samples.length];
        result[i] = value;
      }
      return result;
    }
  }

  public final void reset() {
    synchronized (this) {
      if (buffers == null) {
        return;
      }
      // Undoes any trimming by compact, so the new buffers get the size they were first built
      // with.
      capacity = fullCapacity;
      for (int i = 0; i < buffers.length; i++) {
        buffers[i] = new ShortRingBuffer(capacity);
      }
    }
  }

  public final int getCapacity() {
    synchronized (this) {
      return capacity;
    }
  }

  public final EcgBufferGroup copy() {
    synchronized (this) {
      // Holding this lock while copying keeps a concurrent push from changing the buffers halfway
      // through.
      EcgBufferGroup newGroup = new EcgBufferGroup(this);
      return newGroup;
    }
  }

  private EcgBufferGroup(EcgBufferGroup source) {
    // cloneBuffers runs on the source, which copy() has already locked.
    buffers = source.cloneBuffers();
    collector = source.collector;
    // The source may already be compacted, so capacity can be smaller than fullCapacity.
    capacity = source.getCapacity();
    fullCapacity = source.fullCapacity;
    packageCount = source.packageCount;
  }

  private short[][] snapshotAll(int offset) {
    synchronized (this) {
      int n = buffers.length;
      short result[][] = new short[n][];
      for (int i = 0; i < n; i++) {
        ShortRingBuffer buffer = buffers[i];
        // Each lead gets its own array from readLatest, in lead order.
        result[i] = buffer.readLatest(offset);
      }
      return result;
    }
  }

  private EcgLeadMode getCollector() {
    return collector;
  }

  private void dumpDebug() {
    for (int i = 0; i < buffers.length; i++) {
      ShortRingBuffer rb = buffers[i];
      new StringBuilder("point=").append(rb.head).append(",len=").append(rb.count);
      for (int j = 0; j < rb.samples.length; j++) {
        new StringBuilder("mdata[").append(j).append("]=").append(rb.samples[j]);
      }
    }
  }

  private ShortRingBuffer[] cloneBuffers() {
    // getBuffers takes the lock only for the read itself; the loop below relies on the caller,
    // copy(), holding it.
    ShortRingBuffer old[] = getBuffers();
    ShortRingBuffer newbuffers[] = new ShortRingBuffer[old.length];
    for (int i = 0; i < newbuffers.length; i++) {
      newbuffers[i] = new ShortRingBuffer(old[i]);
    }
    return newbuffers;
  }

  private ShortRingBuffer[] getBuffers() {
    synchronized (this) {
      return buffers;
    }
  }
}
