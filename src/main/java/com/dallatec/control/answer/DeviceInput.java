package com.dallatec.control.answer;

/** Receives the decoded frames ControlCenter routes by id. */
public interface DeviceInput {
    /** ECG samples (ids 0-2, 8, 15). */
    void onSample(short[] values);

    /** Rate, acc and temperature frames (ids 3-6, 14). */
    void onData(int id, short[] values);

    /** Event mark (id 9). */
    void onEvent();

    /** Device status (id 25; null for status 4 of id 10). */
    void onStatus(short[] values);

    /** Device name answer (id 18). */
    void onDeviceName(String name);

    /** Settings answer (id 19). */
    void onSettings(short[] values);

    /** Single value answer (id 21). */
    void onValue(short value);

    /** Switch answer (id 29): true when the switch is off (0). */
    void onSwitchState(boolean off);

    /** Lead-off / lost flag. */
    void onLost(boolean lost);
}
