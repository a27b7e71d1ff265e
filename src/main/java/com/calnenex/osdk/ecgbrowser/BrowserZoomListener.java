/*
 * Adapts zoom gestures to the browser. Each of the six ZoomListener callbacks forwards to
 * RealTimeEcgBrowser.applyZoomEvent with the EventId of the same direction and axes, so every zoom
 * step is applied through one entry point.
 */
package com.calnenex.osdk.ecgbrowser;

/**
 * 浏览控件 -- 缩放监听器类
 */
final class BrowserZoomListener implements ZoomListener {
    /**
     * Browser that every zoom event is applied to; set once in the constructor.
     */
    final RealTimeEcgBrowser browser;

    BrowserZoomListener(RealTimeEcgBrowser browser) {
        this.browser = browser;
    }

    @Override
    public final void zoomOutXy() {
        RealTimeEcgBrowser.applyZoomEvent(browser, RealTimeEcgBrowser.EventId.EVENT_ID_ZOOM_OUT_XY);
    }

    @Override
    public final void zoomInXy() {
        RealTimeEcgBrowser.applyZoomEvent(browser, RealTimeEcgBrowser.EventId.EVENT_ID_ZOOM_IN_XY);
    }

    @Override
    public final void zoomInX() {
        RealTimeEcgBrowser.applyZoomEvent(browser, RealTimeEcgBrowser.EventId.EVENT_ID_ZOOM_IN_X);
    }

    @Override
    public final void zoomInY() {
        RealTimeEcgBrowser.applyZoomEvent(browser, RealTimeEcgBrowser.EventId.EVENT_ID_ZOOM_IN_Y);
    }

    @Override
    public final void zoomOutX() {
        RealTimeEcgBrowser.applyZoomEvent(browser, RealTimeEcgBrowser.EventId.EVENT_ID_ZOOM_OUT_X);
    }

    @Override
    public final void zoomOutY() {
        RealTimeEcgBrowser.applyZoomEvent(browser, RealTimeEcgBrowser.EventId.EVENT_ID_ZOOM_OUT_Y);
    }
}
