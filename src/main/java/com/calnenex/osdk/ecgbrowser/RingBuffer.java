/*
 * Stores int samples in a fixed array with a write head that push moves forward and pushFront
 * moves back, wrapping at the array end. get maps a logical position to a slot: when reversed it
 * counts from slot 0, otherwise from the head, so in a full buffer position 0 is the oldest
 * sample. fill overwrites every slot and returns the head to 0 while holding the object's lock.
 */
package com.calnenex.osdk.ecgbrowser;

public final class RingBuffer {

    final int[] data;
    final int initialValue;
    int head;
    /**
     * Selects get's index mapping. It is true in a new buffer and copied from the source in the
     * copying constructor.
     */
    boolean reversed;
    int size;
    /**
     * Set once head reaches length - 1, one slot before the wrap, and never cleared after
     * construction. It decides the length used by toArray and getCount.
     */
    boolean full;

    public RingBuffer(int capacity) {
        this.head = 0;
        this.reversed = true;
        this.size = 0;
        this.data = new int[capacity];
        this.size = capacity;
        this.initialValue = 0;
        this.reversed = true;
        this.full = false;
        fill(0);
    }

    /**
     * Builds a compact copy from the source's toArray, which copies from slot 0 in storage order.
     * The copy is marked full with head on its last slot, so its next push flags full again and
     * wraps head to 0.
     */
    public RingBuffer(RingBuffer original) {
        this.head = 0;
        this.reversed = true;
        this.size = 0;
        this.data = original.toArray();
        this.size = this.data.length;
        this.initialValue = original.initialValue;
        this.reversed = original.reversed;
        this.full = true;
        this.head = this.size - 1;
    }

    private void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    @SuppressWarnings("unused")
    private boolean isReversed() {
        return reversed;
    }

    @SuppressWarnings("unused")
    private int getHead() {
        return head;
    }

    private void reset() {
        fill(initialValue);
    }

    /**
     * A head at or past the array end makes this do nothing. Otherwise it stores the value, then
     * takes the same step as moveForward. With length 3, head 1 becomes 2 and sets full.
     */
    void push(int value) {
        if (head >= data.length) {
            return;
        }
        data[head] = value;
        head++;
        if (head >= data.length - 1) {
            full = true;
        }
        head %= data.length;
    }

    private RingBuffer copy() {
        return new RingBuffer(this);
    }

    private void pushFront(int value) {
        head--;
        head = (head + data.length) % data.length;
        data[head] = value;
    }

    /**
     * A buffer that is not full returns slots 0 to head inclusive, so head 2 gives three values. A
     * full buffer returns size values.
     */
    private int[] toArray() {
        int length;
        if (full) {
            length = size;
        } else if (full) {
            length = data.length;
        } else {
            length = head + 1;
        }
        int[] array = new int[length];
        if (array.length <= 0) {
            return null;
        }
        for (int index = 0; index < array.length; index++) {
            array[index] = data[index];
        }
        return array;
    }

    private void moveForward() {
        head++;
        if (head >= data.length - 1) {
            full = true;
        }
        head %= data.length;
    }

    @SuppressWarnings("unused")
    private void dump() {
        for (int index = 0; index < data.length; index++) {
            StringBuilder sb = new StringBuilder();
            sb.append("data[");
            sb.append(index);
            sb.append("]=");
            sb.append(data[index]);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("point=");
        sb.append(head);
    }

    private int[] getData() {
        return data;
    }

    private int getCapacity() {
        return data.length;
    }

    private void moveBackward() {
        head--;
        head = (head + data.length) % data.length;
    }

    /**
     * Example: size 5, head 3. When reversed, get(7) reads slot 7 % 5 = 2; otherwise it reads (3 +
     * 7) % 5 = 0. A negative argument can produce a negative index and throw
     * ArrayIndexOutOfBoundsException.
     */
    public final int get(int absoluteIndex) {
        int index = reversed ? absoluteIndex % size : (head + absoluteIndex) % size;
        return data[index];
    }

    /**
     * Counts head + 1 until the buffer has been full once, then the whole length.
     */
    private int getCount() {
        if (full) {
            return data.length;
        }
        return head + 1;
    }

    final void fill(int fillValue) {
        // The lock keeps one fill from interleaving with another. Resetting head makes the next
        // push start at slot 0.
        synchronized (this) {
            for (int index = 0; index < data.length; index++) {
                data[index] = fillValue;
            }
            head = 0;
        }
    }
}
