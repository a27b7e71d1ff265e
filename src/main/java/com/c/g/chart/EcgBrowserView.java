/*
 * Shows a scrollable multi-channel ECG recording. Each frame blits a cached grid bitmap, then
 * draws every channel's wave, calibration pulse and lead name, the time scale, event-mark
 * triangles and an annotation overlay. Gesture callbacks only add scroll distances to
 * m_scrollPX/m_scrollPY under stateLock. drawFrame consumes those distances, checks them against
 * the waveform bounds, moves offsetLeft/offsetY and recomputes the second at the content centre.
 * Layout sizes contentRect and the bottom control strip, rebuilds the grid cache under m_lock and,
 * once, jumps to a start second. waveform must be set (load does this) before layout, drawing or
 * touch run, because those paths read it without null checks.
 */
package com.c.g.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.dallatec.collector.DisplayConfig;
import com.dallatec.collector.EcgBaseView;
import com.dallatec.collector.GridRenderer;
import com.dallatec.collector.TriangleDrawer;
import com.c.c.measure.AutoScroller;
import com.c.c.measure.MeasureSource;
import com.c.c.measure.PinchDetector;
import com.c.c.measure.TouchCallback;
import com.dallatec.io.error.DataException;
import com.dallatec.io.error.FormatException;
import com.prirotix.motion.ShakeDetector;
import com.dallatec.motion.config.MotionLevel;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

public final class EcgBrowserView extends EcgBaseView implements MeasureSource, Reloadable
{
    // 手势检测器
    GestureDetector gestureDetector;

    // layout 测量数据参考
    int maxWidth = Integer.MAX_VALUE;
    /**
     * With maxWidth, Integer.MAX_VALUE means measureSize adds no cap of its own beyond what the
     * parent's spec allows.
     */
    int maxHeight = Integer.MAX_VALUE;
    /**
     * Preferred size used by onMeasure for AT_MOST and UNSPECIFIED specs; e.g. AT_MOST 600 gives
     * min(800, 600) = 600 pixels wide.
     */
    int defaultWidth = 800;
    int defaultHeight = 50;

    // 波形显示
    EcgWaveform waveform;

    // 状态锁
    Object stateLock = new Object();

    /**
     * Stepped by computeScroll inside drawFrame while stateLock is held; it reports back to this
     * view through ScrollCallback.
     */
    AutoScroller flingScroller;

    /**
     * Sees every touch event before the gesture detector; load assigns its listener.
     */
    PinchDetector touchDispatcher = new PinchDetector();

    /**
     * Decimal text of m_currentSecond, rewritten each time the centred second changes.
     */
    String indexText = "";

    // 事件标记
    EventMarkerPanel markNavigator = null;
    /**
     * Marks currently in view, refilled by waveform.updateVisibleMarks; drawMarks clones it under
     * its own monitor and draws from that snapshot.
     */
    LinkedList marks = new LinkedList<>();

    BrowserInteraction browserInteraction = null;
    /**
     * Rebuilt from the view edges at the end of every onLayout.
     */
    Rect visibleRect;

    /**
     * Passed to each waveform that load creates, so a new callback only takes effect on the next
     * load; setExtDataPackage reads the motion level from it.
     */
    Countable moveCheckCallback = null;

    // 波形偏移
    int offsetLeft = 0;
    /**
     * Vertical shift added to every channel baseline; offsetLeft is the matching horizontal shift,
     * and negative values bring later samples into view.
     */
    int offsetY = 0;

    // View 宽高设置
    int viewLeft;
    /**
     * Edges are copied from getWidth/getHeight in onLayout; controlRect and visibleRect are built
     * from them.
     */
    int viewRight;
    int viewTop;
    int viewBottom;


    /**
     * Indexed by channel when lead names are drawn, so it needs at least getEcgNum entries.
     */
    public String[] leadNames = { "I", "II", "III"};

    RecordingFile recordSource = null;

    // 绘制缓存
    Bitmap cacheBitmap;
    /**
     * Second at the content centre, counted from waveform.startSecond; -1 means not yet
     * positioned, and getmTimeIndex2PackageNum then returns -1.
     */
    int m_currentSecond = -1;
    /**
     * Guards cacheBitmap so layout cannot recycle or replace it while a frame is blitting it.
     */
    Object m_lock = new Object();

    /**
     * Index of the loaded segment; -1 makes positioning start near the end of the data.
     */
    int m_currentFileIndex = 0;

    // 暂停
    boolean paused = false;

    // 先不初始化位置
    boolean positionInitialized = false;

    // Event callback
    GestureDetector.OnGestureListener onGestureListener = new GestureHandler(this);

    /**
     * Pending horizontal scroll in pixels, added to by GestureHandler.onScroll and reset to 0 by
     * drawFrame. The initial 1 makes the first frame run that block once, refreshing the navigator
     * and visible marks and shifting by one pixel if in range.
     */
    int m_scrollPX = 1;

    /**
     * Pending vertical scroll; like m_scrollPX, its initial 1 makes the first frame run the
     * vertical block once.
     */
    int m_scrollPY = 1;

    boolean refreshPending = false;

    boolean m_disableGesture = false;

    // 内容区 / 底部控制区
    Rect contentRect = new Rect();
    /**
     * Bottom strip for the mark navigator: 10 display units high when the waveform has events,
     * otherwise zero height.
     */
    Rect controlRect = new Rect();
    // 尺寸
    int margin = 20;

    /**
     * A mark-jump tap is ignored while this overlay is not idle.
     */
    WaitOverlay toast = new WaitOverlay();

    /**
     * Handed to touchDispatcher in load.
     */
    TouchCallback m_listener = new ReaderListenerAdapter(this);

    // 本次触摸不交给手势检测器
    boolean gestureSuppressed = false;

    /**
     * When set, the next updatePosition first rebuilds offsetLeft from m_currentSecond, then reads
     * the centre second.
     */
    boolean offsetPending = false;

    /**
     * When set, drawFrame runs updatePosition after the frame and clears the flag.
     */
    boolean updatePending = false;

    Context context;

    /**
     * While it is showing, it takes every touch event.
     */
    WaveformOverlay annotationLayer;


    private EcgBrowserView(Context context, AttributeSet attrs) {
        // No waveform is created here, so load has to run before layout, drawing or touch
        // handling.
        super(context, attrs);

        annotationLayer = new WaveformOverlay();
        this.context = context;

        setShowFPS(false);

        // The gesture detector and fling scroller each get a helper object that keeps a reference
        // to this view.
        gestureDetector = new GestureDetector(onGestureListener);

        setName(getClass().getSimpleName());

        flingScroller = new AutoScroller(new ScrollCallback(this));

    }

    // 采样序号转为时间文字
    private String formatSampleTime(long sample) {
        EcgWaveform wave = waveform;
        // Truncates to whole seconds before adding milliseconds; e.g. sample 2600 at 500 Hz gives
        // 5.2, cut to 5, so startTime + 5000 ms.
        long time = wave.startTime + (long) (sample / wave.getmEcgSamplingFrequency()) * 1000L;
        Time t = new Time();
        t.set(time);
        return t.format("%Y/%m/%d %H:%M:%S");
    }

    private static String formatDate(long time, String pattern) {
        Date date = new Date(time);
        // Builds a new formatter on each call, using the default locale and time zone.
        return new SimpleDateFormat(pattern).format(date);
    }

    private void checkNeighbourFiles(int fileIndex) {
        getClass().getSimpleName();
        if (waveform.getFileInfo(fileIndex - 1) == null) {
            FileInfo info = new FileInfo();
            info.index = -1;
            info.startTime = 0L;
        }
        if (waveform.getFileInfo(fileIndex + 1) == null) {
            FileInfo info = new FileInfo();
            info.index = -1;
            info.startTime = 0L;
        }
    }

    private void drawCache(Canvas canvas, int left, int top) {
        // The cache is blitted while m_lock is held so layout cannot recycle it mid-draw; a null
        // cache draws nothing.
        synchronized (m_lock) {
            Bitmap bitmap = cacheBitmap;
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, left, top, null);
            }
            return;
        }
    }

    private void handleMarkTap(MotionEvent event) {
        EventMarkerPanel navigator = this.markNavigator;
        if (navigator != null) {
            // Hit 1 starts the previous-mark task and hit 2 the next-mark task; any other value is
            // ignored. Each jump runs on its own thread, and the toast message is shown first.
            int hit = navigator.hitTest(event);
            if (hit != 1) {
                if (hit == 2) {
                    if (!toast.isIdle()) {
                        return;
                    }
                    toast.show("\u8df3\u8f6c\u5230\u4e0b\u4e00\u4e2a\u6807\u8bb0");
                    new Thread(new NextMarkTask(this), "read next mark ").start();
                    return;
                }
            } else {
                if (!toast.isIdle()) {
                    return;
                }
                toast.show("\u8df3\u8f6c\u5230\u4e0a\u4e00\u4e2a\u6807\u8bb0");
                new Thread(new PreviousMarkTask(this), "read previous mark ").start();
            }
        }
    }

    private void load(RecordingFile file, int fileIndex) throws IOException, DataException, FormatException {
        // Order matters: the index and source are stored before the waveform is built from them,
        // then the waveform is wired back to this view as reload listener.
        m_currentFileIndex = fileIndex;
        recordSource = file;
        waveform = new EcgWaveform(recordSource, fileIndex);
        waveform.reloadListener = this;
        waveform.moveCheckCallback = moveCheckCallback;
        leadNames = ((LeadLayout.Resolver) null).getLeadNames(waveform.leadConfig);
        touchDispatcher.listener = m_listener;
        float frequency = waveform.getmEcgSamplingFrequency();
        markNavigator = new EventMarkerPanel();
        // The navigator gets the start time and sampling frequency so it can place marks from the
        // waveform's mark list on the time axis.
        markNavigator.setData(waveform.getMarkList(), waveform.startTime, frequency);
        checkNeighbourFiles(fileIndex);
    }

    private void showOverlay(boolean withSource) {
        // Stops any fling first so the waveform does not keep moving under the overlay; withSource
        // also passes this view to the layer.
        flingScroller.stop();
        if (withSource) {
            annotationLayer.show(waveform.displaySettings, contentRect, this);
            return;
        }
        annotationLayer.show(waveform.displaySettings, contentRect);
    }

    private void ensureCache(int width, int height) {
        // Zero or negative sizes leave the cache untouched. A bitmap at least as large in both
        // dimensions is kept; otherwise it is recycled and a new grid bitmap is made with the
        // waveform colours.
        if (width > 0 && height > 0) {
            synchronized (m_lock) {
                Bitmap bitmap = cacheBitmap;
                if (bitmap != null) {
                    if (bitmap.getHeight() >= height && cacheBitmap.getWidth() >= width) {
                        return;
                    }
                    cacheBitmap.recycle();
                    cacheBitmap = null;
                }
                cacheBitmap = GridRenderer.createGridBitmap(width, height, waveform.colors.getBackgroundColor(), waveform.colors.getGridColor());
                return;
            }
        }
    }

    private void drawWaves(Canvas canvas) {
        Paint paint = new Paint();
        canvas.drawColor(-1);
        WaveRenderer renderer = waveform.renderer;
        ChannelData[] channels = waveform.channelData.channels;
        int ecgNum = waveform.getEcgNum();
        // Each channel gets a band two millivolt heights tall, with its baseline at (i + 1) *
        // channelSpace + offsetY; e.g. millivoltHeight 40 gives channelSpace 80 and baselines 80,
        // 160 and 240 for three leads at offsetY 0.
        int channelSpace = (int) (waveform.displaySettings.millivoltHeight * 2.0);
        int left = contentRect.left;
        int top = contentRect.top;
        synchronized (m_lock) {
            Bitmap bitmap = cacheBitmap;
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, left, top, null);
            }
        }
        paint.setColor(-16777216);
        paint.setStyle(Paint.Style.STROKE);
        int channel = 0;
        for (int i = 0; i < ecgNum; i++) {
            int y = i * channelSpace + channelSpace + offsetY;
            renderer.drawWave(canvas, channels[i], contentRect.left, contentRect.right, offsetLeft, y, paint);
        }
        paint.setColor(-65536);
        paint.setStyle(Paint.Style.STROKE);
        float textSize = waveform.displaySettings.metrics.getUnit() * 3.0F;
        for (; channel < ecgNum; channel++) {
            int y = channel * channelSpace + channelSpace + offsetY;
            WaveRenderer.drawCalibration(canvas, paint, contentRect.left, y, waveform.displaySettings.millivoltHeight);
            WaveRenderer.drawLeadName(canvas, textPaint, contentRect.left, y, leadNames[channel], waveform.displaySettings.millivoltHeight, textSize);
        }
    }

    private boolean canScrollX(int distance) {
        EcgWaveform wave = waveform;
        int offset = offsetLeft;
        int width = contentRect.width();
        // distance is subtracted from offsetLeft. Leftward moves are allowed only while the new
        // offset stays below 0, rightward ones only while width - newOffset is under the channel
        // length. E.g. width 800, length 5000, offset -4000 and distance 300 give 800 + 4300 =
        // 5100, which is refused.
        int newOffset = offset - distance;
        if (distance < 0) {
            if (newOffset < 0) {
                return true;
            }
        } else if (distance > 0 && width - newOffset < wave.channelData.length) {
            return true;
        }
        return false;
    }

    private float pixelsToSeconds(int from, int to) {
        // Pixel span divided by pixels per second; e.g. from 100 to 350 at 25 px/s is 10 seconds.
        return (-from + to) / waveform.displaySettings.getPixelsPerSecond();
    }

    // 在底部绘制事件标记的三角形
    private void drawMarks(Canvas canvas) {
        LinkedList list;
        synchronized (marks) {
            list = (LinkedList) marks.clone();
        }
        if (list == null) {
            return;
        }
        if (list.isEmpty()) {
            return;
        }
        DisplaySettings settings = waveform.displaySettings;
        float frequency = waveform.getmEcgSamplingFrequency();
        // Reset clears the text size and alignment as well; drawFrame sets them again before the
        // time scale on every frame.
        textPaint.reset();
        float top = contentRect.bottom - 10;
        float bottom = contentRect.bottom;
        for (EventMark mark : (LinkedList<EventMark>) list) {
            // Sample offset from the window start divided by samples per pixel, then shifted; e.g.
            // position 10000, startSecond 10, 500 Hz and 2 samples per pixel give 2500 +
            // offsetLeft, drawn as a 10-pixel triangle on the bottom edge.
            int x = (int) ((mark.position - waveform.startSecond * frequency) / settings.samplesPerPixel) + offsetLeft;
            TriangleDrawer.draw(canvas, contentRect.left + x - 5, top, contentRect.left + x + 5, bottom, textPaint);
        }
    }

    private boolean isOutOfRangeY(int distance) {
        int ecgNum = waveform.getEcgNum();
        int channelSpace = (int) (waveform.displaySettings.millivoltHeight * 2.0);
        int offset = offsetY;
        // True when a downward move would push the first baseline past the content bottom, or an
        // upward move would lift the whole channel stack above the content top.
        return distance < 0 ? offset - distance + channelSpace > contentRect.bottom : distance > 0 && ecgNum * channelSpace + offset - distance < contentRect.top;
    }

    private FileInfo getFileInfo(int fileIndex) {
        return waveform.getFileInfo(fileIndex);
    }

    private boolean hasEvents() {
        EcgWaveform wave = waveform;
        // Null-safe, so layout can ask about events before a waveform is loaded.
        return wave != null && wave.hasEvents();
    }

    private LinkedList getEvents() {
        if (hasEvents()) {
            return waveform.getEvents();
        }
        return null;
    }

    private void initPosition() {
        if (positionInitialized) {
            return;
        }
        positionInitialized = true;
        int fileIndex = m_currentFileIndex;
        // Segment -1 starts at fileDataNum minus half the content width in seconds minus one;
        // otherwise the index itself is the start. Both are made relative to startSecond. E.g.
        // width 800 at 25 px/s is 16 s, so fileDataNum 300 gives 283.
        int second = (int) ((fileIndex == -1 ? (int) (waveform.fileDataNum - contentRect.width() / 2 / waveform.displaySettings.getPixelsPerSecond() - 1.0F) : fileIndex) - waveform.startSecond);
        m_currentSecond = second;
        if (second < 0) {
            second = 0;
        }
        m_currentSecond = second;
        // The start is held to 0..60 seconds; 283 from the example above becomes 60, and
        // offsetLeft = -(1500 - 400) = -1100 centres it.
        if (second > 60) {
            second = 60;
        }
        m_currentSecond = second;
        offsetLeft = -((int) (second * waveform.displaySettings.getPixelsPerSecond()) - contentRect.width() / 2);
        indexText = String.valueOf((long) m_currentSecond);
        setExtDataPackage(m_currentSecond);
    }

    private static boolean isDebugMode() {
        return false;
    }

    private void updateLayout() {
        float density = DisplayConfig.getInstance().density;
        boolean withEvents = hasEvents();
        int second = 0;
        // The control strip is 10 display units high only when events exist.
        int controlHeight = withEvents ? (int) (DisplayConfig.getInstance().getUnit() * 10.0F) : 0;
        contentRect.set(0, 0, getWidth(), getHeight());
        Rect rect = controlRect;
        int left = viewLeft;
        int bottom = viewBottom;
        // The strip hugs the bottom of the view edges recorded by the last onLayout.
        rect.set(left, bottom - controlHeight, viewRight, bottom);
        EventMarkerPanel navigator = this.markNavigator;
        if (navigator != null) {
            navigator.setBounds(controlRect);
        }
        int width = contentRect.width();
        int height = contentRect.height();
        if (width > 0 && height > 0) {
            synchronized (m_lock) {
                Bitmap bitmap = cacheBitmap;
                if (bitmap != null) {
                    if (bitmap.getHeight() < height || cacheBitmap.getWidth() < width) {
                        cacheBitmap.recycle();
                        cacheBitmap = null;
                        cacheBitmap = GridRenderer.createGridBitmap(width, height, waveform.colors.getBackgroundColor(), waveform.colors.getGridColor());
                    }
                } else {
                    cacheBitmap = GridRenderer.createGridBitmap(width, height, waveform.colors.getBackgroundColor(), waveform.colors.getGridColor());
                }
            }
        }
        if (!positionInitialized) {
            positionInitialized = true;
            int fileIndex = m_currentFileIndex;
            // Same start rule as initPosition; a negative start leaves second at 0, and anything
            // above 60 is held at 60.
            int start = (int) ((fileIndex == -1 ? (int) (waveform.fileDataNum - contentRect.width() / 2 / waveform.displaySettings.getPixelsPerSecond() - 1.0F) : fileIndex) - waveform.startSecond);
            m_currentSecond = start;
            if (start >= 0) {
                second = start;
            }
            m_currentSecond = second;
            if (second > 60) {
                second = 60;
            }
            m_currentSecond = second;
            offsetLeft = -((int) (second * waveform.displaySettings.getPixelsPerSecond()) - contentRect.width() / 2);
            indexText = String.valueOf((long) m_currentSecond);
            setExtDataPackage(m_currentSecond);
        }
        updatePosition();
    }

    // 按当前偏移计算中心所在的秒数
    private void updatePosition() {
        if (offsetPending) {
            offsetLeft = -((int) (m_currentSecond * waveform.displaySettings.getPixelsPerSecond()) - contentRect.width() / 2);
            offsetPending = false;
        }
        // getSecondAt maps the offset and the centre x to a second. Only when the second changes
        // are indexText, the motion check and the visible marks refreshed.
        int second = (int) waveform.getSecondAt(offsetLeft, contentRect.centerX());
        if (second == m_currentSecond) {
            return;
        }
        m_currentSecond = second;
        indexText = String.valueOf((long) second);
        setExtDataPackage(m_currentSecond);
        waveform.updateVisibleMarks(offsetLeft, contentRect.left, contentRect.right, marks);
    }

    private void applyPendingUpdate() {
        if (!updatePending) {
            return;
        }
        updatePosition();
        updatePending = false;
    }

    private void suppressGesture() {
        gestureSuppressed = true;
    }

    private void allowGesture() {
        gestureSuppressed = false;
    }

    private void applyPendingOffset() {
        if (!offsetPending) {
            return;
        }
        // Puts m_currentSecond at the content centre; e.g. second 30 at 25 px/s in an 800-pixel
        // width gives -(750 - 400) = -350.
        offsetLeft = -((int) (m_currentSecond * waveform.displaySettings.getPixelsPerSecond()) - contentRect.width() / 2);
        offsetPending = false;
    }

    private void hideOverlay() {
        annotationLayer.hide();
    }

    @Override
    protected final int measureSize(int preferred, int max, int measureSpec) {
        // EXACTLY returns the spec size even above max. AT_MOST takes min(preferred, size) and
        // then caps at max, UNSPECIFIED caps preferred at max, and any other mode returns
        // preferred unchanged.
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        if (mode != View.MeasureSpec.AT_MOST) {
            if (mode != View.MeasureSpec.UNSPECIFIED) {
                if (mode != View.MeasureSpec.EXACTLY) {
                    return preferred;
                }
                preferred = size;
                return preferred;
            }
        } else {
            preferred = Math.min(preferred, size);
        }
        preferred = Math.min(preferred, max);
        return preferred;
    }

    @Override
    public final short getMeasureValue(int channel, int x) {
        ChannelData[] channels = waveform.channelData.channels;
        if (channels != null && channels[channel] != null) {
            int length = channels[channel].samples.length;
            // x is a pixel from the content left and is mapped one-to-one to a sample; e.g.
            // offsetLeft -1100 gives start 1100, so x 50 reads sample 1150. Out-of-range indices
            // or a missing channel return 5000.
            int start = contentRect.left - offsetLeft;
            int end = contentRect.right - offsetLeft;
            if (start < 0) {
                start = 0;
            }
            int index = x + start;
            if (index >= start && index <= (end < length ? end : length - 1)) {
                return channels[channel].getValue(index);
            }
        }
        return 5000;
    }

    @Override
    public final void drawFrame(Canvas canvas) {
        synchronized (stateLock) {
            // While paused nothing is drawn, so the previous canvas content is left as is.
            if (paused) {
                return;
            }
        }
        Paint paint = new Paint();
        // -1 is opaque white; the ECG and calibration colours below are opaque black and red.
        canvas.drawColor(-1);
        WaveRenderer renderer = waveform.renderer;
        ChannelData[] channels = waveform.channelData.channels;
        int ecgNum = waveform.getEcgNum();
        int channelSpace = (int) (waveform.displaySettings.millivoltHeight * 2.0);
        int left = contentRect.left;
        int top = contentRect.top;
        synchronized (m_lock) {
            Bitmap bitmap = cacheBitmap;
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, left, top, null);
            }
        }
        paint.setColor(-16777216);
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < ecgNum; i++) {
            int y = i * channelSpace + channelSpace + offsetY;
            renderer.drawWave(canvas, channels[i], contentRect.left, contentRect.right, offsetLeft, y, paint);
        }
        paint.setColor(-65536);
        paint.setStyle(Paint.Style.STROKE);
        float textSize = waveform.displaySettings.metrics.getUnit() * 3.0F;
        for (int i = 0; i < ecgNum; i++) {
            int y = i * channelSpace + channelSpace + offsetY;
            WaveRenderer.drawCalibration(canvas, paint, contentRect.left, y, waveform.displaySettings.millivoltHeight);
            WaveRenderer.drawLeadName(canvas, textPaint, contentRect.left, y, leadNames[i], waveform.displaySettings.millivoltHeight, textSize);
        }
        float scaleTextSize = waveform.displaySettings.metrics.getUnit() * 3.0F;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(scaleTextSize);
        textPaint.setColor(-16777216);
        waveform.drawTimeScale(canvas, contentRect, offsetLeft, scaleTextSize);
        drawMarks(canvas);
        annotationLayer.draw(canvas);
        synchronized (stateLock) {
            // The fling scroller is stepped before the pending distances are read, all under
            // stateLock, so gesture threads cannot change them mid-update.
            flingScroller.computeScroll();
            int scrollX = m_scrollPX;
            if (scrollX != 0) {
                EcgWaveform wave = waveform;
                int offset = offsetLeft;
                int width = contentRect.width();
                int newOffset = offset - scrollX;
                // Same bounds rule as canScrollX.
                boolean canScroll = scrollX < 0 ? newOffset < 0 : scrollX > 0 && width - newOffset < wave.channelData.length;
                if (canScroll) {
                    offsetLeft -= m_scrollPX;
                    updatePosition();
                }
                // Navigator and visible marks are refreshed even when the move was refused; the
                // pending distance is then dropped.
                waveform.updateNavigator(offsetLeft, contentRect.left, contentRect.right, markNavigator);
                waveform.updateVisibleMarks(offsetLeft, contentRect.left, contentRect.right, marks);
                m_scrollPX = 0;
            }
            int scrollY = m_scrollPY;
            if (scrollY != 0) {
                int channelCount = waveform.getEcgNum();
                int space = (int) (waveform.displaySettings.millivoltHeight * 2.0);
                int offset = offsetY;
                // The inverse of isOutOfRangeY: the move is applied only when it keeps the channel
                // stack within the content area.
                boolean inRange = scrollY < 0 ? offset - scrollY + space <= contentRect.bottom : scrollY <= 0 || channelCount * space + offset - scrollY >= contentRect.top;
                if (inRange) {
                    offsetY -= m_scrollPY;
                    updatePosition();
                }
                m_scrollPY = 0;
            }
        }
        if (updatePending) {
            updatePosition();
            updatePending = false;
        }
    }

    @Override
    public final void onViewStart() {}

    @Override
    public final void onViewStop() {}

    @Override
    public final void onViewPause() {}

    @Override
    public final void onViewResume() {}

    final void centerChannels() {
        int ecgNum = waveform.getEcgNum();
        int channelSpace = (int) (waveform.displaySettings.millivoltHeight * 2.0);
        int centerY = contentRect.centerY();
        // E.g. 3 channels with channelSpace 80 and centerY 300 give -(120 - 300 + 80) = 100, so
        // the baselines sit at 180, 260 and 340.
        offsetY = -(ecgNum * channelSpace / 2 - centerY + channelSpace);
    }

    @Override
    public final void onViewDestroy() {}

    public final Bitmap getCache() {
        // Renders a fresh frame into a new view-sized bitmap that the caller owns; while paused it
        // comes back blank, and a zero-sized view makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        drawFrame(new Canvas(bitmap));
        return bitmap;
    }

    public final void getDisplayData() {}

    public final long getFileDataNum() {
        return waveform.fileDataNum;
    }

    public final int getFileSeconds() {
        EcgWaveform wave = waveform;
        // Truncates to whole seconds; e.g. 150000 samples at 500 Hz gives 300.
        return (int) (wave.sampleCount / wave.getmEcgSamplingFrequency());
    }

    public final String getFileTimeInfo() {
        int fileIndex = getmCurrentFileIndex();
        int fileSeconds = getFileSeconds();
        FileInfo info = waveform.getFileInfo(fileIndex);
        StringBuffer buffer = new StringBuffer();
        // Without a positive start time only "(seconds)" is returned, e.g. "(300)"; otherwise it
        // is "begin--end(300)".
        if (info.startTime > 0L) {
            String begin = formatDate(info.startTime, "yyyy-MM-dd HH:mm:ss");
            String end = formatDate(info.startTime + fileSeconds * 1000, "yyyy-MM-dd HH:mm:ss");
            buffer.append(begin);
            buffer.append("--");
            buffer.append(end);
        }
        return buffer.append("(" + fileSeconds + ")").toString();
    }

    @Override
    public final int getMeasureChannelsNum() {
        return waveform.getEcgNum();
    }

    @Override
    public final int getMeasureSingleChannelWidth() {
        return contentRect.width();
    }

    public final String getPosition() {
        int recordSize = getRecordSize();
        // The segment number shown is the zero-based index plus one.
        return "\u5f53\u524d" + (getmCurrentFileIndex() + 1) + "\u6bb5/\u5171" + recordSize + "\u6bb5";
    }

    public final int getRecordSize() {
        EcgWaveform wave = waveform;
        if (wave.records == null) {
            // No record list counts as zero segments.
            return 0;
        }
        return wave.records.size();
    }

    public final Rect getRect() {
        return new Rect(0, 0, getWidth(), getHeight());
    }

    public final int getmCurrentFileIndex() {
        return m_currentFileIndex;
    }

    @Override
    public final int getmOffsetLeft() {
        return offsetLeft;
    }

    @Override
    public final int getmOffsetY() {
        return offsetY;
    }

    public final long getmTimeIndex2PackageNum() {
        int second = m_currentSecond;
        if (second == -1) {
            return -1L;
        }
        // Absolute sample number of the centred second; e.g. (30 + 10) * 500 Hz = 20000.
        return (long) ((second + waveform.startSecond) * waveform.getmEcgSamplingFrequency());
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int second = 0;
        if (changed) {
            viewLeft = 0;
            viewRight = getWidth();
            viewTop = 0;
            viewBottom = getHeight();
        }
        viewLeft = 0;
        viewRight = getWidth();
        viewTop = 0;
        viewBottom = getHeight();
        // Layout mirrors updateLayout, and also refreshes the view edges and visibleRect.
        getDisplayData();
        float density = DisplayConfig.getInstance().density;
        int controlHeight = hasEvents() ? (int) (DisplayConfig.getInstance().getUnit() * 10.0F) : 0;
        contentRect.set(0, 0, getWidth(), getHeight());
        Rect rect = controlRect;
        int viewLeftEdge = viewLeft;
        int viewBottomEdge = viewBottom;
        rect.set(viewLeftEdge, viewBottomEdge - controlHeight, viewRight, viewBottomEdge);
        EventMarkerPanel navigator = this.markNavigator;
        if (navigator != null) {
            navigator.setBounds(controlRect);
        }
        int width = contentRect.width();
        int height = contentRect.height();
        if (width > 0 && height > 0) {
            synchronized (m_lock) {
                Bitmap bitmap = cacheBitmap;
                if (bitmap != null) {
                    if (bitmap.getHeight() < height || cacheBitmap.getWidth() < width) {
                        cacheBitmap.recycle();
                        cacheBitmap = null;
                        cacheBitmap = GridRenderer.createGridBitmap(width, height, waveform.colors.getBackgroundColor(), waveform.colors.getGridColor());
                    }
                } else {
                    cacheBitmap = GridRenderer.createGridBitmap(width, height, waveform.colors.getBackgroundColor(), waveform.colors.getGridColor());
                }
            }
        }
        if (!positionInitialized) {
            positionInitialized = true;
            int fileIndex = m_currentFileIndex;
            int start = (int) ((fileIndex == -1 ? (int) (waveform.fileDataNum - contentRect.width() / 2 / waveform.displaySettings.getPixelsPerSecond() - 1.0F) : fileIndex) - waveform.startSecond);
            m_currentSecond = start;
            if (start >= 0) {
                second = start;
            }
            m_currentSecond = second;
            if (second > 60) {
                second = 60;
            }
            m_currentSecond = second;
            offsetLeft = -((int) (second * waveform.displaySettings.getPixelsPerSecond()) - contentRect.width() / 2);
            indexText = String.valueOf((long) m_currentSecond);
            setExtDataPackage(m_currentSecond);
        }
        updatePosition();
        visibleRect = new Rect(viewLeft, viewTop, viewRight, viewBottom);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        getDisplayData();
        // Width and height each go through measureSize with their own default and cap.
        setMeasuredDimension(measureSize(defaultWidth, maxWidth, widthMeasureSpec), measureSize(defaultHeight, maxHeight, heightMeasureSpec));
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // While loading, false lets the event pass on unhandled.
        if (waveform.loading) {
            return false;
        }
        if (annotationLayer.isShowing()) {
            annotationLayer.onTouch(event);
            return true;
        }
        // The dispatcher sees every event; the gesture detector is skipped only for the event
        // right after suppressGesture, because the flag is cleared after each event.
        touchDispatcher.onTouch(event);
        if (!gestureSuppressed) {
            gestureDetector.onTouchEvent(event);
        }
        gestureSuppressed = false;
        return true;
    }

    public final void setEcgBrowserInteractive(BrowserInteraction interaction) {
        browserInteraction = interaction;
    }

    // 检查当前秒附近的运动数据
    public final void setExtDataPackage(int second) {
        EcgWaveform wave = waveform;
        // The motion check runs only when both motion samples and a level callback exist; levels
        // 1, 2 and 3 map to LOW, MID and HIGH.
        if (wave.motionSamples != null && wave.moveCheckCallback != null) {
            int level = wave.moveCheckCallback.getLevel();
            MotionLevel motionLevel = null;
            if (level != 1) {
                if (level != 2) {
                    if (level == 3) {
                        motionLevel = MotionLevel.HIGH;
                    }
                } else {
                    motionLevel = MotionLevel.MID;
                }
            } else {
                motionLevel = MotionLevel.LOW;
            }
            // A window of level seconds times the motion rate, centred on second * rate; e.g. rate
            // 25, second 2 and a 10 s window give center 50 and start -75, which is moved to
            // 0..250.
            int center = wave.motionRate * second;
            int window = motionLevel.seconds * wave.motionRate;
            int half = window / 2;
            int start = center - half;
            int end = center + half;
            if (start < 0) {
                start = 0;
                end = window;
            }
            // Past the end, the window is slid back from the last sample and held at 0 when the
            // data is shorter than the window.
            if (end > wave.motionSamples.length) {
                end = wave.motionSamples.length - 1;
                start = end - window;
                if (start < 0) {
                    start = 0;
                }
            }
            // Each sample in the window is checked in order, and the loop stops at the first
            // sample the detector reports.
            ShakeDetector detector = new ShakeDetector(motionLevel, wave.motionRate);
            for (; start < end; start++) {
                MotionSample sample = wave.motionSamples[start];
                if (sample != null && detector.check(sample.x, sample.y, sample.z)) {
                    return;
                }
            }
            return;
        }
    }

    public final void setFile(int fileIndex) throws DataException, FormatException {
        synchronized (stateLock) {
            // A segment is reloaded only when the index differs; the offset and marks below are
            // refreshed either way.
            if (m_currentFileIndex != fileIndex) {
                m_currentFileIndex = fileIndex;
                EcgWaveform wave = waveform;
                int count = wave.records.size();
                if (count == -1) {
                    new StringBuilder("record name:").append(wave.records.name).append(",len=").append(count);
                } else {
                    count--;
                    // -1 or any index at or past the last one selects the last segment; e.g. 5
                    // records and index 7 give 4.
                    if (fileIndex == -1 || fileIndex >= count) {
                        wave.fileIndex = count;
                    } else {
                        wave.fileIndex = fileIndex;
                    }
                    m_currentFileIndex = wave.fileIndex;
                    wave.reader = new RecordReader(wave);
                    wave.reload();
                }
                // A new segment always starts at second 0.
                m_currentSecond = 0;
                indexText = String.valueOf((long) 0);
                setExtDataPackage(m_currentSecond);
                checkNeighbourFiles(m_currentFileIndex);
            }
            // Recentres the current second, then refreshes visible marks and navigator from that
            // offset.
            int offset = offsetLeft = -((int) (m_currentSecond * waveform.displaySettings.getPixelsPerSecond()) - contentRect.width() / 2);
            waveform.updateVisibleMarks(offset, contentRect.left, contentRect.right, marks);
            waveform.updateNavigator(offsetLeft, contentRect.left, contentRect.right, markNavigator);
            return;
        }
    }

    public final void setMoveCheckLevelCallback(Countable callback) {
        // Only stored here; load passes it to the next waveform.
        moveCheckCallback = callback;
    }

    @Override
    public final void setOnTouchListener(View.OnTouchListener listener) {
        super.setOnTouchListener(listener);
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.surfaceChanged(holder, format, width, height);
        // Display data is requested again after the base class handles the surface change.
        getDisplayData();
    }
}
