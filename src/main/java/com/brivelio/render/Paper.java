/*
 * Holds a page's size in millimetres and its orientation, and derives pixel conversion factors
 * from a dots-per-inch setting. setSizeMm or setSize must come before setSizePx, init or setDpi,
 * because the page size in pixels, its rounded diagonal in inches and precision are all computed
 * from the current mm size. toPixelX and toPixelY then map layout millimetres to pixels plus a
 * pixel offset. Each PaperSize preset is one shared instance, so setDpi or setOffset on a preset
 * changes it for every user of that constant.
 */
package com.brivelio.render;

public final class Paper extends UnitScale {

    public static final float MM_PER_INCH = 25.4f;
    public static final int PORTRAIT = 0;
    public static final int LANDSCAPE = 1;

    private int widthMm;
    private int heightMm;
    private float pixelsPerMm;
    float widthPx;
    float heightPx;
    private int instanceId = 0;
    private int offsetX;
    private int offsetY;
    int orientation;
	private static int instanceCount = 0;

    public Paper() {
		widthMm = 0;
		heightMm = 0;
	}

    /**
     * Starts at 300 dpi on both axes and takes the next instance number.
     */
    public Paper(int widthMm, int heightMm) {
		setSizeMm(widthMm, heightMm);
		setSizePx(300, 300);
		this.instanceId = ++Paper.instanceCount;
	}

    private static float roundOneDecimal(double value) {
		return (float) Math.round(value * 10.0) / 10.0f;
	}

    private static float computePpi(float wPx, float hPx, float wMm, float hMm) {
		float dw = wPx / wMm;
		float dh = hPx / hMm;
		double diagonal = Math.sqrt(dw * dw + dh * dh);
		return roundOneDecimal(diagonal);
	}

    private static float pxToMm(int px, float ppm) {
		return px / ppm;
	}

    private boolean sameSizeAs(Paper other) {
		return other.heightMm == this.heightMm && other.widthMm == this.widthMm;
	}

    private static float dpiToMm(int dpi, float mmPerPx) {
		return dpi / (mmPerPx / MM_PER_INCH);
	}

    private void setLandscape() {
		this.orientation = 1;
	}

    private int getOrientation() {
		return orientation;
	}

    private float getPixelsPerMm() {
		return pixelsPerMm;
	}

    private float getWidthPx() {
		return widthPx;
	}

    private float getHeightPx() {
		return heightPx;
	}

	public enum PaperSize {

        A1(594, 840), A2(420, 594), A3(297, 420), A4(210, 297), A5(148, 210), A6(
				105, 148), B1(706, 1000), B2(500, 706), B3(353, 500), B4(250,
				353), B5(176, 250), K1(787, 1092), K2(546, 787), K4(393, 546), K8(
				273, 393), NO(0, 0);

        public final Paper paper;

        private PaperSize(int w, int h) {
			// Each preset is 10 mm smaller on both axes at 300 dpi, so A4 becomes 200 x 287 mm and
			// NO becomes -10 x -10.
			this.paper = new Paper(w - 10, h - 10);
		}

        private Paper getPaper() {
			return this.paper;
		}
	}

	public final void setSquarePx(int squareSize) {
        setSizePx(squareSize, squareSize);
	}

    public final void setSizeMm(int widthMm, int heightMm) {
		this.widthMm = widthMm;
		this.heightMm = heightMm;
	}

    /**
     * Both arguments are read as dots per inch and multiplied by 1/25.4 to get pixels per mm. For
     * the A4 preset at 300, both factors are 11.81 and the page is 2362.2 x 3389.8 px. Its 13.772
     * in diagonal rounds to 13.8, and precision is round(4131.8 / 13.8) = 299.
     */
    public final void setSizePx(int widthPx, int heightPx) {
		float mmPerPx = heightPx * 0.03937008f;
		float ppi = widthPx * 0.03937008f;
		scale = mmPerPx;
		pixelRatio = ppi;

		this.widthPx = this.pixelRatio * this.getScale();
		this.heightPx = this.scale * this.getOrientedHeightMm();
		float dw = this.widthPx / widthPx;
		float dh = this.heightPx / heightPx;
		this.pixelsPerMm = roundOneDecimal(Math.sqrt(dw * dw + dh * dh));
		this.precision = Math.round((float) Math.sqrt(this.widthPx
                * this.widthPx + this.heightPx * this.heightPx)
                / this.pixelsPerMm);
	}

    /**
     * Returns the width for the current orientation: the stored height when orientation is 1,
     * otherwise the stored width. getOrientedHeightMm does the reverse.
     */
    public final int getScale() {
		if (this.orientation == 1) {
			return this.heightMm;
		}
		return this.widthMm;
	}

    /** Sets the mm size (setSizeMm). */
    public final void setSize(int widthMm, int heightMm) {
		setSizeMm(widthMm, heightMm);
	}

    /** Pixels per inch on both axes; the mm size must be set first. */
    public final void init(int dpi) {
		setSizePx(dpi, dpi);
	}

    public final void setDpi(int dpi) {
		setSizePx(dpi, dpi);
	}

    public final void setDpi(int dpiX, int dpiY) {
		setSizePx(dpiX, dpiY);
	}

    /** Pixel offset added to every converted position. */
    public final void setOffset(int x, int y) {
		this.offsetX = x;
		this.offsetY = y;
	}

    /**
     * The offset is added after conversion, so it is in pixels, not mm.
     */
    public final float toPixelX(float mm) {
		return this.offsetX + applyPixelRatio(mm);
	}

    public final float toPixelY(float mm) {
		return this.offsetY + applyScale(mm);
	}

    /** Dot spacing of the grid: one mm in pixels. */
    public final float getGridSpacing() {
		return this.pixelRatio;
	}

    public final int getOrientedHeightMm() {
		if (this.orientation == 1) {
			return this.widthMm;
		}
		return this.heightMm;
	}

	@Override
    public final String toString() {
		String string = "[widthMM:" + this.widthMm + ",";

		string += "heightMM:" + this.heightMm + ",";

		string += "orientation:" + this.orientation + ",";

		string += "mPPI:" + this.precision + ",";

		return "{Paper:" + string + "]}";
	}
}
