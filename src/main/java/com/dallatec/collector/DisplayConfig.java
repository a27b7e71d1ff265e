/*
 * Keeps one shared set of display width, height and diagonal, and after each change through its
 * setters turns them into the stepX, stepY and stepZ scale fields inherited from ScaleTransform.
 * setAll and the private setters end in recalculate, so the steps follow the values last stored
 * that way. The static instance is built once when the class loads and is what getInstance returns
 * and syncFrom overwrites.
 */
package com.dallatec.collector;

import android.util.FloatMath;

public final class DisplayConfig extends ScaleTransform{
	public float heightMm;
    public float diagonal;
    public float widthMm;
    static DisplayConfig instance = new DisplayConfig();
    public static final float MM_PER_INCH = 25.4F;
    
	private static float distance(float width, float height, float stepX, float stepY) {
        float rx = width / stepX;
        float ry = height / stepY;
        double min = Math.sqrt(rx * rx + ry * ry);
        float valueOut = (float) Math.round(min * 10d) / 10f;
        return valueOut;
    }
    
    private static float roundOneDecimal(double value) {
        return Math.round(value * 10d) / 10f;
    }
    
    private static void syncFrom(DisplayConfig otherCfg) {
        float width = otherCfg.widthMm;
        float height = otherCfg.heightMm;
        float diagonal = otherCfg.diagonal;
        instance.setAll(width, height, diagonal);
    }
    
    private float getWidthMm() {
        return widthMm;
    }

    private float getHeightMm() {
        return heightMm;
    }

    private float getDiagonal() {
        return diagonal;
    }

    /**
     * Derives the diagonal from each size divided by its step, rounded to one decimal: 100 and 50
     * with steps of 10 give sqrt(10²+5²)=11.18, stored as 11.2.
     */
    private void setDimensions(float aWidthMm, float aHeightMm, float stepX,
            float stepY) {
        this.widthMm = aWidthMm;
        this.heightMm = aHeightMm;
        double min = Math.sqrt((aWidthMm / stepX) * (aWidthMm / stepX)
                + (aHeightMm / stepY) * (aHeightMm / stepY));
        this.diagonal = Math.round(min * 10d) / 10f;

        recalculate();
    }
    
    private void setSize(float aWidthMm, float aHeightMm)
    {
        this.setAll(aWidthMm, aHeightMm, diagonal);
    }
    private void setDiagonal(float aDiagonal)
    {
        diagonal = aDiagonal;
        recalculate();
    }
    
    public static DisplayConfig getInstance()
    {
      return instance;
    }
    
    public final void setAll(float aWidthMm, float aHeightMm,
            float aDiagonal) {
        widthMm = aWidthMm;
        heightMm = aHeightMm;
        diagonal = aDiagonal;
        recalculate();
    }
    
    /**
     * With angle atan(w/l), c·25.4 scaled by the cosine and sine of that angle divides the two
     * sizes, so stepX and stepY both come out as hypot(w,l)/(25.4c) and stepZ is 25.4 times that:
     * w=800, l=480, c=7 give 5.25, 5.25 and 133.3. A zero diagonal makes these float divisions
     * infinite instead of throwing.
     */
    private void recalculate() {

        float xstep;
        float ystep;
        float w = widthMm;
        float l = heightMm;
        float c = diagonal;

        double atanValue = Math.atan(w / l);
        ystep = c * FloatMath.cos((float) atanValue) * MM_PER_INCH;
        this.stepY = l / ystep;

        xstep = c * FloatMath.sin((float) atanValue) * MM_PER_INCH;
        this.stepX = w / xstep;

        this.stepZ = FloatMath.sqrt(w * w + l * l) / c;
    }
}
