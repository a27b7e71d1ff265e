/*
 * Renders a multi-lead ECG chart on a surface, redrawn each frame by drawAll, in one of two
 * states. In live mode, samples arrive through onDataReady or appendSamples into an
 * EcgSampleBuffer sized to the view width, and are drawn as a sweeping wave with a highlight band
 * and event marks. In playback, requestStart only sets pendingStart; the next frame wraps the
 * buffered samples in an EcgDataHolder and scrolls them by offsetLeft. marksLock serializes frames
 * with reconfiguration, stateLock guards state switches, drawLock guards offsetY, and bitmapLock
 * guards the grid bitmap.
 */
package com.c.g.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.dallatec.collector.CollectorConfig;
import com.dallatec.collector.DisplayConfig;
import com.dallatec.collector.EcgBaseView;
import com.dallatec.collector.GridRenderer;
import com.dallatec.collector.QueueHolder;
import com.dallatec.collector.TriangleDrawer;
import com.dallatec.collector.measure.MeasureDataSource;
import com.c.c.measure.PinchDetector;
import com.dallatec.collector.measure.PinchListener;
import com.dallatec.collector.measure.ScrollAnimator;

import java.util.LinkedList;

/**
 * Serves as the MeasureDataSource, so the measurement overlay reads samples, offsets and channel
 * counts from the playback snapshot through getSample and the getters near the end of the class.
 */
public final class EcgWaveView extends EcgBaseView implements
        MeasureDataSource, PackageResampler.Callback, EcgDataHolder.Callback {
    /**
     * The three display modes cycled by nextMode; setMode and nextMode compare against these
     * values as the raw literals 80 to 82.
     */
    public static final int MODE_NORMAL = 80;
    public static final int MODE_ZOOM = 81;
    public static final int MODE_FULL = 82;
    public static final boolean DIAGNOSIS = true;
    static final int PADDING = 10;

    /**
     * Speed and gain captions, rebuilt by updateLabels each time a new scale is created.
     */
    String timeLabel;
    String amplitudeLabel;
    /**
     * Playback snapshot built when playback starts and set to null again by stopPlayback;
     * getSample, scrollBy, clampOffset, updateOffsets and the measurement getters read it.
     */
    EcgDataHolder measureBuffer;
    /**
     * Sample positions for the vertical lines of drawMarkLines, each mapped to x as
     * pixelsPerPackage times position plus offsetLeft.
     */
    long[] markPositions;
    GestureDetector gestureDetector;
    /**
     * Grid background cached by buildBitmap and drawn by drawCache, both under bitmapLock; it can
     * be larger than bounds because it is rebuilt only when too small or when the screen inch size
     * changes.
     */
    Bitmap bitmap;
    Canvas cacheCanvas;
    /**
     * Replaced by initViews and setCollector; halfHeight sets the vertical band of each lead and
     * packagesPerPixel the horizontal sample density.
     */
    EcgScale scale;
    String currentFileName;
    BrowserInteraction browserListener;
    public String[] leadLabels;
    int show3;
    /**
     * Vertical scroll added to every lead baseline; the frame code reads it under drawLock, and
     * resetScale sets it back to 0.
     */
    int offsetY;
    Object drawLock;
    boolean showTrace;
    boolean showGrid;
    /**
     * Horizontal pixel offset of the playback trace: 0 shows the start of the snapshot and more
     * negative values show later samples; stopPlayback sets it back to 0 for live mode.
     */
    int offsetLeft;
    /**
     * Pixel width the live buffer was sized to in initChannels; drawHighlight uses it as the right
     * limit of the band.
     */
    int viewWidth;
    /**
     * Vertical distance between lead baselines, set by resetScale to twice scale.halfHeight.
     */
    int channelHeight;
    int scrollCount;
    LeadUtils.EcgLeadMode ecgType;
    int ecgNum;
    /**
     * Receives dataListener as its listener in initViews.
     */
    PinchDetector paintConfig;
    String connectState;
    float fontSize;
    boolean showAnalysis;
    boolean playing;
    boolean destroyed;
    Object stateLock;
    boolean demoMode;
    boolean simpleMode;
    boolean initialized;
    DisplayConfig simpleScreen;
    EcgPainter simpleRender;
    /**
     * Set by updateBounds: titleRect is the top strip of titleHeight pixels and bounds is the
     * chart area below it down to the view bottom.
     */
    Rect bounds;
    Rect titleRect;
    Rect markerRect;
    int heartRate;
    int padding;
    /**
     * Incremented once per drawAll under marksLock and wrapped to 0 after it passes 1000.
     */
    int frameCounter;
    boolean selectMode;
    boolean wasZoomed;
    boolean enabled;
    Rect highlightRect;
    Paint paint;
    /**
     * Screen inch size the grid bitmap was built for; it is 0 until the first build, and a
     * mismatch with the current DisplayConfig makes drawCache rebuild the bitmap.
     */
    float screenInch;
    Object bitmapLock;
    View.OnTouchListener touchListener;
    long lastTapTime;
    long doubleTapTimeout;
    GestureDetector.OnDoubleTapListener doubleTapListener;
    GestureDetector.OnGestureListener gestureListener;
    PinchListener dataListener;
    boolean loading;
    /**
     * Set by requestStart and consumed by the next drawAll frame, which switches to playback while
     * holding marksLock.
     */
    boolean pendingStart;
    /**
     * Offset the playback slide moves toward; 0 means no slide is running, so a computed target of
     * exactly 0 also leaves the trace where it starts.
     */
    int scrollTarget;
    MeasureRefreshListener refreshCallback;
    /**
     * overlayVisible gates the measurement overlay; showPeaks selects its timeline and showMeasure
     * its point editor, and showMeasure also lets getSample and the measurement getters return
     * data.
     */
    boolean overlayVisible;
    boolean showPeaks;
    boolean showMeasure;
    MeasureOverlay overlay;
    boolean paused;
    int mode;
    String footerText;
    /**
     * Count of live sample packets appended, or the sampleCount of the latest mark that carried
     * one; event marks are placed by how far they trail this value.
     */
    long lastSample;
    /**
     * Pending event marks, guarded by their own monitor; drawAll takes that monitor inside
     * marksLock and prunes marks once they fall a screen behind.
     */
    LinkedList<EcgEvent> marks;
    Object marksLock;
    boolean filterEnabled;
    EcgWaveView self;
    CollectorConfig collector;
    EcgChannels channels;
    /**
     * Fling scroller ticked in each playback frame; it is stopped when scrolling hits either end
     * and when the overlay changes.
     */
    ScrollAnimator scheduler;

    /**
     * Fields first get defaults, then the shared CollectorConfig replaces the lead type, names and
     * count. initViews has to run before anything touches scale, because it creates it; the live
     * buffer is sized later by initChannels, once layout gives bounds a width.
     */
    public EcgWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentFileName = "ScreenShot";
        browserListener = null;
        leadLabels = new String[]{"I", "II", "III"};
        show3 = 0;
        offsetY = 0;
        drawLock = new Object();
        showTrace = true;
        showGrid = true;
        offsetLeft = 0;
        viewWidth = 800;
        channelHeight = 120;
        scrollCount = 0;
        ecgType = LeadUtils.EcgLeadMode.ECG_3;
        ecgNum = 3;
        paintConfig = new PinchDetector();
        connectState = "disconnect";
        fontSize = 2.0F;
        showAnalysis = false;
        playing = false;
        destroyed = false;
        stateLock = new Object();
        demoMode = false;
        simpleMode = false;
        initialized = false;
        simpleScreen = null;
        simpleRender = null;
        bounds = new Rect();
        titleRect = new Rect();
        markerRect = new Rect();
        heartRate = 0;
        padding = 20;
        frameCounter = 0;
        selectMode = false;
        wasZoomed = false;
        enabled = true;
        highlightRect = new Rect();
        paint = new Paint();
        this.screenInch = 0.0F;
        this.bitmapLock = new Object();
        this.touchListener = new EcgWaveViewTouchHandler(this);
        lastTapTime = 0L;
        doubleTapTimeout = 1000L;
        this.doubleTapListener = new EcgWaveViewDoubleTapHandler(this);
        this.gestureListener = new EcgWaveViewGestureHandler(this);
        this.dataListener = new WaveRollingCallback(this);
        this.loading = false;
        this.pendingStart = false;
        this.scrollTarget = 0;
        this.refreshCallback = new WaveRefreshCallback(this);
        this.overlayVisible = false;
        this.showPeaks = true;
        this.showMeasure = false;
        this.overlay = new MeasureOverlay();
        this.paused = false;
        this.mode = MODE_NORMAL;
        this.footerText = null;
        this.lastSample = 0L;
        this.marks = new LinkedList<>();
        this.marksLock = new Object();
        this.filterEnabled = true;
        // The scroll step in drawAll and animateScroll divides 25 mm/s by 30, which matches this
        // frame rate.
        setFPS(30);
        this.self = this;
        this.collector = CollectorConfig.getShared();
        this.ecgType = this.collector.ecgType;
        this.leadLabels = LeadUtils.EcgLeadMode.getLeadNames(this.ecgType);
        this.ecgNum = LeadUtils.EcgLeadMode.getLeadCount(this.ecgType);
        EcgChannels channels = new EcgChannels();
        channels.setSampler(this.collector);
        channels.setAuxSource(this.self);
        this.channels = channels;
        initViews();
        this.scheduler = new ScrollAnimator(new WaveScrollCallback(this));
        this.initialized = true;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // A new surface size only refreshes the scale; bounds and buffers are rebuilt in onLayout.
        super.surfaceChanged(holder, format, width, height);
        getDisplayData();
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // An unchanged layout keeps the current buffers. A changed one refreshes the scale,
        // rebuilds bounds and the grid bitmap, and then resizes the live buffer, in that order
        // because initChannels reads the width of bounds.
        if (!changed) {
            return;
        }
        getDisplayData();
        updateBounds();
        initChannels(this.channels);
        this.drawOverlay();
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        getDisplayData();
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onDataReady(short[] samples) {
        // Ignored during playback so the recorded snapshot does not change under the scrolling
        // view; a null array or a missing buffer drops the packet.
        if (this.playing) {
            return;
        }
        if (samples == null) {
            return;
        }
        EcgChannels channels = this.channels;
        if (channels != null && channels.channel != null) {
            channels.channel.pushSamples(samples);
        }
    }

    @Override
    public final void drawAll(Canvas canvas) {
        // The whole frame runs under marksLock, so setCollector cannot rebuild scale, labels or
        // channels halfway through a draw. While paused, all waveform work is skipped, but the
        // demo watermark and the QueueHolder layer are still drawn.
        synchronized (this.marksLock) {
            this.frameCounter++;
            if (this.frameCounter > 1000) {
                this.frameCounter = 0;
            }

            if (!this.paused) {
                EcgSampleBuffer current = null;
                // Playback branch: it draws the same as drawPlayback, then ticks the scheduler and
                // takes the slide step of animateScroll.
                if (this.playing) {
                    synchronized (this.stateLock) {
                        if (this.measureBuffer != null) {
                            int offsetY;
                            // Only the read of offsetY is under drawLock; the rest of the frame
                            // uses this copy.
                            synchronized (this.drawLock) {
                                offsetY = this.offsetY;
                            }

                            canvas.drawColor(-1);
                            EcgPainter render = this.getRender();

                            SampleHistory[] histories = measureBuffer.channelSet.channels;
                            int count = ecgNum;
                            int gap = channelHeight;
                            // Lead baselines start one channel height below the chart top: with
                            // channelHeight 120, bounds.top 40 and offsetY 0, the three leads sit
                            // at 160, 280 and 400.
                            int topBase = gap + bounds.top;
                            int topClip = offsetY + bounds.top;
                            int bottomClip = offsetY + bounds.bottom;

                            if (showTrace) {
                                wavePaint.setColor(-7829368);
                                drawCache(canvas, bounds.left, bounds.top);
                            }

                            wavePaint.setColor(-16777216);
                            wavePaint.setStyle(Paint.Style.STROKE);

                            for (int i = 0; i < count; ++i) {
                                int y = i * gap + topBase + offsetY;
                                // A lead is skipped only when its whole band, the baseline plus or
                                // minus halfHeight, lies above the surface top or below the chart
                                // height; bottomClip minus topClip equals bounds.height because
                                // offsetY cancels out.
                                if (!((double) y + scale.halfHeight < 0.0D)
                                        && !((double) y - scale.halfHeight > (double) (bottomClip - topClip))) {
                                    render.drawLinesRange(canvas,
                                            histories[i],
                                            bounds.left,
                                            bounds.right,
                                            offsetLeft,
                                            y,
                                            wavePaint);
                                }
                            }

                            if (!playing && histories[0].enabled) {
                                drawHighlight(canvas, offsetLeft - 1);
                            }

                            wavePaint.setColor(-16777216);
                            wavePaint.setStyle(Paint.Style.STROKE);
                            // Labels here use a spacing of 3 mm at the vertical pixel density; the
                            // live branch uses fontSize millimetres instead.
                            float step = getmScale().display.getPixelsPerMmY() * 3.0F;

                            for (int i = 0; i < count; ++i) {
                                int y = i * gap + topBase + offsetY;
                                if (!((double) y + scale.halfHeight < 0.0D)
                                        && !((double) y - scale.halfHeight > (double) (bottomClip - topClip))) {
                                    if (showGrid) {
                                        EcgPainter.drawMarker(canvas,
                                                wavePaint,
                                                0,
                                                y,
                                                scale.halfHeight);
                                    }

                                    EcgPainter.drawLabel(canvas,
                                            wavePaint,
                                            0,
                                            y,
                                            leadLabels[i],
                                            scale.halfHeight,
                                            step);
                                }
                            }
                        }
                    }

                    if (overlayVisible) {
                        overlay.draw(canvas);
                    }

                    // Advances any fling before the fixed-speed slide below moves offsetLeft.
                    scheduler.tick();
                    // Slide the recorded trace in at 25 mm/s for 30 frames per second
                    if (scrollTarget != 0) {
                        // With 6 pixels per mm the step is 6 * 25 / 30 = 5 pixels per frame;
                        // offsetLeft grows toward scrollTarget and is pinned there on arrival, and
                        // arriving also clears the target.
                        double delta = getScreen().getPixelsPerMmX() * 25.0F / 30.0F;
                        offsetLeft = (int) (offsetLeft + delta);
                        if (offsetLeft >= scrollTarget) {
                            offsetLeft = scrollTarget;
                            scrollTarget = 0;
                        }
                    }
                } else {
                    // Live branch: it draws the same as drawRealtime, then the event marks as
                    // drawMarkers does. wavePaint.reset clears the text alignment and size that
                    // the previous frame's marks and watermark left behind.
                    synchronized (this.drawLock) {
                        this.wavePaint.reset();

                        // simpleMode selects a different fixed background and stroke colour.
                        int bg = this.simpleMode ? -11944500 : -1;
                        int fg = this.simpleMode ? -1 : -16777216;
                        canvas.drawColor(bg);

                        EcgPainter render = this.getRender();
                        EcgSampleBuffer channel = this.channels != null ? this.channels.channel : null;
                        if (channel != null) {
                            SampleHistory[] histories = channel.channels;
                            int count = this.ecgNum;
                            int gap = this.channelHeight;
                            int topBase = gap + this.bounds.top;
                            // The top clip here is 10 pixels lower than in playback, so a lead is
                            // cut off once its band starts below bounds.height minus 10.
                            int topClip = this.offsetY + this.bounds.top + 10;
                            int bottomClip = this.offsetY + this.bounds.bottom;
                            int left = this.bounds.left;

                            if (this.showTrace) {
                                this.wavePaint.setColor(-8355712);
                                this.drawCache(canvas, this.bounds.left, this.bounds.top);
                            }

                            this.wavePaint.setColor(fg);
                            this.wavePaint.setStyle(Paint.Style.STROKE);

                            for (int i = 0; i < count; ++i) {
                                int y = i * gap + topBase + this.offsetY;
                                if (!((double) y + this.scale.halfHeight < 0.0D)
                                        && !((double) y - this.scale.halfHeight > (double) (bottomClip - topClip))) {
                                    render.drawWave(canvas, histories[i], left, y, this.wavePaint);
                                }
                            }

                            // The highlight band marks the sweep position only in live mode with
                            // the buffer enabled; it is painted after the waves, so it covers them
                            // where they overlap.
                            if (!this.playing && channel.isEnabled()) {
                                this.drawHighlight(canvas, -1);
                            }

                            this.wavePaint.setColor(-65536);
                            this.wavePaint.setStyle(Paint.Style.STROKE);
                            // Label spacing is fontSize millimetres, 2 by default, and markers and
                            // labels are indented 1 mm from the left edge.
                            float step = this.fontSize * this.getmScale().display.getPixelsPerMmY();
                            int indent = (int) (this.getmScale().display.getPixelsPerMmY() * 1.0F);

                            for (int i = 0; i < count; ++i) {
                                int y = i * gap + topBase + this.offsetY;
                                if (!((double) y + this.scale.halfHeight < 0.0D)
                                        && !((double) y - this.scale.halfHeight > (double) (bottomClip - topClip))) {
                                    if (this.showGrid) {
                                        EcgPainter.drawMarker(canvas,
                                                this.wavePaint,
                                                left + indent,
                                                y,
                                                this.scale.halfHeight);
                                    }

                                    if (!this.simpleMode) {
                                        EcgPainter.drawLabel(canvas,
                                                this.wavePaint,
                                                left + indent,
                                                y,
                                                this.leadLabels[i],
                                                this.scale.halfHeight,
                                                step);
                                    }
                                }
                            }
                        }
                    }

                    float boxWidth = (float) this.bounds.width();
                    // boxHeight is the number of sample packets across the chart width: 800 pixels
                    // at 2.5 packets per pixel gives 2000.
                    float boxHeight = boxWidth * this.scale.packagesPerPixel;
                    EcgSampleBuffer channel = this.channels != null ? this.channels.channel : null;
                    if (channel != null) {
                        // Marks are placed relative to the sweep position; with the buffer
                        // disabled, the newest packet sits at the right edge instead.
                        int reads = channel.getReadIndex();
                        if (!channel.isEnabled()) {
                            reads = this.bounds.right;
                        }

                        this.wavePaint.setTextAlign(Paint.Align.CENTER);
                        this.wavePaint.setTextSize(25.0F);
                        this.wavePaint.setColor(-16777216);

                        // Expired marks are collected and removed after the loop, because removing
                        // from a LinkedList while a for-each loop walks it throws
                        // ConcurrentModificationException.
                        LinkedList<EcgEvent> expired = new LinkedList<>();
                        synchronized (this.marks) {
                            long latest = this.lastSample;

                            for (EcgEvent event : this.marks) {
                                // Marks older than one screen of packets behind the newest are
                                // expired; early in a recording the window start is floored at 0,
                                // so nothing expires yet.
                                float windowStart = latest - boxHeight;
                                if (windowStart < 0.0F) {
                                    windowStart = 0.0F;
                                }
                                long delta = latest - event.position;
                                if (event.position < windowStart) {
                                    expired.add(event);
                                    continue;
                                }
                                // x is the sweep position minus the mark's age in pixels, wrapped
                                // into the chart width; the doubled modulo keeps it non-negative.
                                // With reads 100, width 800, boxHeight 2000 and an age of 400, 100
                                // - 160 = -60 wraps to 740.
                                float x = (((float) reads - (float) delta / boxHeight * boxWidth) % boxWidth + boxWidth) % boxWidth;
                                // Marks of type 100 get the fixed caption and a flipped triangle;
                                // other marks show their own label only when showAnalysis is set.
                                if (event.type == 100) {
                                    canvas.drawText("打标事件", x, (float) (this.bounds.top + 20), this.wavePaint);
                                    TriangleDrawer.drawRedTriangleFlipped(canvas,
                                            x - 5.0F,
                                            this.bounds.top + 50,
                                            x + 5.0F,
                                            this.bounds.top + 50 + 10,
                                            this.wavePaint);
                                } else if (this.showAnalysis) {
                                    canvas.drawText(event.label, x, (float) (this.bounds.top + 50), this.wavePaint);
                                }
                            }

                            for (EcgEvent event : expired) {
                                this.marks.remove(event);
                            }
                        }
                    }
                }

                // Once destroyed is set, each playback frame calls refreshListener on the
                // snapshot, and the check and call stay under stateLock with the other state
                // switches.
                synchronized (this.stateLock) {
                    if (this.playing && this.destroyed) {
                        EcgDataHolder measureBuffer = this.measureBuffer;
                        if (measureBuffer != null) {
                            measureBuffer.refreshListener();
                        }
                    }
                }

                // Switches to playback on the frame after requestStart. Because it runs inside
                // marksLock, no live frame interleaves; it wraps the live buffer and sampler in a
                // new EcgDataHolder and positions offsetLeft as updateOffsets does.
                if (this.pendingStart) {
                    this.playing = true;
                    this.offsetLeft = 0;
                    EcgChannels channels = this.channels;
                    EcgSampleBuffer channel =
                            channels != null ? channels.channel : null;
                    if (channel != null) {
                        EcgBufferGroup sampler = channels.sampler;
                        if (sampler != null) {
                            EcgDataHolder holder = new EcgDataHolder(channel, sampler, this.self);
                            this.measureBuffer = holder;
                            holder.listener = this.refreshCallback;
                        }
                    }

                    EcgChannels freshChannels = this.channels;
                    if (freshChannels != null) {
                        current = freshChannels.channel;
                    }
                    if (current != null) {
                        // In sweep mode the view starts at the read index and slides to the last
                        // screen: capacity 3000, width 800 and read index 200 give offsetLeft
                        // -2800 and target -2200, which is 600 pixels to slide. A disabled buffer
                        // jumps straight to the last screen with no slide.
                        int capacity = this.measureBuffer.channelSet.capacity;
                        int pos;
                        if (current.isEnabled()) {
                            pos = current.getReadIndex();
                            this.offsetLeft = -(capacity - this.bounds.width() + (this.bounds.width() - pos));
                            this.scrollTarget = -(capacity - this.bounds.width());
                        } else {
                            this.scrollTarget = 0;
                            this.offsetLeft = -(capacity - this.bounds.width());
                        }
                    }

                    this.pendingStart = false;
                }
            }
        }

        // Drawn outside the paused check, so the watermark stays visible while paused.
        if (this.demoMode) {
            int height = this.bounds.height();
            int textSize = 80;
            int centerX = this.bounds.centerX();
            int centerY = this.bounds.top + (height - textSize) / 2 + textSize;
            this.wavePaint.setARGB(128, 255, 0, 0);
            this.wavePaint.setTextAlign(Paint.Align.CENTER);
            this.wavePaint.setTextSize((float) textSize);
            this.wavePaint.setStyle(Paint.Style.STROKE);
            canvas.drawText("DEMO", (float) centerX, (float) centerY, this.wavePaint);
        }

        // The shared QueueHolder layer is drawn last, over everything else, on every frame.
        QueueHolder.getInstance().draw(canvas);
    }

    /**
     * Paints a filled band about one millimetre wide at triggerIndex plus the buffer's read index,
     * over the full surfaceHeight. In sweep mode the band extends right from that point, capped at
     * the field viewWidth; otherwise it ends there and extends left, floored at 0. The rectangle's
     * right edge stops six pixels short of the computed end.
     */
    private void drawHighlight(Canvas canvas, int triggerIndex) {
        // highlight
        EcgSampleBuffer channel = this.channels != null ? this.channels.channel : null;
        if (channel == null) {
            return;
        }
        int readIndex = channel.getReadIndex();
        boolean enabled = channel.isEnabled();
        // This local is pixels per millimetre and is separate from the field viewWidth used as the
        // cap below.
        int viewWidth = (int) this.getScreen().getPixelsPerMmX();
        int start;
        int end;
        if (enabled) {
            start = triggerIndex + readIndex;
            end = Math.min(viewWidth + start, this.viewWidth);
        } else {
            end = triggerIndex + readIndex;
            start = Math.max(end - viewWidth, 0);
        }

        this.highlightRect.set(start, 0, end - 6, this.surfaceHeight);
        this.wavePaint.setColor(-546645);
        this.wavePaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(this.highlightRect, this.wavePaint);
    }

    private void checkChannels() {
        EcgChannels channels = this.channels;
        if (channels != null) {
            EcgSampleBuffer channel = channels.channel;
        }
    }

    /**
     * While paused, drawAll skips all waveform work, and requestStart and stopPlayback return at
     * once.
     */
    private void pause() {
        this.paused = true;
    }

    private void resume() {
        this.paused = false;
    }

    /**
     * The new set is sized by initChannels before it replaces this.channels, so readers see either
     * the old set or a sized new one.
     */
    private void resetChannels() {
        EcgChannels channels = new EcgChannels();
        channels.setSampler(this.collector);
        channels.setAuxSource(this.self);
        this.initChannels(channels);
        this.channels = channels;
    }

    /**
     * Setting lastSample to zero restarts mark placement from the first packet that follows.
     */
    private void clearMarks() {
        this.lastSample = 0L;
        synchronized (this.marks) {
            this.marks.clear();
        }
    }

    /**
     * Changes only the scale; channelHeight and the captions stay as they are until resetScale and
     * updateLabels run.
     */
    private void scrollScale(float scaleX, float scaleY) {
        this.scale.setScale(scaleX, scaleY);
    }

    /**
     * Draws the live sweep under drawLock: the grid bitmap, each visible lead through drawWave
     * from bounds.left, the sweep highlight, and then markers and labels. If no buffer exists yet,
     * only the background is filled.
     */
    private void drawRealtime(Canvas canvas) {
        synchronized (this.drawLock) {
            this.wavePaint.reset();

            int bg = this.simpleMode ? -11944500 : -1;
            int fg = this.simpleMode ? -1 : -16777216;
            canvas.drawColor(bg);

            EcgPainter render = this.getRender();
            EcgSampleBuffer channel = this.channels != null ? this.channels.channel : null;
            if (channel == null) {
                return;
            }

            SampleHistory[] histories = channel.channels;
            int count = this.ecgNum;
            int gap = this.channelHeight;
            int topBase = gap + this.bounds.top;
            int topClip = this.offsetY + this.bounds.top + 10;
            int bottomClip = this.offsetY + this.bounds.bottom;
            int left = this.bounds.left;

            if (this.showTrace) {
                this.wavePaint.setColor(-8355712);
                this.drawCache(canvas, this.bounds.left, this.bounds.top);
            }

            this.wavePaint.setColor(fg);
            this.wavePaint.setStyle(Paint.Style.STROKE);

            for (int i = 0; i < count; ++i) {
                int y = i * gap + topBase + this.offsetY;
                if (!((double) y + this.scale.halfHeight < 0.0D)
                        && !((double) y - this.scale.halfHeight > (double) (bottomClip - topClip))) {
                    render.drawWave(canvas, histories[i], left, y, this.wavePaint);
                }
            }

            if (!this.playing && channel.isEnabled()) {
                this.drawHighlight(canvas, -1);
            }

            this.wavePaint.setColor(-65536);
            this.wavePaint.setStyle(Paint.Style.STROKE);
            float step = this.fontSize * this.getmScale().display.getPixelsPerMmY();
            int indent = (int) (this.getmScale().display.getPixelsPerMmY() * 1.0F);

            for (int i = 0; i < count; ++i) {
                int y = i * gap + topBase + this.offsetY;
                if (!((double) y + this.scale.halfHeight < 0.0D)
                        && !((double) y - this.scale.halfHeight > (double) (bottomClip - topClip))) {
                    if (this.showGrid) {
                        EcgPainter.drawMarker(canvas, this.wavePaint, left + indent, y, this.scale.halfHeight);
                    }

                    if (!this.simpleMode) {
                        EcgPainter.drawLabel(canvas, this.wavePaint, left + indent, y, this.leadLabels[i],
                                this.scale.halfHeight, step);
                    }
                }
            }
        }
    }

    /**
     * Draws the recorded snapshot, each visible lead through drawLinesRange with offsetLeft
     * selecting the visible slice. With no snapshot it draws nothing, not even the background.
     * Markers and labels sit at x 0 with a 3 mm label spacing.
     */
    private void drawPlayback(Canvas canvas) {
        if (this.measureBuffer == null) {
            return;
        }
        int offsetY;
        synchronized (this.drawLock) {
            offsetY = this.offsetY;
        }

        canvas.drawColor(-1);
        EcgPainter render = this.getRender();

        SampleHistory[] histories = this.measureBuffer.channelSet.channels;
        int count = this.ecgNum;
        int gap = this.channelHeight;
        int topBase = gap + this.bounds.top;
        int topClip = offsetY + this.bounds.top;
        int bottomClip = offsetY + this.bounds.bottom;

        if (this.showTrace) {
            this.wavePaint.setColor(-7829368);
            this.drawCache(canvas, this.bounds.left, this.bounds.top);
        }

        this.wavePaint.setColor(-16777216);
        this.wavePaint.setStyle(Paint.Style.STROKE);

        for (int i = 0; i < count; ++i) {
            int y = i * gap + topBase + offsetY;
            if (!((double) y + this.scale.halfHeight < 0.0D)
                    && !((double) y - this.scale.halfHeight > (double) (bottomClip - topClip))) {
                render.drawLinesRange(canvas, histories[i], this.bounds.left, this.bounds.right,
                        this.offsetLeft, y, this.wavePaint);
            }
        }

        if (!this.playing && histories[0].enabled) {
            this.drawHighlight(canvas, this.offsetLeft - 1);
        }

        this.wavePaint.setColor(-16777216);
        this.wavePaint.setStyle(Paint.Style.STROKE);
        float step = this.getmScale().display.getPixelsPerMmY() * 3.0F;

        for (int i = 0; i < count; ++i) {
            int y = i * gap + topBase + offsetY;
            if (!((double) y + this.scale.halfHeight < 0.0D)
                    && !((double) y - this.scale.halfHeight > (double) (bottomClip - topClip))) {
                if (this.showGrid) {
                    EcgPainter.drawMarker(canvas, this.wavePaint, 0, y, this.scale.halfHeight);
                }
                EcgPainter.drawLabel(canvas, this.wavePaint, 0, y, this.leadLabels[i], this.scale.halfHeight, step);
            }
        }
    }

    /**
     * Draws a vertical line through the chart for each stored position that lands inside bounds,
     * so the lines scroll with the trace: with 0.4 pixels per package, position 5000 and
     * offsetLeft -1200, x is 800.
     */
    private void drawMarkLines(Canvas canvas) {
        if (this.markPositions == null) {
            return;
        }
        int top = this.bounds.top;
        int bottom = this.bounds.bottom;
        int left = this.bounds.left;
        int right = this.bounds.right;
        this.wavePaint.setColor(-1);
        for (long position : this.markPositions) {
            int x = (int) (this.scale.getPixelsPerPackage() * position + this.offsetLeft);
            if (x >= left && x <= right) {
                float lineX = x;
                canvas.drawLine(lineX, top, lineX, bottom, this.wavePaint);
            }
        }
    }

    /**
     * Centres footerText horizontally in the title strip, with the baseline 20 pixels below its
     * top; nothing is drawn while the text is null.
     */
    private void drawBanner(Canvas canvas) {
        if (this.footerText == null) {
            return;
        }

        this.wavePaint.setTextSize(20.0F);
        this.wavePaint.setTextAlign(Paint.Align.CENTER);
        this.wavePaint.setColor(-1);
        canvas.drawText(this.footerText, (float) this.titleRect.centerX(), (float) (this.titleRect.top + 20), this.wavePaint);
    }

    /**
     * Centres an 80-pixel watermark vertically: the baseline is top + (height - 80) / 2 + 80, so
     * with top 40 and height 600 it lands at 380.
     */
    private void drawDemo(Canvas canvas) {
        int bound_height = this.bounds.height();
        int text_height = 80;
        int x = this.bounds.centerX();
        int y = this.bounds.top + (bound_height - text_height) / 2 + text_height;
        this.wavePaint.setARGB(128, 255, 0, 0);
        this.wavePaint.setTextAlign(Paint.Align.CENTER);
        this.wavePaint.setTextSize((float) text_height);
        this.wavePaint.setStyle(Paint.Style.STROKE);
        canvas.drawText("DEMO", (float) x, (float) y, this.wavePaint);
    }

    /**
     * Draws a grid of one-millimetre cells: thin lines at every cell, then 2-pixel lines at every
     * fifth cell. Horizontal lines are offset by top and kept within bottom, while vertical lines
     * start at x 0 and run from top to bottom. Counts are floored, so a height of 500 at 6.3
     * pixels per mm gives 79 thin rows and 15 thick ones.
     */
    private void drawGrid(Canvas canvas, int width, int height, int top, int bottom, Paint gridPaint) {
        gridPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        gridPaint.setStrokeWidth(0.0F);
        DisplayConfig screen = this.getScreen();
        float cellWidth = screen.getPixelsPerMmX();
        float cellHeight = screen.getPixelsPerMmY();
        int rows = (int) ((float) height / cellHeight);
        int columns = (int) ((float) width / cellWidth);
        gridPaint.setColor(-404534);
        gridPaint.setStrokeWidth(0.0F);

        int i;
        float pos;
        for (i = 1; i <= rows; ++i) {
            pos = (float) i * cellHeight + (float) top;
            if (pos >= (float) top && pos <= (float) bottom) {
                canvas.drawLine(0.0F, pos, (float) width, pos, gridPaint);
            }
        }

        for (i = 1; i <= columns; ++i) {
            pos = (float) i * cellWidth;
            canvas.drawLine(pos, (float) top, pos, (float) bottom, gridPaint);
        }

        gridPaint.setColor(-546645);
        gridPaint.setStrokeWidth(2.0F);

        for (i = 1; i <= rows / 5; ++i) {
            pos = (float) (i * 5) * cellHeight + (float) top;
            if (pos >= (float) top && pos <= (float) bottom) {
                canvas.drawLine(0.0F, pos, (float) width, pos, gridPaint);
            }
        }

        for (i = 1; i <= columns / 5; ++i) {
            pos = (float) (i * 5) * cellWidth;
            canvas.drawLine(pos, (float) top, pos, (float) bottom, gridPaint);
        }

        // Leaves the paint in fill style with zero stroke width.
        gridPaint.setStyle(Paint.Style.FILL);
        gridPaint.setStrokeWidth(0.0F);
    }

    /**
     * Ignores values outside 80 to 82 and the current mode. Both handled cases unpause the view:
     * 80 hides the grid bitmap and the markers, and 81 shows both.
     */
    private void setMode(int mode) {
        if (mode >= 80 && mode <= 82 && mode != this.mode) {
            switch (mode) {
                case 80:
                    this.paused = false;
                    this.hideWaveform();
                    this.mode = 80;
                    break;
                case 81:
                    this.paused = false;
                    this.showTrace = true;
                    this.showGrid = true;
                    this.mode = 81;
            }

        }
    }

    /**
     * Rebuilds the view for a new collector while holding marksLock, so no frame draws
     * half-rebuilt state. The first pass resets marks, scale, bounds and buffers with the old
     * settings. The second pass runs after ecgType, lead names and count come from the new
     * collector, because initChannels tags the buffer with this.ecgType and appendSamples drops
     * packets whose type differs.
     */
    private void setCollector(CollectorConfig collector) {
        synchronized (this.marksLock) {
            this.initViews();
            this.lastSample = 0L;
            synchronized (this.marks) {
                this.marks.clear();
            }

            this.updateBounds();
            this.resetChannels();
            this.drawOverlay();
            this.collector = collector;
            this.ecgType = collector.ecgType;
            this.leadLabels = LeadUtils.EcgLeadMode.getLeadNames(this.ecgType);
            this.ecgNum = LeadUtils.EcgLeadMode.getLeadCount(this.ecgType);
            DisplayConfig screen = this.getScreen();
            EcgPainter render = this.getRender();
            this.scale = new EcgScale(screen, this.collector, render);
            this.updateLabels();
            this.resetScale();
            this.getDisplayData();
            this.updateBounds();
            this.resetChannels();
            this.drawOverlay();
        }
    }

    /**
     * showTrace gates the cached grid bitmap and showGrid gates the per-lead markers; waves and
     * lead labels are drawn either way.
     */
    private void hideWaveform() {
        this.showTrace = false;
        this.showGrid = false;
    }

    private void showWaveform() {
        this.showTrace = true;
        this.showGrid = true;
    }

    /**
     * Adds the mark under the marks monitor; a positive sampleCount replaces lastSample, so marks
     * are placed against the count the event carries rather than the local packet count.
     */
    private void addMark(EcgEvent event) {
        synchronized (this.marks) {
            this.marks.add(event);
            if (event.sampleCount > 0L) {
                this.lastSample = event.sampleCount;
            }
        }
    }

    /**
     * Feeds one packet. Packets whose lead type differs from the buffer's are dropped, and an
     * eight-lead packet must hold exactly 8 values and is converted by LeadUtils.convertEcg8
     * first. The sampler receives every accepted packet, even during playback, but the live buffer
     * and lastSample advance only in live mode. channels must be non-null here.
     */
    private void appendSamples(short[] samples) {
        if (samples == null) {
            return;
        }
        EcgChannels channels = this.channels;
        if (this.ecgType != channels.waveType) {
            return;
        }
        // Eight-lead packets are expanded before buffering
        if (channels.waveType == LeadUtils.EcgLeadMode.ECG_8) {
            if (samples.length != 8) {
                return;
            }
            samples = LeadUtils.convertEcg8(samples);
        }
        channels.sampler.append(samples);
        if (this.playing) {
            return;
        }
        this.lastSample += 1L;
        channels.liveBuffer.add(samples);
    }

    /**
     * Performs the same steps as the first pass of setCollector, but without taking marksLock.
     */
    private void reset() {
        this.initViews();
        this.lastSample = 0L;
        synchronized (this.marks) {
            this.marks.clear();
        }
        this.updateBounds();
        this.resetChannels();
        this.drawOverlay();
    }

    /**
     * Cycles through 80, 81, 82 and back to 80, in live mode only; playback ignores it. Entering
     * 80 hides the grid bitmap and markers, 81 shows both, and 82 only unpauses, keeping the
     * visibility that 81 set. An unknown current mode maps to 0 and changes nothing.
     */
    private void nextMode() {
        if (this.playing) {
            return;
        }
        int mode = this.mode;
        int next;
        switch (mode) {
            case 80:
                next = 81;
                break;
            case 81:
                next = 82;
                break;
            case 82:
                next = 80;
                break;
            default:
                next = 0;
                break;
        }
        if (next >= 80 && next != mode) {
            if (next != 80) {
                if (next == 81) {
                    this.paused = false;
                    this.showGrid = true;
                    this.showTrace = true;
                    this.mode = 81;
                } else {
                    this.paused = false;
                    this.mode = 82;
                }
                return;
            }
            this.paused = false;
            this.hideWaveform();
            this.mode = 80;
        }
    }

    private void refreshScale() {
        this.scale.refresh();
    }

    /**
     * Splits the view into the title strip of titleHeight pixels and the chart area below it. It
     * also keeps surfaceHeight for the highlight band, makes sure the grid bitmap covers the chart
     * area, and gives QueueHolder the full view rectangle.
     */
    private void updateBounds() {
        int topOffset = this.titleHeight;
        int width = this.getWidth();
        int height = this.getHeight();
        this.titleRect.set(0, 0, width - 0, topOffset);
        this.bounds.set(0, topOffset, width - 0, height);
        this.surfaceHeight = height;
        this.buildBitmap(this.bounds.width(), this.bounds.height());
        if (this.paused) {
            this.paused = true;
        }

        QueueHolder.getInstance().setRect(this.getRect());
    }

    private boolean isAnalysis() {
        return this.showAnalysis;
    }

    /**
     * Creates a fresh scale from the current screen, collector and painter, then derives the
     * captions and channelHeight from it. The gesture detector is built only once and kept across
     * calls, and currentFileName is cleared.
     */
    private void initViews() {
        this.currentFileName = null;
        DisplayConfig screen = this.getScreen();
        EcgPainter render = this.getRender();
        this.scale = new EcgScale(screen, this.collector, render);
        this.updateLabels();
        this.resetScale();
        this.paintConfig.listener = this.dataListener;
        if (this.gestureDetector == null) {
            this.gestureDetector = new GestureDetector(this.gestureListener);
            this.gestureDetector.setOnDoubleTapListener(this.doubleTapListener);
        }

        this.getDisplayData();
    }

    /**
     * Sizes a new live buffer to the chart width minus offsetLeft, so a negative playback offset
     * yields a wider buffer; with offsetLeft 0 and width 800 it is 800. A width of exactly 0
     * returns before creating the buffer or reapplying the filter. The buffer is tagged with the
     * current lead type so that appendSamples accepts matching packets.
     */
    private void initChannels(EcgChannels channels) {
        this.viewWidth = this.bounds.width() - this.offsetLeft;
        if (this.viewWidth == 0) return;

        if (channels != null) {
            LeadUtils.EcgLeadMode type = this.ecgType;
            channels.waveType = type;
            channels.channel = new EcgSampleBuffer(type, this.viewWidth);

            (new StringBuilder()).append("---initEcgChannels--- width:").append(this.viewWidth).append(",type:").append(type.name());
        }

        this.setFilterEnabled(this.filterEnabled);
    }

    /**
     * Draws event marks against the live sweep and prunes marks more than one screen of packets
     * old, using the same placement as the live branch of drawAll.
     */
    private void drawMarkers(Canvas canvas) {
        float boxWidth = (float) this.bounds.width();
        float boxHeight = boxWidth * this.scale.packagesPerPixel;
        EcgSampleBuffer channel = this.channels != null ? this.channels.channel : null;
        if (channel == null) {
            return;
        }

        int reads = channel.getReadIndex();
        if (!channel.isEnabled()) {
            reads = this.bounds.right;
        }

        this.wavePaint.setTextAlign(Paint.Align.CENTER);
        this.wavePaint.setTextSize(25.0F);
        this.wavePaint.setColor(-16777216);

        LinkedList<EcgEvent> expired = new LinkedList<>();
        synchronized (this.marks) {
            long latest = this.lastSample;

            for (EcgEvent event : this.marks) {
                float windowStart = latest - boxHeight;
                if (windowStart < 0.0F) {
                    windowStart = 0.0F;
                }

                long delta = latest - event.position;
                if (event.position < windowStart) {
                    expired.add(event);
                    continue;
                }

                float x = (((float) reads - (float) delta / boxHeight * boxWidth) % boxWidth + boxWidth) % boxWidth;
                if (event.type == 100) {
                    canvas.drawText("打标事件", x, (float) (this.bounds.top + 20), this.wavePaint);
                    TriangleDrawer.drawRedTriangleFlipped(canvas, x - 5.0F, this.bounds.top + 50, x + 5.0F, this.bounds.top + 50 + 10, this.wavePaint);
                } else if (this.showAnalysis) {
                    canvas.drawText(event.label, x, (float) (this.bounds.top + 50), this.wavePaint);
                }
            }

            for (EcgEvent event : expired) {
                this.marks.remove(event);
            }
        }
    }

    /**
     * Keeps the existing grid bitmap when it is at least as large as requested and was built for
     * the current inch size; otherwise it recycles the bitmap and renders a new one. Non-positive
     * sizes, as happen before the first layout, return without touching the cache. drawCache calls
     * this while already holding bitmapLock, which works because Java monitors are reentrant.
     */
    private void buildBitmap(int width, int height) {
        if (width <= 0 || height <= 0) {
            return;
        }
        synchronized (this.bitmapLock) {
            DisplayConfig display = this.getScreen();

            if (this.bitmap != null) {
                if (this.bitmap.getHeight() < height || this.bitmap.getWidth() < width) {
                    this.bitmap.recycle();
                    this.bitmap = null;
                } else if (this.screenInch > display.inchSize || this.screenInch < display.inchSize) {
                    this.bitmap.recycle();
                    this.bitmap = null;
                } else {
                    return;
                }
            }

            (new StringBuilder()).append("---buildBitmap--- s.getmInchSize():").append(display.inchSize).append(",bitmapScreenInch:").append(this.screenInch);
            this.screenInch = display.inchSize;
            this.bitmap = GridRenderer.createGridBitmap(width, height, display.getPixelsPerMmX(), display.getPixelsPerMmY());
        }
    }

    /**
     * Rebuilds the grid first if the screen inch size has changed since the last build, then draws
     * it with its top-left corner at x, y; nothing is drawn while no bitmap exists.
     */
    private void drawCache(Canvas canvas, int x, int y) {
        synchronized (this.bitmapLock) {
            DisplayConfig display = this.getScreen();

            if (this.screenInch > display.inchSize || this.screenInch < display.inchSize) {
                this.buildBitmap(this.bounds.width(), this.bounds.height());
            }

            Bitmap bitmap = this.bitmap;
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, (float) x, (float) y, null);
            }
        }
    }

    /**
     * Computes the same start position as the pending-start step in drawAll; measureBuffer must
     * already be set, because capacity is read from it.
     */
    private void updateOffsets() {
        EcgSampleBuffer channel = this.channels != null ? this.channels.channel : null;
        if (channel == null) {
            return;
        }

        int capacity = this.measureBuffer.channelSet.capacity;
        if (channel.isEnabled()) {
            int reads = channel.getReadIndex();
            this.offsetLeft = -(capacity - this.bounds.width() + (this.bounds.width() - reads));
            this.scrollTarget = -(capacity - this.bounds.width());
        } else {
            this.scrollTarget = 0;
            this.offsetLeft = -(capacity - this.bounds.width());
        }
    }

    /**
     * Method form of the pending-start step in drawAll: it acts only when requestStart has set
     * pendingStart, and clears the flag afterwards.
     */
    private void startPlayback() {
        if (!this.pendingStart) {
            return;
        }
        this.playing = true;
        this.offsetLeft = 0;

        EcgSampleBuffer channel = this.channels != null ? this.channels.channel : null;
        if (channel != null) {
            EcgBufferGroup sampler = this.channels.sampler;
            if (sampler != null) {
                EcgDataHolder holder = new EcgDataHolder(channel, sampler, this.self);
                this.measureBuffer = holder;
                holder.listener = this.refreshCallback;
            }
        }

        this.updateOffsets();
        this.pendingStart = false;
    }

    /**
     * Returns to live mode unless the view is paused or destroyed, a start is pending, a stop is
     * already running, or playback is off. offsetLeft is set to zero before initChannels so that
     * the new live buffer is exactly the chart width. playing is cleared before setFilterEnabled
     * because that method ignores calls during playback.
     */
    private void stopPlayback() {
        if (this.paused) {
            return;
        }

        synchronized (this.stateLock) {
            if (this.destroyed) {
                return;
            }

            if (this.pendingStart) {
                return;
            }

            if (this.loading) {
                return;
            }

            if (!this.playing) {
                return;
            }

            this.loading = true;
            this.offsetLeft = 0;
            this.scrollTarget = 0;
            this.measureBuffer = null;

            EcgChannels channels = this.channels;
            channels.setAuxSource(this.self);
            this.initChannels(channels);
            this.scheduler.stop();
            this.showPeaks = true;
            this.showMeasure = false;
            this.overlayVisible = false;
            this.playing = false;
            this.loading = false;

            this.setFilterEnabled(this.filterEnabled);
        }
    }

    /**
     * Only requests playback; the switch happens on the next drawAll frame. The request is ignored
     * while the view is paused, destroyed, already pending, loading or playing.
     */
    private void requestStart() {
        if (this.paused) {
            return;
        }

        synchronized (this.stateLock) {
            if (this.destroyed) {
                return;
            }

            if (this.pendingStart) {
                return;
            }

            if (this.loading) {
                return;
            }

            if (!this.playing) {
                this.pendingStart = true;
            }
        }
    }

    private static void startHook() {
    }

    private static void stopHook() {
    }

    /**
     * Reads playing under stateLock, the lock used by the start and stop paths.
     */
    private boolean isPlaying() {
        synchronized (this.stateLock) {
            return this.playing;
        }
    }

    /**
     * Ignored during playback, so the stored setting does not change either. Otherwise the setting
     * is stored and pushed to the live buffer if one exists, and initChannels reapplies it to each
     * new buffer.
     */
    private void setFilterEnabled(boolean enabled) {
        if (this.playing) {
            return;
        }

        this.filterEnabled = enabled;
        EcgSampleBuffer channel = this.channels != null ? this.channels.channel : null;
        if (channel != null) {
            channel.setEnabled(enabled);
        }
    }

    /**
     * Playback only: stops any fling, then shows the overlay's point editor instead of its
     * timeline, which also lets getSample and the measurement getters return data.
     */
    private void showMeasure() {
        if (this.destroyed) {
            return;
        }

        if (this.playing) {
            this.scheduler.stop();
            this.overlayVisible = true;
            this.showPeaks = false;
            this.showMeasure = true;
            this.drawOverlay();
        }
    }

    /**
     * Playback only: stops any fling and shows the timeline without the point editor.
     */
    private void showOverlay() {
        if (this.destroyed) {
            return;
        }

        if (this.playing) {
            this.scheduler.stop();
            this.showPeaks = true;
            this.showMeasure = false;
            this.overlayVisible = true;
            this.drawOverlay();
        }
    }

    /**
     * Playback only: stops any fling and clears all three flags; the drawOverlay call then returns
     * at once because overlayVisible is false.
     */
    private void hideOverlay() {
        if (this.destroyed) {
            return;
        }

        if (this.playing) {
            this.scheduler.stop();
            this.showPeaks = false;
            this.showMeasure = false;
            this.overlayVisible = false;
            this.drawOverlay();
        }
    }

    /**
     * Passes the current scale and bounds to the overlay while it is visible; the timeline and the
     * point editor are handled independently, so both run if both flags are set.
     */
    private void drawOverlay() {
        if (!this.overlayVisible) {
            return;
        }
        if (this.showPeaks) {
            this.overlay.showTimeline(this.scale, this.bounds);
        }
        if (this.showMeasure) {
            this.overlay.showPointEditor(this.scale, this.bounds, this);
        }
    }

    /**
     * Builds the playback snapshot from the live buffer and the sampler, and connects
     * refreshCallback to it; measureBuffer stays unchanged if either source is missing.
     */
    private void createMeasureBuffer() {
        EcgSampleBuffer channel = this.channels != null ? this.channels.channel : null;
        if (channel == null) {
            return;
        }

        EcgBufferGroup sampler = this.channels.sampler;
        if (sampler == null) {
            return;
        }

        EcgDataHolder holder = new EcgDataHolder(channel, sampler, this.self);

        this.measureBuffer = holder;
        holder.listener = this.refreshCallback;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The base class sees every event first; simpleMode then consumes touches without handling
        // them, and otherwise the touch handler decides.
        super.onTouchEvent(event);
        if (this.simpleMode) {
            return true;
        }

        return this.touchListener.onTouch(this, event);
    }

    /**
     * Returns the sample at a position counted from the visible left edge of the playback trace,
     * or 5000 when measuring is off, there is no snapshot, or the row is empty. start is
     * bounds.left minus offsetLeft, floored at 0; with bounds.left 0, offsetLeft -1200 and
     * position 50, the index is 1250. A negative position, or an index past the smaller of the
     * visible right edge and the row length, also gives 5000.
     */
    @Override
    public final short getSample(int row, int position) {
        if (this.showMeasure) {
            EcgDataHolder holder = this.measureBuffer;
            if (holder != null) {
                SampleHistory[] channels = holder.channelSet.channels;
                if (channels != null && channels[row] != null) {
                    int pixelCount = channels[row].samples.length;
                    int start = this.bounds.left - this.offsetLeft;
                    int end = this.bounds.right - this.offsetLeft;

                    if (start < 0) {
                        start = 0;
                    }

                    int index = position + start;
                    if (index >= start) {
                        if (index > (end <= pixelCount ? end : pixelCount)) {
                            return 5000;
                        }
                        return channels[row].get(index);
                    }
                }
            }
        }

        return 5000;
    }

    /**
     * Sums all lead bands plus one extra band for the first baseline's offset: with halfHeight 60,
     * channelHeight is 120, and three leads give 360 + 120 = 480 pixels.
     */
    final int getChannelsHeight() {
        return (int) (this.channelHeight * this.ecgNum + this.scale.halfHeight * 2.0D);
    }

    /**
     * Moves the playback trace by distance pixels. Negative distances move toward the start and
     * are clamped at offsetLeft 0; positive ones move toward the end and are clamped at minus
     * maxOffset. With bounds.left 0, pixelCount 3000 and width 800, the range is -2200 to 0.
     * Hitting either clamp stops the fling scroller, and nothing happens in live mode, where there
     * is no snapshot.
     */
    final void scrollBy(float distance) {
        EcgDataHolder holder = this.measureBuffer;
        if (holder == null) {
            return;
        }

        int pixelCount = holder.pixelCount;
        int maxOffset = this.bounds.left + pixelCount - this.bounds.width();
        if (distance < 0.0F) {
            this.offsetLeft = (int) ((float) this.offsetLeft - distance);
            if (this.offsetLeft > 0) {
                this.offsetLeft = 0;
                this.scheduler.stop();
            }
        } else {
            this.offsetLeft = (int) ((float) this.offsetLeft - distance);
            if (this.offsetLeft < -maxOffset) {
                this.offsetLeft = -maxOffset;
                this.scheduler.stop();
            }
        }

    }

    /**
     * Spaces lead baselines one full band apart, twice scale.halfHeight, and scrolls back to the
     * top.
     */
    final void resetScale() {
        this.channelHeight = (int) (this.scale.halfHeight * 2.0D);
        this.offsetY = 0;
    }

    final void updateLabels() {
        this.timeLabel = this.scale.speed + " " + "MM/S";
        this.amplitudeLabel = this.scale.gain + " " + "MM/mV";
    }

    /**
     * Jumps the trace to the last screen of the snapshot: capacity 3000 and width 800 give
     * offsetLeft -2200. measureBuffer must be set.
     */
    final void clampOffset() {
        EcgDataHolder holder = this.measureBuffer;
        this.offsetLeft = -(holder.channelSet.capacity - this.bounds.width());
    }

    /**
     * Method form of the slide step in drawAll's playback branch: each call moves offsetLeft by
     * one frame's worth of 25 mm/s at 30 frames per second until scrollTarget is reached.
     */
    private void animateScroll() {
        if (this.scrollTarget == 0) {
            return;
        }

        double delta = this.getScreen().getPixelsPerMmX() * 25.0F / 30.0F;
        this.offsetLeft = (int) (this.offsetLeft + delta);

        if (this.offsetLeft >= this.scrollTarget) {
            this.offsetLeft = this.scrollTarget;
            this.scrollTarget = 0;
        }
    }

    @Override
    public final void onIdle() {
    }

    /**
     * Renders one full frame into a new ARGB_8888 bitmap of the view size, which the caller owns.
     * Because it calls drawAll, that frame's side effects also happen here: the frame counter, the
     * slide step, the fling tick, and any pending switch to playback.
     */
    public final Bitmap getCache() {
        Bitmap bitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(-1, PorterDuff.Mode.CLEAR);
        this.drawAll(canvas);
        return bitmap;
    }

    public final void setFontSizeMm(float fontSizeMm) {
        this.fontSize = fontSizeMm;
    }

    @Override
    public final float getOnePixelPackageNum() {
        return this.scale.packagesPerPixel;
    }

    /**
     * Returns the view's rectangle in its parent's coordinates, unlike getRect, which starts at 0,
     * 0.
     */
    public final Rect getBound() {
        return new Rect(this.getLeft(), this.getTop(), this.getRight(), this.getBottom());
    }

    @Override
    public final int getmOffsetLeft() {
        return this.offsetLeft;
    }

    /**
     * In simpleMode it returns a private DisplayConfig that is set up again on every call from the
     * shared instance's pixel size, with a fixed 10.0F third argument; otherwise it returns the
     * shared instance.
     */
    public final DisplayConfig getScreen() {
        if (this.simpleMode) {
            if (this.simpleScreen == null) {
                this.simpleScreen = new DisplayConfig();
            }

            DisplayConfig screen = DisplayConfig.getInstance();
            this.simpleScreen.setup(screen.widthPixels, screen.heightPixels, 10.0F);
            return this.simpleScreen;
        } else {
            return DisplayConfig.getInstance();
        }
    }

    public final Rect getRect() {
        return new Rect(0, 0, this.getWidth(), this.getHeight());
    }

    /**
     * Only refreshes the scale; layout, measure and surface changes call it.
     */
    public final void getDisplayData() {
        this.scale.refresh();
    }

    @Override
    public final float getmEcgSamplingFrequency() {
        return this.collector.sampleRate;
    }

    public final void setDemo(boolean demoMode) {
        this.demoMode = demoMode;
    }

    /**
     * Returns zero unless the point editor is on and a snapshot exists, so measurement code sees
     * no data in live mode.
     */
    @Override
    public final int getMeasureSingleChannelWidth() {
        if (this.showMeasure) {
            EcgDataHolder measureBuffer = this.measureBuffer;
            return measureBuffer != null ? measureBuffer.channelSet.capacity : 0;
        } else {
            return 0;
        }
    }

    @Override
    public final int getMeasureChannelsNum() {
        // Follows the same rule as getMeasureSingleChannelWidth: it returns a count only while
        // measuring over a snapshot.
        if (this.showMeasure) {
            EcgDataHolder measureBuffer = this.measureBuffer;
            return measureBuffer != null ? measureBuffer.channelSet.channels.length : 0;
        } else {
            return 0;
        }
    }

    @Override
    public final CollectorConfig getmCollector() {
        return this.collector;
    }

    @Override
    public final int getmOffsetY() {
        return this.offsetY;
    }

    public final EcgScale getmScale() {
        return this.scale;
    }

    @Override
    public final int getEcgNum() {
        return this.ecgNum;
    }

    /**
     * Turning simple mode on hides the grid bitmap and the markers; turning it off leaves them
     * hidden until a mode change shows them again.
     */
    public final void setSimple(boolean simpleMode) {
        this.simpleMode = simpleMode;
        if (simpleMode) {
            hideWaveform();
        }
    }

    /**
     * In simpleMode the view keeps its own lazily created painter; otherwise it uses the shared
     * instance.
     */
    public final EcgPainter getRender() {
        if (this.simpleMode) {
            if (this.simpleRender == null) {
                this.simpleRender = new EcgPainter();
            }

            return this.simpleRender;
        } else {
            return EcgPainter.getInstance();
        }
    }

    public final void setEcgAnalysis(boolean showAnalysis) {
        this.showAnalysis = showAnalysis;
    }

    public final String getCurrentFileName() {
        return this.currentFileName;
    }

    public final void setCurrentFileName(String currentFileName) {
        this.currentFileName = currentFileName;
    }

    public final void setConnectState(String connectState) {
        this.connectState = connectState;
    }

    public final void setmHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public final void setEcgBrowserInteractive(BrowserInteraction listener) {
        this.browserListener = listener;
    }
}
