package com.calnenex.motion;

/**
 * Converts raw accelerometer axes to the values queued and analysed. No calibration offsets are
 * stored, so the axes pass unchanged.
 */
public final class AccConverter {
    private static final AccConverter instance = new AccConverter();

    public static AccConverter getInstance() {
        return instance;
    }

    public short[] convert(short x, short y, short z) {
        return new short[]{x, y, z};
    }
}
