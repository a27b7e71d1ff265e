/*
 * Handles AudioIo's signal events. Lost data in state 1 starts the handshake at step 2, and
 * stalled data fails a pending connection or disconnects an established one.
 */
package com.dalravik.device;

import com.dalravik.buffer.AudioIo;

final class ServiceCallback implements AudioIo.IoStateListener {
    final AudioService service;

    ServiceCallback(AudioService audioService) {
        this.service = audioService;
    }

    @Override
    public final void onDataLost() {
        if (this.service.state == 1) {
            this.service.lastAttemptTime = System.currentTimeMillis();
            this.service.setStateAndSend(2, this.service.getHandshakeBytes());
        }
    }

    @Override
    public final void onDataStalled() {
        // Other handshake states are left to the read loop's timeout.
        if (this.service.state == 1) {
            this.service.onDeviceError();
            return;
        }
        if (this.service.isConnected()) {
            this.service.onDeviceDisconnected();
            return;
        }
        this.service.isConnecting();
    }
}
