/*
 * Gives the live BufferPlayer a listener for each of its events with empty bodies. Unlike the
 * separate record-player listeners (heart rate, RR, battery, accelerometer), none of these events
 * ever reaches the record callback.
 */
package com.calnenex.osdk;

import com.c.c.recording.BufferPlayer;

/** The live display player's listeners: the SDK shows nothing live, so each event is taken and dropped. */
final class AllListenersImpl implements BufferPlayer.AllListeners {
    final EcgSdkManager core;

    AllListenersImpl(EcgSdkManager core) {
        this.core = core;
    }

    /**
     * Accelerometer values reach the app only through FloatListenerImpl on the record player; here
     * they are discarded.
     */
    @Override
    public void onAccelMagnitude(float magnitude) {
    }

    @Override
    public void onAccel(short x, short y, short z) {
    }

    @Override
    public void onLevel(short level) {
    }

    @Override
    public void onPcmData(short[] data) {
    }

    @Override
    public void onPcmState(boolean on) {
    }

    @Override
    public void onTime(int seconds) {
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onVolume(short volume) {
    }

    @Override
    public void onBufferDrained() {
    }

    @Override
    public void getStartPackage() {
    }
}
