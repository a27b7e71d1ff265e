/*
 * Converts values with two factors: the pixel ratio for horizontal values and the scale for
 * vertical ones, matching how ChartRenderer applies them.
 */
package com.brivelio.render;

public abstract class UnitScale {
    protected float pixelRatio;
    protected float scale;
    protected int precision;

    private static float divide(final float value, final float factor) {
        return value / factor;
    }

    private static float multiply(final float value, final float factor) {
        return value * factor;
    }

    private float getScale() {
        return scale;
    }

    /**
     * This is the inverse of applyPixelRatio. A zero ratio gives infinity or NaN under float
     * division rather than an exception.
     */
    private float removePixelRatio(final float f) {
        return f / pixelRatio;
    }

    private static float product(final float value, final float factor) {
        return value * factor;
    }

    /**
     * With a non-zero scale, removeScale(applyScale(v)) returns v up to float rounding.
     */
    private float removeScale(final float value) {
        return value / scale;
    }

    public final float applyScale(final float value) {
        return value * scale;
    }

    public final int getPrecision() {
        return precision;
    }

    public final float getPixelRatio() {
        return pixelRatio;
    }

    public final float applyPixelRatio(final float f) {
        return f * pixelRatio;
    }
}
