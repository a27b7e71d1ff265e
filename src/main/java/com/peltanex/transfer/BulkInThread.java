/*
 * Reads bulk data from a USB IN endpoint into a ring of transfer buffers held by a BulkChannel,
 * acting as the producer for BulkInWorker. Slots are visited in order: for each one the loop waits
 * on its free semaphore, reads one transfer into it if it is empty, records the length and signals
 * the channel that the slot is filled. A pause flag backed by a one-permit semaphore can hold the
 * loop between transfers. Interruption ends the loop, after which all channel buffers are released
 * and reset.
 */
package com.peltanex.transfer;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.Semaphore;

public final class BulkInThread implements Runnable {
    AnalysisEntry parent;
    UsbEndpoint endpoint;
    UsbDeviceConnection connection;
    BulkChannel channel;
    int packetSize;
    int bufferCount;
    int timeoutMs;

    /**
     * One permit: pause() takes it, so the acquire/release pair in run() blocks until resume()
     * gives it back.
     */
    public Semaphore suspendLock;
    public boolean paused;

    BulkInThread(AnalysisEntry parent, BulkChannel channel, UsbDeviceConnection connection, UsbEndpoint endpoint) {
        this.parent = parent;
        this.endpoint = endpoint;
        this.connection = connection;
        this.channel = channel;
        // These sizes are read once here, so later parameter changes do not reach a running
        // thread.
        bufferCount = channel.parameters.bufferCount;
        packetSize = this.channel.parameters.transferSize;
        timeoutMs = this.parent.parameters.readTimeout;
        suspendLock = new Semaphore(1);
        paused = false;
    }

    private void pause() throws InterruptedException {
        suspendLock.acquire();
        paused = true;
    }

    private void resume() {
        paused = false;
        suspendLock.release();
    }

    private boolean isPaused() {
        return paused;
    }

    @Override
    public final void run() {
        int i = 0;
        try {
            while (true) {
                // block here while paused
                if (paused) {
                    suspendLock.acquire();
                    suspendLock.release();
                }
                //receive data from device
                BulkChannel bulkChannel = channel;
                // Blocks until slot i is handed back, so a slot still being processed is never
                // overwritten.
                bulkChannel.freeSlots[i].acquire();
                TransferBuffer buf = bulkChannel.getBuffer(i);
                if (buf.claim(i) == null) {
                    buf = null;
                }
                TransferBuffer buffer = buf;
                // Only an empty slot is filled; a slot that still holds data is skipped and the
                // index moves on.
                if (buffer.length == 0) {
                    ByteBuffer byteBuffer = buffer.byteBuffer;
                    ((Buffer) byteBuffer).clear();
                    buffer.index = i;
                    byte[] bytes = byteBuffer.array();
                    int recvLen;
                    // bulkTransfer returns a negative value on failure, so then the read is
                    // retried into the same slot until data arrives or the thread is interrupted.
                    do {
                        if (Thread.interrupted()) {
                            throw new InterruptedException();
                        }
                        // Reads at most packetSize bytes into the start of the array, which
                        // therefore must hold at least packetSize bytes; a zero-length result is
                        // retried as well.
                        recvLen = connection.bulkTransfer(endpoint, bytes, packetSize, timeoutMs);
                    } while (recvLen <= 0);
                    if (recvLen > 0) {
                        ((Buffer) byteBuffer).position(recvLen);
                        ((Buffer) byteBuffer).flip();
                        buffer.length = recvLen;
                        channel.signalFilled(i);
                    }
                }
                //update buffer index
                i++;
                // Wraps the slot index, e.g. with 4 buffers it runs 0, 1, 2, 3, 0.
                i %= bufferCount;

                if (Thread.interrupted()) {
                    throw new InterruptedException();
                }
            }
        } catch (InterruptedException interrupted) {
            //stop the thread
            try {
                // Releases every slot so that no waiting stage stays blocked, then clears the
                // buffers.
                channel.releaseAll();
                channel.resetBuffers();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("BulkIn::", "Fatal error in BulkIn thread");
            return;
        }
    }
}
