/*
 * Holds a marker's horizontal pixel position and turns the gap between two markers into a rounded
 * value by multiplying it by the scale's timeWindow factor.
 */
package com.c.c.measure;

import com.c.g.chart.EcgScale;

public final class Marker {
    public int position;
    private int getPosition() {
        return position;
    }
    private static int distance(Marker a, Marker b) {
        return Math.abs(a.getPosition() - b.getPosition());
    }
    static int scaledDistance(Marker a, Marker b, EcgScale p) {
        double pixel = distance(a, b);
        // Example: markers 40 px apart with timeWindow 2.5 give 100.
        return (int) Math.round(pixel*p.timeWindow);
    }
    private void shift(int dx) {
        position += dx;
    }
    private void setPosition(int px) {
        position = px;
    }
};
