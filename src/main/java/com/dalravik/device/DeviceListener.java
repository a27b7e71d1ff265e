package com.dalravik.device;

/** What the headset ECG device reports to its user. */
public interface DeviceListener {
    void onRate(int rate);

    void onSerial(String serial);

    void onReady(boolean ready);

    void onData(short[] values);
}
