/*
 * Read-only contract for a chart data source, covering lead mode, markers, sizes, rate, label,
 * zoom, gain and display flags, with every member a getter and no setters.
 */
package com.c.g.chart;

import com.dallatec.collector.LinkConfig;

public interface EcgDataSource2 {
    LeadUtils.EcgLeadMode getType();

    LinkConfig getMarkers();

    int getDepth();

    int getChannels();

    boolean isLocked();

    int getRate();

    String getLabel();

    int getCount();

    float getZoom();

    int getMargin();

    int getOffset();

    LeadUtils.BatteryMode getGain();

    boolean isEnabled();

    boolean isVisible();

    float getScale();

    int getPadding();

    boolean isInverted();
}
