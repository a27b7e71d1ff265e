/*
 * Draws a live ECG trace as a sweep. Samples pushed by ecgPackage go into a ring buffer sized to
 * the view's width. Each frame paints the grid, the buffered trace and a white 8-pixel cursor at
 * the write position. changeSize recomputes pixels per sample and per count whenever DPI, sample
 * rate, speed, gain or layout changes. Touch gestures become zoom events that step speed or gain.
 */
package com.calnenex.osdk.ecgbrowser;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;

import com.calnenex.osdk.ecgbrowser.grid.GridView2;

/**
 * 实时心电浏览控件：按走纸速度（mm/s）和增益（mm/mV）在背景网格上扫描绘制 ecgPackage 送入的采样点，
 * 新数据从左到右覆盖旧数据。采样值按每 mV Scale.resolution 个计数换算。
 */
public class RealTimeEcgBrowser extends EcgSurfaceView {

    public enum EventId {
        EVENT_ID_ZOOM_IN_XY, EVENT_ID_ZOOM_OUT_XY, EVENT_ID_ZOOM_IN_X, EVENT_ID_ZOOM_OUT_X, EVENT_ID_ZOOM_IN_Y, EVENT_ID_ZOOM_OUT_Y
    }

    final Scale scale = new Scale(500);
    final UnitConverter screen = new UnitConverter();
    final WaveformRenderer renderer = new WaveformRenderer();
    final GridView2 grid = new GridView2();
    final Rect rect = new Rect();
    GestureHandler gestureHandler = new GestureHandler();
    GestureDetector gestureDetector;
    /**
     * This buffer holds one slot until changeSize first replaces it with one sized to the view
     * width.
     */
    RingBuffer ecg = new RingBuffer(1);

    public RealTimeEcgBrowser(Context context) {
        this(context, null);
    }

    public RealTimeEcgBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureHandler.zoomListener = new BrowserZoomListener(this);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
        setOnTouchListener(new BrowserTouchListener(this));
        grid.setColors(Color.rgb(255, 200, 200), Color.rgb(240, 120, 120));
        // Setting the DPI already calls changeSize, so the grid and buffer are sized from
        // construction, using the stored width and height before layout.
        setScreenDPI(getDisplayDPI());
    }

    /** 屏幕每英寸像素数 */
    public int getDisplayDPI() {
        return getResources().getDisplayMetrics().densityDpi;
    }

    public void setScreenDPI(int dpi) {
        screen.setValue(dpi);
        changeSize();
    }

    public void setSample(int sample) {
        scale.setSampleRate(sample);
        changeSize();
    }

    public void setSpeedAndGain(float speed, float gain) {
        scale.setGainAndSpeed(gain, speed);
        changeSize();
    }

    public void showFps(boolean show) {
        setShowFPS(show);
    }

    public Rect getRect() {
        return rect;
    }

    /** 清空波形 */
    public void clearEcg() {
        ecg.fill(0);
    }

    /** 追加一包采样点 */
    public void ecgPackage(int[] data) {
        // The buffer is read into a local and locked, so drawFrame, which locks the same object,
        // never draws a package that is half written.
        RingBuffer buffer = ecg;
        synchronized (buffer) {
            for (int value : data) {
                buffer.push(value);
            }
        }
    }

    /** 触摸到控件区域 */
    static void syncTrackBounds(RealTimeEcgBrowser browser) {
        browser.gestureHandler.trackBounds.set(browser.rect);
    }

    /** 执行缩放事件 */
    static void applyZoomEvent(RealTimeEcgBrowser browser, EventId eventId) {
        Scale scale = browser.scale;
        // An XY event matches both the X branch and the Y branch, so a single XY zoom steps both
        // speed and gain before the one changeSize call.
        if (eventId == EventId.EVENT_ID_ZOOM_IN_X || eventId == EventId.EVENT_ID_ZOOM_IN_XY) {
            scale.increaseSpeed();
        }
        if (eventId == EventId.EVENT_ID_ZOOM_OUT_X || eventId == EventId.EVENT_ID_ZOOM_OUT_XY) {
            scale.decreaseSpeed();
        }
        if (eventId == EventId.EVENT_ID_ZOOM_IN_Y || eventId == EventId.EVENT_ID_ZOOM_IN_XY) {
            scale.increaseGain();
        }
        if (eventId == EventId.EVENT_ID_ZOOM_OUT_Y || eventId == EventId.EVENT_ID_ZOOM_OUT_XY) {
            scale.decreaseGain();
        }
        browser.changeSize();
    }

    @Override
    public void changeLayout() {
        changeSize();
    }

    /** 按控件尺寸、分辨率、走速和增益重算网格与波形缓冲 */
    @Override
    public void changeSize() {
        // Before layout, getWidth() and getHeight() return 0, so the size falls back to the width
        // and height fields.
        int w = getWidth() > 0 ? getWidth() : width;
        int h = getHeight() > 0 ? getHeight() : height;
        rect.set(0, 0, w, h);
        // A zero or negative ratio is replaced by 1 pixel per mm, which keeps the spacing and the
        // capacity division below finite.
        float pixelsPerMm = screen.getPrimaryRatio() > 0 ? screen.getPrimaryRatio() : 1;
        grid.setSpacing(pixelsPerMm, pixelsPerMm);
        grid.setBounds(w, h, 0, h);
        // For example, at 25 mm/s, 6 px/mm and 500 samples/s, each sample advances 25*6/500 = 0.3
        // px, and a 900 px wide view holds 900/0.3 = 3000 samples.
        renderer.pointSpacing = scale.speed * pixelsPerMm / scale.sampleRate;
        renderer.amplitudeScale = scale.gain * pixelsPerMm / scale.resolution;
        int capacity = Math.max(1, (int) (w / renderer.pointSpacing));
        // A new buffer discards every sample drawn so far, so the buffer is replaced only when the
        // capacity actually changes.
        if (ecg.data.length != capacity) {
            synchronized (this) {
                ecg = new RingBuffer(capacity);
            }
        }
    }

    @Override
    void checkOnDrawing() {
    }

    @Override
    public void drawFrame(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        grid.draw(canvas);
        paint.setColor(Color.rgb(0, 100, 0));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0f);
        paint.setAntiAlias(true);
        RingBuffer data = ecg;
        synchronized (data) {
            renderer.drawDecimatedPath(canvas, data, rect.left, rect.right, 0, rect.centerY(), paint);
            // The cursor is placed at the write index times the sample spacing, so it moves left
            // to right with the newest data and covers an 8-pixel strip from there.
            float cursor = data.head * renderer.pointSpacing;
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(cursor, rect.top, cursor + 8, rect.bottom, paint);
        }
    }

    @Override
    public void drawFPS(Canvas canvas) {
        if (isShowFPS()) {
            WaveformRenderer.drawLabel(canvas, paint, 10, 0, "fps:" + getFPS(), 0, Color.BLUE, 24);
        }
    }

    @Override
    public void surfaceCreated() {
        changeSize();
    }

    @Override
    public void surfaceDestroyed() {
    }
}
