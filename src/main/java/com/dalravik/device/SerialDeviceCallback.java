package com.dalravik.device;

import com.dalravik.buffer.AudioSettings;

/**
 * HeadsetManager's link events: once connected it asks the device for its info (MessageHandler);
 * a drop or failure tells the listener the device is no longer ready.
 */
final class SerialDeviceCallback implements SerialDevice {
    final HeadsetManager manager;

    SerialDeviceCallback(HeadsetManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onConnected(AudioSettings settings) {
        manager.infoHandler.sendEmptyMessage(0);
    }

    @Override
    public final void onDisconnected() {
        if (manager.listener != null) {
            manager.listener.onReady(false);
        }
    }

    @Override
    public final void onError() {
        if (manager.listener != null) {
            manager.listener.onReady(false);
        }
    }
}
