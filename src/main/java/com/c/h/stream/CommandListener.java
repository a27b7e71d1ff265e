package com.c.h.stream;

/**
 * Told the lead-off flag of each ECG frame, and asked to stop.
 */
public interface CommandListener {
    void setLost(boolean lost);

    void stop();
}
