/*
 * Runs RenderRunnable directly on the test thread against a view whose SurfaceHolder is replaced.
 * Each lockCanvas call returns a fresh 10×10 bitmap canvas, and the third call clears the view's
 * threadRunning flag so the loop ends. The test checks that onDrawFrame was called at least once.
 */
package com.dallatec.collector;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The draw loop of a RenderSurfaceView, run on a surface that hands out canvases. */
@RunWith(RobolectricTestRunner.class)
public class RenderSurfaceViewTest {
    /**
     * Counts onDrawFrame calls and leaves every other lifecycle hook empty.
     */
    static class CountingView extends RenderSurfaceView {
        int drawn;
        CountingView(Context context) { super(context); }
        @Override public void onSurfaceReady() { }
        @Override public void onRelease() { }
        @Override public void onDrawFrame() { drawn++; }
        @Override public void onPause() { }
        @Override public void onResume() { }
    }

    @Test
    public void eachFrameThatGetsACanvasIsDrawnByTheView() {
        final CountingView view = new CountingView(Robolectric.buildActivity(Activity.class).setup().get());
        // Reports itself valid on every call.
        final Surface surface = new Surface() { @Override public boolean isValid() { return true; } };
        view.holder = new SurfaceHolder() {
            int locked;
            public void addCallback(Callback callback) { }
            public void removeCallback(Callback callback) { }
            public boolean isCreating() { return false; }
            public void setType(int type) { }
            public void setFixedSize(int width, int height) { }
            public void setSizeFromLayout() { }
            public void setFormat(int format) { }
            public void setKeepScreenOn(boolean screenOn) { }
            public Canvas lockCanvas() { return lockCanvas(null); }
            public Canvas lockCanvas(Rect dirty) {
                if (++locked == 3) view.threadRunning = false; // three frames, then the loop ends
                return new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
            }
            public void unlockCanvasAndPost(Canvas canvas) { }
            public Rect getSurfaceFrame() { return new Rect(0, 0, 10, 10); }
            public Surface getSurface() { return surface; }
        };
        // threadRunning and dirty are both set before run() so that the loop enters and has a
        // frame to draw. run() returns once the holder clears the flag.
        view.threadRunning = true;
        view.dirty = true;
        new RenderRunnable(view).run();
        assertTrue(view.drawn > 0);
    }
}
