/*
 * Writes device answers into fields shared with HeadsetManager. Frames and rate go straight to the
 * manager's listener when one is set; the rest land in deviceInfo, snBytes, resultText and
 * resultFlag for the manager to read later.
 */
package com.dalravik.device;

/**
 * HeadsetManager's answers from the device: data frames and rate go to its DeviceListener; type,
 * serial parts, text and flag fill the fields its query loops poll.
 */
final class ManagerResponseListener implements CommandListener {
    final HeadsetManager manager;

    ManagerResponseListener(HeadsetManager manager) {
        this.manager = manager;
    }

    @Override
    public final void setFrames(short[] values) {
        if (manager.listener != null) {
            manager.listener.onData(values);
        }
    }

    @Override
    public final void setLevel(short value) {
        // Only the low byte is kept: a short of 274 (0x0112) gives type 18, and a negative short
        // such as -1 gives 255.
        manager.deviceInfo.setType(value & 255);
    }

    /**
     * Every serial part is written under snLock; the four setters below map setSpeed, setGain,
     * setTone and setVolume to indexes 0 to 3 in that order.
     */
    private void setSnPart(int index, byte value) {
        synchronized (manager.snLock) {
            manager.snBytes[index] = value;
        }
    }

    @Override
    public final void setSpeed(byte value) {
        setSnPart(0, value);
    }

    @Override
    public final void setGain(byte value) {
        setSnPart(1, value);
    }

    @Override
    public final void setTone(byte value) {
        setSnPart(2, value);
    }

    @Override
    public final void setVolume(byte value) {
        setSnPart(3, value);
    }

    @Override
    public final void setVersion(String version) {
        manager.resultText = version;
    }

    @Override
    public final void setFlag(boolean flag) {
        manager.resultFlag = flag;
    }

    @Override
    public final void setValue(short value) {
        // The short rate widens to int unchanged, so a negative value reaches onRate still
        // negative.
        if (manager.listener != null) {
            manager.listener.onRate(value);
        }
    }
}
