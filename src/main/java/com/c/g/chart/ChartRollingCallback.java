package com.c.g.chart;

import com.c.c.measure.TouchCallback;

/**
 * Handles speed and zoom requests. Speed changes are refused while rolling, because they reload or
 * re-offset samples.
 */
final class ChartRollingCallback implements TouchCallback {
    final EcgChartView view;

    ChartRollingCallback(EcgChartView view) {
        this.view = view;
    }

    public final void onSpeedDown() {
        if(!this.view.rolling) {
            this.view.scale.speedDown();
            this.view.onScaleChanged();
            if(this.view.frozen) {
                if(this.view.frozenSource != null && !this.view.rolling) {
                    // rolling is raised around the reload so touches and further speed changes are
                    // rejected meanwhile. It is cleared on this thread when the reload returns.
                    this.view.rolling = true;
                    this.view.frozenSource.reload();
                    this.view.redrawFrozen();
                    this.view.rolling = false;
                }
            } else {
                // Live data: offsets are recomputed while holding the buffer's monitor, so other
                // code synchronizing on the buffer waits.
                synchronized(this.view.sampleBuffer) {
                    this.view.rolling = true;
                    this.view.sampleBuffer.reapplyOffsets();
                    this.view.rolling = false;
                }
            }

        }
    }

    /**
     * Zoom is not blocked by rolling and does not touch sample positions.
     */
    public final void onZoomOut() {
        this.view.scale.zoomOut();
        this.view.onAmplitudeChanged();
        this.view.onScaleChanged();
    }

    public final void onSpeedUp() {
        if(!this.view.rolling) {
            this.view.scale.speedUp();
            this.view.onScaleChanged();
            if(this.view.frozen) {
                if(this.view.frozenSource != null) {
                    this.view.rolling = true;
                    this.view.frozenSource.reload();
                    this.view.redrawFrozen();
                    this.view.rolling = false;
                }
            } else {
                synchronized(this.view.sampleBuffer) {
                    this.view.rolling = true;
                    this.view.sampleBuffer.reapplyOffsets();
                    this.view.rolling = false;
                }
            }

        }
    }

    public final void onZoomIn() {
        this.view.scale.zoomIn();
        this.view.onAmplitudeChanged();
        this.view.onScaleChanged();
    }

    /**
     * Speed first, then zoom. While rolling, only the zoom part takes effect.
     */
    public final void onScaleDown() {
        this.onSpeedDown();
        this.onZoomOut();
    }

    public final void onScaleUp() {
        this.onSpeedUp();
        this.onZoomIn();
    }
}
