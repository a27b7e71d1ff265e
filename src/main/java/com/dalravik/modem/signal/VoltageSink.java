package com.dalravik.modem.signal;

/** Takes the bit levels read from the line. */
public interface VoltageSink {
    void addVoltageArray(boolean[] levels);
}
