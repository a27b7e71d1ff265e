/*
 * Fixed-size circular store of Message2 slots. Writes fill slots in order and overwrite the oldest
 * once the buffer wraps, while readers index slots directly by position. Each non-empty write
 * records its slot and timestamp in lastPosition, which BufferThread uses as its starting cursor.
 * reset empties every slot and clears valid, and read returns -1 while valid is false.
 */
package com.c.c.recording;

import java.util.ArrayList;
import java.util.Collections;

public final class RingBuffer implements Source, PacketStore
{
  /**
   * Every slot is filled with a Message2 up front, so write and read never meet a null slot.
   */
  private final Message2[] slots;
  private int writeIndex;
  private int capacity;
  private int count;
  boolean valid;
  Cursor2 lastPosition;
  
  RingBuffer(final int capacity) {
    this.writeIndex = 0;
    this.capacity = 0;
    this.count = 0;
    this.valid = true;
    this.lastPosition = new Cursor2();
    // A capacity of zero or less is rejected before the array is allocated.
    if (capacity <= 0) {
      throw new IllegalArgumentException("DataStructBuffer size>0 size:" + capacity);
    }
    this.slots = new Message2[capacity];
    this.capacity = capacity;
    this.initSlots();
    this.valid = true;
  }
  
  private void sortPackets(final ArrayList<Message2> list) {
        Collections.sort(list, new AnalysisEntry(this));
    }
  
  private void initSlots() {
    for (int i = 0; i < slots.length; ++i) {
      slots[i] = new Message2();
    }
  }
  
  private void markValid() {
        this.valid = true;
    }
  
  private boolean isFull() {
        return this.count == this.capacity;
    }
  
  private void dumpSlots() {
    for (int i = 0; i < this.slots.length; ++i) {
      new StringBuilder(String.valueOf(this.slots[i].toString())).append(",i=").append(i);
    }
  }
  
  /**
   * Writes 100 entries into 50 slots, so the second 50 overwrite the first, then reads indexes 0
   * to 59; indexes 50 to 59 are out of range and return -1.
   */
  private static void runTest() {
    final RingBuffer ringBuffer = new RingBuffer(50);
    final short[] array = new short[100];
    for (int i = 0; i < 100; ++i) {
      array[i] = (short)i;
    }
    final Message2 message = new Message2();
    long timestamp = 0L;
    for (int j = 0; j < 100; ++j) {
      new StringBuilder("temp  get=").append(array[j]).append(",i=").append(j);
      message.set(timestamp, 1, new short[] { array[j] });
      ringBuffer.write(message.timestamp, message.type, message.payload);
      ++timestamp;
    }
    ringBuffer.dumpSlots();
    message.clear();
    for (int k = 0; k < 60; ++k) {
      final long read = ringBuffer.read(k, message);
      new StringBuilder("get=").append(read).append(",i=").append(k);
    }
  }
  
  @Override
  public final int write(final long timestamp, final int type, final Object payload) {
    // Returns the slot index written. With capacity 3, writes land in 0, 1, 2, 0.
    final int writeIndex = this.writeIndex;
    this.slots[writeIndex].set(timestamp, type, payload);
    // An empty entry does not advance the write position
    if (this.slots[this.writeIndex].isEmpty()) {
      return writeIndex;
    }
    this.lastPosition.timestamp = timestamp;
    this.lastPosition.sampleCount = this.writeIndex;
    // count stops at capacity once the buffer has wrapped.
    if (++this.count >= this.capacity) {
      this.count = this.capacity;
    }
    if (++this.writeIndex > this.capacity - 1) {
      this.writeIndex = 0;
    }
    return writeIndex;
  }
  
  @Override
  public final int write(final Message2 message2) {
    
    return this.write(message2.timestamp, message2.type, message2.payload);
  }
  
  @Override
  public final long read(final int n, final Message2 message2) {
    if (!this.valid) {
      return -1L;
    }
    if (message2 == null) {
      return -1L;
    }
    // An out-of-range index clears the caller's message, so it reads as empty.
    if (n > this.capacity - 1 || n < 0) {
      message2.clear();
      return -1L;
    }
    final Message2 message3 = this.slots[n];
    message2.set(message3.timestamp, message3.type, message3.payload);
    // Returns the slot's timestamp, which callers compare against their cursor.
    return message2.timestamp;
  }
  
  @Override
  public final Message2[] snapshot() {
    final ArrayList<Message2> list = new ArrayList<Message2>();
    for (int i = 0; i < this.slots.length; ++i) {
      list.add(new Message2(this.slots[i]));
    }
    this.sortPackets(list);
    final Message2[] array = new Message2[this.slots.length];
    for (int j = 0; j < array.length; ++j) {
      array[j] = list.get(j);
    }
    return array;
  }
  
  @Override
  public final Cursor2 getLastPosition() {
    // Returns a new Cursor2 built from lastPosition, not the field itself.
    return new Cursor2(this.lastPosition);
  }
  
  @Override
  public final int getCapacity() {
        return this.capacity;
    }
  
  /**
   * Refills every slot with a new Message2 and zeroes the counters, so writing restarts at slot 0.
   */
  public final void reset() {
    this.valid = false;
    this.lastPosition.timestamp = 0L;
    this.lastPosition.sampleCount = 0;
    this.count = 0;
    this.writeIndex = 0;
    this.initSlots();
  }
}
