package com.c.c.measure;

/**
 * Told each pinch step PinchDetector recognises, per axis or both.
 */
public interface ZoomListener {
    void zoomInX();

    void zoomOutX();

    void zoomInY();

    void zoomOutY();

    void zoomIn();

    void zoomOut();
}
