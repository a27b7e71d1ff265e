/*
 * Runs the service's read thread. Each pass reads bytes and hands them to the packet parser, then
 * either posts a keep-alive or checks the handshake timer. It then sleeps so that a pass takes
 * about sleepInterval. When running is cleared or the thread is interrupted, the loop ends, the
 * processor is stopped, and the state is reset to 0.
 */
package com.dalravik.device;

import com.prirotix.audio.packet.PacketListener;

import java.io.IOException;

final class ReadLoop
implements Runnable {
    final AudioService service;

    ReadLoop(AudioService audioService) {
        this.service = audioService;
    }

    @Override
    public final void run() {
        long lastReport = System.currentTimeMillis();
        this.service.bytesReceived = 0;
        byte[] buffer = new byte[1024];
        while (this.service.running) {
            long loopStart = System.currentTimeMillis();
            try {
                int read = this.service.input.read(buffer);
                if (read > 0) {
                    // Copies only the bytes read, so the parser never sees leftover bytes from an
                    // earlier, longer read.
                    byte[] chunk = new byte[read];
                    System.arraycopy(buffer, 0, chunk, 0, read);
                    this.service.bytesReceived += (long) read;
                    this.service.decoder.parse(chunk, read);
                }
                long now = System.currentTimeMillis();
                float elapsed = now - lastReport;
                if (elapsed / 1000.0f > 1.0f) {
                    lastReport = now;
                }
            }
            catch (IOException iOException) {
                // A failed read is printed, and the pass goes on to the timing checks.
                iOException.printStackTrace();
            }
            if (this.service.running) {
                if (this.service.isConnected()) {
                    if (this.service.awaitingAck) {
                        if (System.currentTimeMillis() - this.service.lastPingTime >= 500) {
                            try {
                                this.service.sendBytes(null);
                            }
                            catch (IOException iOException) {
                                iOException.printStackTrace();
                            }
                            this.service.lastPingTime = System.currentTimeMillis();
                        }
                    }
                } else if (this.service.isConnecting()) {
                    this.service.checkConnectTimeout();
                }
            }
            if (this.service.running) {
                // Subtracts the time the pass has already taken: with a 50 ms interval, a 20 ms
                // pass sleeps 30 ms and a 70 ms pass does not sleep.
                long sleepTime = this.service.sleepInterval - (System.currentTimeMillis() - loopStart);
                if (sleepTime <= 0) {
                    sleepTime = 0;
                }
                try {
                    Thread.sleep(sleepTime);
                    continue;
                }
                catch (InterruptedException interruptedException) {
                    // Sets the interrupt flag again and falls through to break, which ends the
                    // loop.
                    interruptedException.printStackTrace();
                    Thread.currentThread().interrupt();
                }
            }
            break;
        }
        // Runs after the loop exits, however it ended.
        this.service.processor.stop();
        this.service.state = 0;
        PacketListener dataCallback = this.service.dataCallback;
        AudioService audioService = this.service;
        audioService.pendingTries = 0;
    }
}
