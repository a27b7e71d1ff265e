/*
 * Draws multi-lead ECG traces over a millimetre grid and switches between a live sweep and a
 * frozen measurement view. Incoming packets go through pushSamples into collectBuff and the
 * PackageResampler, whose onDataReady callback feeds the live EcgLayout. requestMeasure only
 * raises readyMeasure; the next drawFrame snapshots layout and collectBuff into measuringBuff,
 * sets isStop, and from then on draws the snapshot shifted by offsetLeft. stopMeasure drops the
 * snapshot and rebuilds the layout for live drawing. drawSync guards frames and collector swaps,
 * measureSync the measure flags, screenSync offsetTop, CBW the grid bitmap, and panics its own
 * event list.
 */
package com.c.g.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.PorterDuff.Mode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.dallatec.collector.CollectorConfig;
import com.dallatec.collector.DisplayConfig;
import com.dallatec.collector.GridRenderer;
import com.dallatec.collector.QueueHolder;
import com.dallatec.collector.ResultSink;
import com.dallatec.collector.TriangleDrawer;
import com.c.c.measure.AutoScroller;
import com.c.c.measure.MeasureSource;
import com.c.c.measure.PinchDetector;
import com.dallatec.collector.measure.TouchCallback;
import com.c.g.chart.EcgDataHolder.EcgDataSource2;
import com.c.g.chart.LeadUtils.LeadMode;
import com.c.g.chart.PackageResampler.ResampleListener;

import java.util.LinkedList;

public final class EcgGridView extends ResultSink implements MeasureSource, ResampleListener, EcgDataSource2 {
	public static final boolean FLAG_USE_MEASURE = true;

	/**
	 * Speed mode codes; setSpeedMode's range check relies on them being the consecutive values 80
	 * to 82.
	 */
	public static final int ENC_HIGH_SPEED = 82;
	public static final int ENC_CUSTOM_MODE = 80;
	public static final int ENC_LOW_SPEED = 81;

	/**
	 * init resets this to null, so the initial value only lasts until the constructor's init call.
	 */
	String currentFileName = "ScreenShot";
	BrowserInteraction browser = null;
	CollectorConfig collector;
	EcgBufferGroup collectBuff;
	/**
	 * Lead labels indexed by lead number; the constructor and setCollector replace them from
	 * LeadMode for the current lead type.
	 */
	public String[] Name = { "I", "II", "III" };
	int offsetX = 0;
	int offsetTop = 0;
	Object screenSync = new Object();

	boolean needShowBg = true;
	boolean flagShowXY = true;
	int offsetLeft = 0;
	/**
	 * Added to the top bound in live drawing only, which shrinks the visible band used by the lead
	 * skip test.
	 */
	static final int HORION_OFFSET = 10;

	/**
	 * Cached grid image, read and replaced only under CBW; it is rebuilt when smaller than the
	 * wave area and reused when larger.
	 */
	Bitmap bgBitmap;
	Canvas bgCanvas;
	EcgLayout layout;
	PackageResampler collectPlayer;

	/**
	 * True while the frozen measuringBuff view is shown; pushSamples and onDataReady stop feeding
	 * the live path while it is set.
	 */
	boolean isStop = false;
	boolean isMeasure = false;

	/**
	 * Sample positions of beats; drawBeatMarks maps each to x as getWidthPx() * location +
	 * offsetLeft.
	 */
	long[] rPeakLocations;
	/**
	 * Width handed to EcgLayout, computed in updateLayout as waveRect width minus offsetLeft;
	 * drawSelectionBar also caps the bar at it.
	 */
	int dataWidth = 800;
	GestureDetector gestureDetector;

	EcgScale scale;
	/**
	 * Height per lead band (每路心电的区域高度); updateChannelHeight sets it to twice scale.ampScale.
	 */
	int heightPerLead = 120;// 每路心电的区域高度
	int gain = 0;
	LeadMode ecgType = LeadMode.ECG_3;
	int ecgNum = 3;
	PinchDetector touchState = new PinchDetector();
	String connectState = "disconnect";
	String heartReateShowString;
	boolean isEcgAnalysis = false;
	String ecgGainShowString;

	Object measureSync = new Object();
	/**
	 * Frozen snapshot of the traces; it is null while live and is replaced on each freeze.
	 */
	EcgDataHolder measuringBuff;

	boolean isDemo = false;
	Rect waveRect = new Rect(); // wave drawing area
	Rect textRect = new Rect(); // text area
	Rect buttonRect = new Rect();
	int heartReate = 0;
	int yzh_h = 20;
	/**
	 * Counts frames and wraps to 0 after passing 1000.
	 */
	int frameTick = 0;
	boolean stateChanged = false;
	boolean stateReady = false;
	boolean m_fx = true;
	Rect barRect = new Rect();
	Paint mPaint = new Paint();

	/**
	 * Lock for bgBitmap, shared by drawCache, createCache and updateRects.
	 */
	Object CBW = new Object();
	
	View.OnTouchListener touchListener = new EcgGridViewTouchHandler(this);
	long mill = 0;
	long timeout = 1000;
	GestureDetector.OnDoubleTapListener doubleTapListener = new EcgGridViewDoubleTapHandler(this);
	GestureDetector.OnGestureListener gestureListener = new EcgGridViewGestureHandler(this);

	/**
	 * Installed as touchState.listener by init.
	 */
	TouchCallback collectListener = new GridRollingCallback(this);
	/**
	 * Pending transitions: readyMeasure is consumed at the end of drawFrame; targetLeft of 0 means
	 * no scroll animation is running.
	 */
	boolean readyStop = false;
	boolean readyMeasure = false;
	int targetLeft = 0;

	/**
	 * Attached as the callback of every new measuringBuff.
	 */
	Refreshable measureReplayCallback = new GridFreezeCallback(this);
	/**
	 * Overlay switches read by drawMeasureLines and, for showMeasureAuxInfo, by the frozen branch
	 * of drawFrame.
	 */
	boolean showMeasureAuxInfo = false;
	boolean showVerticalBar = true;
	boolean showWaveBeforeMeasure = false;
	WaveformOverlay overlay = new WaveformOverlay();
	
	AutoScroller autoScroller;

	boolean paused = false;
	/**
	 * Starts at ENC_CUSTOM_MODE.
	 */
	int speedMode = 80;

	String screenShotName = null;

	EcgGridView self;

	long startTime = 0;
	
	/**
	 * Timed events shown by drawMarkers, which also removes those that have scrolled out of the
	 * window.
	 */
	LinkedList<EcgEvent> panics = new LinkedList<>();
	/**
	 * Serialises drawFrame with setCollector so a frame never sees a half-swapped configuration.
	 */
	Object drawSync = new Object();
	/**
	 * Remembered so that setAutoFit can reapply it to every layout that updateLayout creates.
	 */
	boolean autoFit = true;

	/**
	 * collector must be assigned before init, because init passes it to the new EcgScale; init
	 * also builds the resampler and the gesture detector.
	 */
	private EcgGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setFPS(30L);
		self = this;
		collector = CollectorConfig.getShared();
		ecgType = collector.ecgType;
		Name = LeadMode.getLeadNames(ecgType);
		ecgNum = LeadMode.getLeadCount(ecgType);
		collectBuff = new EcgBufferGroup(collector);
		init();
		autoScroller = new AutoScroller(new GridScrollCallback(this));
	}

	/**
	 * Draws nothing when no grid bitmap exists yet; the lock keeps updateRects from recycling the
	 * bitmap mid-draw.
	 */
	private void drawCache(Canvas canvas, int x, int y) {
		synchronized (CBW) {
			if (bgBitmap != null) {
				canvas.drawBitmap(bgBitmap, x, y, null);
			}
		}
	}

	/**
	 * Draws the live sweep, the same steps as the live branch of drawFrame. Lead i has its
	 * baseline at (i + 1) * heightPerLead + waveRect.top + offsetTop; for example, with
	 * heightPerLead 120 and top 40, the baselines are 160, 280 and 400.
	 */
	private void drawChannels(Canvas canvas) {
		canvas.drawColor(Color.WHITE);

		synchronized (screenSync) {
			EcgPainter waveEcg = EcgPainter.getInstance();
			EcgLayout current = layout;
			SampleHistory[] datas = current.channels;
			final int n = ecgNum;
			final int h = heightPerLead;
			final int start = h + waveRect.top;
			final int top = offsetTop + waveRect.top
					+ HORION_OFFSET;
			final int bottom = offsetTop + waveRect.bottom;
			final int left = waveRect.left;

			if (needShowBg) {
				paint.setColor(0xff808080);
				drawCache(canvas, waveRect.left, waveRect.top);
			}

			paint.setColor(Color.BLACK);
			paint.setStyle(Style.STROKE);
			for (int i = 0; i < n; i++) {
				final int curLeadLocation = i * h + start + offsetTop;
				double location = curLeadLocation;
				// skip leads that lie outside the visible wave area
				if (scale.ampScale + location < 0.0
						|| location - scale.ampScale > bottom - top) {
					continue;
				}
				waveEcg.drawWave(canvas, datas[i],
						left, curLeadLocation, paint);
			}

			if (!isStop) {
				if (current.isEnabled()) {
					drawSelectionBar(canvas, -1);
				}
			}

			// The second pass draws scale markers and lead names over the traces, so they are not
			// covered by waveforms.
			paint.setColor(Color.RED);
			paint.setStyle(Style.STROKE);
			// Three vertical millimetres in pixels, passed to drawLabel.
			float XdpMm = getmScale().screen.getYdpmm() * 3;
			for (int i = 0; i < n; i++) {
				int curLeadLocation = i * h + start + offsetTop;
				double location = curLeadLocation;
				if (scale.ampScale + location < 0.0
						|| location - scale.ampScale > bottom - top) {
					continue;
				}
				if (flagShowXY) {
					EcgPainter.drawMarker(canvas,
							paint, left, curLeadLocation,
							scale.ampScale);
				}
				EcgPainter.drawLabel(canvas,
						paint, left, curLeadLocation, Name[i],
						scale.ampScale, XdpMm);
			}
		}
	}
	
	private void clearMarkers() {
		startTime = 0;
		synchronized (panics) {
			panics.clear();
		}
	}
	
	/**
	 * Sets the scale factors on scale and nothing else; labels and channel height are not
	 * recomputed here.
	 */
	private void scaleAt(float t1, float t2) {
		scale.setScale(t1, t2);
	}
	
	/**
	 * Values outside 80 to 82, or equal to the current mode, are ignored. ENC_HIGH_SPEED passes
	 * the check but matches no case, so state stays as it was.
	 */
	private void setSpeedMode(int mode) {
		if (mode < ENC_CUSTOM_MODE || mode > ENC_HIGH_SPEED
				|| mode == speedMode) {
			return;
		}
		switch (mode) {
		case ENC_LOW_SPEED:
			paused = false;
			needShowBg = true;
			flagShowXY = true;
			speedMode = ENC_LOW_SPEED;
			break;
		case ENC_CUSTOM_MODE:
			paused = false;
			needShowBg = false;
			flagShowXY = false;
			speedMode = ENC_CUSTOM_MODE;
			break;
		}
	}
	
	/**
	 * Draws a filled bar one X millimetre wide at offset + readIndex. In sweep mode (enabled) it
	 * extends right, capped at dataWidth; otherwise it extends left, clipped at 0. For example,
	 * with x 10, offset -1 and readIndex 300, it spans 299 to 309 before the right edge is pulled
	 * in by 6 pixels.
	 */
	private void drawSelectionBar(Canvas canvas, int offset) {
		int selected = layout.getReadIndex();
		boolean enabled = layout.isEnabled();

		int x = (int) DisplayConfig.getInstance().getXdpmm();
		int left, right;

		if (enabled) {
			left = offset + selected;
			right = Math.min(left + x, dataWidth);
		} else {
			right = offset + selected;
			left = Math.max(right - x, 0);
		}

		barRect.set(left, 0, right - 6, viewHeight);
		paint.setColor(0xfff7a8ab);
		paint.setStyle(Style.FILL);
		canvas.drawRect(barRect, paint);
	}

	/**
	 * Non-positive sizes are ignored. An existing bitmap is kept unless it is smaller than the
	 * request in either dimension.
	 */
	private void createCache(int width, int height) {
		if (width > 0 && height > 0) {
			synchronized (CBW) {
				if (bgBitmap != null) {
					if (bgBitmap.getHeight() < height
							|| bgBitmap.getWidth() < width) {
						bgBitmap.recycle();
						bgBitmap = null;
					} else {
						return;
					}
				}
				bgBitmap = GridRenderer.createGridBitmap(width,
						height, DisplayConfig.getInstance().getXdpmm(),
						DisplayConfig.getInstance().getYdpmm());
			}
		}
	}

	/**
	 * Draws a thin line every millimetre and a thicker line every fifth. Horizontal lines are
	 * offset by y0 and dropped outside y0..y1. For example, with height 100 and yUnit 8, yCount is
	 * 12: thin lines fall at y0+8 to y0+96 and thick lines at y0+40 and y0+80.
	 */
	private static void drawGrid(Canvas canvas, int width, int height,
			int y0, int y1, Paint paint) {
		paint.setStyle(Style.FILL_AND_STROKE);
		paint.setStrokeWidth(0.0f);

		float xUnit = DisplayConfig.getInstance().getXdpmm();
		float yUnit = DisplayConfig.getInstance().getYdpmm();
		int yCount = (int) (height / yUnit);
		int xCount = (int) (width / xUnit);

		paint.setColor(0xfff9d3ca);
		paint.setStrokeWidth(0.0f);
		for (int i = 1; i <= yCount; i++) {
			float curLocation = i * yUnit + y0;
			if (curLocation < y0 || curLocation > y1) {
				continue;
			}
			canvas.drawLine(0, curLocation, width, curLocation,
					paint);
		}

		for (int i = 1; i <= xCount; i++) {
			float curLocation = i * xUnit;
			canvas.drawLine(curLocation, y0, curLocation, y1,
					paint);
		}

		paint.setColor(0xfff7a8ab);
		paint.setStrokeWidth(2.0f);
		for (int i = 1; i <= yCount / 5; i++) {
			float curLocation = i * 5 * yUnit + y0;
			if (curLocation < y0 || curLocation > y1) {
				continue;
			}
			canvas.drawLine(0, curLocation, width, curLocation,
					paint);
		}

		for (int i = 1; i <= xCount / 5; i++) {
			float curLocation = i * 5 * xUnit;
			canvas.drawLine(curLocation, y0, curLocation, y1,
					paint);
		}
		// Puts the paint back in FILL with hairline width, because the caller's paint is shared.
		paint.setStyle(Style.FILL);
		paint.setStrokeWidth(0.0f);
	}

	/**
	 * First clears state under the old config, exactly as reset does. It then swaps the config and
	 * rebuilds the buffer, scale, labels and resampler, and recomputes rects and layout last,
	 * since updateLayout reads the new ecgType.
	 */
	private void setCollector(CollectorConfig config) {
		synchronized (drawSync) {
			if (collectBuff != null) {
				// The buffer is reset under its own monitor because pushSamples writes to it under
				// that monitor from the data side.
				synchronized (collectBuff) {
					collectBuff.reset();
				}
			}
			init();
			startTime = 0;
			synchronized (panics) {
				panics.clear();
			}
			updateRects();
			updateLayout();
			drawMeasureLines();
			collector = config;
			ecgType = config.ecgType;
			Name = LeadMode.getLeadNames(ecgType);
			ecgNum = LeadMode.getLeadCount(ecgType);
			collectBuff = new EcgBufferGroup(config);
			scale = new EcgScale(
					DisplayConfig.getInstance(), collector,
					EcgPainter.getInstance());
			updateChannelHeight();
			updateLabels();
			collectPlayer = new PackageResampler(this);
			getDisplayData();
			updateRects();
			updateLayout();
			drawMeasureLines();
		}
	}

	/**
	 * Locked because drawMarkers iterates and prunes the list while drawing.
	 */
	private void addMarker(EcgEvent pt) {
		synchronized (panics) {
			panics.add(pt);
		}
	}

	/**
	 * Null packets are dropped. For ECG_8, the packet is expanded with
	 * LeadUtils.deriveTwelveLeadsFast before storage, so the buffer and the resampler both see the
	 * expanded leads.
	 */
	private void pushSamples(short[] samples, long time) {
		if (samples == null) {
			return;
		}
		if (ecgType == LeadMode.ECG_8) {
			samples = LeadUtils.deriveTwelveLeadsFast(samples);
		}
		synchronized (collectBuff) {
			collectBuff.push(samples);
		}
		// collectBuff keeps growing while frozen; only startTime and the resampler that feeds the
		// live layout stop advancing.
		if (isStop) {
			return;
		}
		startTime = time;
		collectPlayer.pushPackage(samples);
	}

	public final Rect getBound() {
		return new Rect(getLeft(), getTop(), getRight(), getBottom());
	}

	/**
	 * All lead bands plus one ampScale margin above and below; for example, 3 leads of 120 with
	 * ampScale 60 give 480.
	 */
	final int getChannelsHeight() {
		return (int) (heightPerLead * ecgNum + scale.ampScale * 2);
	}

	/**
	 * Renders one frame off screen into a transparent bitmap; drawFrame takes drawSync, so this
	 * waits for any frame in progress.
	 */
	public final Bitmap getCache() {
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE, Mode.CLEAR);
		drawFrame(canvas);
		return bitmap;
	}

	public final String getCurrentFileName() {
		return currentFileName;
	}

	public final void getDisplayData() {
		scale.refresh();
	}

	@Override
	public final int getEcgNum() {
		return ecgNum;
	}

	/**
	 * Reports 0 unless the point editor is shown and a snapshot exists.
	 */
	@Override
	public final int getMeasureChannelsNum() {
		if (!showWaveBeforeMeasure) {
			return 0;
		}
		EcgDataHolder holder = measuringBuff;
		if (holder == null) {
			return 0;
		}
		return holder.frame.channels.length;
	}

	@Override
	public final int getMeasureSingleChannelWidth() {
		if (!showWaveBeforeMeasure) {
			return 0;
		}
		EcgDataHolder holder = measuringBuff;
		if (holder == null) {
			return 0;
		}
		return holder.frame.capacity;
	}

	@Override
	public final float getOnePixelPackageNum() {
		return scale.voltageScale;
	}

	/**
	 * offset counts from the first visible column, first = waveRect.left - offsetLeft clamped to
	 * 0. For example, with left 0 and offsetLeft -300, offset 10 reads index 310. Anything out of
	 * range, a missing lead, or a disabled point editor yields 5000.
	 */
	@Override
	public final short getSample(int lead, int offset) {
		if (showWaveBeforeMeasure) {
			EcgDataHolder holder = measuringBuff;
			if (holder != null) {
				SampleHistory[] datas = holder.frame.channels;
				if (datas != null && datas[lead] != null) {
					int length = datas[lead].samples.length;
					int first = waveRect.left - offsetLeft;
					int last = waveRect.right - offsetLeft;
					if (first < 0) first = 0;
					int i = offset + first;
					if (i >= first && i <= Math.min(last, length)) {
						return datas[lead].valueAt(i);
					}
				}
			}
		}
		return 5000;
	}

	public final Rect getRect() {
		return new Rect(0, 0, getWidth(), getHeight());
	}

	@Override
	public final CollectorConfig getmCollector() {
		return collector;
	}

	@Override
	public final float getmEcgSamplingFrequency() {
		return collector.sampleRate;
	}

	@Override
	public final int getmOffsetLeft() {
		return offsetLeft;
	}

	@Override
	public final int getmOffsetY() {
		return offsetTop;
	}

	public final EcgScale getmScale() {
		return scale;
	}

	/**
	 * Shows the last visible-width columns of the snapshot; for example, capacity 2000 and width
	 * 800 give -1200. measuringBuff must not be null.
	 */
	final void alignToEnd() {
		offsetLeft = -(measuringBuff.frame.capacity - waveRect.width());
	}

	final void updateLabels() {
		heartReateShowString = scale.speed + " MM/S";
		ecgGainShowString = scale.amplitude + " MM/mV";
	}

	/**
	 * Each band gets twice ampScale so a trace of plus or minus ampScale fits; vertical scroll is
	 * reset.
	 */
	final void updateChannelHeight() {
		heightPerLead = (int) (scale.ampScale * 2);
		offsetTop = 0;
	}
	
	/**
	 * Called by the constructor, reset and setCollector; each call replaces scale and
	 * collectPlayer, while the gesture detector is created only once.
	 */
	private void init() {
		currentFileName = null;
		scale = new EcgScale(DisplayConfig.getInstance(), collector,
				EcgPainter.getInstance());
		updateChannelHeight();
		updateLabels();
		touchState.listener = collectListener;
		collectPlayer = new PackageResampler(this);
		if (gestureDetector == null) {
			gestureDetector = new GestureDetector(gestureListener);
			gestureDetector.setOnDoubleTapListener(doubleTapListener);
		}
		getDisplayData();
	}

	private static void doNothing() {
	}

	private static void ignore() {
	}

	private static void skip() {
	}

	private boolean isEcgAnalysis() {
		return isEcgAnalysis;
	}

	/**
	 * Reports the frozen state (isStop), read under measureSync.
	 */
	private boolean isMeasuring() {
		synchronized (measureSync) {
			return isStop;
		}
	}

	private void showBackground() {
		flagShowXY = true;
		needShowBg = true;
	}

	private void hideBackground() {
		flagShowXY = false;
		needShowBg = false;
	}

	private void pause() {
		paused = true;
	}

	/**
	 * Acts only in the frozen view outside isMeasure. Clearing showMeasureAuxInfo makes
	 * drawMeasureLines return at once and hides the overlay in drawFrame.
	 */
	private void pauseOverlays() {
		if (isMeasure) {
			return;
		}
		if (!isStop) {
			return;
		}
		autoScroller.stop();
		showVerticalBar = false;
		showWaveBeforeMeasure = false;
		showMeasureAuxInfo = false;
		drawMeasureLines();
	}

	/**
	 * Empties the sample history and event list, rebuilds scale and resampler under the current
	 * config, then recomputes rects, layout and overlays in that order.
	 */
	private void reset() {
		if (collectBuff != null) {
			synchronized (collectBuff) {
				collectBuff.reset();
			}
		}
		init();
		startTime = 0;
		synchronized (panics) {
			panics.clear();
		}
		updateRects();
		updateLayout();
		drawMeasureLines();
	}

	private void resume() {
		paused = false;
	}

	/**
	 * Same guards as pauseOverlays; shows the timeline bar without the point editor.
	 */
	private void resumeOverlays() {
		if (isMeasure) {
			return;
		}
		if (!isStop) {
			return;
		}
		autoScroller.stop();
		showVerticalBar = true;
		showWaveBeforeMeasure = false;
		showMeasureAuxInfo = true;
		drawMeasureLines();
	}

	/**
	 * Same guards; shows the point editor, which also enables getSample and the measure size
	 * queries.
	 */
	private void showPointOverlays() {
		if (isMeasure) {
			return;
		}
		if (!isStop) {
			return;
		}
		autoScroller.stop();
		showMeasureAuxInfo = true;
		showVerticalBar = false;
		showWaveBeforeMeasure = true;
		drawMeasureLines();
	}

	/**
	 * Positive delta moves the content left. offsetLeft is clamped to the range from -limit to 0,
	 * and hitting either end stops the auto scroller. For example, with totalWidth 2000, left 0
	 * and width 800, limit is 1200, so -1150 scrolled by 100 stops at -1200.
	 */
	final void scrollBy(float delta) {
		final EcgDataHolder measureData = measuringBuff;
		if (measureData == null) {
			return;
		}
		final int width = measureData.totalWidth;
		final int limit = waveRect.left + width - waveRect.width();
		if (delta < 0) {
			offsetLeft -= delta;
			if (offsetLeft > 0) {
				offsetLeft = 0;
				autoScroller.stop();
			}
		} else {
			offsetLeft -= delta;
			if (offsetLeft < -limit) {
				offsetLeft = -limit;
				autoScroller.stop();
			}
		}
	}

	/**
	 * windowPx is the event time span covered by the screen width. An event's x is its age scaled
	 * to pixels, measured back from ww (the sweep position, or the right edge when not sweeping)
	 * and wrapped into 0..width. For example, with width 800, voltageScale 2, ww 300 and age 1000,
	 * the result is 300 - 500, which wraps to 600.
	 */
	private void drawMarkers(Canvas canvas) {
		float ms = waveRect.width();
		float windowPx = ms * scale.voltageScale;
		int ww = layout.getReadIndex();
		if (!layout.isEnabled()) {
			ww = waveRect.right;
		}
		paint.setTextAlign(Align.CENTER);
		paint.setTextSize(20.0f);
		paint.setColor(Color.WHITE);
		// Expired events are collected first and removed after the loop, because removing during
		// iteration would break the iterator.
		LinkedList<EcgEvent> gone = new LinkedList<>();
		synchronized (panics) {
			float threshold = startTime - windowPx;
			if (threshold < 0) {
				threshold = 0;
			}
			for (EcgEvent pt : panics) {
				long dt = startTime - pt.time;
				if (pt.time < threshold) {
					gone.add(pt);
					continue;
				}
				float x = ((ww - dt / windowPx * ms) % ms + ms) % ms;
				// Type 100 always gets a label and a triangle; other events show their text only
				// when analysis display is on.
				if (pt.type == 100) {
					canvas.drawText("打标事件", x, waveRect.top + 20, paint);
					TriangleDrawer.drawRedTriangleFlipped(canvas, x - 5,
							waveRect.top + 50, x + 5, waveRect.top + 60, paint);
				} else if (isEcgAnalysis()) {
					canvas.drawText(pt.text, x, waveRect.top + 50, paint);
				}
			}
			for (EcgEvent dead : gone) {
				panics.remove(dead);
			}
		}
	}

	private void drawFileName(Canvas canvas) {
		if (screenShotName == null) {
			return;
		}
		paint.setTextSize(20.0f);
		paint.setTextAlign(Align.CENTER);
		paint.setColor(Color.WHITE);
		canvas.drawText(screenShotName,
				textRect.centerX(), textRect.top + 20, paint);
	}

	/**
	 * Draws the frozen snapshot, the same steps as the frozen branch of drawFrame. Traces are
	 * clipped to the wave area and shifted by offsetLeft, and labels sit at x 0.
	 */
	private void drawMeasure(Canvas canvas) {
		if (measuringBuff == null) {
			return;
		}
		int offsetTopCopy;
		synchronized (screenSync) {
			offsetTopCopy = offsetTop;
		}
		canvas.drawColor(Color.WHITE);
		EcgPainter waveEcg = EcgPainter.getInstance();
		SampleHistory[] datas = measuringBuff.frame.channels;
		final int n = ecgNum;
		final int h = heightPerLead;
		final int start = h + waveRect.top;
		final int top = offsetTopCopy + waveRect.top;
		final int bottom = offsetTopCopy + waveRect.bottom;
		if (needShowBg) {
			paint.setColor(Color.GRAY);
			drawCache(canvas, waveRect.left, waveRect.top);
		}

		paint.setColor(Color.BLACK);
		paint.setStyle(Style.STROKE);
		for (int i = 0; i < n; i++) {
			final int curLeadLocation = i * h + start + offsetTopCopy;
			double location = curLeadLocation;
			if (scale.ampScale + location < 0.0
					|| location - scale.ampScale > bottom - top) {
				continue;
			}
			waveEcg.drawChannelLines(canvas, datas[i],
					waveRect.left, waveRect.right,
					offsetLeft, curLeadLocation, paint);
		}

		if (!isStop) {
			if (datas[0].enabled) {
				drawSelectionBar(canvas, offsetLeft
						- 1);
			}
		}

		paint.setColor(Color.BLACK);
		paint.setStyle(Style.STROKE);
		float XdpMm = getmScale().screen.getYdpmm() * 3;
		for (int i = 0; i < n; i++) {
			int curLeadLocation = i * h + start + offsetTopCopy;
			double location = curLeadLocation;
			if (scale.ampScale + location < 0.0
					|| location - scale.ampScale > bottom - top) {
				continue;
			}
			if (flagShowXY) {
				EcgPainter.drawMarker(canvas,
						paint, 0, curLeadLocation,
						scale.ampScale);
			}
			EcgPainter.drawLabel(canvas,
					paint, 0, curLeadLocation, Name[i],
					scale.ampScale, XdpMm);
		}
	}

	/**
	 * Baseline centring for 80-pixel text; for example, top 40 and height 480 give 40 + 200 + 80 =
	 * 320.
	 */
	private void drawDemoText(Canvas canvas) {
		int h = waveRect.height();
		int offY = waveRect.top + (h - 80) / 2 + 80;
		paint.setARGB(128, 255, 0, 0);
		paint.setTextAlign(Align.CENTER);
		paint.setTextSize(80.0f);
		paint.setStyle(Style.STROKE);
		canvas.drawText("DEMO", waveRect.centerX(), offY, paint);
	}

	/**
	 * Draws nothing until rPeakLocations is set; lines outside the wave area are skipped.
	 */
	private void drawBeatMarks(Canvas canvas) {
		if (rPeakLocations == null) {
			return;
		}
		int top = waveRect.top;
		int bottom = waveRect.bottom;
		int left = waveRect.left;
		int right = waveRect.right;
		paint.setColor(Color.WHITE);
		for (long location : rPeakLocations) {
			int xLoc = (int) (scale.getWidthPx() * location + offsetLeft);
			if (xLoc < left || xLoc > right) {
				continue;
			}
			canvas.drawLine(xLoc, top, xLoc, bottom, paint);
		}
	}

	/**
	 * Acts only after requestMeasure. In sweep mode the view starts offset by the unfilled part of
	 * the screen, and animateScroll glides to the end-aligned targetLeft. For example, capacity
	 * 2000, width 800 and readIndex 300 give a start of -1700 and a target of -1200.
	 */
	private void beginMeasure() {
		if (!readyMeasure) {
			return;
		}
		isStop = true;
		offsetLeft = 0;
		measuringBuff = new EcgDataHolder(layout, collectBuff, this);
		measuringBuff.callback = measureReplayCallback;
		if (layout.isEnabled()) {
			offsetLeft = -(measuringBuff.frame.capacity - waveRect.width() + (waveRect.width() - layout
					.getReadIndex()));
			targetLeft = -(measuringBuff.frame.capacity - waveRect.width());
		} else {
			targetLeft = 0;
			offsetLeft = -(measuringBuff.frame.capacity - waveRect.width());
		}
		readyMeasure = false;
	}

	/**
	 * Ignored while paused, in isMeasure, with a transition pending, or when already frozen; the
	 * freeze itself happens at the end of the next drawFrame.
	 */
	private void requestMeasure() {
		if (paused) {
			return;
		}
		synchronized (measureSync) {
			if (isMeasure) {
				return;
			}
			if (readyMeasure) {
				return;
			}
			if (readyStop) {
				return;
			}
			if (!isStop) {
				readyMeasure = true;
			}
		}
	}

	/**
	 * Recomputes the same start and target as beginMeasure; measuringBuff and layout must both
	 * exist.
	 */
	private void resetOffsets() {
		if (layout.isEnabled()) {
			offsetLeft = -(measuringBuff.frame.capacity - waveRect.width() + (waveRect.width() - layout
					.getReadIndex()));
			targetLeft = -(measuringBuff.frame.capacity - waveRect.width());
		} else {
			targetLeft = 0;
			offsetLeft = -(measuringBuff.frame.capacity - waveRect.width());
		}
	}

	private void refresh() {
		scale.refresh();
	}

	/**
	 * Ignored while frozen; the stored flag is reapplied whenever updateLayout builds a new
	 * layout.
	 */
	private void setAutoFit(boolean autoFit) {
		if (isStop) {
			return;
		}
		this.autoFit = autoFit;
		EcgLayout current = layout;
		if (current != null) {
			current.setEnabled(autoFit);
		}
	}

	public final void setEcgAnalysis(boolean ecgAnalysis) {
		isEcgAnalysis = ecgAnalysis;
	}

	public final void setEcgBrowserInteractive(BrowserInteraction listener) {
		browser = listener;
	}

	/**
	 * Only leaves a frozen view with nothing pending. With offsetLeft back at 0, updateLayout
	 * sizes the new layout to the wave width; a fresh resampler then resumes feeding it.
	 */
	private void stopMeasure() {
		if (paused) {
			return;
		}
		synchronized (measureSync) {
			if (isMeasure) {
				return;
			}
			if (readyMeasure) {
				return;
			}
			if (readyStop) {
				return;
			}
			if (isStop) {
				readyStop = true;
				offsetLeft = 0;
				targetLeft = 0;
				measuringBuff = null;
				updateLayout();
				collectPlayer = new PackageResampler(this);
				autoScroller.stop();
				showVerticalBar = true;
				showWaveBeforeMeasure = false;
				showMeasureAuxInfo = false;
				isStop = false;
				readyStop = false;
				setAutoFit(autoFit);
			}
		}
	}

	/**
	 * Cycles custom, low, high, custom, and is ignored while frozen. Moving to high changes only
	 * speedMode and keeps the grid flags from low.
	 */
	private void toggleSpeed() {
		if (isStop) {
			return;
		}
		int next = 0;
		switch (speedMode) {
		case ENC_CUSTOM_MODE:
			next = ENC_LOW_SPEED;
			break;
		case ENC_LOW_SPEED:
			next = ENC_HIGH_SPEED;
			break;
		case ENC_HIGH_SPEED:
			next = ENC_CUSTOM_MODE;
			break;
		}
		if (next < ENC_CUSTOM_MODE || next == speedMode) {
			return;
		}
		switch (next) {
		case ENC_HIGH_SPEED:
			speedMode = ENC_HIGH_SPEED;
			break;
		case ENC_LOW_SPEED:
			paused = false;
			needShowBg = true;
			flagShowXY = true;
			speedMode = ENC_LOW_SPEED;
			break;
		case ENC_CUSTOM_MODE:
			paused = false;
			needShowBg = false;
			flagShowXY = false;
			speedMode = ENC_CUSTOM_MODE;
			break;
		}
	}

	/**
	 * Puts a text band textHeight tall at the top and gives the rest to waves. The grid bitmap
	 * follows the same grow-only rule as createCache, and the full view rect is published to
	 * QueueHolder.
	 */
	private void updateRects() {
		int over = textHeight;
		int width = getWidth();
		int height = getHeight();
		textRect.set(0, 0, width - 0, over + 0);
		waveRect.set(0, over + 0, width - 0, height);
		int w = waveRect.width();
		int h = waveRect.height();
		if (w > 0 && h > 0) {
			synchronized (CBW) {
				if (bgBitmap != null) {
					if (bgBitmap.getHeight() < h
							|| bgBitmap.getWidth() < w) {
						bgBitmap.recycle();
						bgBitmap = null;
						bgBitmap = GridRenderer
								.createGridBitmap(w, h, DisplayConfig
										.getInstance().getXdpmm(),
										DisplayConfig.getInstance().getYdpmm());
					}
				} else {
					bgBitmap = GridRenderer.createGridBitmap(w, h,
							DisplayConfig.getInstance().getXdpmm(),
							DisplayConfig.getInstance().getYdpmm());
				}
			}
		}
		if (paused) {
			paused = true;
		}
		QueueHolder.getInstance().setRect(getRect());
	}

	/**
	 * A negative offsetLeft widens the layout beyond the screen; a zero width keeps the previous
	 * layout.
	 */
	private void updateLayout() {
		dataWidth = waveRect.width() - offsetLeft;
		if (dataWidth == 0)
			return;
		layout = new EcgLayout(ecgType, dataWidth);
		setAutoFit(autoFit);
	}

	/**
	 * targetLeft 0 means no animation. Each frame moves 25 mm/s over 30 frames per second; for
	 * example, Xdpmm 6 gives 5 pixels, so -1700 reaches -1200 in 100 frames.
	 */
	private void animateScroll() {
		if (targetLeft == 0)
			return;
		double step = DisplayConfig.getInstance().getXdpmm() * 25.0f
				/ 30.0f;
		offsetLeft += step;
		if (offsetLeft >= targetLeft) {
			offsetLeft = targetLeft;
			targetLeft = 0;
		}
	}

	/**
	 * Builds a snapshot without touching offsets or isStop.
	 */
	private void createMeasure() {
		measuringBuff = new EcgDataHolder(layout, collectBuff, this);
		measuringBuff.callback = measureReplayCallback;
	}

	@Override
	public final void onStart() {
	}

	/**
	 * Pushes the current overlay choice to overlay; nothing happens while showMeasureAuxInfo is
	 * off.
	 */
	private void drawMeasureLines() {
		if (!showMeasureAuxInfo)
			return;
		if (showVerticalBar) {
			overlay.showTimeline(scale, waveRect);
		}
		if (showWaveBeforeMeasure) {
			overlay.showPointEditor(scale, waveRect, this);
		}
	}

	@Override
	public final void onPause() {

	}

	@Override
	public final void onResume() {
	}

	@Override
	public final void onStop() {
	}

	@Override
	public final void onRelease() {
	}

	/**
	 * Renders either the live waveform or the frozen measurement view, then
	 * the demo watermark and queued overlays.
	 */
	@Override
	public final void drawFrame(Canvas canvas) {
		// The whole frame runs under drawSync so setCollector cannot swap buffers mid-draw.
		synchronized (drawSync) {
			this.frameTick++;
			if (this.frameTick > 1000) {
				this.frameTick = 0;
			}
			// While paused no waveform is drawn, but the demo mark and queued overlays below still
			// are.
			if (!paused) {
				if (isStop) {
					// measureSync keeps stopMeasure from clearing measuringBuff while it is drawn.
					synchronized (measureSync) {
						if (measuringBuff != null) {
							int offsetTopCopy;
							synchronized (screenSync) {
								offsetTopCopy = offsetTop;
							}
							canvas.drawColor(Color.WHITE);
							EcgPainter waveEcg = EcgPainter.getInstance();
							SampleHistory[] datas = measuringBuff.frame.channels;
							final int n = ecgNum;
							final int h = heightPerLead;
							final int start = h + waveRect.top;
							final int top = offsetTopCopy + waveRect.top;
							final int bottom = offsetTopCopy + waveRect.bottom;
							if (needShowBg) {
								paint.setColor(Color.GRAY);
								drawCache(canvas, waveRect.left, waveRect.top);
							}
							paint.setColor(Color.BLACK);
							paint.setStyle(Style.STROKE);
							for (int i = 0; i < n; i++) {
								final int curLeadLocation = i * h + start
										+ offsetTopCopy;
								double location = curLeadLocation;
								if (scale.ampScale + location < 0.0
										|| location - scale.ampScale > bottom - top) {
									continue;
								}
								waveEcg.drawChannelLines(canvas, datas[i],
										waveRect.left, waveRect.right,
										offsetLeft, curLeadLocation, paint);
							}
							if (!isStop) {
								if (datas[0].enabled) {
									drawSelectionBar(canvas,
											offsetLeft - 1);
								}
							}
							paint.setColor(Color.BLACK);
							paint.setStyle(Style.STROKE);
							float XdpMm = 3 * getmScale().screen.getYdpmm();
							for (int i = 0; i < n; i++) {
								int curLeadLocation = i * h + start + offsetTopCopy;
								double location = curLeadLocation;
								if (scale.ampScale + location < 0.0
										|| location - scale.ampScale > bottom - top) {
									continue;
								}
								if (flagShowXY) {
									EcgPainter.drawMarker(canvas, paint,
											0, curLeadLocation, scale.ampScale);
								}
								EcgPainter.drawLabel(canvas, paint, 0,
										curLeadLocation, Name[i], scale.ampScale,
										XdpMm);
							}
						}
					}
					// Overlays go on top of the traces, then the auto scroller and the entry glide
					// advance one step per frame.
					if (showMeasureAuxInfo)
						overlay.draw(canvas);
					autoScroller.tick();
					if (targetLeft != 0) {
						animateScroll();
					}
				} else {
					canvas.drawColor(Color.WHITE);
					synchronized (screenSync) {
						EcgPainter waveEcg = EcgPainter.getInstance();
						EcgLayout current = layout;
						SampleHistory[] datas = current.channels;
						final int n = ecgNum;
						final int h = heightPerLead;
						final int start = h + waveRect.top;
						final int top = offsetTop + waveRect.top
								+ HORION_OFFSET;
						final int bottom = offsetTop + waveRect.bottom;
						final int left = waveRect.left;
						if (needShowBg) {
							paint.setColor(0xff808080);
							drawCache(canvas, waveRect.left, waveRect.top);
						}
						paint.setColor(Color.BLACK);
						paint.setStyle(Style.STROKE);
						for (int i = 0; i < n; i++) {
							final int curLeadLocation = i * h + start
									+ offsetTop;
							double location = curLeadLocation;
							if (scale.ampScale + location < 0.0
									|| location - scale.ampScale > bottom - top) {
								continue;
							}
							waveEcg.drawWave(canvas, datas[i], left,
									curLeadLocation, paint);
						}
						if (!isStop) {
							if (current.isEnabled()) {
								drawSelectionBar(canvas, -1);
							}
						}
						paint.setColor(Color.RED);
						paint.setStyle(Style.STROKE);
						float XdpMm = getmScale().screen.getYdpmm() * 3;
						for (int i = 0; i < n; i++) {
							int curLeadLocation = i * h + start + offsetTop;
							double location = curLeadLocation;
							if (scale.ampScale + location < 0.0
									|| location - scale.ampScale > bottom - top) {
								continue;
							}
							if (flagShowXY) {
								EcgPainter
										.drawMarker(canvas, paint, left,
												curLeadLocation, scale.ampScale);
							}
							EcgPainter.drawLabel(canvas, paint, left,
									curLeadLocation, Name[i], scale.ampScale, XdpMm);
						}
					}
				}

				// The snapshot advances only while frozen and in isMeasure.
				synchronized (measureSync) {
					if (isStop && isMeasure) {
						EcgDataHolder holder = measuringBuff;
						if (holder != null)
							holder.advance();
					}
				}

				// The freeze requested by requestMeasure is applied here, between frames. Unlike
				// beginMeasure, targetLeft is then forced to 0, so the view opens at the computed
				// offsetLeft without a glide.
				if (readyMeasure) {
					isStop = true;
					offsetLeft = 0;
					measuringBuff = new EcgDataHolder(layout, collectBuff, this);
					measuringBuff.callback = measureReplayCallback;
					if (layout.isEnabled()) {
						offsetLeft = -(measuringBuff.frame.capacity
								- waveRect.width() + (waveRect.width() - layout
								.getReadIndex()));
						targetLeft = -(measuringBuff.frame.capacity
								- waveRect.width());
					} else {
						targetLeft = 0;
						offsetLeft = -(measuringBuff.frame.capacity
								- waveRect.width());
					}
					targetLeft = 0;
					readyMeasure = false;
				}
			}
		}
		// Drawn outside drawSync and even while paused, so the watermark stays visible.
		if (this.isDemo) {
			int h = waveRect.height();
			int offY = waveRect.top + (h - 80) / 2 + 80;
			paint.setARGB(128, 255, 0, 0);
			paint.setTextAlign(Align.CENTER);
			paint.setTextSize(80.0f);
			paint.setStyle(Style.STROKE);
			canvas.drawText("DEMO", waveRect.centerX(), offY, paint);
		}
		// Queued overlays are drawn last so they sit above everything else.
		QueueHolder.getInstance().draw(canvas);
	}
	
	/**
	 * Resampler callback; output is dropped while frozen, so the live layout holds its last state.
	 */
	@Override
	public final void onDataReady(short[] samples) {
		if (this.isStop) {
			return;
		}
		if (samples == null) {
			return;
		}
		layout.pushSamples(samples);
	}

	/**
	 * Runs only when the bounds changed. Rects come before updateLayout because the layout width
	 * is taken from waveRect.
	 */
	@Override
	protected final void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (!changed) {
			return;
		}
		getDisplayData();
		updateRects();
		updateLayout();
		drawMeasureLines();
	}

	@Override
	protected final void onMeasure(int widthMeasureSpec,
			int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		getDisplayData();
	}

	/**
	 * The base class sees the event first, but the result returned is the touch listener's.
	 */
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		return this.touchListener.onTouch(this, event);
	}

	public final void setConnectState(String connet) {
		connectState = connet;
	}

	public final void setCurrentFileName(String name) {
		currentFileName = name;
	}

	public final void setDemo(boolean demo) {
		this.isDemo = demo;
	}

	public final void setmHeartRate(int heartRate) {
		heartReate = heartRate;
	}

	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		super.surfaceChanged(holder, format, width, height);
		getDisplayData();
	}

	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
	}

}
