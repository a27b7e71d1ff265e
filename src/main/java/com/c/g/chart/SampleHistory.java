/*
 * Keeps a fixed-size array of short samples written at a head index that wraps around, with a full
 * flag set once writing nears the end of the array. In enabled mode get reads by absolute slot;
 * otherwise it reads relative to head. The copy constructor takes snapshot(), which copies the
 * whole array when full, or slots 0 to head when not, and marks the copy full with head on its
 * last slot.
 */
package com.c.g.chart;

/**
 * short 采样的环形历史窗口：固定容量 + 写指针实现周期性覆盖。
 */
public final class SampleHistory {
    final short[] samples;
    int head = 0;
    final short fillValue;
    boolean enabled = true;
    int capacity = 0;
    boolean full = false;

    public SampleHistory(int capacity) {
        this.samples = new short[capacity];
        this.capacity = capacity;
        this.fillValue = 0;
        this.enabled = true;
        this.fill((short)0);
    }

    /**
     * 复制构造器：从现有的 SampleHistory 对象创建副本。
     *
     * 新对象的 samples 为源数据的快照，其他状态字段直接复制，
     * 写指针指向末尾并视为已写满。
     */
    public SampleHistory(SampleHistory src) {
        this.samples = src.snapshot();
        this.capacity = this.samples.length;
        this.fillValue = src.fillValue;
        this.enabled = src.enabled;
        this.head = this.capacity - 1;
        this.full = true;
    }

    /**
     * 按索引读取采样：enabled 时直接按容量取模，否则相对写指针偏移。
     */
    public final short get(int index) {
        // The index must be non-negative. It is reduced modulo capacity, so 12 with capacity 10
        // reads slot 2, or head+2 wrapped when disabled.
        index = this.enabled ? (index % this.capacity) : ((this.head + index) % this.capacity);
        return this.samples[index];
    }

    private void setEnabled(boolean b) {
        this.enabled = b;
    }

    private boolean isEnabled() {
        return this.enabled;
    }

    private int getHead() {
        return this.head;
    }

    private void push(short v) {
        if (head >= samples.length) {
            return;
        }

        samples[head] = v;

        head = head + 1;

        // full is set when head reaches length-1, one slot before the wrap: with capacity 5, the
        // fourth push sets it.
        if (head >= samples.length - 1) {
            full = true;
        }

        // head returns to 0 after the last slot is written, so later pushes overwrite from the
        // start.
        head = (head + samples.length) % samples.length;
    }

    private void fillWithDefault() {
        fill(fillValue);
    }

    private void pushFront(short v) {
        --head;
        head = (head + samples.length) % samples.length;
        samples[head] = v;
    }

    private SampleHistory copy() {
        return new SampleHistory(this);
    }

    private short[] snapshot() {
        int availableLength;

        if (full) {
            availableLength = capacity;
        }
        else {
            if (full) {
                availableLength = samples.length;
            }
            else {
                // When not full, head+1 slots are copied, e.g. head 3 copies slots 0 to 3.
                availableLength = head + 1;
            }
        }

        short[] newValues = new short[availableLength];

        if (availableLength <= 0) {
            return null;
        }

        for(int i = 0; i < newValues.length; ++i) {
            newValues[i] = this.samples[i];
        }

        return newValues;
    }

    private void stepBack() {
        --head;
        head = (head + samples.length) % samples.length;
    }

    private void stepForward() {
        ++head;

        if (head >= samples.length - 1) {
            full = true;
        }

        head = head % samples.length;
    }

    private short[] getSamples() {
        return samples;
    }

    private int getCapacity() {
        return samples.length;
    }

    private int size() {
        int availableLength;

        if (full) {
            availableLength = samples.length;
        }
        else {
            availableLength = head + 1;
        }

        return availableLength;
    }

    final void fill(short value) {
        synchronized(this) {
            for(int i = 0; i < samples.length; ++i) {
                samples[i] = value;
            }
            // fill resets head to 0 but leaves full as it was.
            head = 0;
        }
    }

    private void dump() {
        for(int i = 0; i < samples.length; i++) {
            new StringBuilder("data[").append(i).append("]=").append(samples[i]);
        }
        new StringBuilder("point=").append(head);
    }
}
