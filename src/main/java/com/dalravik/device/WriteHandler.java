/*
 * Writes each posted byte array to the service's output stream, one message at a time, on the
 * thread of the Looper this handler was created on, and prints any failures.
 */
package com.dalravik.device;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

final class WriteHandler
extends Handler {
    final AudioService service;

    WriteHandler(AudioService audioService) {
        super();
        this.service = audioService;
    }

    @Override
    public final void handleMessage(Message message) {
        byte[] data = (byte[]) message.obj;
        try {
            this.service.output.write(data);
            return;
        }
        catch (IOException iOException) {
            iOException.printStackTrace();
            return;
        }
    }
}
