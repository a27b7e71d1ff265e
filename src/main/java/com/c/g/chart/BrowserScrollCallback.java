/*
 * Feeds auto-scroll steps into an EcgBrowserView by adding each step's amount to the view's
 * scrollDeltaX, and reads the step size from the waveform's scale; start, stop and cancel do
 * nothing.
 */
package com.c.g.chart;

import com.c.c.measure.AutoScroller;

final class BrowserScrollCallback implements AutoScroller.ScrollCallback {
    final EcgBrowserView owner;

    BrowserScrollCallback(EcgBrowserView view) {
        owner = view;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onScroll(float f1) {
        EcgBrowserView view = owner;
        // Adds rather than assigns, so successive steps sum.
        view.scrollDeltaX += f1;
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final float getStepSize() {
        return owner.waveform.scale.getStepSize();
    }
}
