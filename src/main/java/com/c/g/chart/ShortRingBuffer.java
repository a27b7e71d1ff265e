package com.c.g.chart;

/**
 * Stores short samples in a fixed array used as a ring: head is the next slot to write and count
 * is the number of valid samples, capped at capacity. Writers append one value or a batch under
 * the object's lock and move head forward modulo the length. readLatest copies the most recent
 * samples in write order, oldest first. The copy constructor locks the source and copies its
 * array, head and count, so the copy then changes on its own.
 */
public class ShortRingBuffer {
    short[] samples;
    final short sentinel;
    int head = 0;
    int count = 0;

    public ShortRingBuffer(int capacity) {
        assert capacity > 0;
        this.sentinel = 0;
        this.samples = new short[capacity];
        this.clear();
    }

    /**
     * 复制构造器：从另一个缓冲区对象创建副本。
     *
     * 所有操作不会影响原始对象 other。
     */
    public ShortRingBuffer(ShortRingBuffer other) {
        assert other != null;

        synchronized(other) {
            samples = other.copySamples();

            sentinel = other.sentinel;

            // 直接使用 other 的 count 和 head
            count = other.count;
            // The whole array is copied, so head is kept as is, whether or not the buffer is full.
            head = other.head;
        }
    }

    /**
     * 批量添加一批数值到缓冲区。
     *
     * 等价于循环调用 append()，但在一次 synchronized 块内完成，
     * 避免多次重入锁
     */
    private void appendAll(short[] input) {
        synchronized(this) {
            for(int i = 0; i < input.length; i++) {
                // count can pass capacity inside the loop and is capped once at the end. Once a
                // batch goes past capacity, it overwrites the oldest slots.
                samples[head] = input[i];
                count++;
                this.advanceHead();
            }
            if (count > samples.length) {
                count = samples.length;
            }
        }
    }

    /**
     *检查数值是否为哨兵
     */
    private boolean isSentinel(short value) {
        return value == sentinel;
    }

    /**
     * 读取相对 head 偏移 index 处的单个元素。
     */
    private short peekAt(int index) {
        // The offset is relative to head: -1 is the newest sample, and 0 is the oldest once the
        // buffer is full. Adding the length lets negative offsets down to -length wrap.
        return samples[(head + index + samples.length) % samples.length];
    }

    /**
     * 在 head 处写入一个数值并推进 head，count 不超过容量。
     */
    private void append(short v) {
        synchronized(this) {
            samples[head] = v;
            count++;

            if (count > samples.length) {
                count = samples.length;
            }

            advanceHead();
        }
    }

    private short[] copyLast(int max) {
        return this.readLatest( max);
    }

    private int getSentinel() {
        return sentinel;
    }

    private int wrapIndex(int idx) {
        return idx % samples.length;
    }

    /**
     * 将缓冲区清零并复位 head 与 count
     */
    private void clear() {
        synchronized(this) {
            for (int i = 0; i < samples.length; i++) {
                samples[i] = 0;
            }

            head = 0;
            count = 0;
        }
    }

    /**
     * 复制当前全部数据
     */
    private short[] copySamples() {
        int totalLen = this.samples.length;
        short[] newValues = new short[totalLen];

        for(int i = 0; i < totalLen; i++) {
            newValues[i] = this.samples[i];
        }

        return newValues;
    }

    /**
     * 未写满时重新分配数组，使 samples.length 等于实际数据数量。
     */
    private void trimToCount() {
        // The array shrinks only when not full, in which case the data has not wrapped and starts
        // at slot 0. Slots 0 to size-1 are kept and head becomes 0, so the next append overwrites
        // the oldest value.
        if (isFull()) {
            return;
        }else {
            synchronized (this) {
                int actualSize = this.size();
                short[] trimmed = new short[actualSize];

                System.arraycopy(this.samples,0,trimmed,0,actualSize);
                this.samples = trimmed;
                this.head = 0;
            }
        }
    }

    /**
     * 生成当前缓冲区的调试状态文本
     */
    private void dump() {
        new StringBuilder("point=").append(head).append(",len=").append(count);
        for (int i = 0; i < samples.length; i++) {
            new StringBuilder("mdata[").append(i).append("]=").append(samples[i]);
        }
    }

    private ShortRingBuffer copy() {
        return new ShortRingBuffer(this);
    }

    /**
     * 内部辅助函数：
     * 将 head 指针向前推进一位，并处理环形缓冲的循环边界。
     * 通过取模操作，确保 head 始终在 [0, samples.length) 范围内。
     */
    final void advanceHead() {
        ++head;
        head = (head + samples.length) % samples.length;
    }

    /**
     * 从环形缓冲内部读取最近 lookback 个点。
     *
     */
    public final short[] readLatest(int lookback) {
        assert lookback > 0;

        // Asking for more than the capacity returns null; asking for more than size() returns only
        // size() values.
        if (lookback + 0 > samples.length) {
            return null;
        }

        synchronized(this) {
            int readableCount = Math.min(lookback, this.size());
            short[] dst = new short[readableCount];
            // With capacity 8, head 2 and 5 readable values, start is -3+8=5, so slots 5, 6, 7, 0
            // and 1 are read, oldest first.
            int start = head - readableCount - 0;

            start = (start + samples.length) % samples.length;

            for(int i = 0; i < readableCount; ++i) {
                dst[i] = samples[(start + i) % samples.length];
            }
            return dst;
        }
    }

    public final int size() {
        synchronized(this) {
            return ((this.count > samples.length) ? samples.length : this.count);
        }
    }

    /**
     * This compares the raw count, which every writer caps at the length before releasing the
     * lock.
     */
    final boolean isFull() {
        synchronized(this) {
            return (count == samples.length);
        }
    }

}
