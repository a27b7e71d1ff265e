/*
 * Holds page geometry for a report in millimetres and dots per inch, and converts it to and from
 * Android PrintAttributes units, which measure sizes in mils (thousandths of an inch). Fields
 * start as an A4 page, 210 by 297 mm, with 5 mm margins at 72 DPI. readAttributes and applyMargins
 * copy framework values into the fields, while buildAttributes and buildMargins turn the fields
 * back into framework objects.
 */
package com.calnenex.print;

import android.print.PrintAttributes;

public final class ReportPrintSettings {
	public static final int DEFAULT_DPI = 72;
	public static final float MM_PER_INCH = 25.4f;
	public int heightMm;
	public int horizontalDpi;
	public float marginBottomMm;
	public float marginLeftMm;
	public float marginRightMm;
	public float marginTopMm;
	public int verticalDpi;
	public int widthMm;

	{
		this.horizontalDpi = DEFAULT_DPI;
		this.verticalDpi = DEFAULT_DPI;
		this.widthMm = 210;
		this.heightMm = 297;
		this.marginLeftMm = 5.0f;
		this.marginRightMm = 5.0f;
		this.marginTopMm = 5.0f;
		this.marginBottomMm = 5.0f;
	}

	private static float mmToMils(float mmSize) {
		// Worked example: 5 mm is 5 / 25.4 * 1000 = 196.85 mils, which callers truncate to 196.
		return (mmSize / MM_PER_INCH) * 1000.0f;
	}

	private PrintAttributes.Margins buildMargins() {
		return new PrintAttributes.Margins((int) mmToMils(this.marginLeftMm), (int) mmToMils(this.marginTopMm), (int) mmToMils(this.marginRightMm), (int) mmToMils(this.marginBottomMm));
	}

	private void applyMargins(PrintAttributes.Margins margins) {
		this.marginLeftMm = milsToMm((float) margins.getLeftMils());
		this.marginRightMm = milsToMm((float) margins.getRightMils());
		this.marginTopMm = milsToMm((float) margins.getTopMils());
		this.marginBottomMm = milsToMm((float) margins.getBottomMils());
	}

	private void readAttributes(PrintAttributes attributes) {
		PrintAttributes.MediaSize mediaSize = attributes.getMediaSize();
		// Sizes are truncated after conversion, so a round trip can lose a millimetre: 210 mm
		// becomes 8267 mils, which converts back to 209.98 and is stored as 209.
		this.widthMm = (int) milsToMm((float) mediaSize.getWidthMils());
		this.heightMm = (int) milsToMm((float) mediaSize.getHeightMils());
		PrintAttributes.Margins margins = attributes.getMinMargins();
		this.marginLeftMm = milsToMm((float) margins.getLeftMils());
		this.marginRightMm = milsToMm((float) margins.getRightMils());
		this.marginTopMm = milsToMm((float) margins.getTopMils());
		this.marginBottomMm = milsToMm((float) margins.getBottomMils());
		PrintAttributes.Resolution resolution = attributes.getResolution();
		this.verticalDpi = resolution.getVerticalDpi();
		this.horizontalDpi = resolution.getHorizontalDpi();
	}

	private static float milsToMm(float mils) {
		return (mils / 1000.0f) * MM_PER_INCH;
	}

	private PrintAttributes buildAttributes() {
		PrintAttributes.Builder builder = new PrintAttributes.Builder();
		// Colour mode 1 is PrintAttributes.COLOR_MODE_MONOCHROME. The margin fields are not
		// carried here: minimum margins are forced to zero, and the media size is named after the
		// millimetre dimensions.
		builder.setColorMode(1);
		builder.setResolution(new PrintAttributes.Resolution("PDF", "PDF", this.horizontalDpi, this.verticalDpi));
		builder.setMinMargins(new PrintAttributes.Margins(0, 0, 0, 0));
		builder.setMediaSize(new PrintAttributes.MediaSize("size:" + this.widthMm + "*" + this.heightMm + "mm", "label", (int) mmToMils((float) this.widthMm), (int) mmToMils((float) this.heightMm)));
		return builder.build();
	}

	private boolean isPortrait() {
		// A square page counts as portrait.
		return this.heightMm >= this.widthMm;
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ReportPrintAttributes:{");
		builder.append("horizontalDpi:" + this.horizontalDpi + ",");
		builder.append("verticalDpi:" + this.verticalDpi + ",");
		builder.append("widthMm:" + this.widthMm + ",");
		builder.append("heightMm:" + this.heightMm + ",");
		builder.append("marginLeftMinMm:" + this.marginLeftMm + ",");
		builder.append("marginRightMinMm:" + this.marginRightMm + ",");
		builder.append("marginTopMinMm:" + this.marginTopMm + ",");
		builder.append("marginBottomMinMm:" + this.marginBottomMm + "}");
		return builder.toString();
	}
}
