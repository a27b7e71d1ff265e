/*
 * Turns chart speed and gain settings, the sample rate and a resolution into the drawing factors a
 * waveform view needs. updateScaleFactors derives the per-pixel factors from speed, sample rate
 * and resolution. updateSampleStep derives the sample step from gain and sample rate, and update
 * runs both. The step methods move speed through 12.5, 25 and 50 and gain through 5, 10 and 20,
 * stop at the ends, and recompute only the part that depends on the changed setting.
 */
package com.calnenex.osdk.ecgbrowser;

public class Scale {

    public static final float SPEED_12_5MM_S = 12.5f;
    public static final float SPEED_25MM_S = 25.0f;
    public static final float SPEED_50MM_S = 50.0f;

    public static final float GAIN_5MM_MV = 5.0f;
    public static final float GAIN_10MM_MV = 10.0f;
    public static final float GAIN_20MM_MV = 20.0f;
    public static final String MM_PER_SEC = "mm/s";
    public static final String MM_PER_MV = "mm/mV";

    static final float DEFAULT_SPEED = SPEED_25MM_S;
    static final float DEFAULT_GAIN = GAIN_10MM_MV;
    double gainSpeedProduct;
    float gain = Scale.DEFAULT_GAIN;
    double sampleStep;
    float speed = Scale.DEFAULT_SPEED;
    float pixelsPerMv;
    float mvPerPixel;
    float resolution = 200;
    private double timePerPixel;
    float sampleRate;

    public Scale(float sampleRate){
        this.sampleRate = sampleRate;
        update();
    }

    private float getMvScale() {
        return pixelsPerMv;
    }

    private float getMvPerPixel() {
        return mvPerPixel;
    }

    private float getSpeed() {
        return speed;
    }

    private void setResolution(float resolution) {
        this.resolution = resolution;
        update();
    }

    private double getSampleStep() {
        return sampleStep;
    }

    /**
     * Uses exact float equality, so a speed set through setGainAndSpeed to any other value is left
     * unchanged. Only the scale factors are recomputed.
     */
    void increaseSpeed() {
        if (speed == SPEED_12_5MM_S) {
            speed = SPEED_25MM_S;
        } else if (speed == SPEED_25MM_S) {
            speed = SPEED_50MM_S;
        }
        updateScaleFactors();
    }

    private double getGainSpeedProduct() {
        return gainSpeedProduct;
    }

    /**
     * Gain feeds only updateSampleStep, so the per-pixel factors stay as they were.
     */
    void increaseGain() {
        if (gain == Scale.GAIN_10MM_MV) {
            gain = Scale.GAIN_20MM_MV;
        } else if (gain == Scale.GAIN_5MM_MV) {
            gain = Scale.GAIN_10MM_MV;
        }
        updateSampleStep();
    }

    private float getGain() {
        return gain;
    }

    void setGainAndSpeed(float gain, float speed) {
        this.gain = gain;
        this.speed = speed;
        update();
    }

    void decreaseGain() {
        if (gain == Scale.GAIN_20MM_MV) {
            gain = Scale.GAIN_10MM_MV;
        } else if (gain == Scale.GAIN_10MM_MV) {
            gain = Scale.GAIN_5MM_MV;
        }
        updateSampleStep();
    }

    public final void update() {
        updateScaleFactors();
        updateSampleStep();
    }

    private static double getUnitFactor() {
        return 0.001;
    }

    private void stepSpeedUp() {
        if (speed == SPEED_12_5MM_S) {
            speed = SPEED_25MM_S;
        } else if (speed == SPEED_25MM_S) {
            speed = SPEED_50MM_S;
        }
        updateScaleFactors();
    }

    /**
     * Example: speed 25 and sample rate 500 give 12500.
     */
    private float getPixelsPerSecond() {
        return (float) (speed * (double) sampleRate);
    }

    private double getTimePerPixel() {
        return timePerPixel;
    }

    void decreaseSpeed() {
        if (speed == SPEED_50MM_S) {
            speed = SPEED_25MM_S;
        } else if (speed == SPEED_25MM_S) {
            speed = SPEED_12_5MM_S;
        }
        updateScaleFactors();
    }

    void setSampleRate(float sampleRate) {
        this.sampleRate = sampleRate;
        update();
    }

    final void updateScaleFactors() {
        // Traced for sample rate 500, speed 25 and resolution 200: timePerPixel = 1 / 12.5 = 0.08,
        // mvPerPixel = 200 / 25 / 500 = 0.016, and pixelsPerMv = 5 / 0.08 = 62.5. A sample rate or
        // speed of 0 gives an infinite timePerPixel and a pixelsPerMv of 0, not an exception.
        timePerPixel = 1.0 / ((double) sampleRate * speed / 1000.0);
        mvPerPixel  = (float) ((double) resolution / speed / sampleRate);
        pixelsPerMv = (float) (1000.0f / resolution / timePerPixel);
    }

    final void updateSampleStep() {
        gainSpeedProduct = gain * (double) sampleRate;
        // Reduces to gain * sampleRate / 1000. Gain 10 at sample rate 500 gives a product of 5000
        // and a step of 5.0.
        sampleStep = 1 / (1000.0 / gainSpeedProduct);
    }
}
