package com.dalravik.device;

import com.dalravik.buffer.AudioSettings;

/** Link events of the AudioService. */
public interface SerialDevice {
    void onConnected(AudioSettings settings);

    void onDisconnected();

    void onError();
}
