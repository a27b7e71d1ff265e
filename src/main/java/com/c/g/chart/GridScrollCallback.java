/*
 * Forwards auto-scroll deltas to the grid view's scrollHorizontally; lifecycle notifications are
 * ignored and getSpeed reports a fixed 0.
 */
package com.c.g.chart;

import com.c.c.measure.AutoScroller;

final class GridScrollCallback implements AutoScroller.ScrollCallback {
    final EcgGridView view;

    GridScrollCallback(EcgGridView view) {
        this.view = view;
    }

    public final void onScrollStart() {
    }

    public final void onScrolled(float delta) {
        this.view.scrollHorizontally(delta);
    }

    public final void onScrollStop() {
    }

    public final void onScrollEnd() {
    }

    public final float getSpeed() {
        return 0.0F;
    }
}
