/*
 * Each decoded packet arrives through one of these methods; ManagerResponseListener stores the
 * bytes given to setSpeed, setGain, setTone and setVolume as serial-number parts 0 to 3.
 */
package com.dalravik.device;

/** Packets the AudioService decodes while connected, by type (0, 17-23, 30). */
public interface CommandListener {
    void setFrames(short[] values);

    void setLevel(short value);

    void setSpeed(byte value);

    void setGain(byte value);

    void setTone(byte value);

    void setVolume(byte value);

    void setVersion(String version);

    void setFlag(boolean flag);

    void setValue(short value);
}
