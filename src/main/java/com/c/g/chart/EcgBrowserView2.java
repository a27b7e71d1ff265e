/*
 * Plays back a recorded multi-channel ECG on a surface view: it draws channel traces over a cached
 * grid bitmap, then a time ruler, red triangles for marks, and beat-analysis labels, and it pans
 * by touch or by an automatic scroller. Touch and scroller callbacks only add to pendingScrollX
 * and pendingScrollY under drawLock. drawContent uses up those deltas each frame: it either shifts
 * offsetLeft inside the loaded window or asks the EcgRecordPlayer for another time range, then
 * refreshes the centre time, the marks and the navigator. Layout sets contentRect, the navigator
 * strip and the grid cache, and on its first run places the opening view. loadRecord must run
 * before layout, drawing or touch, since they dereference record without checks.
 */
package com.c.g.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.Toast;

import com.dallatec.collector.DisplayConfig;
import com.dallatec.collector.EcgBaseView;
import com.dallatec.collector.GridRenderer;
import com.dallatec.collector.TriangleDrawer;
import com.c.c.measure.AutoScroller;
import com.c.c.measure.MeasureSource;
import com.c.c.measure.PinchDetector;
import com.c.c.measure.ZoomListener;
import com.dallatec.io.EcgReader;
import com.dallatec.io.error.DataException;
import com.dallatec.io.error.FormatException;
import com.prirotix.motion.ShakeDetector;
import com.prirotix.motion.MotionConfig.Level;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Gives measurement code samples, channel count, width and scroll offsets through MeasureSource;
 * the lifecycle overrides and reload have empty bodies.
 */
public final class EcgBrowserView2 extends EcgBaseView implements MeasureSource, Reloadable
{
	/**
	 * Passed to the player as mGainLevelSource in loadRecord; its count of 1, 2 or 3 picks the
	 * motion level in setExtDataPackage.
	 */
	Countable moveCheckLevelCallback;
	/**
	 * Holds the grid background drawn under the traces; it is replaced only when it is smaller
	 * than the content area, always while holding bitmapLock.
	 */
	Bitmap cacheBitmap; // 缓存位图
	/**
	 * left, right, top and bottom are set by onLayout to view-local bounds (0, width, 0, height)
	 * and position the navigator strip.
	 */
	int left;
	int right;
	int top;
	int bottom;
	/**
	 * Caps applied in measureDimension except under EXACTLY; MAX_VALUE means no cap.
	 */
	int maxWidth = Integer.MAX_VALUE;
	int maxHeight = Integer.MAX_VALUE;

	/**
	 * Used by onMeasure as the size under UNSPECIFIED and as the upper bound under AT_MOST.
	 */
	int defaultWidth = 800; // 默认宽度
	int defaultHeight = 50; // 默认高度

	/**
	 * Guards the pending scroll deltas, drawPaused and the offset changes made by setOffsetSeconds
	 * against the frame loop in drawContent.
	 */
	Object drawLock = new Object();

	/**
	 * Receives every touch event; loadRecord sets its listener to handlerCallback.
	 */
	PinchDetector touchHandler = new PinchDetector();

	/**
	 * Formatted absolute time of the centre column, refreshed only when timeIndex changes.
	 */
	String timeText = "";
	public EcgRecordPlayer record;
	/**
	 * Built and configured in loadRecord; while it is null, navigateMarks does nothing.
	 */
	EventMarkerPanel markNavigator = null;
	/**
	 * marks is refilled by collectMarkersInRange and cloned under its own monitor for drawing;
	 * annotations holds the analysis results in view and is locked while it is rebuilt.
	 */
	LinkedList marks = new LinkedList();
	LinkedList annotations = new LinkedList();
	/**
	 * Lets loadMarks run its body only once per view.
	 */
	boolean marksLoaded = false;

	/**
	 * 导联标签的字号，单位是毫米
	 */
	float fontSizeMm = 2;

	Context context;
	GestureDetector gestureDetector;
	AutoScroller scroller;

	/**
	 * gestureListener is a field initializer, so it is already set when this body passes it to the
	 * GestureDetector.
	 */
	private EcgBrowserView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.setShowFPS(false);
		// 创建一个GestureDetector对象，并为其制定一个OnGestureListener
		gestureDetector = new GestureDetector(context, gestureListener);
		this.setName(this.getClass().getSimpleName());
		scroller = new AutoScroller(new EcgScrollListener(this));
	}

	BrowserInteraction browserListener = null;

	/**
	 * hitTest result 1 jumps back and 2 jumps forward; other values are ignored. While markLoader
	 * is visible a jump is still running, so further taps are dropped. The overlay is shown before
	 * the reader thread starts. The previous-mark jump reuses one Runnable, while each next-mark
	 * jump builds a new one.
	 */
	private void navigateMarks(android.view.MotionEvent ev) {
		EventMarkerPanel navigator = markNavigator;
		if (navigator == null)
			return;
		int hit = navigator.hitTest(ev);
		if (hit == 1) { // prev
			if (!markLoader.isHidden())
				return; // wait process complete.
			markLoader.show("跳转到上一个标记");
			new Thread(previousMarkJumper, "read previous mark ").start();
		} else if (hit == 2) { // next
			if (!markLoader.isHidden())
				return; // wait process complete.
			markLoader.show("跳转到下一个标记");
			new Thread(new NextMarkJumper(this), "read next mark ").start();
		}
	}

	/**
	 * Replaces the player for a new source and start position, makes this view its callback, and
	 * hands it the gain-level source.
	 */
	private void loadRecord(RecordingFile dataSource, long pack, Redrawable redrawable) throws IOException, FormatException,
			DataException {
		this.packageIndex = pack;
		this.dataSource = dataSource;
		record = new EcgRecordPlayer(this.dataSource, pack, redrawable);
		record.mCallback = this;
		record.mGainLevelSource = moveCheckLevelCallback;
		LeadUtils.EcgLeadMode leadMode = null;
		leadNames = leadMode.getLeadNames(record.mLeadType);
		// The pinch listener is attached only here, so pinch gestures reach handlerCallback only
		// after a record is loaded.
		touchHandler.listener = handlerCallback;

		float freq = record.getmEcgSamplingFrequency();
		markNavigator = new EventMarkerPanel();
		// The navigator works from the player's buffer, base time and sampling frequency to place
		// the previous and next mark targets.
		markNavigator.configure(record.getBuffer(), record.mBaseTime, freq);
	}

	/**
	 * drawWaveforms indexes this array by channel, so it needs at least getEcgNum entries.
	 */
	public String[] leadNames = new String[] { "I", "II", "III" };

	/**
	 * Bounds of the whole view, given to markLoader in onLayout.
	 */
	Rect viewBounds = new Rect();

	RecordingFile dataSource = null;
	/**
	 * Horizontal pixel shift between the loaded window and contentRect. The window column at
	 * screen x is x - offsetLeft.
	 */
	int offsetLeft = 0;
	/**
	 * Vertical shift added to every channel baseline.
	 */
	int offsetY = 0;
	/**
	 * Whole seconds from mStartTime at the centre column, kept in 0..60 where it is placed
	 * directly; -1 until the first layout.
	 */
	int timeIndex = -1;
	Object bitmapLock = new Object();
	/**
	 * Target second in the record; -1 makes the first layout open near the end of the record.
	 */
	long packageIndex = 0L;
	boolean drawPaused = false;
	boolean initialized = false;
	private boolean touchEnabled = false;
	Runnable previousMarkJumper = new PreviousMarkJumper(this);
	GestureDetector.OnGestureListener gestureListener = new EcgGestureListener(this);

	/**
	 * Turns a sample count into whole seconds after the base time; for example 5000 samples at 500
	 * Hz gives 10.
	 */
	private String formatTime(long packageNum) {
		return EcgRecordPlayer.formatTime(record.mBaseTime, (long) (packageNum / record.getmEcgSamplingFrequency()), "%Y/%m/%d %H:%M:%S");
	}

	/**
	 * Always the full view size; markBounds is the navigator strip at the bottom.
	 */
	Rect contentRect = new Rect();
	Rect markBounds = new Rect();
	int pixelStep=20;
	WaitOverlay markLoader = new WaitOverlay();
	boolean ecgAnalysisEnabled = true;
	ZoomListener handlerCallback = new PlaybackStateListener(this);

	/**
	 * Deltas add up until the next frame. The compound assignment truncates each sum to int, so
	 * 2.7 added twice gives 2, then 4.
	 */
	private void addPendingScrollY(float y)
	{
		synchronized (drawLock)
		{
			pendingScrollY += y;
		}
	}

	/**
	 * ignoreTouch blocks the gesture detector for one event. offsetPending asks for timeIndex to
	 * be re-centred. reloadPending asks the end of the frame to refetch data.
	 */
	boolean ignoreTouch = false;
	boolean offsetPending = false;
	boolean reloadPending = false;

	/**
	 * Reports the delta to the scroller and accumulates it under the same lock that drawContent
	 * holds while consuming it.
	 */
	private void addPendingScrollX(int x)
	{
		synchronized (drawLock)
		{
			scroller.onScroll((float) x);
			pendingScrollX += x;
		}
	}

	WaveformOverlay annotator = new WaveformOverlay();

	/**
	 * Skips drawing when no record has produced a grid yet, or when the bitmap was recycled during
	 * a resize.
	 */
	private void drawCachedBitmap(Canvas canvas, int left, int top)
	{
		if (cacheBitmap != null && !cacheBitmap.isRecycled())
		{
			canvas.drawBitmap(cacheBitmap, left, top, null);
		}
	}

	/**
	 * Stops automatic scrolling first so the view does not move under the editor. attach chooses
	 * the point editor; otherwise the timeline is shown.
	 */
	private void beginAnnotation(boolean attach)
	{
		scroller.stop();
		if (attach)
		{
			annotator.showPointEditor(record.mGraphics, contentRect, this);
			return;
		}
		annotator.showTimeline(record.mGraphics, contentRect);
	}

	/**
	 * Clears to white, draws the grid, then draws each channel between the content edges, shifted
	 * by offsetLeft. Channel i sits at (i+1)*channelHeight + offsetY with channelHeight =
	 * 2*ampScale. With ampScale 40, channel 0 is at 80+offsetY and channel 1 at 160+offsetY.
	 */
	private void drawWaveforms(Canvas canvas)
	{
		Paint paint=new Paint();
		canvas.drawColor(Color.WHITE);
		EcgPainter renderer = record.mDecoder;
		SampleHistory[] ecgDisplay = record.mViewWindow.channels;
		int nCahnnel=record.getEcgNum();  //根据通道数进行显示
		int channelHeight = (int)(record.mGraphics.ampScale*2.0);      // 通道高度
		int x = contentRect.left;    // 开始的象素点
		int y = contentRect.top;
		drawCachedBitmap(canvas, x, y);
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.STROKE);
		// ///////////////////////////////////////////////////////////////
		// 获取心电数据并描线
		// 循环描线
		for (int i = 0; i < nCahnnel; i++)
		{
			// 各通道的Y坐标
			int Yoff = i * channelHeight + channelHeight+offsetY;
			renderer.drawLinesRange(canvas, ecgDisplay[i], contentRect.left, contentRect.right, offsetLeft, Yoff, paint); // 描线
		}
		// ///////////////////////////////////////////////////////////////
		// 在图形的左边画标签I、II、III
		paint.setColor(Color.RED);
		paint.setStyle(Paint.Style.STROKE);
		// Scales the millimetre font size by the screen's stepY; 2 with a stepY of 6 gives 12. The
		// markers and labels are inset from the left edge by one stepY.
		float textSize = fontSizeMm * record.mGraphics.screen.getStepY();// 字体大小
		int xoff = (int)(record.mGraphics.screen.getStepY() * 1.0f);
		for (int i = 0; i < nCahnnel; i++)
		{
			// 各通道的Y坐标
			int Yoff = i * channelHeight + channelHeight+offsetY;
			EcgPainter.drawMarker(canvas,paint,contentRect.left+xoff,Yoff,record.mGraphics.ampScale);
			EcgPainter.drawLabel(canvas,paint,contentRect.left+xoff,Yoff,leadNames[i],record.mGraphics.ampScale,textSize);
		}
	}

	// 滚动相关变量
	// The first frame's one-pixel step fills the marks and the mark navigator for the opening view.
	int pendingScrollX = 1;
	int pendingScrollY = 0;
	boolean redrawPending = false;
	boolean scrolling = false;
	/**
	 * Keeps an existing bitmap that is at least as large in both dimensions; otherwise it recycles
	 * it and builds a new grid. With no record the cache stays null. relayout and onLayout repeat
	 * this logic inline.
	 */
	private void ensureBitmapSize(int width, int height)
	{
		if (width <= 0 || height <= 0)
			return;

		synchronized (bitmapLock)
		{
			if (cacheBitmap != null)
			{
				if (cacheBitmap.getHeight() >= height && cacheBitmap.getWidth() >= width)
				{
					return;
				}

				cacheBitmap.recycle();
				cacheBitmap = null;
			}

			if (record != null)
			{
				cacheBitmap = GridRenderer.createGridBitmap(width, height, record.mScreen.getStepX(),
						record.mScreen.getStepY());
			}
		}
	}

	/**
	 * Used when the pending delta would leave the loaded window. Moving back needs the window's
	 * left edge to come into view and mStartTime above 0. mEndTime then moves back 30, or is set
	 * to 60 when mStartTime is 30 or less, and the screen's left edge goes to the buffer middle
	 * (capacity 6000 gives offsetLeft -3000). Moving forward asks the player to advance and, on
	 * success, puts the right edge at the buffer middle. A false result makes drawContent stop the
	 * scroller.
	 */
	private boolean scrollByDelta(int xScroll) throws FormatException, DataException
	{
		EcgRecordPlayer rp = record;
		boolean scrolled = false;
		if(xScroll<0){
			if (offsetLeft-pendingScrollX >= 0)
			{
				if(rp.mStartTime>0){
					if(rp.mStartTime>30){
						rp.mEndTime=rp.mEndTime-30;
					}else{
						rp.mEndTime=60;
					}
					rp.rebuildBuffers();
					scrolled=true;
				}
			}
			if(scrolled)
				offsetLeft = -(rp.mViewWindow.capacity/2);
		}else if (xScroll > 0)
		{
			scrolled = rp.advanceTime(offsetLeft - pendingScrollX, contentRect.width());
			if (scrolled)
				offsetLeft = -(rp.mViewWindow.capacity/2-contentRect.width());
		}
		return scrolled;
	}

	private float pixelToSeconds(int offsetLeft, int pixel)
	{
		// Window column divided by getWidthPx; offsetLeft -1000, pixel 400 and width 25 give 56.
		return (-offsetLeft + pixel) / record.mGraphics.getWidthPx();
	}

	/**
	 * Re-centres on timeIndex first when asked. For timeIndex 10, width 25 and an 800-pixel view,
	 * offsetLeft = -(250 - 400) = 150. The time text, motion check and mark list are redone only
	 * when the centre second changes, so frames within one second skip that work.
	 */
	private void updateOffsetAndCursor()
	{
		EcgRecordPlayer rp = record;
		if (offsetPending)
		{
			offsetLeft = -((int) (timeIndex * rp.mGraphics.getWidthPx()) - (contentRect.width() / 2));
			offsetPending = false;
		}

		int np = (int) rp.pixelToSeconds(offsetLeft, contentRect.centerX());
		if (np != timeIndex)
		{
			timeIndex = np;
			timeText = rp.formatTimeAbs((long) timeIndex);
			setExtDataPackage(timeIndex);
			rp.collectMarkersInRange(offsetLeft, contentRect.left, contentRect.right, marks);
		}
	}

	/**
	 * 画标记的三角
	 * 
	 * @param canvas
	 */
	private void drawMarkers(Canvas canvas)
	{
		LinkedList copy;
		// Drawing uses a snapshot, so the lock is not held while other code refills the list.
		synchronized (marks)
		{
			copy = (LinkedList) marks.clone();
		}

		if (copy == null)
			return;
		if (copy.isEmpty())
			return;
		EcgRecordPlayer rp=record;
		EcgScale scl=rp.mGraphics;
		final float freq = rp.getmEcgSamplingFrequency();
		paint.reset();
		float top = contentRect.bottom - 10;
		float bottom = contentRect.bottom;
		for(MarkEvent m:(LinkedList<MarkEvent>)copy){
			// Samples since the window start, divided by voltageScale, give the window column.
			// With ecgCount 15000, mStartTime 20, 500 Hz and voltageScale 2, that is 5000 samples,
			// or 2500 px before offsetLeft is added.
			int x= (int) ((m.ecgCount-rp.mStartTime*freq)/scl.voltageScale);
			x+=offsetLeft;
			TriangleDrawer.drawRedTriangle(canvas, contentRect.left + x - 5, top,contentRect.left + x + 5, bottom,paint);
		}
	}

	/**
	 * Returns true when the shift stays inside loaded data. Backwards, the new offset must stay
	 * negative. Forwards, width minus the new offset must stay under the capacity. With an
	 * 800-pixel view, capacity 6000 and offsetLeft -5000, a delta of 100 gives 5900 (allowed), and
	 * 300 gives 6100 (falls back to scrollByDelta).
	 */
	private boolean canScrollBy(int xScroll)
	{
		EcgRecordPlayer rp=record;
		int x = offsetLeft;
		int width = contentRect.width();
		int nextX = x - xScroll;
		if (xScroll < 0)
		{
			if (nextX < 0)
				return true;
		}
		else if(xScroll>0){
			if((width-nextX)<rp.mViewWindow.capacity){
				return true;
			}
		}
		return false;
	}

	/**
	 * 收集当前屏幕范围内的分析结果，并画出其标签
	 *
	 * @param canvas
	 */
	private void drawAnnotationLabels(Canvas canvas)
	{
		EcgRecordPlayer rp = record;
		int offset = offsetLeft;
		int left = contentRect.left;
		int right = contentRect.right;
		LinkedList visible = annotations;
		boolean analysis = ecgAnalysisEnabled;
		// The labelled block lets the cached-range check skip recollection and go straight to
		// drawing.
		collect:
		{
			if (rp.mPendingSamples.isEmpty())
			{
				// With no pending results, a non-zero event index is reset to 0 whenever a sink is
				// attached.
				if (rp.mEventSink != null && rp.mCurrentEventIndex != 0)
				{
					rp.mCurrentEventIndex = 0;
				}
			}
			else
			{
				// The visible range is converted to absolute seconds so it can be compared with
				// beat timestamps and the stored range.
				float startSec = rp.pixelToSeconds(offset, left) + rp.mStartTime;
				float endSec = rp.pixelToSeconds(offset, right) + rp.mStartTime;
				float freq = rp.getmEcgSamplingFrequency();
				synchronized (visible)
				{
					// 已收集的范围覆盖了当前屏幕，不用重新收集
					if (!visible.isEmpty() && rp.mLastLeftTime <= startSec && rp.mLastRightTime >= endSec)
					{
						break collect;
					}
				}
				// The new range is stored before recollecting, so the next frame's cover check
				// compares against it.
				rp.mLastLeftTime = startSec;
				rp.mLastRightTime = endSec;
				LinkedList types = new LinkedList();
				synchronized (visible)
				{
					visible.clear();
					synchronized (rp.mPendingSamples)
					{
						Iterator iterator = rp.mPendingSamples.iterator();
						while (iterator.hasNext())
						{
							EcgResult beat = (EcgResult) iterator.next();
							// Results with lead1 zero are skipped completely. Every other result
							// up to the right edge adds its lead2 to types, including results
							// before the left edge.
							if (beat.lead1 == 0)
								continue;
							float sec = beat.timestamp / freq;
							types.add(Short.valueOf(beat.lead2));
							if (sec < startSec)
								continue;
							// The break stops at the first result past the window, so the list is
							// expected in ascending timestamp order.
							if (sec > endSec)
								break;
							if (analysis)
							{
								visible.add(beat);
							}
						}
						// A non-negative value that differs from the current index replaces it,
						// but only when a sink is attached.
						int dominant = HeartRateCalculator.calculateBpm(types);
						if (dominant >= 0 && rp.mEventSink != null && dominant != rp.mCurrentEventIndex)
						{
							rp.mCurrentEventIndex = dominant;
						}
					}
				}
			}
		}
		// The collection above still updates the event index when analysis is off; only the labels
		// are skipped.
		if (!ecgAnalysisEnabled)
			return;
		if (annotations.isEmpty())
			return;
		EcgScale scl = record.mGraphics;
		final float freq = record.getmEcgSamplingFrequency();
		paint.reset();
		paint.setTextSize(25.0f);
		paint.setTextAlign(Paint.Align.CENTER);
		for (EcgResult beat : (LinkedList<EcgResult>) annotations)
		{
			// Uses the same position mapping as the markers. Each 25 px label sits 100 px below
			// the top; four white copies offset by 1 px, then a black copy, give it a white
			// outline.
			int x = (int) ((beat.timestamp - record.mStartTime * freq) / scl.voltageScale) + offsetLeft;
			float cx = contentRect.left + x;
			int baseY = contentRect.top + 100;
			String label = beat.label;
			// 白色描边
			paint.setColor(Color.WHITE);
			canvas.drawText(label, cx + 1.0f, baseY, paint);
			canvas.drawText(label, cx - 1.0f, baseY, paint);
			canvas.drawText(label, cx, baseY + 1, paint);
			canvas.drawText(label, cx, baseY - 1, paint);
			paint.setColor(Color.BLACK);
			canvas.drawText(label, cx, baseY, paint);
		}
	}

	/**
	 * Blocks a shift that would push the first baseline below the bottom edge, or lift the last
	 * channel above the top edge. With 3 channels of 80, offsetY 0 and a delta of 50, 240 - 50 =
	 * 190 stays below the top, so the shift is allowed.
	 */
	private boolean isVerticalOutOfBounds(int yScroll)
	{
		int nChannel = record.getEcgNum();
		int channelHeight = (int) (record.mGraphics.ampScale * 2.0);
		int y = offsetY;
		return yScroll < 0 ? y - yScroll + channelHeight > contentRect.bottom
				: yScroll > 0 && nChannel * channelHeight + y - yScroll < contentRect.top;
	}

	/**
	 * True only when a record exists and its flushChannel call returns true; this sets the height
	 * of the navigator strip.
	 */
	private boolean hasData()
	{
		EcgRecordPlayer rp = record;
		return rp != null && rp.flushChannel();
	}

	/**
	 * Under mMarkLock, opens item 0 and turns each frame index in invalidIndexes into a sample
	 * position by multiplying by sampleRate. The results are stored as type-0 marks. marksLoaded
	 * is set even when there is no record info.
	 */
	private void loadMarks() throws IOException, FormatException, DataException
	{
		if (marksLoaded)
			return;
		EcgRecordPlayer rp = record;
		if (rp.mRecordInfo != null)
		{
			synchronized (rp.mMarkLock)
			{
				rp.openItem(0);
				EcgReader reader = rp.buffer;
				if (reader.hasFrameIndex())
				{
					short[] positions = reader.invalidIndexes;
					if (positions != null)
					{
						LinkedList list = new LinkedList();
						for (int i = 0; i < positions.length; i++)
						{
							MarkEvent event = new MarkEvent();
							event.set((byte) 0, positions[i] * rp.mCollector.sampleRate);
							list.add(event);
						}
						rp.mMarkEvents = list;
						rp.getClass().getSimpleName();
						new StringBuilder("mMarkEvent.size=").append(rp.mMarkEvents.size()).append("list.len=").append(positions.length);
					}
				}
			}
		}
		marksLoaded = true;
	}

	/**
	 * Returns a copy of the player's mark events, or null when hasData is false.
	 */
	private LinkedList getEvents()
	{
		if (hasData())
		{
			return record.copyMarkEvents();
		}
		return null;
	}

	/**
	 * Runs once. A target of -1 means the record length minus half a screen of seconds, minus 1.
	 * With an 800-pixel view and a width of 25 that is 16 s, so a length of 300 gives 283. With
	 * mStartTime 250, timeIndex becomes 33 and offsetLeft -(825 - 400) = -425.
	 */
	private void initPosition()
	{
		if (initialized)
			return;
		initialized = true;

		int targetSec = (int) packageIndex;
		if (targetSec == -1)
		{
			float screenWidthSec = (contentRect.width() / 2) / record.mGraphics.getWidthPx();
			targetSec = (int) ((record.mRecordLength - screenWidthSec) - 1.0f);
		}

		timeIndex = (int) (targetSec - record.mStartTime);
		if (timeIndex < 0)
			timeIndex = 0;
		if (timeIndex > 60)
			timeIndex = 60;

		offsetLeft = -((int) (timeIndex * record.mGraphics.getWidthPx()) - (contentRect.width() / 2));
		timeText = record.formatTimeAbs((long) timeIndex);
		setExtDataPackage(timeIndex);
	}

	private boolean isTouchEnabled(){
		return touchEnabled;
	}
	private void enableTouch(){
		touchEnabled=true;
	}
	private void disableTouch(){
		touchEnabled=false;
	}
	private boolean isEcgAnalysisEnabled()
	{
		return ecgAnalysisEnabled;
	}

	/**
	 * 改变了大小，需要重新布局
	 */
	private void relayout()
	{
		DisplayConfig c = DisplayConfig.getInstance();
		float mm = c.getStepZ();
		// The strip is 10 stepY tall when there is data and collapses to zero height otherwise.
		int desiredHeight = (hasData()) ? (int) (c.getStepY() * 10.0f) : 0;
		contentRect.set(0, 0, this.getWidth(), this.getHeight());
		// Reads the edge fields written by onLayout, so it is valid only after a layout pass.
		markBounds.set(left, bottom - desiredHeight, right, bottom);
		if (markNavigator != null)
		{
			markNavigator.setBounds(markBounds);
		}

		int width = contentRect.width();
		int height = contentRect.height();

		if (width > 0 && height > 0)
		{
			synchronized (bitmapLock)
			{
				boolean bigEnough = false;
				if (cacheBitmap != null)
				{
					if (cacheBitmap.getHeight() >= height && cacheBitmap.getWidth() >= width)
					{
						bigEnough = true;
					}
					else
					{
						cacheBitmap.recycle();
						cacheBitmap = null;
					}
				}

				if (!bigEnough && record != null)
				{
					cacheBitmap = GridRenderer.createGridBitmap(width, height, record.mScreen.getStepX(),
							record.mScreen.getStepY());
				}
			}
		}
		if (!initialized)
		{
			initialized = true;

			int targetSec = (int) packageIndex;
			if (targetSec == -1)
			{
				float screenWidthSec = (contentRect.width() / 2) / record.mGraphics.getWidthPx();
				targetSec = (int) ((record.mRecordLength - screenWidthSec) - 1.0f);
			}

			timeIndex = (int) (targetSec - record.mStartTime);
			if (timeIndex < 0)
				timeIndex = 0;
			if (timeIndex > 60)
				timeIndex = 60;

			offsetLeft = -((int) (timeIndex * record.mGraphics.getWidthPx()) - (contentRect.width() / 2));
			timeText = record.formatTimeAbs((long) timeIndex);
			setExtDataPackage(timeIndex);
		}
		updateOffsetAndCursor();
	}

	/**
	 * Called at the end of each frame; it refetches around the current offset, then refreshes the
	 * cursor before clearing the flag.
	 */
	private void reloadIfPending() throws FormatException, DataException
	{
		if (!reloadPending)
		{
			return;
		}
		record.advanceTime(offsetLeft, contentRect.width());
		updateOffsetAndCursor();
		reloadPending = false;
	}

	/**
	 * onTouchEvent clears ignoreTouch after every event, so this suppression covers exactly one
	 * event.
	 */
	private void suppressTouch()
	{
		ignoreTouch = true;
	}

	private void resumeTouch()
	{
		ignoreTouch = false;
	}

	private void applyPendingOffset()
	{
		if (!offsetPending)
		{
			return;
		}

		offsetLeft = -((int) (timeIndex * record.mGraphics.getWidthPx()) - (contentRect.width() / 2));
		offsetPending = false;
	}

	private void resetAnnotator()
	{
		annotator.reset();
	}

	/**
	 * Closes the player but keeps the reference, so record is not null afterwards.
	 */
	private void releaseRecord() throws IOException
	{
		if (record != null)
		{
			record.close();
		}
	}

	/**
	 * startFling passes 1 and startFlingRight passes 2 to the scroller.
	 */
	private void startFling()
	{
		scroller.startScroll(1);
	}

	private void stopFling()
	{
		scroller.stop();
	}

	private void startFlingRight()
	{
		scroller.startScroll(2);
	}

	/**
	 * EXACTLY returns the spec size without the cap. AT_MOST takes the smaller of primary and the
	 * spec, then applies the cap, so a default height of 50 under AT_MOST 30 gives 30.
	 */
	@Override
	public final int measureDimension(int primary, int maxV, int measureSpec) {
		int result = primary;
		int specSize = MeasureSpec.getSize(measureSpec);
		int specMode = MeasureSpec.getMode(measureSpec);
		switch (specMode) {
		case MeasureSpec.UNSPECIFIED:
			result = primary;
			break;
		case MeasureSpec.AT_MOST:
			result = Math.min(primary, specSize);
			break;
		case MeasureSpec.EXACTLY:
			return specSize;
		default:
			return primary;
		}
		// 不能超过最大值
		result = Math.min(result, maxV);
		return result;
	}

	/**
	 * x is relative to the content's left edge: offsetLeft -1000 and x 10 read index 1010. The
	 * start is clamped to 0, and the index must not pass the smaller of the right edge and the
	 * buffer length. A missing channel or an out-of-range index returns 5000.
	 */
	@Override
	public final short getSample(int channel, int x)
	{
		SampleHistory[] histories = record.mViewWindow.channels;
		if (histories != null && histories[channel] != null)
		{
			int length = histories[channel].samples.length;
			int start = contentRect.left - offsetLeft;
			int end = contentRect.right - offsetLeft;
			if (start < 0)
				start = 0;
			int index = x + start;
			if (index >= start && index <= (end <= length ? end : length))
			{
				return histories[channel].get(index);
			}
		}
		return 5000;
	}

	/**
	 * Draws the layers in order: traces, ruler, markers, labels, annotator, then loader overlay.
	 * The scroller tick and pending deltas are then consumed under drawLock. Read errors become
	 * toasts and do not stop the frame.
	 */
	@Override
	public final void drawContent(Canvas canvas) {
		synchronized (drawLock) {
			if (drawPaused)
				return;
		}
		drawWaveforms(canvas);

		float scaleC = record.mGraphics.screen.getStepY();
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(Color.BLACK);
		record.drawTimeRuler(canvas, contentRect, offsetLeft, scaleC, fontSizeMm);
		// 标记
		drawMarkers(canvas);
		drawAnnotationLabels(canvas);
		annotator.draw(canvas);
		markLoader.drawOverlay(canvas);

		synchronized (drawLock) {
			scroller.tick();
			if (pendingScrollX != 0) {
				if (canScrollBy(pendingScrollX)) {
					// 还在已读入的数据范围内，直接移动
					offsetLeft -= pendingScrollX;
					updateOffsetAndCursor();
				} else {
					try {
						boolean scrolled = scrollByDelta(pendingScrollX);
						if (scrolled) {
							updateOffsetAndCursor();
						} else {
							scroller.stop();
						}
					} catch (FormatException e) {
						e.printStackTrace();
						Toast.makeText(context, "未知文件格式！", Toast.LENGTH_LONG)
								.show();
					} catch (DataException e) {
						e.printStackTrace();
						Toast.makeText(context, "不支持的文件版本！", Toast.LENGTH_LONG)
								.show();
					}
				}
				record.findPrevNextEvents(offsetLeft, contentRect.left, contentRect.right, markNavigator);
				record.collectMarkersInRange(offsetLeft, contentRect.left, contentRect.right, marks);
				// The delta is cleared even when the scroll fails, so a blocked move is dropped
				// rather than retried.
				pendingScrollX = 0;
			}
			if (pendingScrollY != 0) {
				//垂直移动
				if (!isVerticalOutOfBounds(pendingScrollY)) {
					offsetY -= pendingScrollY;
					updateOffsetAndCursor();
				}
				// A vertical delta that would leave the bounds is dropped.
				pendingScrollY = 0;
			}
		}

		try {
			reloadIfPending();
		} catch (FormatException e) {
			e.printStackTrace();
			Toast.makeText(context, "未知文件格式！", Toast.LENGTH_LONG).show();
		} catch (DataException e) {
			e.printStackTrace();
			Toast.makeText(context, "不支持的文件版本！", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public final void onStart()
	{
	}

	@Override
	public final void onStop()
	{
	}

	@Override
	public final void onPause()
	{
	}

	public final void onDestroy()
	{
	}

	public final void onDrawResume()
	{
	}

	/**
	 * Sets offsetY = centerY - n*h/2 - h. With 3 channels of 80 and centerY 300 that is 100, which
	 * puts the baselines at 180, 260 and 340.
	 */
	final void centerVertically()
	{
		EcgRecordPlayer r=record;
		int midCh=r.getEcgNum();
		int channelHeight = (int)(r.mGraphics.ampScale*2.0);
		int centerH = contentRect.centerY();
		offsetY = -((midCh * channelHeight / 2) - centerH + channelHeight);
	}

	@Override
	public final void reload()
	{
	}

	public final Rect getBound()
	{
		// Position in the parent, unlike getRect, which starts at the origin.
		return new Rect(getLeft(), getTop(), getRight(), getBottom());
	}

	/**
	 * Renders one frame offscreen. Because it calls drawContent, it also ticks the scroller and
	 * consumes pending scroll deltas.
	 */
	public final Bitmap getCache()
	{
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bitmap);
		drawContent(c);
		return bitmap;
	}

	public final void getDisplayData()
	{
	}

	public final long getFileDataNum()
	{
		return record.mRecordLength;
	}

	public final long getFileStartTimeInMillis()
	{
		return record.mBaseTime;
	}

	@Override
	public final int getMeasureChannelsNum()
	{
		return record.getEcgNum();
	}

	@Override
	public final int getMeasureSingleChannelWidth()
	{
		Rect rect = contentRect;
		return rect.width();
	}

	public final Rect getRect()
	{
		return new Rect(0, 0, getWidth(), getHeight());
	}

	/**
	 * The right edge as a window column, multiplied by the player's packages per pixel.
	 */
	public final float getScreenRightPoint()
	{
		int w = contentRect.left - offsetLeft + contentRect.width();
		return record.getOnePixelPackageNum() * w;

	}

	/**
	 * Absolute second at the right edge: the window column divided by the pixel width, plus
	 * mStartTime.
	 */
	public final float getScreenRightSeconds()
	{
		Rect rect = contentRect;
		return ((-offsetLeft + rect.right) / record.mGraphics.getWidthPx()) + record.mStartTime;
	}

	@Override
	public final int getmOffsetLeft()
	{
		return offsetLeft;
	}

	@Override
	public final int getmOffsetY()
	{
		return offsetY;
	}

	/**
	 * -1 until placed; otherwise the absolute second times the sampling frequency, so 33 + 250 at
	 * 500 Hz gives 141500.
	 */
	public final long getmTimeIndex2PackageNum()
	{
		if (timeIndex == -1)
		{
			return -1;
		}
		return (long) ((timeIndex + record.mStartTime) * record.getmEcgSamplingFrequency());
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Sets the edge fields on every call, then repeats the relayout steps and gives the loader
	 * overlay the full view bounds.
	 */
	@Override
	public final void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		if (changed)
		{
			this.left = 0;
			this.right = this.getWidth();
			this.top = 0;
			this.bottom = this.getHeight();
		}
		this.left = 0;
		this.right = this.getWidth();
		this.top = 0;
		this.bottom = this.getHeight();
		getDisplayData();
		float mm = DisplayConfig.getInstance().getStepZ();
		int desiredHeight = (hasData()) ? (int) (DisplayConfig.getInstance().getStepY() * 10.0f)
				: 0;
		contentRect.set(0, 0, this.getWidth(), this.getHeight());

		markBounds.set(this.left, this.bottom - desiredHeight, this.right,
				this.bottom);
		if (markNavigator != null) {
			markNavigator.setBounds(markBounds);
		}

		int width = contentRect.width();
		int height = contentRect.height();

		if (width > 0 && height > 0) {
			synchronized (bitmapLock) {
				boolean bigEnough = false;
				if (cacheBitmap != null) {
					if (cacheBitmap.getHeight() >= height
							&& cacheBitmap.getWidth() >= width) {
						bigEnough = true;
					} else {
						cacheBitmap.recycle();
						cacheBitmap = null;
					}
				}

				if (!bigEnough && record != null) {
					cacheBitmap = GridRenderer.createGridBitmap(width, height,
							record.mScreen.getStepX(), record.mScreen.getStepY());
				}
			}
		}
		if (!initialized)
		{
			initialized = true;

			int targetSec = (int) packageIndex;
			if (targetSec == -1)
			{
				float screenWidthSec = (contentRect.width() / 2) / record.mGraphics.getWidthPx();
				targetSec = (int) ((record.mRecordLength - screenWidthSec) - 1.0f);
			}

			timeIndex = (int) (targetSec - record.mStartTime);
			if (timeIndex < 0)
				timeIndex = 0;
			if (timeIndex > 60)
				timeIndex = 60;

			offsetLeft = -((int) (timeIndex * record.mGraphics.getWidthPx()) - (contentRect.width() / 2));
			timeText = record.formatTimeAbs((long) timeIndex);
			setExtDataPackage(timeIndex);
		}
		updateOffsetAndCursor();
		viewBounds.set(this.left, this.top, this.right, this.bottom);
		markLoader.setBounds(viewBounds);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		getDisplayData();
		int width = measureDimension(defaultWidth, maxWidth, widthMeasureSpec);
		int height = measureDimension(defaultHeight, maxHeight, heightMeasureSpec);

		// 设置该方法更新组件大小
		setMeasuredDimension(width, height);
	}

	@Override
	protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// 当View大小发生改变的时候调用该方法
	}

	/**
	 * Returns false while touch is disabled or the record is loading. An active annotator takes
	 * all events. Otherwise the pinch detector sees every event, and the gesture detector sees it
	 * unless ignoreTouch is set.
	 */
	@Override
	public final boolean onTouchEvent(MotionEvent ev) {
		if (!touchEnabled) // 不接受触摸事件
			return false;
		if (record.mLoading)
			return false;
		if (annotator.isActive()) {
			annotator.handleTouch(ev);
			return true;
		}
		touchHandler.onTouchEvent(ev);

		if (!ignoreTouch) {

			gestureDetector.onTouchEvent(ev);
		}
		ignoreTouch = false;

		return true;
	}

	/**
	 * 设置是否分析
	 * 
	 * @param status
	 */
	public final void setEcgAnalysis(boolean status) {
		ecgAnalysisEnabled = status;
	}

	public final void setEcgBrowserInteractive(BrowserInteraction listener) {
		browserListener = listener;

	}

	/**
	 * A count of 1, 2 or 3 picks the level. The window spans minCount*mPointStep samples centred
	 * on sec*mPointStep and is shifted to stay inside the sample array. With mPointStep 25, sec 10
	 * and minCount 4, it covers 200..300. Null samples are skipped, and the loop ends at the first
	 * vector the detector accepts.
	 */
	public final void setExtDataPackage(int sec) {
		EcgRecordPlayer player = record;
		if (player.mLeadSamples == null)
			return;
		if (player.mGainLevelSource == null)
			return;

		Countable c = player.mGainLevelSource;
		Level l = null;
		int m = c.count();
		switch (m) {
		// 第几级别
		case 1:
			l = Level.LOW;
			break;
		case 2:
			l = Level.MID;
			break;
		case 3:
			l = Level.HIGH;
			break;
		}

		// 计算窗口
		int start = player.mPointStep * sec;
		int end = sec * player.mPointStep;
		int step =l.minCount*player.mPointStep;
		int half = step / 2;
		start = start - half;
		end = end + half;
		if (start < 0) {
			start = 0;
			end = step;
		}
		if (end > (player.mLeadSamples.length - 1)) {
			end = player.mLeadSamples.length - 1;
			start = end - step;
			if (start < 0) {
				start = 0;
			}
		}
		ShakeDetector cal = new ShakeDetector(l, player.mPointStep);
		for (int i = start; i < end; i++) {
			AccBlock p = player.mLeadSamples[i];
			if (p == null)
				continue;
			if (cal.addVector(p.x, p.y, p.z)) {
				return;
			}
		}
	}

	public final void setFontSizeMm(float f) {
		fontSizeMm = f;
	}

	public final void setMoveCheckLevelCallback(Countable value) {
		moveCheckLevelCallback = value;
	}

	/**
	 * Converts samples to seconds, so 141500 at 500 Hz gives 283.
	 */
	public final void setOffsetPackageNum(long packageNum)
			throws FormatException, DataException {
		float offsetSec=packageNum/record.getmEcgSamplingFrequency();
		setOffsetSeconds(offsetSec);
	}

	/**
	 * Only a change of whole second refetches data: mEndTime becomes the smaller of the record
	 * length and the target plus 30, and an unknown length (-1) skips the rebuild. The offset
	 * always uses the fractional value. For 283.5 with mStartTime 250, a width of 25 and an
	 * 800-pixel view, that gives -(837 - 400) = -437. The marks and navigator are then refreshed.
	 */
	public final void setOffsetSeconds(float offsetSec) throws FormatException,
			DataException {
		synchronized (drawLock) {
			long np = (int) offsetSec;
			if (packageIndex != np) {
				packageIndex = np;
				EcgRecordPlayer r = record;
				long rn = r.mRecordLength;
				if (rn == -1) {
					StringBuilder sb = new StringBuilder();
					sb.append("record name:").append(r.mRecordInfo.name)
							.append(",len=").append(rn);
				} else {
					long eleNum = (np == -1) ? rn : np;
					long buffWidthSec = 30;
					long enp = eleNum + buffWidthSec;
					if (rn <= enp) {
						r.mEndTime = rn;
					} else {
						r.mEndTime = enp;
					}
					r.rebuildBuffers();
				}
				timeIndex = (int) (offsetSec - record.mStartTime);
				if (timeIndex < 0)
					timeIndex = 0;
				if (timeIndex > 60)
					timeIndex = 60;
				timeText = record.formatTimeAbs((long) timeIndex);
				setExtDataPackage(timeIndex);

			}
			offsetLeft = -((int) ((offsetSec - record.mStartTime)
					* record.mGraphics.getWidthPx()) - contentRect.width() / 2);
			record.collectMarkersInRange(offsetLeft, contentRect.left,
					contentRect.right, marks);
			record.findPrevNextEvents(offsetLeft, contentRect.left,
					contentRect.right, markNavigator);
		}
	}

	@Override
	public final void setOnTouchListener(OnTouchListener l) {
		super.setOnTouchListener(l);
	}

	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		super.surfaceChanged(holder, format, width, height);
		getDisplayData();
	}
}
