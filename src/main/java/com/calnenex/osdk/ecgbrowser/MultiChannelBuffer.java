/*
 * Keeps one RingBuffer per signal channel, all with the same capacity, and moves them in lockstep.
 * A write takes one sample per channel and advances or rewinds every head together, and a read at
 * an offset returns one value per channel. The methods edit RingBuffer fields directly instead of
 * calling its methods, so their head arithmetic must stay in step with RingBuffer.push and
 * pushFront. Channel 0 stands for all channels when position or direction is reported.
 */
package com.calnenex.osdk.ecgbrowser;

public final class MultiChannelBuffer {

    RingBuffer[] channels;
    int capacity;

    public MultiChannelBuffer(int channelCount, int numSamples) {
        this.capacity = numSamples;
        channels = new RingBuffer[channelCount];
        for (int channelIndex = 0; channelIndex < channels.length; channelIndex++) {
            channels[channelIndex] = new RingBuffer(capacity);
        }
    }

    /**
     * samples needs at least one entry per channel. Each channel repeats RingBuffer.push: write at
     * head, step forward, flag full once head reaches length - 1, then wrap. With capacity 4 the
     * heads go 1, 2, 3 (full), then 4 % 4 = 0.
     */
    private void pushSamples(int[] samples) {
        int index = 0;
        while (index < channels.length) {
            RingBuffer buffer = channels[index];
            int value = samples[index];
            if (buffer.head < buffer.data.length) {
                buffer.data[buffer.head] = value;
                buffer.head++;
                if (buffer.head >= buffer.data.length - 1) {
                    buffer.full = true;
                }
                buffer.head %= buffer.data.length;
            }
            index++;
        }
    }

    private int[] getSamplesAt(int offset) {
        int[] result = new int[channels.length];
        for (int channelIndex = 0; channelIndex < result.length; channelIndex++) {
            // Each value comes from RingBuffer.get, so the offset is mapped by that channel's
            // reversed flag and head.
            result[channelIndex] = channels[channelIndex].get(offset);
        }
        return result;
    }

    /**
     * Replaces every channel with a compact copy from the copying constructor, which marks it full
     * with head on its last slot. capacity then follows channel 0's new size, so at least one
     * channel is required.
     */
    private void copyChannels() {
        int numChannels = channels.length;
        RingBuffer[] copied = new RingBuffer[numChannels];
        for (int channelIndex = 0; channelIndex < numChannels; channelIndex++) {
            RingBuffer original = channels[channelIndex];
            copied[channelIndex] = new RingBuffer(original);
        }
        channels = copied;
        capacity = copied[0].size;
    }

    /**
     * Resets each channel to its own initialValue with head back at 0; the full flag is left as it
     * was.
     */
    public final void clearAll() {
        int channelIndex = 0;
        while (channelIndex < channels.length) {
            RingBuffer buffer = channels[channelIndex];
            int fillValue = buffer.initialValue;
            buffer.fill(fillValue);
            channelIndex++;
        }
    }

    /**
     * Writes one sample per channel one slot before the head. With head 0 and capacity 4, head
     * becomes (-1 + 4) % 4 = 3.
     */
    private void prependSamples(int[] values) {
        int index = 0;
        while (index < channels.length) {
            RingBuffer buffer = channels[index];
            int value = values[index];
            int head = buffer.head;
            buffer.head = head - 1;
            buffer.head = (buffer.head + buffer.data.length) % buffer.data.length;
            buffer.data[buffer.head] = value;
            index++;
        }
    }

    private int getChannelCount() {
        return channels.length;
    }

    /**
     * Sets every channel to the opposite of channel 0's current flag.
     */
    private void toggleMode() {
        boolean newState = !channels[0].reversed;
        setReversed(newState);
    }

    public final void setReversed(boolean reversed) {
        int index = 0;
        while (index < channels.length) {
            channels[index].reversed = reversed;
            index++;
        }
    }

    /**
     * With no channels array or no first channel, these report position 0 and reversed true, the
     * same values a new RingBuffer starts with.
     */
    private int getPosition() {
        if (channels == null || channels[0] == null) {
            return 0;
        }
        return channels[0].head;
    }

    private boolean isReversed() {
        if (channels == null || channels[0] == null) {
            return true;
        }
        return channels[0].reversed;
    }

    private static void doNothing() {
    }

    private int getCapacity() {
        return capacity;
    }

    private RingBuffer[] getChannels() {
        return channels;
    }
}
