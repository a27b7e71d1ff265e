/*
 * Draws integer ECG samples into one bitmap. Each row holds ten seconds of samples at 200 pixels
 * per second, so every row is 2000 pixels wide and 200 high. The grid is drawn first, every 40
 * pixels. Then each row's trace is scaled between that row's own minimum and maximum, so
 * amplitudes cannot be compared across rows.
 */
package com.sylevo.cp365.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Draws an ECG recording as a picture: 10 s per row on a light red 0.2 s grid, each row scaled
 * to its own range.
 */
public class EcgRender {
    private static final int SECONDS_PER_ROW = 10;
    private static final int PX_PER_SECOND = 200;
    private static final int ROW_HEIGHT = 200;

    public static Bitmap test(int[] ecg, int sample) {
        // sample is samples per second. For example, 250 gives 2500 samples per row, and 6000
        // samples round up to 3 rows.
        int perRow = sample * SECONDS_PER_ROW;
        // There is at least one row, so an empty recording still gives a blank grid.
        int rows = Math.max(1, (ecg.length + perRow - 1) / perRow);
        int width = SECONDS_PER_ROW * PX_PER_SECOND;
        Bitmap bitmap = Bitmap.createBitmap(width, rows * ROW_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint grid = new Paint();
        grid.setColor(0xFFF4C7C7);
        for (int x = 0; x <= width; x += PX_PER_SECOND / 5) {
            canvas.drawLine(x, 0, x, bitmap.getHeight(), grid);
        }
        for (int y = 0; y <= bitmap.getHeight(); y += PX_PER_SECOND / 5) {
            canvas.drawLine(0, y, width, y, grid);
        }
        Paint wave = new Paint(Paint.ANTI_ALIAS_FLAG);
        wave.setColor(Color.BLACK);
        wave.setStrokeWidth(2);
        // This is the pixel distance between samples. With sample 250 each sample moves 0.8
        // pixels, so 2500 samples fill 2000 pixels.
        float step = (float) PX_PER_SECOND / sample;
        for (int row = 0; row < rows; row++) {
            int start = row * perRow;
            int end = Math.min(ecg.length, start + perRow);
            int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
            for (int i = start; i < end; i++) {
                min = Math.min(min, ecg[i]);
                max = Math.max(max, ecg[i]);
            }
            // In a flat row max equals min. The floor of 1 avoids a zero divisor, and the trace is
            // drawn along the bottom of the band.
            float range = Math.max(1, max - min);
            // The trace uses the middle 80 percent of the row, leaving 20 pixels above and below.
            float top = row * ROW_HEIGHT + ROW_HEIGHT * 0.1f;
            float h = ROW_HEIGHT * 0.8f;
            for (int i = start + 1; i < end; i++) {
                float x0 = (i - 1 - start) * step;
                float x1 = (i - start) * step;
                // Y grows downward, so the row's minimum maps to top + h and its maximum maps to
                // top.
                float y0 = top + h - (ecg[i - 1] - min) / range * h;
                float y1 = top + h - (ecg[i] - min) / range * h;
                canvas.drawLine(x0, y0, x1, y1, wave);
            }
        }
        return bitmap;
    }
}
