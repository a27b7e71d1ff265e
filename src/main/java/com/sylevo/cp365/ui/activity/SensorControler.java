package com.sylevo.cp365.ui.activity;

/**
 * Focus state of the urine-strip camera (one per app): restFoucs marks the camera as not
 * focusing, so the next focus request may run.
 */
public class SensorControler {

    private static SensorControler mInstance;
    private boolean isFocusing;

    public static SensorControler getInstance() {
        if (mInstance == null) {
            mInstance = new SensorControler();
        }
        return mInstance;
    }

    public void restFoucs() {
        isFocusing = false;
    }

    public boolean isFocusing() {
        return isFocusing;
    }
}
