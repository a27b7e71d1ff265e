/*
 * Takes ECG samples and three-axis accelerometer samples one at a time, is set up through its
 * rate, sensitivity and axis setters, and reports to its AnalyzerListener.
 */
package com.calnenex.process;

/**
 * Per-sample ECG and accelerometer analyser.
 */
public interface SampleProcessor {
    void release();

    void setAccelRate(int rate);

    void setAccelParams(int axis1, int axis2, int axis3);

    void setListener(AnalyzerListener listener);

    void processEcgSample(short sample);

    void processAccSample(short x, short y, short z);

    int getVersion();

    void setEcgRate(int rate);

    void setSensitivity(int sensitivity);
}
