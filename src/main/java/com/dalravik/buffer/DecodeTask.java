/*
 * Runs the receive loop on AudioIo's worker thread. On each pass it takes a bit array from the
 * AudioProcessor and puts in front of it any bits left from the last pass. It then walks the bits
 * through the reader's sync/read state machine, storing each decoded byte in the reader's ring
 * buffer. After that it runs the same periodic timeout check as AudioIo, then sleeps 5 ms. When
 * running turns false it clears started, so a later start() can create a new thread.
 */
package com.dalravik.buffer;

import com.dalravik.modem.signal.SignalDecoder;
import com.dalravik.modem.signal.VoltageReader;

final class DecodeTask implements Runnable {
    final AudioIo audioIo;

    DecodeTask(AudioIo io) {
        super();
        this.audioIo = io;
    }

    @Override
    public final void run() {
        while (this.audioIo.running) {
            System.currentTimeMillis();
            SignalDecoder decoder = this.audioIo.decoder;
            boolean[] bits = this.audioIo.output.takeOutputBits();
            VoltageReader reader = decoder.reader;
            if (bits != null) {
                int length;
                if (reader.pendingSize == 0) {
                    length = bits.length;
                } else {
                    // 与上次剩余的数据点拼接
                    length = bits.length + reader.pendingSize;
                    // For example, 6 pending bits and 40 new bits give a 46-bit array with the old
                    // bits first.
                    boolean[] merged = new boolean[length];
                    synchronized (reader.pendingLock) {
                        System.arraycopy(reader.pendingBuffer, 0, merged, 0, reader.pendingSize);
                        System.arraycopy(bits, 0, merged, reader.pendingSize, bits.length);
                        reader.pendingSize = 0;
                        bits = merged;
                    }
                }
                // A byte frame is 20 bits: a header pair, eight data pairs and a closing sync
                // pair. Input shorter than that is kept whole as pending bits.
                if (length >= 20) {
                    int pos = 0;
                    while (pos < length) {
                        int remain = length - pos;
                        // Keeping any tail under 20 bits for the next pass means each frame read
                        // below has all bits up to pos + 19 present.
                        if (remain < 20) {
                            // 剩余不足一帧, 留到下次处理
                            synchronized (reader.pendingLock) {
                                reader.pendingSize = remain;
                                System.arraycopy(bits, pos, reader.pendingBuffer, 0, reader.pendingSize);
                                break;
                            }
                        }
                        switch (reader.mState) {
                            case STATE_SYNCHRONIZE: {
                                boolean first = bits[pos];
                                int next = pos + 1;
                                boolean found = VoltageReader.isSyncPair(first, bits[next]);
                                if (reader.logSync) {
                                    reader.getClass().getSimpleName();
                                    new StringBuilder("addVoltageArray--------   STATE_SYNCHRONIZE   findhead=").append(found)
                                            .append(",countDataPoint=").append(pos);
                                }
                                // A first sync pair only moves the search forward by one bit, so
                                // the search can lock onto pairs that start at odd offsets.
                                if (found) {
                                    // 统计连续的同步符号
                                    boolean stop = false;
                                    int count = 1;
                                    // Counts a run of pairs with code 1, up to 10 pairs (20 bits).
                                    // The run advances pos either way, for example by 8 for a
                                    // 4-pair run. Only a full run of 10 switches to STATE_READ.
                                    while (count < 10 && !stop) {
                                        int p = count * 2 + pos;
                                        if (SignalDecoder.pairCode(bits[p], bits[p + 1]) == 1) {
                                            count++;
                                            p += 2;
                                            if (p <= length) {
                                                continue;
                                            }
                                        }
                                        stop = true;
                                    }
                                    pos += count * 2;
                                    if (count >= 10) {
                                        reader.mState = SignalDecoder.State.STATE_READ;
                                        reader.setListenerFlag(true);
                                    }
                                    continue;
                                }
                                pos = next;
                                break;
                            }
                            case STATE_READ: {
                                boolean first = bits[pos];
                                boolean second = bits[pos + 1];
                                // A header is a pair whose first bit is set and whose pair code is
                                // 2.
                                boolean head = first && SignalDecoder.pairCode(first, second) == 2;
                                if (reader.logRead) {
                                    reader.getClass().getSimpleName();
                                    new StringBuilder("addVoltageArray--------   STATE_READ   findhead=").append(head)
                                            .append(",countDataPoint=").append(pos);
                                }
                                if (head) {
                                    reader.headerSeen = true;
                                    int bit = 0;
                                    boolean failed = false;
                                    int value = 0;
                                    int p = pos;
                                    // 读取8位数据, 低位在前
                                    while (bit < 8 && !failed) {
                                        p += 2;
                                        int symbol = SignalDecoder.pairCode(bits[p], bits[p + 1]);
                                        if (symbol != 0) {
                                            if (symbol == 1) {
                                                value += 1 << bit;
                                                bit++;
                                                continue;
                                            }
                                            if (symbol == 2) {
                                                bit++;
                                                continue;
                                            }
                                            if (symbol != 3) {
                                                continue;
                                            }
                                        }
                                        failed = true;
                                    }
                                    if (!failed) {
                                        p += 2;
                                        // The byte is stored only if the pair after the eight data
                                        // pairs is a sync pair.
                                        if (VoltageReader.isSyncPair(bits[p], bits[p + 1])) {
                                            reader.ringBuffer.put(Byte.valueOf((byte) value));
                                        } else {
                                            reader.syncValidationFailed();
                                        }
                                    } else {
                                        reader.syncValidationFailed();
                                    }
                                    // A full 20-bit frame is skipped whether the byte was stored
                                    // or rejected.
                                    pos += 20;
                                    continue;
                                }
                                // Until the first header is seen after syncing, non-header pairs
                                // are skipped two bits at a time, for up to 10 pairs. After that,
                                // or once a header has been seen, syncValidationFailed is called
                                // and pos is not moved, so the same bits are read again in
                                // whatever state that call leaves.
                                if (!reader.headerSeen) {
                                    pos += 2;
                                    reader.syncSkipped++;
                                    if (reader.syncSkipped < 10) {
                                        continue;
                                    }
                                }
                                reader.syncValidationFailed();
                                continue;
                            }
                            default:
                                continue;
                        }
                    }
                } else {
                    synchronized (reader.pendingLock) {
                        reader.pendingSize = length;
                        System.arraycopy(bits, 0, reader.pendingBuffer, 0, reader.pendingSize);
                    }
                }
            }

            // Same cycle rule as AudioIo.checkTimeout, written out here on the worker thread.
            AudioIo io = this.audioIo;
            if (io.lastCheck == 0L) {
                io.errorCount = 0;
                io.lastCheck = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - io.lastCheck > AudioIo.CHECK_INTERVAL_MS) {
                synchronized (io.lock) {
                    boolean overLimit = io.errorCount >= AudioIo.MAX_ERROR_COUNT;
                    if (overLimit || System.currentTimeMillis() - io.state.lastActiveMs >= 1000L) {
                        if (overLimit) {
                            if (io.callback != null) {
                                io.callback.onDataLost();
                            }
                        } else if (io.callback != null) {
                            io.callback.onDataStalled();
                        }
                        io.errorCount = 0;
                        io.lastCheck = System.currentTimeMillis();
                    }
                }
            }

            try {
                // An interrupt is printed and the loop goes on; only running ends it.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        this.audioIo.started = false;
    }
}
