/*
 * Bitmap helpers for photos: reading the EXIF rotation, rotating by it, cutting a circular image
 * and making a blurred copy. getBitmapDegree and rotateBitmapByDegree work as a pair to show a
 * photo upright. The methods that build a new bitmap can recycle the source. Once a source has
 * been recycled, callers must stop using it.
 */
package com.sylevo.cp365.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.media.ExifInterface;

import java.io.IOException;

public class ImageUtils {

    /**
     * Rotation stored in the photo's EXIF data, in degrees (0 when none or unreadable).
     */
    public static int getBitmapDegree(String path) {
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotations are mapped; mirrored and other orientations fall
            // through to 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
        // With no rotation the same bitmap comes back, so callers must not assume a new one was
        // made.
        if (bm == null || degree == 0) {
            return bm;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        // createBitmap may return the source itself, and then recycling is skipped so the returned
        // bitmap stays usable. Otherwise the source is recycled and must not be drawn again.
        if (returnBm != bm) {
            bm.recycle();
        }
        return returnBm;
    }

    /**
     * The centred square of bitmap cut to a circle; recycle also frees the source.
     */
    public static Bitmap getCircularBitmapImage(Bitmap bitmap, boolean recycle) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The circle is drawn first as a mask. SRC_IN then keeps the picture only where the circle
        // already has coverage.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Centres the crop along the longer side; for example, 300x200 gives size 200, left 50 and
        // top 0.
        int left = (bitmap.getWidth() - size) / 2;
        int top = (bitmap.getHeight() - size) / 2;
        canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
        if (recycle) {
            bitmap.recycle();
        }
        return output;
    }

    /**
     * A blurred copy for backgrounds (scaled down, box-blurred, scaled back up); recycle also frees
     * the source.
     */
    public static Bitmap blurBitmap(Bitmap bitmap, boolean recycle) {
        // Working at an eighth of the size makes the blur cheaper and wider once scaled up. For
        // example, 800x600 is blurred at 100x75, and a side under 8 pixels is clamped to 1.
        int w = Math.max(1, bitmap.getWidth() / 8);
        int h = Math.max(1, bitmap.getHeight() / 8);
        // copy gives a mutable ARGB_8888 bitmap, so setPixels can write into it.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pix = new int[w * h];
        small.getPixels(pix, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        // Radius 2 averages a 5x5 box of 25 pixels. Clamping the coordinates repeats the edge
        // pixels.
        int r = 2;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, rr = 0, g = 0, b = 0, n = 0;
                for (int dy = -r; dy <= r; dy++) {
                    for (int dx = -r; dx <= r; dx++) {
                        int xx = Math.min(w - 1, Math.max(0, x + dx));
                        int yy = Math.min(h - 1, Math.max(0, y + dy));
                        int c = pix[yy * w + xx];
                        // The unsigned shift keeps alpha positive, so opaque alpha adds 255, not
                        // -1.
                        a += c >>> 24;
                        rr += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                }
                // Each channel is averaged on its own and packed back as ARGB.
                out[y * w + x] = ((a / n) << 24) | ((rr / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
        small.setPixels(out, 0, w, 0, 0, w, h);
        // Filtered scaling back to the source size smooths the blocks into the final blur.
        Bitmap result = Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
        if (recycle) {
            bitmap.recycle();
        }
        return result;
    }
}
