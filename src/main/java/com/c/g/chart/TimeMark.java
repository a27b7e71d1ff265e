/*
 * Mutable record that pairs a count with a timestamp through public fields.
 */
package com.c.g.chart;

public final class TimeMark {
    public int count;
    public long timestamp;

    public final String toString() {
        return null;
    }
}
