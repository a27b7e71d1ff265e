/*
 * Renders a white RGB_565 bitmap with a two-level grid in both directions: thin lines at every
 * step and heavier lines at every fifth step. A non-positive size returns null.
 */
package com.dallatec.collector;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public final class GridRenderer {

	public static Bitmap createGridBitmap(int width, int height, float stepX,
			float stepY) {

		if (width <= 0 || height <= 0) {
			return null;
		}

		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.RGB_565);
		Canvas graphics = new Canvas(bitmap);
		graphics.drawColor(Color.WHITE);

		Paint paint = new Paint();
		// This gray never reaches the bitmap, since drawGrid sets its own colors before drawing
		// any line.
		paint.setColor(0xFF808080); 

		drawGrid(graphics, width, height, height, stepX, stepY, paint);

		return bitmap;
	}

	private static void drawGrid(Canvas canvas, int width, int height,
			int height1, float size1, float size2, Paint paint) {

		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setStrokeWidth(0);

		// Line counts cover the whole steps inside the area and skip the edge at zero: width 100
		// with stepX 9 gives 11 thin vertical lines at 9 to 99 and 2 thick ones at 45 and 90.
		int numH = (int) (height / size2);
		int numW = (int) (width / size1);

		// thin lines for every grid step
		paint.setColor(0xFFF9D3CA);
		paint.setStrokeWidth(0);
		float offset = 0.0F;
		for (int i = 1; i <= numH; i++) {
			float y = offset + i * size2;
			if (y >= 0 && y <= height1)
				canvas.drawLine(0, y, width, y, paint);
		}
		for (int i = 1; i <= numW; i++) {
			float x = i * size1;
			canvas.drawLine(x, 0, x, height1, paint);
		}

		// thicker lines for every fifth grid step
		paint.setColor(0xFFF7A8AB);
		// The heavier lines are drawn after the thin pass, so they paint over the thin lines at
		// shared positions.
		paint.setStrokeWidth(2);
		for (int i = 1; i <= (numH / 5); i++) {
			float y = offset + (i * 5) * size2;
			if (y >= 0 && y <= height1)
				canvas.drawLine(0, y, width, y, paint);
		}
		for (int i = 1; i <= (numW / 5); i++) {
			float x = (i * 5) * size1;
			canvas.drawLine(x, 0, x, height1, paint);
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0);
	}
}
