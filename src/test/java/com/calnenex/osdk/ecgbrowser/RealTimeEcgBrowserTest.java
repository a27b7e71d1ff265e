/*
 * Tests for the live ECG strip and its helpers. EcgPainter must start a wave at its own offset,
 * and RealTimeEcgBrowser is set up as the heart-rate screen does it, fed one packet and checked
 * for drawn pixels and zoom. PackageResampler must average packages into a pixel without wrapping,
 * and EcgBufferGroup must keep its length after a reset. A two-finger spread must zoom out.
 * FrameRateTicker must run a single loop after a quick restart and must call onStart. The ticker
 * tests reach its non-public start method through reflection.
 */
package com.calnenex.osdk.ecgbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import android.app.Application;

import com.c.g.chart.PackageResampler;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.c.g.chart.EcgBufferGroup;
import com.c.g.chart.EcgPainter;
import com.c.g.chart.SampleHistory;
import com.dallatec.collector.CollectorConfig;

/** J67: the live ECG strip set up and fed as the heart-rate screen does it (initEcg, then RecordCallback.ecg packets). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RealTimeEcgBrowserTest {

    @Test
    public void aWaveStartsAtItsOwnOffsetAfterAnotherWasDrawn() {
        final RectF drawn = new RectF();
        // The canvas is overridden so that every drawPath stores the path's bounds in drawn. Only
        // the last drawn wave's bounds remain to be checked.
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)) {
            @Override public void drawPath(Path path, Paint paint) { path.computeBounds(drawn, true); }
        };
        EcgPainter painter = new EcgPainter();
        SampleHistory channel = new SampleHistory(100);
        painter.drawWave(canvas, channel, 0, 100, new Paint());
        // The second wave is drawn from offset 50 after one from offset 0, and its left edge must
        // be at x = 50, not at the first wave's start.
        painter.drawWave(canvas, channel, 50, 100, new Paint());
        assertEquals(50f, drawn.left, 0.001f);
    }

    @Test
    public void drawsFedPacketsOnTheGridAndZoomsBySpeed() {
        // The view gets an exact 800×400 layout, 25 speed with 10 gain, a 500 sample rate and the
        // display's own DPI, then is cleared before feeding.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RealTimeEcgBrowser browser = new RealTimeEcgBrowser(activity, null);
        browser.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        browser.layout(0, 0, 800, 400);
        browser.setSpeedAndGain(25, 10);
        browser.setSample(500);
        browser.showFps(true);
        browser.setScreenDPI(browser.getDisplayDPI());
        browser.clearEcg();

        // 1 s of a 1 mV square pulse every 100 samples (200 counts per mV)
        int[] packet = new int[500];
        for (int i = 0; i < packet.length; i++) {
            // i / 50 alternates between even and odd every 50 samples. Samples 0–49 are 0, 50–99
            // are 200 and so on: a 100-sample period, five pulses in one 500-sample second.
            packet[i] = (i / 50) % 2 == 0 ? 0 : 200;
        }
        browser.ecgPackage(packet);

        Bitmap frame = browser.getDrawingEcgImage();
        int wave = 0;
        for (int x = 0; x < frame.getWidth(); x++) {
            for (int y = 0; y < frame.getHeight(); y++) {
                // Counts the pixels of exactly rgb(0, 100, 0), the colour the test takes as the
                // wave's. More than 100 such pixels must appear.
                if (frame.getPixel(x, y) == Color.rgb(0, 100, 0)) {
                    wave++;
                }
            }
        }
        assertTrue("wave drawn: " + wave, wave > 100);

        float spacing = browser.renderer.pointSpacing;
        // Zooming in on X must exactly double the point spacing.
        RealTimeEcgBrowser.applyZoomEvent(browser, RealTimeEcgBrowser.EventId.EVENT_ID_ZOOM_IN_X);
        assertEquals(spacing * 2, browser.renderer.pointSpacing, 0.001f);
    }

    @Test
    public void twoPackagesPerPixelGiveTheirAverage() {
        final List<short[]> pixels = new ArrayList<>();
        PackageResampler resampler = new PackageResampler(new PackageResampler.ResampleListener() {
            @Override public void onDataReady(short[] resampledPack) { pixels.add(resampledPack); }
            // Two packages per pixel means the second push completes the first pixel. 17000 +
            // 17000 = 34000 is beyond the short maximum of 32767, so the average comes out as
            // 17000 only if the sum does not wrap.
            @Override public float getOnePixelPackageNum() { return 2.0f; }
            @Override public float getmEcgSamplingFrequency() { return 500; }
            @Override public int getEcgNum() { return 1; }
        });
        resampler.pushPackage(new short[]{17000});
        resampler.pushPackage(new short[]{17000});
        assertEquals(17000, pixels.get(0)[0]);
    }

    @Test
    public void aGroupResetAfterASnapshotKeepsItsFullLength() {
        // Pushes 1, compacts, resets, then pushes 2 and 3. readWindow(-2) must start with 2, the
        // first sample pushed after the reset.
        EcgBufferGroup group = new EcgBufferGroup(CollectorConfig.getShared());
        group.push(new short[]{1});
        group.compact();
        group.reset();
        group.push(new short[]{2});
        group.push(new short[]{3});
        assertEquals(2, group.readWindow(-2)[0]);
    }

    @Test
    public void firstTwoFingerSpreadZoomsOut() {
        RealTimeEcgBrowser browser = new RealTimeEcgBrowser(Robolectric.buildActivity(Activity.class).setup().get(), null);
        // Laid out without a measure pass; only the point spacing matters here.
        browser.layout(0, 0, 800, 400);
        browser.setSpeedAndGain(25, 10);
        float spacing = browser.renderer.pointSpacing;

        // one finger down in the right third (no tap zoom), a second one beside it, then both spread apart
        browser.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 600));
        browser.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 600, 700));
        // The pointers move from 600 and 700 to 598 and 705, so their gap grows from 100 to 107.
        // The first such spread must halve the point spacing.
        browser.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 598, 705));
        assertEquals(spacing / 2, browser.renderer.pointSpacing, 0.001f);
    }

    @Test
    public void aTickerRestartedWhileItsThreadSleepsRunsOneLoop() throws Exception {
        // Collects each thread that calls onBeforeFrame. The set is synchronized because the
        // ticker's threads add to it while the test thread clears and reads it.
        final java.util.Set<Thread> threads = java.util.Collections.synchronizedSet(new java.util.HashSet<Thread>());
        FrameRateTicker.FrameListener listener = new FrameRateTicker.FrameListener() {
            @Override public void onStart() { }
            @Override public void onBeforeFrame() { threads.add(Thread.currentThread()); }
            @Override public void onAfterFrame() { }
        };
        FrameRateTicker ticker = new FrameRateTicker();
        ticker.setFrameIntervalMs(300);
        java.lang.reflect.Method start = FrameRateTicker.class.getDeclaredMethod("start", FrameRateTicker.FrameListener.class);
        start.setAccessible(true);
        start.invoke(ticker, listener);
        // The ticker is stopped 100 ms into its 300 ms frame interval, while its thread sleeps,
        // and is restarted at once.
        Thread.sleep(100);
        ticker.stop();
        start.invoke(ticker, listener);
        Thread.sleep(1000);
        // After one second the set is cleared, so it then holds only threads still drawing a
        // second later. Exactly one thread may be left.
        threads.clear();
        Thread.sleep(1000);
        ticker.stop();
        assertEquals(1, threads.size());
    }

    @Test
    public void aStartedTickerTellsItsListenerThatItStarts() throws Exception {
        final java.util.concurrent.CountDownLatch started = new java.util.concurrent.CountDownLatch(1);
        FrameRateTicker.FrameListener listener = new FrameRateTicker.FrameListener() {
            @Override public void onStart() { started.countDown(); }
            @Override public void onBeforeFrame() { }
            @Override public void onAfterFrame() { }
        };
        FrameRateTicker ticker = new FrameRateTicker();
        java.lang.reflect.Method start = FrameRateTicker.class.getDeclaredMethod("start", FrameRateTicker.FrameListener.class);
        start.setAccessible(true);
        start.invoke(ticker, listener);
        // Waits at most two seconds for onStart. The ticker is stopped before the assertion, so
        // its thread ends even when the check fails.
        boolean told = started.await(2, java.util.concurrent.TimeUnit.SECONDS);
        ticker.stop();
        assertTrue(told);
    }

    /**
     * Builds one pointer per x value, with ids 0, 1, … and all at y = 200. The action is passed
     * unchanged, so a MOVE can carry two pointers; time, meta state and flags are all 0, and both
     * precisions are 1.
     */
    private static MotionEvent touch(int action, float... xs) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 200;
        }
        return MotionEvent.obtain(0, 0, action, xs.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
