package com.c.g.chart;

/**
 * One acceleration sample of a record, already scaled (x, y, z).
 */
public final class AccBlock {
    public float x;
    public float y;
    public float z;
}
