/*
 * Forwards the record player's accelerometer readings, both the magnitude and the raw axes, to the
 * record callback held at each event.
 */
package com.calnenex.osdk;

import com.c.c.recording.BufferPlayer;

/** The record player's accelerometer values, handed to the record callback. */
final class FloatListenerImpl implements BufferPlayer.AccelListener {
    final EcgSdkManager core;

    FloatListenerImpl(EcgSdkManager core) {
        this.core = core;
    }

    @Override
    public void onAccelMagnitude(float magnitude) {
        // Read once into a local, so a concurrent change of core.recordCallback cannot null it
        // between the check and the call.
        EcgOpenApiCallback.RecordCallback callback = core.recordCallback;
        if (callback != null) {
            callback.addAccelerateVector(magnitude);
        }
    }

    @Override
    public void onAccel(short x, short y, short z) {
        EcgOpenApiCallback.RecordCallback callback = core.recordCallback;
        if (callback != null) {
            callback.addAccelerate(x, y, z);
        }
    }
}
