/*
 * Single-method callback that asks its implementer to redraw.
 */
package com.c.g.chart;

public interface Redrawable {
    void redraw();
}
