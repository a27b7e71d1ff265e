/*
 * Feeds auto-scroll deltas into the chart view's horizontal scrollBy; start, stop and end
 * notifications are ignored.
 */
package com.c.g.chart;

import com.c.c.measure.AutoScroller;

final class ChartScrollCallback implements AutoScroller.ScrollCallback {
    final EcgChartView view;

    ChartScrollCallback(EcgChartView view) {
        this.view = view;
    }

    public final void onScrollStart() {
    }

    public final void onScroll(float delta) {
        this.view.scrollBy(delta);
    }

    public final void onScrollStop() {
    }

    public final void onScrollEnd() {
    }

    /**
     * Speed times the screen's X step, e.g. 25 × 4 = 100.
     */
    public final float getSpeed() {
        return this.view.mScale.getWidthPx();
    }
}
