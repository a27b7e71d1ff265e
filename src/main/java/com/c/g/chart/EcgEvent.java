package com.c.g.chart;

/**
 * One event shown on the live chart: its package position, type (100 = mark), label text and the
 * package clock it brings.
 */
public final class EcgEvent {
    public long currentTime;
    public long packageIndex;
    public int type;
    public String text;
}
