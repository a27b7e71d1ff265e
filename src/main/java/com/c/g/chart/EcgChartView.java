/*
 * Draws multi-lead ECG waveforms on a frame-driven surface view and switches between a live
 * sweeping display and a frozen playback view used for measurement. Each incoming package goes
 * into the shared buffer group; in live mode it also feeds a PackageResampler built with this view
 * as its listener, and samples reaching onDataReady are pushed into the EcgSampleBuffer that live
 * frames read. requestStart only sets a pending flag, and the next drawContent pass snapshots the
 * live buffer and buffer group into an EcgDataHolder, sets mPlaying and computes scroll offsets.
 * From then on frames draw the snapshot shifted by mOffsetLeft until stopMeasure drops it and
 * rebuilds the live buffer and resampler. Layout changes rebuild bounds, the cached grid bitmap
 * and the sample buffer, and several locks guard state shared between drawing and callers.
 */
package com.c.g.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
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
import com.dallatec.collector.FpsView;
import com.dallatec.collector.GridRenderer;
import com.dallatec.collector.QueueHolder;
import com.dallatec.collector.TriangleDrawer;
import com.c.c.measure.AutoScroller;
import com.c.c.measure.MeasureSource;
import com.c.c.measure.PinchDetector;
import com.c.c.measure.ZoomListener;

import java.util.LinkedList;

/**
 * Serves as the MeasureSource that measurement overlays read samples, offsets and scale from, and
 * as the data source handed to each EcgDataHolder snapshot.
 */
public final class EcgChartView extends FpsView
        implements MeasureSource, PackageResampler.ResampleListener, EcgDataHolder.EcgDataSource2 {
    public static final boolean ENABLED = true;

    /**
     * Display modes cycled by nextMode in the order NORMAL, ZOOM, FULL; setMode ignores any value
     * outside this range.
     */
    public static final int MODE_NORMAL = 0x50;
    public static final int MODE_ZOOM   = 0x51;
    public static final int MODE_FULL   = 0x52;

    /**
     * Added to the content top in the live visibility test, so the height that live channel
     * centres are compared against is PADDING pixels shorter than in playback.
     */
    static final int PADDING = 10;

    // 当前文件名（可为 null）
    String mCurrentFileName = "ScreenShot";

    /**
     * Created once in initState and kept across later initState calls.
     */
    GestureDetector mGestureDetector;

    // 浏览器回调
    BrowserInteraction mBrowserListener = null;

    /**
     * Replaced by initState, setCollector and stopMeasure so no resampling state carries over;
     * appendSamples feeds it each live package.
     */
    PackageResampler mProcessor;
    /**
     * Frozen snapshot used in playback; it stays null in live mode, and drawMeasureWaves, scrollBy
     * and the measurement getters check for null before using it.
     */
    EcgDataHolder mPlayback;
    /**
     * Sample positions drawn by drawMarkerLines as vertical lines; null means none are drawn.
     */
    long[] mMarkers;

    // 画布
    Canvas mCacheCanvas;

    // 缩放/布局 & 导联
    EcgScale mScale;
    /**
     * Live sweep buffer rebuilt by updateLayout at width mWidth; live frames draw its channels and
     * drawHighlight reads its read index.
     */
    EcgSampleBuffer mLayout;
    /**
     * Reference to this view passed to each new EcgDataHolder.
     */
    EcgChartView mSelf;
    public String[] mLeadNames = {"I", "II", "III"};

    int mCounter = 0;
    int mOffsetY = 0;       // 整个通道组的垂直偏移
    /**
     * Held around the live drawing block and around reads of mOffsetY in the playback paths.
     */
    Object mDrawLock = new Object();

    /**
     * Grid and lead-marker flags; disableDrawing clears both, enableDrawing and MODE_ZOOM set
     * both.
     */
    boolean mShowGrid = true;
    boolean mShowMarkers = true;

    int mOffsetLeft = 0;    // 左侧滚动偏移（<=0）
    /**
     * Supplies ecgType for the lead layout and sampleRate for getmEcgSamplingFrequency; EcgScale
     * and EcgBufferGroup are built from it.
     */
    CollectorConfig mCollector;
    /**
     * Receives every package, including during playback, and is what each snapshot copies from;
     * code that pushes or resets synchronizes on the group itself.
     */
    EcgBufferGroup mBufferGroup;

    int mWidth = 800;           // 每通道像素宽度
    int mChannelHeight = 120;   // 每通道像素高度

    int mIndex = 0;
    /**
     * Lead mode and its lead count; mEcgNum bounds every channel loop and the index into
     * mLeadNames.
     */
    LeadUtils.EcgLeadMode mEcgType = LeadUtils.EcgLeadMode.ECG_3;
    int mEcgNum = 3;

    /**
     * Its listener is set to mDataListener on each initState.
     */
    PinchDetector mHolder = new PinchDetector();
    String mConnectState = "disconnect";
    /**
     * Multiplied by the grid step in Y to get the live label size, so a value of 2 with a 10 px
     * step gives 20 px text.
     */
    float mFontSizeMm = 2;
    /**
     * Auto scroller ticked once per playback frame and stopped when a scroll limit is hit or the
     * measurement tools change.
     */
    AutoScroller mLoop;
    /**
     * When set, events whose type is not 100 draw their text in the live view.
     */
    boolean mEcgAnalysis = false;
    boolean mPlaying = false; // 是否处于回放浏览
    /**
     * While set, requestStart, stopMeasure and the three measurement toggles return early, and
     * each playback frame calls refreshListener on the snapshot.
     */
    boolean mFrozen = false;
    Object mStateLock = new Object();
    boolean mDemo = false;
    /**
     * Simple mode selects a private painter and display config, a different colour pair, no lead
     * labels in live mode, and touch events reported as consumed without being handled.
     */
    boolean mSimple = false;
    boolean mReady = false;  // 初始化完成标志

    /**
     * Created lazily by getScreen and getRender only in simple mode.
     */
    DisplayConfig mSimpleScreen = null;
    EcgPainter mSimpleRender = null;
    /**
     * Content area below the header strip, in view coordinates; the header height comes from the
     * base class fpsTextOffset.
     */
    Rect mContentRect = new Rect();
    Rect mHeaderRect = new Rect();
    Rect mTempRect = new Rect();
    int mHeartRate = 0;
    int mMargin = 20;
    int mFrameCount = 0;
    boolean mRefreshPending = false;

    boolean mPaused = false;
    boolean mEnabled = true;


    /**
     * Reused by drawHighlight on every call instead of allocating a Rect per frame.
     */
    Rect mMarkerRect = new Rect();
    Paint mPaint = new Paint();
    /**
     * Cached grid image plus the display diagonal it was built for; a change of diagonal forces a
     * rebuild in drawCache and buildBitmap.
     */
    Bitmap mCacheBitmap;
    float mBitmapScreenInch = 0;
    Object mBitmapLock = new Object();
    /**
     * Touch handling is delegated here unless simple mode is on.
     */
    View.OnTouchListener mTouchListener = new EcgChartViewTouchHandler(this);

    long mLastTime = 0;
    long mInterval = 1000;

    GestureDetector.OnDoubleTapListener mDoubleTapListener = new EcgChartViewDoubleTapHandler(this);
    GestureDetector.OnGestureListener mGestureListener = new EcgChartViewGestureHandler(this);
    ZoomListener mDataListener = new ChartRollingCallback(this);

    /**
     * mStarting is set only while stopMeasure switches back to live; mPendingStart is set by
     * requestStart and consumed at the end of the next drawContent; mScrollTarget is the offset
     * the playback animation moves toward, with 0 meaning idle.
     */
    boolean mStarting = false;
    boolean mPendingStart = false;
    int mScrollTarget = 0;
    /**
     * Attached to every EcgDataHolder created when playback starts.
     */
    Refreshable mPlaybackListener = new ChartFreezeCallback(this);

    /**
     * mAnalysisActive enables overlay drawing, mShowSingle selects the timeline tool, and
     * mShowMulti selects the point editor and also gates getSample and the measurement size
     * getters.
     */
    boolean mAnalysisActive = false;
    boolean mShowSingle = true;
    boolean mShowMulti = false;

    WaveformOverlay mMarkerPainter = new WaveformOverlay();

    /**
     * While set, drawContent skips all waveform drawing and requestStart and stopMeasure return
     * early.
     */
    boolean mSuspended = false;

    int mMode = MODE_NORMAL;
    String mBannerText = null;

    /**
     * Package clock used to place events; appendSamples advances it once per live package and
     * addEvent moves it to any positive event time.
     */
    long mCurrentTime = 0;
    /**
     * Event list guarded by synchronizing on the list itself, both for appends and for the
     * per-frame scan and eviction.
     */
    LinkedList<EcgEvent> mEvents = new LinkedList<>();
    /**
     * Held for the whole wave-drawing part of each frame and across setCollector, so a frame never
     * sees a half-swapped configuration.
     */
    Object mCanvasLock = new Object();
    /**
     * Remembered enabled state applied to every new EcgSampleBuffer by updateLayout.
     */
    boolean mAutoAcceptLayout = true;

    String mSpeedText;
    String mAmplitudeText;

    public EcgChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Frame rate of 30; the playback scroll step divides a 25-step distance by the same 30.
        setFPS(30);
        mSelf = this;

        // The collector must be set before initState because EcgScale is built from mCollector
        // there.
        mCollector = CollectorConfig.getShared();
        mEcgType = mCollector.ecgType;
        mLeadNames = LeadUtils.EcgLeadMode.getLeadNames(mEcgType);
        mEcgNum = LeadUtils.EcgLeadMode.getLeadCount(mEcgType);
        mBufferGroup = new EcgBufferGroup(mCollector);

        initState();

        // The scroller is created after initState; mReady is set only once everything above has
        // run.
        mLoop = new AutoScroller(new ChartScrollCallback(this));
        mReady = true;
    }

    /**
     * Does nothing unless analysis is active; the point editor receives this view so it can pull
     * samples through getSample.
     */
    private void refreshMarkers() {
        if (mAnalysisActive) {
            if (mShowSingle) {
                mMarkerPainter.showTimeline(mScale, mContentRect);
            }
            if (mShowMulti) {
                mMarkerPainter.showPointEditor(mScale, mContentRect, this);
            }
        }
    }

    private static void doNothing() {
    }

    private void enableDrawing() {
        mShowMarkers = true;
        mShowGrid = true;
    }

    private void disableDrawing() {
        mShowMarkers = false;
        mShowGrid = false;
    }

    private void suspend() {
        mSuspended = true;
    }

    private void resume() {
        mSuspended = false;
    }

    /**
     * Resets the clock and empties the event list; the clock is written before taking the list
     * lock.
     */
    private void clearEvents() {
        mCurrentTime = 0;
        synchronized (mEvents) {
            mEvents.clear();
        }
    }

    /**
     * Forwards both factors to the current EcgScale, which is replaced on the next initState.
     */
    private void applyScale(float voltageScale, float sampleRateScale) {
        mScale.setScale(voltageScale, sampleRateScale);
    }

    /**
     * Returns early for out-of-range values or the current mode; NORMAL clears the grid and marker
     * flags, ZOOM sets them, and both clear mSuspended.
     */
    private void setMode(int mode) {
        if (mode < MODE_NORMAL || mode > MODE_FULL || mode == mMode) {
            return;
        }
        switch (mode) {
            default:
                return;
            case MODE_NORMAL: {
                mSuspended = false;
                disableDrawing();
                mMode = MODE_NORMAL;
                break;
            }
            case MODE_ZOOM: {
                mSuspended = false;
                mShowMarkers = true;
                mShowGrid = true;
                mMode = MODE_ZOOM;
                break;
            }
            case MODE_FULL:
                break;
        }
    }

    /**
     * Fills a bar one grid step wide next to the read position; when the buffer is enabled it
     * starts at pos+offset and extends right, clamped to mWidth, otherwise it ends there and
     * extends left, clamped to 0.
     */
    private void drawHighlight(Canvas canvas, int offset) {
        int start;
        int end;
        int pos = mLayout.getReadIndex();
        boolean enabled = mLayout.isEnabled();
        // Truncated to whole pixels, so a step of 7.8 gives a 7 px wide bar before the trim below.
        int gridWidth = (int) getScreen().getStepX();
        if (enabled) {
            start = pos + offset;
            end = Math.min(start + gridWidth, mWidth);
        } else {
            end = pos + offset;
            start = Math.max(end - gridWidth, 0);
        }
        // The right edge is pulled in by 6 px and the height is the full view height; with pos
        // 300, offset -1 and an 8 px step the bar spans x 299 to 301.
        mMarkerRect.set(start, 0, end - 6, defaultHeight);
        paint.setColor(-546645);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(mMarkerRect, paint);
    }

    /**
     * Draws the grid bitmap at the given corner, first rebuilding it when the display diagonal
     * differs from the one it was built for; the two comparisons together form an inequality test.
     */
    private void drawCache(Canvas canvas, int x, int y) {
        synchronized (mBitmapLock) {
            DisplayConfig screen = getScreen();
            if (mBitmapScreenInch > screen.diagonal ||
                    mBitmapScreenInch < screen.diagonal) {
                buildBitmap(mContentRect.width(), mContentRect.height());
            }
            if (mCacheBitmap != null) {
                canvas.drawBitmap(mCacheBitmap, x, y, null);
            }
        }
    }

    /**
     * Draws thin lines every grid step and thick lines every fifth step, starting from the first
     * step, so nothing is drawn at offsetY or x 0; with a height of 300 and a 10 px step there are
     * 30 thin and 6 thick horizontal lines.
     */
    private void drawGrid(Canvas canvas, int width, int height, int offsetY, int bottom, Paint paint) {
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0);
        DisplayConfig screen = getScreen();
        float widthPx = screen.getStepX();
        float heightPx = screen.getStepY();
        // Line counts are truncated, so a partial step at the far edge gets no line.
        int linesHorizontal = (int) (height / heightPx);
        float stopX = width;
        int linesVertical = (int) (stopX / widthPx);
        paint.setColor(-404534);
        paint.setStrokeWidth(0);

        for (int i = 1; i <= linesHorizontal; i++) {
            float y = offsetY + i * heightPx;
            // Horizontal lines past bottom are skipped; vertical lines always run from offsetY to
            // bottom.
            if (y >= offsetY && y <= bottom)
                canvas.drawLine(0.0F, y, stopX, y, paint);
        }
        for (int i = 1; i <= linesVertical; i++) {
            float x = i * widthPx;
            canvas.drawLine(x, offsetY, x, bottom, paint);
        }

        paint.setColor(-546645);
        paint.setStrokeWidth(2);

        // Thick lines reuse the same counts divided by 5, so a 29-line grid gets 5 thick lines.
        for (int i = 1; i <= linesHorizontal / 5; i++) {
            float y = offsetY + i * 5 * heightPx;
            if (y >= offsetY && y <= bottom)
                canvas.drawLine(0.0F, y, stopX, y, paint);
        }
        for (int i = 1; i <= linesVertical / 5; i++) {
            float x = i * 5 * widthPx;
            canvas.drawLine(x, offsetY, x, bottom, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
    }

    /**
     * Runs the full reset against the old config first, then swaps in the new config, buffer
     * group, scale and resampler and recomputes bounds and layout a second time, because
     * updateLayout builds the new sample buffer from mEcgType.
     */
    private void setCollector(CollectorConfig collectorConfig) {
        synchronized (mCanvasLock) {
            if (mBufferGroup != null) {
                synchronized (mBufferGroup) {
                    mBufferGroup.reset();
                }
            }
            initState();
            mCurrentTime = 0;
            synchronized (mEvents) {
                mEvents.clear();
            }
            updateBounds();
            updateLayout();
            refreshMarkers();

            mCollector = collectorConfig;
            mEcgType = collectorConfig.ecgType;
            mLeadNames = LeadUtils.EcgLeadMode.getLeadNames(mEcgType);
            mEcgNum = LeadUtils.EcgLeadMode.getLeadCount(mEcgType);
            mBufferGroup = new EcgBufferGroup(collectorConfig);

            DisplayConfig screen = getScreen();
            EcgPainter render = getRender();
            // The scale is rebuilt after the config swap so reserved and startFpsCounter see
            // values for the new collector.
            mScale = new EcgScale(screen, mCollector, render);
            reserved();
            startFpsCounter();
            mProcessor = new PackageResampler(this);

            getDisplayData();
            updateBounds();
            updateLayout();
            refreshMarkers();
        }
    }

    /**
     * Appends under the list lock; an event time of zero or less leaves the clock where it is.
     */
    private void addEvent(EcgEvent event) {
        synchronized (mEvents) {
            mEvents.add(event);
            if (event.currentTime > 0) {
                mCurrentTime = event.currentTime;
            }
        }
    }

    /**
     * Ignored during playback so the snapshot's layout state stays fixed; the value is remembered
     * and reapplied to each new sample buffer.
     */
    private void setAutoLayout(boolean enabled) {
        if (!mPlaying) {
            mAutoAcceptLayout = enabled;
            if (mLayout != null) {
                mLayout.setEnabled(enabled);
            }
        }
    }

    /**
     * Keeps the existing bitmap when it is at least as large as requested and was built for the
     * same diagonal, so a request for 600x300 reuses an 800x400 bitmap; otherwise it recycles and
     * creates a new one.
     */
    private void buildBitmap(int width, int height) {
        // A zero or negative size returns before anything changes, leaving the previous bitmap in
        // place.
        if (width <= 0 || height <= 0) {
            return;
        }
        synchronized (mBitmapLock) {
            DisplayConfig screen = getScreen();
            if (mCacheBitmap != null) {
                if (mCacheBitmap.getHeight() < height ||
                        mCacheBitmap.getWidth() < width) {
                    mCacheBitmap.recycle();
                } else if (mBitmapScreenInch > screen.diagonal ||
                        mBitmapScreenInch < screen.diagonal) {
                    mCacheBitmap.recycle();
                } else {
                    return;
                }
                mCacheBitmap = null;
            }
            float pixelInch = screen.diagonal;
            new StringBuilder("---buildBitmap--- s.getmInchSize():").append(screen.diagonal).append(",bitmapScreenInch:").append(mBitmapScreenInch);
            // Recording the diagonal here stops drawCache from rebuilding again on the next frame.
            mBitmapScreenInch = pixelInch;
            mCacheBitmap = GridRenderer.createGridBitmap(width, height, screen.getStepX(), screen.getStepY());
        }
    }

    /**
     * Drops null packages; in 8-lead mode only packages of exactly 8 values are kept and they are
     * expanded through deriveTwelveLeadsFast before storage.
     */
    private void appendSamples(short[] samples) {
        if (samples == null) {
            return;
        }

        if (mEcgType == LeadUtils.EcgLeadMode.ECG_8) {
            if (samples.length != 8) {
                return;
            }
            samples = LeadUtils.deriveTwelveLeadsFast(samples);
        }

        // Storage happens before the playback check, so the buffer group keeps growing while the
        // view is frozen.
        synchronized (mBufferGroup) {
            mBufferGroup.push(samples);
        }

        if (mPlaying) { //回放状态不绘制
            return;
        }
        // The clock and the resampler only advance in live mode, so event positions and the live
        // sweep stay still during playback.
        mCurrentTime++;
        mProcessor.pushPackage(samples);
    }

    /**
     * Draws one live frame: background, cached grid, each visible lead through the painter, the
     * sweep highlight, then markers and labels offset one grid step from the left edge.
     */
    private void drawWaveforms(Canvas canvas) {
        synchronized (mDrawLock) {
            paint.reset();
            int backgroundColor;
            int waveColor;
            // mSimple picks an alternate background and wave colour pair.
            if (mSimple) {
                backgroundColor = -11944500;
                waveColor = -1;
            } else {
                backgroundColor = -1;
                waveColor = -16777216;
            }
            canvas.drawColor(backgroundColor);

            EcgPainter render = getRender();
            EcgSampleBuffer layout = mLayout;
            SampleHistory[] channels = layout.channels;
            int channelCount = mEcgNum;
            int channelSpacing = mChannelHeight;
            // The centre of lead i is top + (i+1)*spacing + offsetY; with top 30 and spacing 120
            // the three leads sit at 150, 270 and 390.
            int waveOffsetY = mContentRect.top + channelSpacing;
            int contentTop = mContentRect.top + (PADDING + mOffsetY);
            int contentBottom = (mContentRect.bottom + mOffsetY);
            int left = mContentRect.left;

            if (mShowGrid) {
                paint.setColor(-8355712);
                drawCache(canvas, mContentRect.left, mContentRect.top);
            }
            paint.setColor(waveColor);
            paint.setStyle(Paint.Style.STROKE);

            for (int i = 0; i < channelCount; i++) {
                int yCenter = waveOffsetY + i * channelSpacing + mOffsetY;
                double chartBottom = yCenter;
                // A lead is skipped when its band centre plus ampScale is above 0, or its centre
                // minus ampScale exceeds contentBottom minus contentTop.
                if (chartBottom + mScale.ampScale < 0 ||
                        chartBottom - mScale.ampScale > contentBottom - contentTop) {
                    continue;
                }
                render.drawWave(canvas, channels[i], left, yCenter, paint);
            }
            // The highlight only appears in live mode when the sample buffer is enabled.
            if (!mPlaying && layout.isEnabled()) {
                drawHighlight(canvas, -1);
            }

            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.STROKE);
            // Label size follows the font setting, while the label x is one grid step in from the
            // content left.
            float labelTextSize = mFontSizeMm * getmScale().screen.getStepY();
            int labelOffset = (int) (1 * getmScale().screen.getStepY());

            for (int i = 0; i < channelCount; i++) {
                int labelY = waveOffsetY + i * channelSpacing + mOffsetY;
                double baseline = labelY;
                if (baseline + mScale.ampScale < 0 ||
                        baseline - mScale.ampScale > contentBottom - contentTop) {
                    continue;
                }

                if (mShowMarkers) {
                    EcgPainter.drawMarker(canvas, paint, left + labelOffset, labelY, mScale.ampScale);
                }
                if (mSimple) {
                    continue;
                }
                EcgPainter.drawLabel(canvas, paint, left + labelOffset, labelY, mLeadNames[i], mScale.ampScale, labelTextSize);
            }
        }
    }

    /**
     * Draws the playback snapshot, each lead clipped to the content's left and right and shifted
     * by mOffsetLeft, with markers and labels at x 0 and label text three grid steps tall.
     */
    private void drawMeasureWaves(Canvas canvas) {
        if (mPlayback == null) {
            return;
        }

        // The vertical offset is read under mDrawLock so a value changed during a live frame is
        // not seen half-way.
        int contentOffset;
        synchronized (mDrawLock) {
            contentOffset = mOffsetY;
        }
        canvas.drawColor(-1);
        EcgPainter render = getRender();
        SampleHistory[] samples = mPlayback.channelSet.channels;
        int channelCount = mEcgNum;
        int channelSpacing = mChannelHeight;
        int baselineOffset = mContentRect.top + channelSpacing;
        int contentTop = contentOffset + mContentRect.top;
        int contentBottom = contentOffset + mContentRect.bottom;
        if (mShowGrid) {
            paint.setColor(-7829368);
            drawCache(canvas, mContentRect.left, mContentRect.top);
        }

        paint.setColor(-16777216);
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < channelCount; i++) {
            int baseY = baselineOffset + i * channelSpacing + contentOffset;
            double drawOffset = baseY;
            if (drawOffset + mScale.ampScale < 0 ||
                    drawOffset - mScale.ampScale > contentBottom - contentTop) {
                continue;
            }
            render.drawLinesRange(canvas, samples[i], mContentRect.left, mContentRect.right, mOffsetLeft, baseY, paint);
        }

        if (!mPlaying && samples[0].enabled) {
            drawHighlight(canvas, mOffsetLeft - 1);
        }

        paint.setColor(-16777216);
        paint.setStyle(Paint.Style.STROKE);
        float labelTextSize = getmScale().screen.getStepY() * 3;

        for (int i = 0; i < channelCount; i++) {
            int yCenter = baselineOffset + i * channelSpacing + contentOffset;
            double chartBottom = yCenter;
            if (chartBottom + mScale.ampScale < 0 ||
                    chartBottom - mScale.ampScale > contentBottom - contentTop) {
                continue;
            }
            if (mShowMarkers) {
                EcgPainter.drawMarker(canvas, paint, 0, yCenter, mScale.ampScale);
            }
            EcgPainter.drawLabel(canvas, paint, 0, yCenter, mLeadNames[i], mScale.ampScale, labelTextSize);
        }
    }

    /**
     * Places each marker at widthPx times the marker plus mOffsetLeft, skipping those outside the
     * content's left and right; with widthPx 0.5, marker 2000 and offset -600 the line lands at x
     * 400.
     */
    private void drawMarkerLines(Canvas canvas) {
        if (mMarkers == null) {
            return;
        }
        int top = mContentRect.top;
        int bottom = mContentRect.bottom;
        int left = mContentRect.left;
        int right = mContentRect.right;
        paint.setColor(-1);
        for (long marker : mMarkers) {
            int x = (int) (mScale.getWidthPx() * marker + mOffsetLeft);
            if (x < left || x > right) {
                continue;
            }
            canvas.drawLine(x, top, x, bottom, paint);
        }
    }

    /**
     * Draws the banner centred in the header, 20 px below its top, and does nothing when no text
     * is set.
     */
    private void drawBanner(Canvas canvas) {
        if (mBannerText == null) {
            return;
        }
        paint.setTextSize(20);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(-1);
        canvas.drawText(mBannerText, mHeaderRect.centerX(), mHeaderRect.top + 20, paint);
    }

    /**
     * Places each event along the sweep by its age in packages and evicts events older than the
     * visible window of contentWidth times voltageScale packages.
     */
    private void drawEvents(Canvas canvas) {
        float contentWidth = mContentRect.width();
        float pixelsPerPackage = contentWidth * mScale.voltageScale;
        int index = mLayout.getReadIndex();
        // With the sweep disabled, positions are measured back from the content's right edge
        // instead of the read index.
        if (!mLayout.isEnabled()) {
            index = mContentRect.right;
        }

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(25);
        paint.setColor(-16777216);
        LinkedList<EcgEvent> removals = new LinkedList<>();
        synchronized (mEvents) {
            long now = mCurrentTime;
            for (EcgEvent event : mEvents) {
                // The window start is clamped to 0, so early on no event is evicted.
                float start = now - pixelsPerPackage;
                if (start < 0) {
                    start = 0;
                }
                long packageOffset = now - event.packageIndex;
                // With width 800, factor 2 and clock 5000, the window is 1600 packages, so an
                // event at 3300 is removed.
                if (event.packageIndex < start) {
                    removals.add(event);
                    continue;
                }
                // Wraps the position into the width; for an event at 4200 the age is 800, giving
                // 400 px back from index 300, so -100 wraps to 700.
                float x = ((index - packageOffset / pixelsPerPackage * contentWidth) % contentWidth + contentWidth) % contentWidth;
                if (event.type == 100) {
                    canvas.drawText("打标事件", x, mContentRect.top + 20, paint);
                    TriangleDrawer.drawRedTriangleFlipped(canvas, x - 5, mContentRect.top + 20 + 30, 5 + x, mContentRect.top + 20 + 30 + 10, paint);
                } else if (mEcgAnalysis) {
                    canvas.drawText(event.text, x, mContentRect.top + 50, paint);
                }
            }
            // Removal happens after the scan because removing inside the for-each would throw
            // ConcurrentModificationException.
            for (EcgEvent removal : removals) {
                mEvents.remove(removal);
            }
        }

        return;
    }

    /**
     * Centres the 80 px text vertically: with a content height of 400 and top 30 the baseline is
     * 30 + 160 + 80 = 270.
     */
    private void drawDemoWatermark(Canvas canvas) {
        int textSize = 80;
        int height = mContentRect.height();
        int baseLine = mContentRect.top + ((height - textSize) / 2) + textSize;
        paint.setARGB(0x80, 0xff, 0x00, 0x00);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawText("DEMO", mContentRect.centerX(), baseLine, paint);
    }

    private boolean invalidateView() {
        return mEcgAnalysis;
    }

    /**
     * Same reset as the first half of setCollector, but it keeps the current config and lead
     * layout.
     */
    private void stopDrawing() {
        if (mBufferGroup != null) {
            synchronized (mBufferGroup) {
                mBufferGroup.reset();
            }
        }
        initState();
        mCurrentTime = 0;
        synchronized (mEvents) {
            mEvents.clear();
        }
        updateBounds();
        updateLayout();
        refreshMarkers();
    }

    /**
     * Steps to the next mode in the NORMAL, ZOOM, FULL cycle when not in playback and applies the
     * same flag changes as setMode.
     */
    private void nextMode() {
        if (mPlaying) {
            return;
        }
        // An unknown current mode leaves 0 here, which fails the lower-bound check below.
        int nextMode = 0;
        switch (mMode) {
            default:
                break;
            case MODE_NORMAL: {
                nextMode = MODE_ZOOM;
                break;
            }
            case MODE_ZOOM: {
                nextMode = MODE_FULL;
                break;
            }
            case MODE_FULL: {
                nextMode = MODE_NORMAL;
                break;
            }
        }
        if (nextMode < MODE_NORMAL || nextMode == mMode) {
            return;
        }
        switch (nextMode) {
            default:
                return;
            case MODE_NORMAL: {
                mSuspended = false;
                disableDrawing();
                mMode = MODE_NORMAL;
                return;
            }
            case MODE_ZOOM: {
                mSuspended = false;
                mShowMarkers = true;
                mShowGrid = true;
                mMode = MODE_ZOOM;
                return;
            }
            case MODE_FULL: {
                return;
            }
        }
    }

    private void refreshDisplay() {
        mScale.refresh();
    }

    /**
     * Rebuilds the scale from the current screen and collector before reserved and
     * startFpsCounter, which both read mScale, then a fresh resampler and a refreshed scale; the
     * file name is cleared.
     */
    private void initState() {
        mCurrentFileName = null;
        DisplayConfig screen = getScreen();
        EcgPainter render = getRender();
        mScale = new EcgScale(screen, mCollector, render);
        reserved();
        startFpsCounter();
        mHolder.listener = mDataListener;
        mProcessor = new PackageResampler(this);
        if (mGestureDetector == null) {
            mGestureDetector = new GestureDetector(mGestureListener);
            mGestureDetector.setOnDoubleTapListener(mDoubleTapListener);
        }
        getDisplayData();
    }

    /**
     * Reads the playback flag under the same lock that stopMeasure uses.
     */
    private boolean isPlaying() {
        synchronized (mStateLock) {
            return mPlaying;
        }
    }

    // 根据可视区宽度重建 EcgSampleBuffer
    private void updateLayout() {
        // mOffsetLeft is never positive, so the width grows with the scroll; content 800 with
        // offset -200 gives a 1000 sample buffer, and a width of 0 keeps the previous buffer.
        mWidth = mContentRect.width() - mOffsetLeft;
        if (mWidth == 0) {
            return;
        }
        mLayout = new EcgSampleBuffer(mEcgType, mWidth);
        // During playback this call is ignored, so the new buffer keeps its own default state.
        setAutoLayout(mAutoAcceptLayout);
    }

    /**
     * Splits the view into a header of fpsTextOffset pixels and content below it, sets the
     * base-class defaultHeight that drawHighlight uses, and resizes the grid bitmap.
     */
    private void updateBounds() {
        int headerOffset = fpsTextOffset;
        int canvasWidth = getWidth();
        int canvasHeight = getHeight();
        int headerHeight = 0 + headerOffset;
        mHeaderRect.set(0, 0, canvasWidth - 0, headerHeight);
        mContentRect.set(0, headerHeight, canvasWidth - 0, canvasHeight);
        defaultHeight = canvasHeight;
        buildBitmap(mContentRect.width(), mContentRect.height());
        if (mSuspended) {
            mSuspended = true;
        }
        // The shared queue overlay is laid out over the whole view, not just the content area.
        QueueHolder queue = QueueHolder.getInstance();
        queue.layout(getRect());
    }

    private static void placeholderA() {
    }

    private static void placeholderB() {
    }

    /**
     * Only records a request; the switch happens at the end of the next drawContent under
     * mCanvasLock so the snapshot is not taken part-way through a frame.
     */
    private void requestStart() {
        if (mSuspended) {
            return;
        }
        synchronized (mStateLock) {
            if (mFrozen) {
                return;
            }
            if (mPendingStart) {
                return;
            }
            if (mStarting) {
                return;
            }
            if (!mPlaying) {
                mPendingStart = true;
            }
        }
    }

    /**
     * Switches from playback back to live: resets offsets, drops the snapshot, rebuilds the sample
     * buffer and resampler, stops auto scrolling and resets the tools to the inactive single
     * timeline.
     */
    private void stopMeasure() {
        if (mSuspended) {
            return;
        }
        synchronized (mStateLock) {
            if (mFrozen) {
                return;
            }
            if (mPendingStart) {
                return;
            }
            if (mStarting) {
                return;
            }
            if (mPlaying) {
                mStarting = true;
                // The offset is cleared before updateLayout so the new buffer is exactly the
                // content width.
                mOffsetLeft = 0;
                mScrollTarget = 0;
                mPlayback = null;
                updateLayout();
                mProcessor = new PackageResampler(this);
                mLoop.stop();
                mShowSingle = true;
                mShowMulti = false;
                mAnalysisActive = false;
                mPlaying = false;
                mStarting = false;
                // Reapplied after mPlaying is cleared, because setAutoLayout ignores calls while
                // playing.
                setAutoLayout(mAutoAcceptLayout);
            }
        }
    }

    /**
     * Starts playback from a pending request: with the sweep enabled, capacity 2000, width 800 and
     * read index 300, the offset begins at -1700 and animates to -1200; with it disabled it jumps
     * straight to -1200 with no animation.
     */
    private void startPlayback() {
        if (!mPendingStart) {
            return;
        }
        mPlaying = true;
        mOffsetLeft = 0;
        mPlayback = new EcgDataHolder(mLayout, mBufferGroup, mSelf);
        mPlayback.listener = mPlaybackListener;
        if (mLayout.isEnabled()) {
            int offset = (mContentRect.width() - mLayout.getReadIndex());
            mOffsetLeft = -(mPlayback.channelSet.capacity - mContentRect.width() + offset);
            mScrollTarget = -(mPlayback.channelSet.capacity - mContentRect.width());
        } else {
            mScrollTarget = 0;
            mOffsetLeft = -(mPlayback.channelSet.capacity - mContentRect.width());
        }
        mPendingStart = false;
    }

    /**
     * Recomputes the same start offset and target for the current snapshot; it needs mPlayback to
     * be non-null.
     */
    private void updateScrollTarget() {
        if (mLayout.isEnabled()) {
            int offset = (mContentRect.width() - mLayout.getReadIndex());
            mOffsetLeft = -(mPlayback.channelSet.capacity - mContentRect.width() + offset);
            mScrollTarget = -(mPlayback.channelSet.capacity - mContentRect.width());
        } else {
            mScrollTarget = 0;
            mOffsetLeft = -(mPlayback.channelSet.capacity - mContentRect.width());
        }
    }

    /**
     * Moves the offset right by the grid step times 25/30 per call and stops at the target; with a
     * 6 px step that is 5 px, so -1700 reaches -1200 after 100 calls.
     */
    private void animateScroll() {
        if (mScrollTarget == 0) {
            return;
        }
        double pixelDiff = (getScreen().getStepX() * 25.0f) / 30.0f;
        mOffsetLeft = (int) (mOffsetLeft + pixelDiff);
        if (mOffsetLeft >= mScrollTarget) {
            mOffsetLeft = mScrollTarget;
            mScrollTarget = 0;
        }
    }

    /**
     * Snapshots the live buffer and buffer group without touching offsets or the playing flag.
     */
    private void createPlayback() {
        mPlayback = new EcgDataHolder(mLayout, mBufferGroup, mSelf);
        mPlayback.listener = mPlaybackListener;
    }

    /**
     * Only acts in playback and not while frozen; it stops auto scrolling and hides both tools.
     */
    private void disableMeasure() {
        if (mFrozen) {
            return;
        }
        if (mPlaying) {
            mLoop.stop();
            mShowSingle = false;
            mShowMulti = false;
            mAnalysisActive = false;
            refreshMarkers();
        }
    }

    private void enableSingleMeasure() {
        if (mFrozen) {
            return;
        }
        if (mPlaying) {
            mLoop.stop();
            mShowSingle = true;
            mShowMulti = false;
            mAnalysisActive = true;
            refreshMarkers();
        }
    }

    /**
     * Turning on the point editor also opens getSample and the two measurement size getters, which
     * all check mShowMulti.
     */
    private void enableMultiMeasure() {
        if (mFrozen) {
            return;
        }
        if (mPlaying) {
            mLoop.stop();
            mAnalysisActive = true;
            mShowMulti = true;
            mShowSingle = false;
            refreshMarkers();
        }
    }

    // 返回当前可视区内某通道的采样值，不可用时返回 5000
    @Override
    public final short getSample(int channel, int sampleIndex) {
        // The index is relative to the visible left edge; it is shifted by left minus mOffsetLeft,
        // clamped at 0, and accepted up to the smaller of the visible right edge and the channel
        // length.
        if (mShowMulti) {
            EcgDataHolder playback = mPlayback;
            if (playback != null) {
                SampleHistory[] channels = playback.channelSet.channels;
                if ((channels != null) && (channels[channel] != null)) {
                    int capacity = channels[channel].samples.length;
                    // With left 0 and offset -1200, index 50 maps to snapshot sample 1250, and the
                    // visible right edge maps to 2000.
                    int scrolledLeft = mContentRect.left - mOffsetLeft;
                    int scrolledRight = mContentRect.right - mOffsetLeft;
                    if (scrolledLeft < 0) {
                        scrolledLeft = 0;
                    }
                    sampleIndex = sampleIndex + (scrolledLeft);
                    if (sampleIndex >= scrolledLeft && sampleIndex <= (scrolledRight <= capacity ? scrolledRight : capacity)) {
                        return channels[channel].get(sampleIndex);
                    }
                }
            }
        }
        return 5000;
    }

    @Override
    public final void onPrepare() {
    }

    /**
     * A negative dx raises the offset toward 0 and a positive one lowers it toward -(left +
     * pixelCount - width); reaching either limit clamps and stops the auto scroller.
     */
    final void scrollBy(float dx) {
        EcgDataHolder playback = mPlayback;
        if (playback == null) {
            return;
        }
        int span = playback.pixelCount;
        // With 2000 pixels of data, width 800 and left 0 the lowest allowed offset is -1200.
        int maxScroll = mContentRect.left + span - mContentRect.width();
        if (dx < 0.0F) {
            mOffsetLeft = (int) (mOffsetLeft - dx);
            if (mOffsetLeft > 0) {
                mOffsetLeft = 0;
                mLoop.stop();
            }
        } else {
            mOffsetLeft = (int) (mOffsetLeft - dx);
            if (mOffsetLeft < -maxScroll) {
                mOffsetLeft = -maxScroll;
                mLoop.stop();
            }
        }
    }

    @Override
    public final void drawFps(Canvas canvas) {
    }

    @Override
    public final void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.onSurfaceChanged(holder, format, width, height);
        // The scale is refreshed after the base class handles the new surface size.
        getDisplayData();
    }

    @Override
    public final void onDataReady(short[] samples) {
        // Ignored during playback so the frozen snapshot and the live buffer stay unchanged until
        // stopMeasure.
        if (mPlaying) {
            return;
        }

        if (samples == null) {
            return;
        }

        // Read once into a local so a concurrent updateLayout cannot swap the buffer between the
        // null check and the push.
        EcgSampleBuffer layout = mLayout;
        if (layout == null) {
            return;
        }
        layout.pushSamples(samples);
    }

    @Override
    public final void onStart() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void drawContent(Canvas canvas) {
        synchronized (mCanvasLock) {
            mFrameCount++;
            // The frame counter wraps to 0 once it passes 1000.
            if (mFrameCount > 1000) {
                mFrameCount = 0;
            }

            if (!mSuspended) {
                if (mPlaying) {
                    // Playback drawing holds mStateLock so stopMeasure cannot drop the snapshot in
                    // the middle of a frame.
                    synchronized (mStateLock) {
                        if (mPlayback != null) {
                            int contentOffset;
                            synchronized (mDrawLock) {
                                contentOffset = mOffsetY;
                            }
                            canvas.drawColor(-1);
                            EcgPainter render = getRender();

                            SampleHistory[] samples = mPlayback.channelSet.channels;
                            int channelCount = mEcgNum;
                            int channelHeight = mChannelHeight;
                            int waveOffsetY = channelHeight + mContentRect.top;
                            int contentTop = contentOffset + mContentRect.top;
                            int contentBottom = contentOffset + mContentRect.bottom;
                            if (mShowGrid) {
                                paint.setColor(-7829368);
                                drawCache(canvas, mContentRect.left, mContentRect.top);
                            }

                            paint.setColor(-16777216);
                            paint.setStyle(Paint.Style.STROKE);
                            for (int i = 0; i < channelCount; i++) {
                                int yCenter = waveOffsetY + i * channelHeight + contentOffset;
                                double chartBottom = yCenter;
                                if (chartBottom + mScale.ampScale < 0 ||
                                        chartBottom - mScale.ampScale > contentBottom - contentTop) {
                                    continue;
                                }

                                render.drawLinesRange(canvas, samples[i], mContentRect.left, mContentRect.right, mOffsetLeft, yCenter, paint);
                            }
                            if (!mPlaying && samples[0].enabled) {
                                drawHighlight(canvas, mOffsetLeft - 1);
                            }
                            paint.setColor(-16777216);
                            paint.setStyle(Paint.Style.STROKE);
                            float labelTextSize = getmScale().screen.getStepY() * 3;
                            for (int i = 0; i < channelCount; i++) {
                                int yCenter = waveOffsetY + i * channelHeight + contentOffset;
                                double chartBottom = yCenter;
                                if (chartBottom + mScale.ampScale < 0 ||
                                        chartBottom - mScale.ampScale > contentBottom - contentTop) {
                                    continue;
                                }
                                if (mShowMarkers) {
                                    EcgPainter.drawMarker(canvas, paint, 0, yCenter, mScale.ampScale);
                                }
                                EcgPainter.drawLabel(canvas, paint, 0, yCenter, mLeadNames[i], mScale.ampScale, labelTextSize);
                            }
                        }
                    }
                    // The measurement overlay is drawn over the waves, and the scroller and scroll
                    // animation advance once per playback frame.
                    if (mAnalysisActive) {
                        mMarkerPainter.draw(canvas);
                    }
                    mLoop.tick();
                    if (mScrollTarget != 0) {
                        double pixelDiff = (getScreen().getStepX() * 25.0f) / 30.0f;
                        mOffsetLeft = (int) (mOffsetLeft + pixelDiff);
                        if (mOffsetLeft >= mScrollTarget) {
                            mOffsetLeft = mScrollTarget;
                            mScrollTarget = 0;
                        }
                    }
                } else {
                    synchronized (mDrawLock) {
                        paint.reset();
                        int backgroundColor;
                        int waveColor;
                        if (mSimple) {
                            backgroundColor = -11944500;
                            waveColor = -1;
                        } else {
                            backgroundColor = -1;
                            waveColor = -16777216;
                        }
                        canvas.drawColor(backgroundColor);

                        EcgPainter render = getRender();
                        EcgSampleBuffer layout = mLayout;
                        SampleHistory[] channels = layout.channels;
                        int channelCount = mEcgNum;
                        int channelSpacing = mChannelHeight;
                        int waveOffsetY = mContentRect.top + channelSpacing;
                        int contentTop = mContentRect.top + (PADDING + mOffsetY);
                        int contentBottom = (mContentRect.bottom + mOffsetY);
                        int left = mContentRect.left;

                        if (mShowGrid) {
                            paint.setColor(-8355712);
                            drawCache(canvas, mContentRect.left, mContentRect.top);
                        }
                        paint.setColor(waveColor);
                        paint.setStyle(Paint.Style.STROKE);

                        for (int i = 0; i < channelCount; i++) {
                            int yCenter = waveOffsetY + i * channelSpacing + mOffsetY;
                            double chartBottom = yCenter;
                            if (chartBottom + mScale.ampScale < 0 ||
                                    chartBottom - mScale.ampScale > contentBottom - contentTop) {
                                continue;
                            }
                            render.drawWave(canvas, channels[i], left, yCenter, paint);
                        }

                        if (!mPlaying && layout.isEnabled()) {
                            drawHighlight(canvas, -1);
                        }

                        paint.setColor(Color.RED);
                        paint.setStyle(Paint.Style.STROKE);
                        float labelTextSize = mFontSizeMm * getmScale().screen.getStepY();
                        int labelOffset = (int) (1 * getmScale().screen.getStepY());

                        for (int i = 0; i < channelCount; i++) {
                            int labelY = waveOffsetY + i * channelSpacing + mOffsetY;
                            double baseline = labelY;
                            if (baseline + mScale.ampScale < 0 ||
                                    baseline - mScale.ampScale > contentBottom - contentTop) {
                                continue;
                            }

                            if (mShowMarkers) {
                                EcgPainter.drawMarker(canvas, paint, left + labelOffset, labelY, mScale.ampScale);
                            }

                            if (!mSimple) {
                                EcgPainter.drawLabel(canvas, paint, left + labelOffset, labelY,
                                        mLeadNames[i], mScale.ampScale, labelTextSize);
                            }
                        }
                    }


                    // Event markers are drawn after the waves, using the same window and wrap rule
                    // as drawEvents.
                    float contentWidth = mContentRect.width();
                    float pixelsPerPackage = contentWidth * mScale.voltageScale;
                    int index = mLayout.getReadIndex();
                    if (!mLayout.isEnabled()) {
                        index = mContentRect.right;
                    }

                    paint.setTextAlign(Paint.Align.CENTER);
                    paint.setTextSize(25);
                    paint.setColor(-16777216);
                    LinkedList<EcgEvent> removals = new LinkedList<>();
                    synchronized (mEvents) {
                        long now = mCurrentTime;
                        for (EcgEvent event : mEvents) {
                            float start = now - pixelsPerPackage;
                            if (start < 0) {
                                start = 0;
                            }
                            long packageOffset = now - event.packageIndex;
                            if (event.packageIndex < start) {
                                removals.add(event);
                                continue;
                            }
                            float x = ((index - packageOffset / pixelsPerPackage * contentWidth) % contentWidth + contentWidth) % contentWidth;
                            if (event.type == 100) {
                                canvas.drawText("打标事件", x, mContentRect.top + 20, paint);
                                TriangleDrawer.drawRedTriangleFlipped(canvas, x - 5, mContentRect.top + 20 + 30, 5 + x, mContentRect.top + 20 + 30 + 10, paint);
                            } else if (mEcgAnalysis) {
                                canvas.drawText(event.text, x, mContentRect.top + 50, paint);
                            }
                        }
                        for (EcgEvent removal : removals) {
                            mEvents.remove(removal);
                        }
                    }
                }
                synchronized (mStateLock) {
                    // While frozen in playback the snapshot listener is refreshed every frame.
                    if (mPlaying && mFrozen && (mPlayback != null)) {
                        mPlayback.refreshListener();
                    }
                }
                // Taken at the end of the frame so the next frame already draws the snapshot; the
                // offsets are worked out from the live buffer's read index at this moment.
                if (mPendingStart) {
                    mPlaying = true;
                    mOffsetLeft = 0;
                    mPlayback = new EcgDataHolder(mLayout, mBufferGroup, mSelf);
                    mPlayback.listener = mPlaybackListener;

                    if (mLayout.isEnabled()) {
                        int offset = (mContentRect.width() - mLayout.getReadIndex());
                        mOffsetLeft = -(mPlayback.channelSet.capacity - mContentRect.width() + offset);
                        mScrollTarget = -(mPlayback.channelSet.capacity - mContentRect.width());
                    } else {
                        mScrollTarget = 0;
                        mOffsetLeft = -(mPlayback.channelSet.capacity - mContentRect.width());
                    }
                    mPendingStart = false;
                }
            }
        }

        // The watermark is drawn even while suspended, over whatever the frame holds.
        if (mDemo) {
            int textSize = 80;
            int height = mContentRect.height();
            int baseLine = mContentRect.top + ((height - textSize) / 2) + textSize;
            paint.setARGB(0x80, 0xff, 0x00, 0x00);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(textSize);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawText("DEMO", mContentRect.centerX(), baseLine, paint);
        }
        // The queue overlay is drawn last, so it sits on top of everything.
        QueueHolder queue = QueueHolder.getInstance();
        queue.draw(canvas);
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onDestroy() {
    }

    /**
     * Formats the scale's speed and amplitude into display strings; mScale must already be set.
     */
    final void startFpsCounter() {
        mSpeedText = mScale.speed + " MM/S";
        mAmplitudeText = mScale.amplitude + " MM/mV";
    }

    final void reserved() {
        // Each lead band is twice the amplitude scale, truncated, so 60.7 gives 121 px; the
        // vertical offset is reset with it.
        mChannelHeight = (int) (mScale.ampScale * 2);
        mOffsetY = 0;
    }

    final void isShowFps() {
        // Shows the right end of the snapshot; capacity 2000 and width 800 give -1200, and
        // mPlayback must be non-null.
        mOffsetLeft = (-(mPlayback.channelSet.capacity - mContentRect.width()));
    }

    public final Rect getBound() {
        // Position within the parent, unlike getRect, which starts at 0,0.
        return new Rect(getLeft(), getTop(), getRight(), getBottom());
    }

    public final Bitmap getCache() {
        // Renders a full frame into an offscreen bitmap; CLEAR mode wipes it to transparent
        // whatever colour is passed.
        Bitmap screenshot = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenshot);
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);
        // This runs the full frame logic, so it also advances the frame counter and scroll
        // animation and can consume a pending start.
        drawContent(canvas);
        return screenshot;
    }

    final int getChannelsHeight() {
        // Leads plus one extra band; 3 leads of 120 px with ampScale 60 give 480.
        return (int) (mChannelHeight * mEcgNum + mScale.ampScale * 2);
    }

    public final String getCurrentFileName() {
        return mCurrentFileName;
    }

    public final void getDisplayData() {
        mScale.refresh();
    }

    @Override
    public final int getEcgNum() {
        return mEcgNum;
    }

    @Override
    public final int getMeasureChannelsNum() {
        // Non-zero only while the point editor is on and a snapshot exists.
        if (mShowMulti) {
            EcgDataHolder playback = mPlayback;
            if (playback != null) {
                return playback.channelSet.channels.length;
            }
        }
        return 0;
    }

    @Override
    public final int getMeasureSingleChannelWidth() {
        if (mShowMulti) {
            EcgDataHolder playback = mPlayback;
            if (playback != null) {
                return playback.channelSet.capacity;
            }
        }
        return 0;
    }

    @Override
    public final float getOnePixelPackageNum() {
        // Returns mScale.voltageScale, the same factor drawEvents multiplies the width by to size
        // its package window.
        return mScale.voltageScale;
    }

    public final Rect getRect() {
        return new Rect(0, 0, getWidth(), getHeight());
    }

    public final EcgPainter getRender() {
        // Simple mode uses a private painter made on first use; otherwise the shared instance is
        // returned.
        if (mSimple) {
            if (mSimpleRender == null) {
                mSimpleRender = new EcgPainter();
            }
            return mSimpleRender;
        }
        return EcgPainter.getInstance();
    }

    public final DisplayConfig getScreen() {
        // In simple mode the private config copies the shared width and height on every call, with
        // a third argument of 10 passed to setAll.
        if (mSimple) {
            if (mSimpleScreen == null) {
                mSimpleScreen = new DisplayConfig();
            }
            DisplayConfig current = DisplayConfig.getInstance();
            mSimpleScreen.setAll(current.widthMm, current.heightMm, 10.0F);
            return mSimpleScreen;
        }
        return DisplayConfig.getInstance();
    }

    @Override
    public final CollectorConfig getmCollector() {
        return mCollector;
    }

    @Override
    public final float getmEcgSamplingFrequency() {
        return mCollector.sampleRate;
    }

    @Override
    public final int getmOffsetLeft() {
        return mOffsetLeft;
    }

    @Override
    public final int getmOffsetY() {
        return mOffsetY;
    }

    public final EcgScale getmScale() {
        return mScale;
    }

    // 布局变化后刷新显示参数、边界与通道缓冲
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // An unchanged layout does nothing; otherwise the scale is refreshed first, then bounds,
        // since updateLayout needs the new content rect.
        if (!changed) {
            return;
        }
        getDisplayData();
        updateBounds();
        updateLayout();
        refreshMarkers();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        getDisplayData();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // The base class sees the event first; in simple mode the event is reported consumed and
        // the listener is never called.
        return mSimple || mTouchListener.onTouch(this, event);
    }

    public final void setConnectState(String state) {
        mConnectState = state;
    }

    public final void setCurrentFileName(String name) {
        mCurrentFileName = name;
    }

    public final void setDemo(boolean value) {
        mDemo = value;
    }

    public final void setEcgAnalysis(boolean value) {
        mEcgAnalysis = value;
    }

    public final void setEcgBrowserInteractive(BrowserInteraction callback) {
        mBrowserListener = callback;
    }

    public final void setFontSizeMm(float size) {
        mFontSizeMm = size;
    }

    public final void setSimple(boolean value) {
        // Turning simple mode on clears the grid and marker flags; turning it off leaves them as
        // they are, and getScreen and getRender switch on their next call.
        mSimple = value;
        if (value) {
            disableDrawing();
        }
    }

    public final void setmHeartRate(int rate) {
        mHeartRate = rate;
    }
}
