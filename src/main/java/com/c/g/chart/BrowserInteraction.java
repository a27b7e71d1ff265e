package com.c.g.chart;

/**
 * Listener a host hands to the ECG chart and browser views (setEcgBrowserInteractive); the views
 * only keep it.
 */
public interface BrowserInteraction {
}
