/*
 * Turns any Drawable into a stream of PNG bytes, through one shared instance. A BitmapDrawable
 * gives up its own bitmap. Any other drawable is drawn onto a new bitmap of its intrinsic size.
 * The result is compressed fully into memory before the stream is returned.
 */
package com.sylevo.cp365.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class FormatTools {
    private static FormatTools tools = new FormatTools();

    public static FormatTools getInstance() {
        return tools;
    }

    /**
     * The drawable as PNG bytes.
     */
    public InputStream Drawable2InputStream(Drawable d) {
        Bitmap bitmap;
        if (d instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) d).getBitmap();
        } else {
            // Intrinsic sizes of -1, as colour drawables report, are raised to 1 so that
            // createBitmap gets a valid size.
            bitmap = Bitmap.createBitmap(Math.max(1, d.getIntrinsicWidth()), Math.max(1, d.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            d.draw(canvas);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return new ByteArrayInputStream(baos.toByteArray());
    }
}
