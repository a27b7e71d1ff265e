/*
 * Consumes the buffers filled by BulkInThread, visiting slots in the same order, and moves their
 * payload into the channel's pipe. Each buffer is split into maxPacketSize-sized packets, each
 * starting with two status bytes that are skipped; only the last packet's status bytes update the
 * device's modem and line status. Free space is checked under stateMonitor before writing, and
 * when it is short the worker waits on notFull while holding fullLock. After a gathering write it
 * adds the bytes to the available count, wakes dataAvailable waiters, and returns the slot with
 * releaseBuffer.
 */
package com.peltanex.transfer;

import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;

final class BulkInWorker implements Runnable {
    private BulkChannel channel;
    int bufferCount;

    BulkInWorker(BulkChannel channel) {
        this.channel = channel;
        bufferCount = channel.parameters.bufferCount;
    }

    @Override
    public final void run() {
        int i = 0;
        while (true) {
            try {
                // Takes slot i in the same cyclic order in which the reader fills slots.
                TransferBuffer buffer = channel.takeBuffer(i);
                if (buffer.length > 0) {
                    BulkChannel bulkChannel = channel;
                    try {
                        int requiredSpace = buffer.length;
                        // A buffer under 2 bytes holds nothing beyond status bytes, so it is
                        // cleared and no data is stored.
                        if (requiredSpace < 2) {
                            ((Buffer) buffer.byteBuffer).clear();
                        } else {
                            int freeInCount;
                            synchronized (bulkChannel.stateMonitor) {
                                // One byte is held back, e.g. bufferSize 4096 with 4000 used gives
                                // 95 free.
                                freeInCount = bulkChannel.parameters.bufferSize - bulkChannel.usedBytes() - 1;
                                // the two leading status bytes are not stored
                                requiredSpace -= 2;
                                // A 102-byte buffer needs 100 bytes; 100 is more than 95 free, so
                                // status is reported and the worker prepares to wait.
                                if (freeInCount < requiredSpace) {
                                    bulkChannel.updateStatus(false, (short) 0, (short) 0);
                                    // The lock is taken inside the monitor so it is already held
                                    // when waitingForSpace becomes visible; await needs it held,
                                    // and it is released after waking or in the interrupt handler.
                                    bulkChannel.fullLock.lock();
                                    bulkChannel.waitingForSpace = true;
                                }
                            }
                            // Tests the same local values outside the monitor, so the wait does
                            // not hold stateMonitor.
                            if (freeInCount < requiredSpace) {
                                bulkChannel.notFull.await();
                                bulkChannel.fullLock.unlock();
                            }
                            ByteBuffer packetBuffer = buffer.byteBuffer;
                            int dataLen = buffer.length;
                            if (dataLen > 0) {
                                // Ceiling division: 130 bytes with a 64-byte packet size gives 3
                                // packets, the last one partial.
                                int pktCnt = dataLen / bulkChannel.maxPacketSize + (dataLen % bulkChannel.maxPacketSize > 0 ? 1 : 0);
                                int totalWritten = 0;
                                short statusChange = 0;
                                short lineErrors = 0;
                                for (int pktIndex = 0; pktIndex < pktCnt; pktIndex++) {
                                    int writeOff;
                                    int endOffset;
                                    if (pktIndex == pktCnt - 1) {
                                        // only the status bytes of the last packet are evaluated
                                        ((Buffer) packetBuffer).limit(dataLen);
                                        int packetStart = bulkChannel.maxPacketSize * pktIndex;
                                        ((Buffer) packetBuffer).position(packetStart);
                                        byte firstStatusByte = packetBuffer.get();
                                        short previousModemStatus = bulkChannel.device.status.modemStatus;
                                        // Only the upper nibble is kept; XOR with the old value
                                        // marks changed bits, e.g. 0x30 then 0x10 gives 0x20.
                                        short modemStatus = (short) (firstStatusByte & 0xf0);
                                        statusChange = (short) (previousModemStatus ^ modemStatus);
                                        bulkChannel.device.status.modemStatus = modemStatus;
                                        byte secondStatusByte = packetBuffer.get();
                                        bulkChannel.device.status.lineStatus = (short) (secondStatusByte & 0xff);
                                        writeOff = packetStart + 2;
                                        if (packetBuffer.hasRemaining()) {
                                            // Error bits are taken only when the last packet
                                            // carries payload after its two status bytes;
                                            // otherwise they are zero.
                                            lineErrors = (short) (bulkChannel.device.status.lineStatus & 0x1e);
                                            endOffset = dataLen;
                                        } else {
                                            endOffset = dataLen;
                                            lineErrors = 0;
                                        }
                                    } else {
                                        // A middle packet's window skips its two status bytes,
                                        // e.g. packet 1 at size 64 covers offsets 66 to 128.
                                        endOffset = (pktIndex + 1) * bulkChannel.maxPacketSize;
                                        ((Buffer) packetBuffer).limit(endOffset);
                                        writeOff = bulkChannel.maxPacketSize * pktIndex + 2;
                                        ((Buffer) packetBuffer).position(writeOff);
                                    }
                                    // Adds each packet's payload: for 130 bytes at 64 this is 62 +
                                    // 62 + 0 = 124.
                                    totalWritten += endOffset - writeOff;
                                    // The slice covers the current window, so it must be taken
                                    // before the next packet moves position and limit; the array
                                    // needs at least pktCnt entries.
                                    bulkChannel.packetSlices[pktIndex] = packetBuffer.slice();
                                }
                                boolean pktRecv;
                                if (totalWritten != 0) {
                                    try {
                                        // Gathering write of the first pktCnt slices; the returned
                                        // count, not totalWritten, is what is added as available.
                                        long written = bulkChannel.pipeSink.write(bulkChannel.packetSlices, 0, pktCnt);
                                        if (written != totalWritten) {
                                            new StringBuilder("written != totalData, written= ").append(written)
                                                    .append(" totalData=").append(totalWritten);
                                        }
                                        bulkChannel.addAvailable((int) written);
                                        // Signalling while holding dataLock wakes every reader
                                        // waiting for data.
                                        bulkChannel.dataLock.lock();
                                        bulkChannel.dataAvailable.signalAll();
                                        bulkChannel.dataLock.unlock();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    pktRecv = true;
                                } else {
                                    pktRecv = false;
                                }
                                ((Buffer) packetBuffer).clear();
                                // pktRecv is true only when some payload was written.
                                bulkChannel.updateStatus(pktRecv, statusChange, lineErrors);
                            }
                        }
                    } catch (InterruptedException e) {
                        // Releases the lock held since the space check and restores the interrupt
                        // flag, so the check after releaseBuffer ends the loop.
                        bulkChannel.fullLock.unlock();
                        Thread.currentThread().interrupt();
                        Log.e("ProcessInCtrl", "Exception in Full await!");
                        e.printStackTrace();
                    } catch (Exception e) {
                        Log.e("ProcessInCtrl", "Exception in ProcessBulkIN");
                        e.printStackTrace();
                        // Any other failure stops processing by raising FatalError.
                        throw new DriverErrors.FatalError("Fatal error in BulkIn.");
                    }
                    // Runs after both normal processing and a caught interruption, before the slot
                    // is returned.
                    buffer.reset();
                }
                // Slots with zero length are returned too, so the producer never waits on a
                // skipped slot.
                channel.releaseBuffer(i);
                i++;
                i %= bufferCount;
                if (Thread.interrupted()) {
                    throw new InterruptedException();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            } catch (Exception e) {
                Log.e("ProcessRequestThread::", "Fatal error!");
                e.printStackTrace();
                return;
            }
        }
    }
}
