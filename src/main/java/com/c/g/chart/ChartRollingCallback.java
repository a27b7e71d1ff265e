/*
 * Turns zoom requests into scale changes on the chart view's EcgScale. X requests step the sweep
 * speed and then re-lay the waveform. A frozen view reinitializes mPlayback, and a live view
 * reapplies mLayout's offsets while holding mLayout's monitor. mRefreshPending is raised around
 * that work, so touches and further X steps are rejected while it runs. Y requests step the
 * amplitude and need no re-layout, and the combined zoomIn and zoomOut run X first, then Y.
 */
package com.c.g.chart;

import com.c.c.measure.ZoomListener;

final class ChartRollingCallback implements ZoomListener {
    final EcgChartView view;

    ChartRollingCallback(EcgChartView view) {
        this.view = view;
    }

    public final void zoomOutX() {
        // The whole step is skipped while a re-layout is pending, so a repeated gesture cannot
        // change the speed twice before the offsets catch up.
        if(!this.view.mRefreshPending) {
            this.view.mScale.speedDown();
            this.view.startFpsCounter();
            if(this.view.mFrozen) {
                if(this.view.mPlayback != null && !this.view.mRefreshPending) {
                    this.view.mRefreshPending = true;
                    this.view.mPlayback.initialize();
                    this.view.isShowFps();
                    this.view.mRefreshPending = false;
                }
            } else {
                // Holding mLayout's monitor keeps other code synchronized on it out while the
                // offsets are being reapplied.
                synchronized(this.view.mLayout) {
                    this.view.mRefreshPending = true;
                    this.view.mLayout.reapplyOffsets();
                    this.view.mRefreshPending = false;
                }
            }

        }
    }

    public final void zoomOutY() {
        this.view.mScale.zoomOut();
        this.view.reserved();
        this.view.startFpsCounter();
    }

    public final void zoomInX() {
        if(!this.view.mRefreshPending) {
            this.view.mScale.speedUp();
            this.view.startFpsCounter();
            if(this.view.mFrozen) {
                if(this.view.mPlayback != null) {
                    this.view.mRefreshPending = true;
                    this.view.mPlayback.initialize();
                    this.view.isShowFps();
                    this.view.mRefreshPending = false;
                }
            } else {
                synchronized(this.view.mLayout) {
                    this.view.mRefreshPending = true;
                    this.view.mLayout.reapplyOffsets();
                    this.view.mRefreshPending = false;
                }
            }

        }
    }

    public final void zoomInY() {
        this.view.mScale.zoomIn();
        this.view.reserved();
        this.view.startFpsCounter();
    }

    /**
     * The Y step still runs when the X step was skipped because a refresh was pending.
     */
    public final void zoomOut() {
        this.zoomOutX();
        this.zoomOutY();
    }

    public final void zoomIn() {
        this.zoomInX();
        this.zoomInY();
    }
}
