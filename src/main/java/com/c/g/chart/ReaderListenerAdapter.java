/*
 * Turns scale gestures into zoom changes on an EcgBrowserView's waveform. Each single-axis handler
 * sets gestureSuppressed, steps the waveform scale along one axis and refreshes the waveform. X
 * handlers then only raise the offsetPending and updatePending flags, while Y handlers recenter
 * the offset at once. The both-axis handlers run the X handler, then the Y handler.
 */
package com.c.g.chart;

import com.c.c.measure.TouchCallback;

final class ReaderListenerAdapter implements TouchCallback {
    final EcgBrowserView owner;

    ReaderListenerAdapter(EcgBrowserView view) {
        owner = view;
    }

    @Override
    public final void onScaleUpX() {
        owner.gestureSuppressed = true;
        EcgWaveform waveform = owner.waveform;
        waveform.scale.increaseX();
        waveform.refresh();
        // The offset after a horizontal rescale is left to whatever reads these flags.
        owner.offsetPending = true;
        owner.updatePending = true;
    }

    @Override
    public final void onScaleUpY() {
        owner.gestureSuppressed = true;
        EcgWaveform waveform = owner.waveform;
        waveform.scale.increaseY();
        waveform.refresh();
        owner.centerOffset();
    }

    @Override
    public final void onScaleDownX() {
        owner.gestureSuppressed = true;
        EcgWaveform waveform = owner.waveform;
        waveform.scale.decreaseX();
        waveform.refresh();
        owner.offsetPending = true;
        owner.updatePending = true;
    }

    @Override
    public final void onScaleDownY() {
        owner.gestureSuppressed = true;
        EcgWaveform waveform = owner.waveform;
        waveform.scale.decreaseY();
        waveform.refresh();
        owner.centerOffset();
    }

    @Override
    public final void onScaleUpBoth() {
        owner.gestureSuppressed = true;
        onScaleUpX();
        onScaleUpY();
    }

    @Override
    public final void onScaleDownBoth() {
        // gestureSuppressed is not set here, but onScaleDownX sets it first.
        onScaleDownX();
        onScaleDownY();
    }
}
