/*
 * Stores entries in a fixed array that wraps around and overwrites the oldest slot. Each entry
 * carries a running sequence number, so readers that keep their own index can tell freshly written
 * slots from stale ones.
 */
package com.dalravik.buffer;

public final class RingBuffer {
    private int writeIndex;
    private long sequence;
    private AudioIoCallback[] entries;
    public int capacity;
    public int lastWriteIndex;

    public RingBuffer(int size) {
        this.writeIndex = 0;
        this.capacity = -1;
        this.sequence = 0;
        this.lastWriteIndex = 0;
        this.allocate(size);
    }

    private void writeByte(byte value) {
        this.put(Byte.valueOf(value));
    }

    private void writeShorts(short[] samples) {
        this.put(samples);
    }

    private int getLastWriteIndex() {
        return this.lastWriteIndex;
    }

    private void allocate(int size) {
        this.writeIndex = 0;
        this.sequence = 0;
        this.entries = new AudioIoCallback[size];
        this.capacity = size;
    }

    private boolean isFull() {
        return this.sequence >= (long) this.capacity;
    }

    private int getCapacity() {
        return this.capacity;
    }

    /**
     * Returns null for an index outside the array or for a slot not written since the last
     * allocation.
     */
    public final AudioIoCallback getEntry(int index) {
        if (index >= 0 && index <= this.entries.length - 1) {
            return this.entries[index];
        }
        return null;
    }

    /**
     * Drops every entry and restarts the sequence at 0, while lastWriteIndex keeps its old value.
     */
    public final void clear() {
        this.allocate(this.capacity);
    }

    public final void put(Object object) {
        // For example, the 201st put into a 200-slot buffer lands in slot 0 with sequence 200.
        this.entries[this.writeIndex] = new AudioIoCallback(this.sequence, object);
        this.lastWriteIndex = this.writeIndex;
        ++this.writeIndex;
        if (this.writeIndex >= this.capacity) {
            this.writeIndex = 0;
        }
        this.sequence += 1;
    }
}
