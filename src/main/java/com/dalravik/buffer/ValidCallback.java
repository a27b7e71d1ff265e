/*
 * Counts valid-state notifications from the VoltageReader. Each true value stamps AudioIo.lastTime
 * and raises errorCount under AudioIo.lock, and the periodic check compares that count against
 * MAX_ERROR_COUNT. A false value is ignored.
 */
package com.dalravik.buffer;

import com.dalravik.modem.signal.VoltageReader;

final class ValidCallback implements VoltageReader.StateListener {
    final AudioIo audioIo;

    ValidCallback(AudioIo io) {
        super();
        this.audioIo = io;
    }

    @Override
    public final void onStateChanged(boolean valid) {
        synchronized (this.audioIo.lock) {
            if (valid) {
                this.audioIo.lastTime = System.currentTimeMillis();
                this.audioIo.errorCount++;
            }
        }
    }
}
