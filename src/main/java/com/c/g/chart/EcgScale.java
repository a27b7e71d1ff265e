/*
 * Converts display settings into drawing scales for a waveform. Amplitude and sweep speed each
 * step between fixed values. A speed change recomputes voltageScale and timeWindow from the
 * screen's X step and the signal's sampleRate. An amplitude change recomputes ampScale and
 * timeScale from the Y step and the signal's interval, and it also writes timeScale into the
 * shared EcgPainter's scale field.
 */
package com.c.g.chart;

import com.dallatec.collector.CollectorConfig;
import com.dallatec.collector.DisplayConfig;

public final class EcgScale {
    float amplitude = DEFAULT_AMP;
    float speed = DEFAULT_SPEED;
    float voltageScale;
    double timeScale;
    public double timeWindow;
    public double ampScale;

    public CollectorConfig signal;
    public DisplayConfig screen;
    EcgPainter state;
    public static final String UNIT_SPEED = "MM/S";
    public static final String UNIT_AMP = "MM/mV";

    public static final float AMP_5 = 5f;
    public static final float AMP_10 = 10f;
    public static final float AMP_20 = 20f;
    public static final float SPEED_12_5 = 12.5f;
    public static final float SPEED_25 = 25f;

    static final float DEFAULT_AMP = AMP_10;
    static final float DEFAULT_SPEED = SPEED_25;

    public static final float SPEED_50 = 50f;

    /**
     * screen, signal and state must be non-null, and both groups of derived values are computed
     * before the constructor returns.
     */
    public EcgScale(DisplayConfig screen, CollectorConfig signal, EcgPainter state) {
        this.screen = screen;
        this.signal = signal;
        this.state = state;
        this.updateScales();
        this.updateDerived();
    }

    private void updateScales() {
        double pixelWidth = this.screen.getStepX();
        double selected = this.signal.sampleRate;
        // With sampleRate 500, speed 25 and X step 4, voltageScale = 500 / 25 / 4 = 5 and
        // timeWindow = 1 / (4 × 25 / 1000) = 10.
        this.voltageScale = (float)(selected / (double)this.speed / pixelWidth);
        this.timeWindow = (double)1.0F / (pixelWidth * (double)this.speed / (double)1000.0F);
    }

    private double getTimeWindow() {
        return this.timeWindow;
    }

    private void updateDerived() {
        double selected = this.signal.interval;
        double pixelHeight = this.screen.getStepY();
        // With amplitude 10, Y step 4 and interval 2, ampScale = 40 and timeScale = 2 / (1000 /
        // 40) = 0.08.
        this.ampScale = (double)this.amplitude * pixelHeight;
        this.timeScale = selected / ((double)1000.0F / this.ampScale);
        this.state.scale = (float)this.timeScale;
    }

    private double getAmpScale() {
        return this.ampScale;
    }

    private double getSampleRateKhz() {
        return (double)(this.signal.interval / 1000.0F);
    }

    private double getTimeScale() {
        return this.timeScale;
    }

    private float getAmplitude() {
        return this.amplitude;
    }

    private void cycleSpeedUp() {
        if (this.speed == SPEED_12_5) {
            this.speed = SPEED_25;
        } else if (this.speed == SPEED_25) {
            this.speed = SPEED_50;
        }
        this.updateScales();
    }

    private float getSpeed() {
        return this.speed;
    }

    private DisplayConfig getScreen() {
        return this.screen;
    }

    private CollectorConfig getSignal() {
        return this.signal;
    }

    private float getVoltageScale() {
        return this.voltageScale;
    }

    private static void noOp() {
    }

    public final void refresh() {
        this.updateScales();
        this.updateDerived();
    }

    /**
     * Any values are accepted, including ones off the step ladders. zoomIn, zoomOut, speedUp and
     * speedDown then leave such a value unchanged, because they match exact constants only.
     */
    public final void setScale(float amplitude, float speed) {
        this.amplitude = amplitude;
        this.speed = speed;
        this.updateDerived();
        this.updateScales();
    }

    /**
     * Speed times the X step, e.g. 25 × 4 = 100, read from the live values on each call.
     */
    public final float getWidthPx() {
        double pixelWidth = (double)this.screen.getStepX();
        return (float)((double)this.speed * pixelWidth);
    }

    public final void zoomIn() {
        // Steps 5 → 10 → 20 and stays at 20, since no branch matches there.
        if (this.amplitude == AMP_10) {
            this.amplitude = AMP_20;
        } else if (this.amplitude == AMP_5) {
            this.amplitude = AMP_10;
        }

        this.updateDerived();
    }

    /**
     * Steps 20 → 10 → 5 and stays at 5, and only the amplitude-derived values are recomputed.
     */
    public final void zoomOut() {
        if (this.amplitude == AMP_20) {
            this.amplitude = AMP_10;
        } else if (this.amplitude == AMP_10) {
            this.amplitude = AMP_5;
        }

        this.updateDerived();
    }

    /**
     * Steps 12.5 → 25 → 50 and stays at 50, and only voltageScale and timeWindow are recomputed.
     */
    public final void speedUp() {
        if (this.speed == SPEED_12_5) {
            this.speed = SPEED_25;
        } else if (this.speed == SPEED_25) {
            this.speed = SPEED_50;
        }

        this.updateScales();
    }

    /**
     * Steps 50 → 25 → 12.5 and stays at 12.5.
     */
    public final void speedDown() {
        if (this.speed == SPEED_50) {
            this.speed = SPEED_25;
        } else if (this.speed == SPEED_25) {
            this.speed = SPEED_12_5;
        }

        this.updateScales();
    }
}
