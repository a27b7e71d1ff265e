/*
 * Turns signed 16-bit audio samples into bits. Each sample's sign sets a high or low level, and
 * samples with the same level are grouped into runs. A run whose length is in range becomes one or
 * two bits. Sample blocks enter a ring buffer through queueRaw, and takeOutputBits decodes at most
 * one block per call before returning every bit queued so far. Runs are judged in windows of
 * three, so the last two runs of each pass are held back until more samples arrive.
 */
package com.dalravik.buffer;

import android.text.format.Time;

import com.dalravik.core.AppStorage;
import com.dalravik.modem.signal.LogFile;

import java.util.ArrayList;
import java.util.LinkedList;

public final class AudioProcessor {
    /**
     * Run lengths in samples: 2 to 5 is a usable run, up to 3 gives one bit, and 4 or 5 give two
     * bits.
     */
    int minLevel = 2;
    int midLevel = 3;
    int upperMidLevel = 4;
    int maxLevel = 5;
    /**
     * These are the levels given to positive and negative samples, and setPolarity keeps the two
     * opposite.
     */
    boolean positiveBit;
    boolean negativeBit;
    static final int FRAME_SIZE = 1200;
    /**
     * Holds the tail of the last block that was too short to fill a 1200-sample frame, so it
     * always has fewer samples than a frame.
     */
    final short[] remainder = new short[1200];
    int remainderCount = 0;
    /**
     * rawReadIndex and lastRawTime are this reader's own slot and the stamp of the last entry it
     * consumed.
     */
    RingBuffer rawQueue = new RingBuffer(200);
    int rawReadIndex = 0;
    long lastRawTime = 0;
    RingBuffer frameQueue = new RingBuffer(200);
    int frameReadIndex = 0;
    long lastFrameTime = 0;
    /**
     * Run being built from incoming samples; it is added to runs only when the level changes.
     */
    private LinkState currentRun = new LinkState();
    boolean started = false;
    private ArrayList runs = new ArrayList();
    /**
     * Bits are added by enqueueRun and removed by takeOutputBits, each time under a lock on this
     * list.
     */
    LinkedList outputQueue = new LinkedList();
    LogFile ioLog;
    LogFile micLog;
    static final Boolean[] HIGH_SINGLE = new Boolean[]{true};
    static final Boolean[] HIGH_PAIR = new Boolean[]{true, true};
    static final Boolean[] LOW_SINGLE = new Boolean[]{false};
    static final Boolean[] LOW_PAIR = new Boolean[]{false, false};
    /**
     * Counts zero samples since the last nonzero one; however many there are, together they add
     * only one sample to a run.
     */
    int pendingZeros = 0;

    AudioProcessor(boolean positive) {
        this.setPolarity(positive);
    }

    /**
     * Lengths 1 to 3 give one bit at the run's level, 4 or 5 give two, and longer runs give none,
     * so a high run of 4 adds true, true.
     */
    private void enqueueRun(LinkState run) {
        Boolean[] bits;
        int count = run.count;
        boolean level = run.valid;
        if (count <= this.midLevel) {
            bits = level ? HIGH_SINGLE : LOW_SINGLE;
        } else if (count <= this.maxLevel) {
            bits = level ? HIGH_PAIR : LOW_PAIR;
        } else {
            bits = null;
        }
        if (bits != null) {
            LinkedList linkedList = this.outputQueue;
            synchronized (linkedList) {
                for (int i = 0; i < bits.length; ++i) {
                    this.outputQueue.add(bits[i]);
                }
            }
        }
    }

    private void processSample(short sample) {
        boolean level;
        if (sample < 0) {
            level = this.negativeBit;
        } else if (sample <= 0) {
            ++this.pendingZeros;
            return;
        } else {
            level = this.positiveBit;
        }
        // A level change stores a copy of the finished run, because currentRun itself is reused
        // for the new run.
        if (this.currentRun.valid != level) {
            this.runs.add(new LinkState(this.currentRun));
            this.currentRun.valid = level;
            this.currentRun.count = 1;
        } else {
            ++this.currentRun.count;
        }
        // Pending zeros add one to the run holding this sample, so three zeros before it still add
        // just one.
        if (this.pendingZeros > 0) {
            ++this.currentRun.count;
            this.pendingZeros = 0;
        }
    }

    /**
     * Joins the leftover tail with the new samples and cuts the result into full frames. For
     * example, a 500-sample tail plus 2000 new samples gives 2500: two frames go to frameQueue and
     * 100 samples stay as the next tail.
     */
    private void appendFrames(short[] samples, int length) {
        int total = this.remainderCount + length;
        short[] merged = new short[total];
        int offset = 0;
        int position = 0;
        if (this.remainderCount > 0) {
            System.arraycopy(this.remainder, 0, merged, 0, this.remainderCount);
            offset = 0 + this.remainderCount;
            this.remainderCount = 0;
        }
        System.arraycopy(samples, 0, merged, offset, length);
        int frameCount = total / 1200;
        for (int i = 0; i < frameCount; ++i) {
            short[] frame = new short[1200];
            System.arraycopy(merged, position, frame, 0, 1200);
            position += 1200;
            this.frameQueue.put(frame);
        }
        int rest = total % 1200;
        if (rest > 0) {
            System.arraycopy(merged, position, this.remainder, 0, rest);
            this.remainderCount = rest;
        }
    }

    /**
     * Queues its own copy of samples[start, start + length), so the caller can reuse its array.
     */
    void queueRaw(short[] samples, int start, int length) {
        short[] copy = new short[length];
        System.arraycopy(samples, start, copy, 0, length);
        this.rawQueue.put(copy);
    }

    private boolean isInvalidLevel(int count) {
        return count < this.minLevel || count > this.maxLevel;
    }

    /**
     * Settles a window of three runs by changing their counts in place, and returns true whenever
     * first's length is 2 to 5. A bad middle run between two good ones is either set to 2, when
     * its neighbours share a level unlike its own, or absorbed into the shorter neighbour. For
     * example, high 3, low 1, high 3 turns the low run into 2, so it later yields one low bit.
     */
    private boolean mergeRuns(LinkState first, LinkState second, LinkState third) {
        if (this.isInvalidLevel(first.count)) {
            return false;
        }
        if (!this.isInvalidLevel(second.count)) {
            return true;
        }
        if (!this.isInvalidLevel(third.count)) {
            if (first.valid == third.valid && first.valid != second.valid) {
                second.count = this.minLevel;
            } else if (first.count < third.count) {
                first.count += second.count;
            } else {
                third.count += second.count;
            }
        }
        return true;
    }

    /**
     * Opens two logs in AppStorage.rootDir, named with the current time in RFC 2445 form plus an
     * io or mic suffix.
     */
    private void openLogs() {
        Time time = new Time();
        time.setToNow();
        this.ioLog = new LogFile(new StringBuilder(String.valueOf(AppStorage.rootDir)).append(time.format2445()).append("_uart_io.txt").toString());
        this.micLog = new LogFile(new StringBuilder(String.valueOf(AppStorage.rootDir)).append(time.format2445()).append("_uart_mic.txt").toString());
    }

    /**
     * Takes at most one block per call. An entry stamped older than the last one consumed is
     * treated as not yet rewritten, so reading waits at that slot.
     */
    private void drainRawQueue() {
        AudioIoCallback entry = this.rawQueue.getEntry(this.rawReadIndex);
        if (entry == null) {
            return;
        }
        if (entry.timestamp < this.lastRawTime) {
            return;
        }
        this.lastRawTime = entry.timestamp;
        ++this.rawReadIndex;
        if (this.rawReadIndex >= this.rawQueue.capacity) {
            this.rawReadIndex = 0;
        }
        for (short sample : (short[]) entry.data) {
            this.processSample(sample);
        }
        this.collapseRuns();
    }

    /**
     * Takes the next raw block like drainRawQueue, but cuts it, along with any leftover tail, into
     * 1200-sample frames instead of decoding it.
     */
    private void drainRawToFrames() {
        AudioIoCallback entry = this.rawQueue.getEntry(this.rawReadIndex);
        if (entry == null) {
            return;
        }
        if (entry.timestamp < this.lastRawTime) {
            return;
        }
        this.lastRawTime = entry.timestamp;
        ++this.rawReadIndex;
        if (this.rawReadIndex >= this.rawQueue.capacity) {
            this.rawReadIndex = 0;
        }
        short[] samples = (short[]) entry.data;
        int length = samples.length;
        short[] merged = new short[length + this.remainderCount];
        int offset = 0;
        int position = 0;
        if (this.remainderCount > 0) {
            System.arraycopy(this.remainder, 0, merged, 0, this.remainderCount);
            offset = 0 + this.remainderCount;
            this.remainderCount = 0;
        }
        System.arraycopy(samples, 0, merged, offset, length);
        int frameCount = merged.length / 1200;
        for (int i = 0; i < frameCount; ++i) {
            short[] frame = new short[1200];
            System.arraycopy(merged, position, frame, 0, 1200);
            position += 1200;
            this.frameQueue.put(frame);
        }
        int rest = merged.length % 1200;
        if (rest > 0) {
            System.arraycopy(merged, position, this.remainder, 0, rest);
            this.remainderCount = rest;
        }
    }

    /**
     * Works like drainRawQueue, but on frameQueue with its own index and stamp.
     */
    private void drainFrameQueue() {
        AudioIoCallback entry = this.frameQueue.getEntry(this.frameReadIndex);
        if (entry == null) {
            return;
        }
        if (entry.timestamp < this.lastFrameTime) {
            return;
        }
        this.lastFrameTime = entry.timestamp;
        ++this.frameReadIndex;
        if (this.frameReadIndex >= this.frameQueue.capacity) {
            this.frameReadIndex = 0;
        }
        for (short sample : (short[]) entry.data) {
            this.processSample(sample);
        }
        this.collapseRuns();
    }

    private void collapseRuns() {
        int size = this.runs.size();
        // A full window needs three runs; with fewer, the runs wait for the next block.
        if (size < 3) {
            return;
        }
        // Each run is checked against the two runs after it; the last two are kept for the next pass.
        for (int i = 0; i < size - 2; ++i) {
            LinkState first = (LinkState) this.runs.get(i);
            LinkState second = (LinkState) this.runs.get(i + 1);
            LinkState third = (LinkState) this.runs.get(i + 2);
            if (this.mergeRuns(first, second, third)) {
                this.enqueueRun(first);
            }
        }
        // The runs kept here carry any counts changed by mergeRuns, and the second-last run has
        // not yet been judged as first.
        LinkState secondLast = (LinkState) this.runs.get(size - 2);
        LinkState last = (LinkState) this.runs.get(size - 1);
        this.runs.clear();
        this.runs.add(secondLast);
        this.runs.add(last);
    }

    public final void setPolarity(boolean positive) {
        this.positiveBit = positive;
        // XOR with true negates, so negative samples always get the opposite level.
        this.negativeBit = positive ^ true;
    }

    /**
     * Decodes one pending raw block first so that its bits are included. It then removes all
     * queued bits in order, and returns null instead of an empty array when none are queued.
     */
    public final boolean[] takeOutputBits() {
        System.currentTimeMillis();
        this.drainRawQueue();
        boolean[] bits;
        LinkedList linkedList = this.outputQueue;
        synchronized (linkedList) {
            if (this.outputQueue.isEmpty()) {
                return null;
            }
            int size = this.outputQueue.size();
            bits = new boolean[size];
            for (int i = 0; i < size; ++i) {
                bits[i] = (Boolean) this.outputQueue.poll();
            }
        }
        System.currentTimeMillis();
        return bits;
    }

    /**
     * Closes any open logs and drops partial runs, queued bits and the frame tail. It also empties
     * both ring buffers and resets their read positions, while keeping the polarity.
     */
    public final void reset() {
        if (this.micLog != null) {
            this.micLog.close();
        }
        if (this.ioLog != null) {
            this.ioLog.close();
        }
        this.currentRun.reset();
        this.runs.clear();
        this.pendingZeros = 0;
        LinkedList linkedList = this.outputQueue;
        synchronized (linkedList) {
            this.outputQueue.clear();
        }
        this.remainderCount = 0;
        this.rawReadIndex = 0;
        this.lastRawTime = 0;
        if (this.rawQueue != null) {
            this.rawQueue.clear();
        }
        this.frameReadIndex = 0;
        this.lastFrameTime = 0;
        if (this.frameQueue != null) {
            this.frameQueue.clear();
        }
    }
}
