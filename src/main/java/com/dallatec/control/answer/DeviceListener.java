package com.dallatec.control.answer;

/** Connection events of a ControlCenter's transport (handler messages 4, 5, 6). */
public interface DeviceListener {
    void onConnected();

    void onDisconnected();

    void onConnectionLost();
}
