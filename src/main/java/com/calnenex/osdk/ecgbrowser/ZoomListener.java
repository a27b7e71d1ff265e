/*
 * Six zoom callbacks, each zooming in or out along X, along Y, or along both axes.
 */
package com.calnenex.osdk.ecgbrowser;

/**
 * 缩放监听器：GestureHandler 与 BrowserTouchListener 按手势方向回调
 */
interface ZoomListener {
    void zoomOutXy();

    void zoomInXy();

    void zoomInX();

    void zoomInY();

    void zoomOutX();

    void zoomOutY();
}
