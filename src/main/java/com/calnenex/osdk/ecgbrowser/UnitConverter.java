/*
 * Holds a value and the ratio value / 25.4, which scales lengths by multiplication or division.
 * setValue keeps both ratio fields equal, so the primary and secondary helpers give the same
 * results. Until setValue is called both ratios are 0, so multiplying yields 0 and dividing yields
 * infinity or NaN. Example: value 254 gives ratio 10, and multiplyByPrimary(3) returns 30.
 */
package com.calnenex.osdk.ecgbrowser;

public final class UnitConverter {

    public static final float MM_PER_INCH = 25.4f;
    protected float primaryRatio;
    protected float secondaryRatio;
    protected float value;

    private static float multiplyFloats(float a, float b) {
        return a * b;
    }

    /**
     * Recomputes both ratios without storing the value, unlike setValue.
     */
    private void updateRatios(float value) {
        primaryRatio = value / MM_PER_INCH;
        secondaryRatio = primaryRatio;
    }

    private float getValue() {
        return value;
    }

    private static float divideFloats(float a, float b) {
        return a / b;
    }

    private float divideByPrimary(float a) {
        return a / primaryRatio;
    }

    private static float multiplyValues(float a, float b) {
        return a * b;
    }

    private float multiplyBySecondary(float a) {
        return a * secondaryRatio;
    }

    private float divideBySecondary(float a) {
        return a / secondaryRatio;
    }

    public final void setValue(float value) {
        this.value = value;
        primaryRatio = value / MM_PER_INCH;
        secondaryRatio = primaryRatio;
    }

    public final float multiplyByPrimary(float a) {
        return a * primaryRatio;
    }

    public final float getPrimaryRatio() {
        return primaryRatio;
    }

    public final float getSecondaryRatio() {
        return secondaryRatio;
    }
}
