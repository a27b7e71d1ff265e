package com.calnenex.motion;

/** Holds the count the device's settings answer reports for the motion sensor. */
public final class MotionSensor {
    private static final MotionSensor instance = new MotionSensor();
    public int count;

    public static MotionSensor getInstance() {
        return instance;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
