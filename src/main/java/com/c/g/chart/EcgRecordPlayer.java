/*
 * Plays back a stored ECG recording split across segment files, drawing a time ruler and answering
 * mark-event queries for a scrolling chart. The constructor reads the first segment's header to
 * find which channels exist, the ECG sample rate and the accelerometer and marker step sizes. It
 * then builds a CollectorConfig and an EcgScale and loads the first window. rebuildBuffers sizes
 * the sample arrays, calls readSamples for a window of up to sixty units ending at mEndTime, and
 * replays the stored ECG blocks through a PackageResampler whose onDataReady output fills the
 * EcgSampleBuffer view window. The overridden write callbacks fill those arrays; mark events are
 * guarded by mMarkLock, pending events by their own list monitor, and rebuilds by the player's own
 * monitor.
 */
package com.c.g.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.format.Time;
import android.util.Log;

import com.dallatec.collector.CollectorConfig;
import com.dallatec.collector.DisplayConfig;
import com.dallatec.collector.LinkConfig.LinkType;
import com.dallatec.io.BaseRecorder;
import com.dallatec.io.EcgReader;
import com.dallatec.io.MedHeader;
import com.dallatec.io.error.DataException;
import com.dallatec.io.error.FormatException;
import com.c.e.packet.EcgEvent;
import com.prirotix.motion.MotionConfig;
import com.prirotix.motion.ShakeDetector;
import com.c.g.chart.LeadUtils.BatteryMode;
import com.c.g.chart.LeadUtils.EcgLeadMode;

import java.io.IOException;
import java.util.LinkedList;

public class EcgRecordPlayer extends BaseRecorder implements PackageResampler.ResampleListener
{
	/**
	 * Android Time.format pattern giving year/month/day hour:minute:second, shared by every label
	 * produced through formatTime.
	 */
	public static final String TIME_FORMAT = "%Y/%m/%d %H:%M:%S";
	/**
	 * Longest window rebuildBuffers loads; a shorter one is used only while mEndTime is below this
	 * value.
	 */
	public static final int DEFAULT_WINDOW_SECONDS = 60;

	/**
	 * Reset to the default on every rebuild; updateViewport reads it to size the view window the
	 * same way rebuildBuffers does.
	 */
	int mWindowSeconds = DEFAULT_WINDOW_SECONDS;

	/**
	 * One block per ECG frame, sized window length times sample rate; writeShorts fills it from
	 * index 0 up to mEcgDataNum.
	 */
	EcgSampleBlock[] mEcgDataHolder;
	/**
	 * Accelerometer vectors, sized window length times mPointStep and filled by writeTriple at
	 * mLeadIndex.
	 */
	AccBlock[] mLeadSamples;
	/**
	 * Packet markers, sized window length times mSampleStep and filled by writeSample at
	 * mSampleIndex.
	 */
	PacketMarker[] mEcgSamples;
	int mSecondCount = 0; // 总的秒数
	int mEcgDataNum = 0; // 采集到的Ecg数据数
	/**
	 * Marker entries per unit of time; stays 1 unless the temperature channel's rate code is 1,
	 * which makes it 5.
	 */
	int mSampleStep = 1;
	/**
	 * Accelerometer vectors per unit of time, chosen from the accelerometer rate code in the
	 * constructor.
	 */
	int mPointStep = 1;
	/**
	 * Multiplier writeTriple applies to each raw axis; it is set only when the accelerometer
	 * precision code is 1.
	 */
	float mVoltageScale = 0.0f;

	PackageResampler mCurveBuilder;
	EcgSampleBuffer mViewWindow;
	/**
	 * Exclusive end of the loaded window; rebuildBuffers derives mStartTime from it, so every
	 * scroll method moves this value before rebuilding.
	 */
	long mEndTime = 0;
	long mStartTime = 0;
	long mPendingTime = 0;
	/**
	 * Header record time passed to formatTime as the base, in milliseconds because Time.set takes
	 * milliseconds.
	 */
	long mBaseTime;
	/**
	 * Null until loadMarkEvents replaces it as a whole, which is why the queries first check
	 * flushChannel.
	 */
	LinkedList mMarkEvents = null; // 存放的是MarkEvent类型元素的链表
	Object mMarkLock = new Object();

	Object mSampleLock = new Object();
	Countable mGainLevelSource;

	/**
	 * Last heart-rate value computed by updateMarkers, or 0 after it finds no pending events.
	 */
	int mCurrentEventIndex = -1;
	/**
	 * Time range of the last updateMarkers pass; a new pass inside this range is skipped while the
	 * result list still has items.
	 */
	float mLastLeftTime = -1;
	float mLastRightTime = -1;
	int mItemIndex;
	public boolean mLoading = false;
	Paint mTextPaint = new Paint();
	Paint mRectPaint = new Paint();
	boolean mDirty = false;
	Reloadable mCallback;
	private String mSpeedText;
	private String mGainText;
	/**
	 * EcgResult items appended by writeEvent; every access synchronizes on the list itself.
	 */
	LinkedList mPendingSamples = new LinkedList();
	/**
	 * Write cursors into mLeadSamples and mEcgSamples, zeroed by resetBuffers before each reload.
	 */
	int mLeadIndex = 0;
	int mSampleIndex = 0;

	RecordingFile mRecordInfo;

	int mEcgNum;
	CollectorConfig mCollector;
	DisplayConfig mScreen;
	EcgScale mGraphics;
	EcgPainter mDecoder;
	LeadUtils.EcgLeadMode mLeadType;
	LeadUtils.BatteryMode mBatteryType;
	long mRecordLength;
	boolean mHasAcc;
	boolean mHasTemp;
	boolean mHasEcgLeads;
	boolean mHasMarkData;

	Redrawable mEventSink;

	public EcgRecordPlayer(RecordingFile recInfo, long startTime, Redrawable activity)
			throws IOException, FormatException, DataException
	{
		mRecordInfo = recInfo;
		mScreen = DisplayConfig.getInstance();
		mEventSink = activity;
		// Segment 0 is opened first so the inherited reader holds the header that describes the
		// channels.
		openItem(0);

		EcgReader buffer = this.buffer;
		buffer.hasFrameIndex();
		MedHeader header = buffer.getHeader();
		mBaseTime = header.recordTime;

		byte[] ids = header.ids;
		byte ecgID = -1;
		byte accelID = -1;
		byte tempID = -1;
		byte markID = -1;
		int ecgIndex = -1;
		int accelIndex = -1;
		int tempIndex = -1;
		// Scans channel ids: codes 0, 1 and 2 pick the ECG lead mode and remember the channel's
		// index (a later ECG code overrides an earlier one), 22 marks accelerometer, 21
		// temperature and 25 mark data.
		for (int i = 0; i < ids.length; i++)
		{

			switch (ids[i])
			{
			case 0:
				ecgID = ids[i];
				mLeadType = EcgLeadMode.ECG_1;
				ecgIndex = i;
				break;
			case 1:
				ecgID = ids[i];
				mLeadType = EcgLeadMode.ECG_3;
				ecgIndex = i;
				break;
			case 2:
				ecgID = ids[i];
				mLeadType = EcgLeadMode.ECG_8;
				ecgIndex = i;
				break;
			case 22:
				accelID = ids[i];
				accelIndex = i;
				break;
			case 25:
				markID = ids[i];
				break;
			case 21:
				tempID = ids[i];
				tempIndex = i;
				break;
			}
		}

		byte[] ecgSpeed = header.sample;
		byte[] ecgAmp = header.gain;
		byte[] ecgPrecision = header.precision;
		byte[] ecgTimeUnit = header.voltage;

		int ecgSpeedNum = ecgSpeed[ecgIndex];

		// Maps the ECG rate code to samples per second, e.g. code 4 gives 500; a code outside 0 to
		// 5 leaves the raw code byte as the rate.
		switch (ecgSpeed[ecgIndex])
		{
		case 0:
			ecgSpeedNum = 100;
			break;
		case 1:
			ecgSpeedNum = 128;
			break;
		case 2:
			ecgSpeedNum = 200;
			break;
		case 3:
			ecgSpeedNum = 256;
			break;
		case 4:
			ecgSpeedNum = 500;
			break;
		case 5:
			ecgSpeedNum = 512;
			break;
		}

		mHasAcc = accelID != -1 ? true : false;
		mHasTemp = tempID != -1 ? true : false;
		mHasEcgLeads = ecgID != -1 ? true : false;
		mHasMarkData = markID != -1 ? true : false;

		// Battery mode records which optional channels are present, falling back to BAT when
		// neither accelerometer nor temperature exists.
		BatteryMode bat = BatteryMode.BAT;
		if (mHasAcc && mHasTemp)
		{
			bat = BatteryMode.BAT_TEMP_ACC;
		}
		else if (mHasAcc && !mHasTemp)
		{
			bat = BatteryMode.BAT_ACC;
		}
		else if (!mHasAcc && mHasTemp)
		{
			bat = BatteryMode.BAT_TEMP;
		}
		mBatteryType = bat;

		if (mHasTemp)
		{
			switch (ecgSpeed[tempIndex])
			{
			case 1:
				mSampleStep = 5;
				break;
			}
		}

		if (mHasAcc)
		{
			// Accelerometer rate codes 1, 2 and 3 give 5, 25 and 50 vectors per unit; any other
			// code leaves mPointStep at 1.
			switch (ecgSpeed[accelIndex])
			{
			case 1:
				mPointStep = 5;
				break;
			case 2:
				mPointStep = 25;
				break;
			case 3:
				mPointStep = 50;
				break;
			}
			switch (ecgPrecision[accelIndex])
			{
			case 1:
				mVoltageScale = 0.0039f;
				break;
			}
		}

		// A nonzero header record time selects link type A04, a zero one A05.
		LinkType linkType = header.recordTime != 0 ? LinkType.A04 : LinkType.A05;
		mCollector = new CollectorConfig(mLeadType, ecgSpeedNum, 200,
				bat, 0, 0,
				linkType);
		// Block size and channel count are overwritten after construction, so they do not depend
		// on the values passed to the constructor.
		mCollector.sampleBlockSize = 4096;
		mCollector.channelCount = 3;
		mCollector.toString();

		StringBuilder sb = new StringBuilder();
		sb.append("mCollector:").append(mCollector.toString());

		// mRecordLength takes the recording info's startTime value and is used from here on as the
		// total record length, in the same units as mStartTime and mEndTime.
		long recordTime = mRecordInfo.startTime;
		mRecordLength = recordTime;

		// A length of -1 returns before the decoder, scale and sample buffers are created.
		if (recordTime == -1)
		{
			return;
		}

		// A startTime of -1 starts at the end of the record; the end is then start plus 30,
		// clamped to the record length, e.g. length 100 with start 20 gives 50, while start -1
		// gives min(130, 100) = 100.
		if (startTime == -1)
			startTime = recordTime;

		long endTime = startTime + 30;
		if (recordTime <= endTime)
		{
			mEndTime = recordTime;
		}
		else
		{
			mEndTime = endTime;
		}

		StringBuilder sb2 = new StringBuilder();
		sb2.append("recordname:").append(mRecordInfo.name).append(",len=").append(recordTime).append(",currentTime=")
				.append(startTime).append(",mEndTime=").append(mEndTime);

		// 初始化ECG解码器与ECG的显示刻度
		mDecoder = new EcgPainter();
		mEcgNum = EcgLeadMode.getLeadCount(mLeadType);

		Log.e(getClass().getSimpleName(), "init---  mScreen.getmInchSize()=" + mScreen.diagonal + ",mScreen.getStepZ():"
				+ mScreen.getStepZ());
		Log.e(getClass().getSimpleName(), "init---  mScreen.getStepY():" + mScreen.getStepY() + ",mScreen.getStepX():"
				+ mScreen.getStepX());

		// EcgScale needs the screen, collector and decoder built above; updateLabels reads its
		// speed and amplitude, and rebuildBuffers needs both the sample rate and its pixel width,
		// so this order must hold.
		mGraphics = new EcgScale(mScreen, mCollector, mDecoder);
		updateLabels();
		rebuildBuffers();
	}

	private void refreshSpeed()
	{
		// Calls the scale's zoomIn, not this class's zoomIn, and does not rebuild the view window.
		mGraphics.zoomIn();
		updateLabels();
	};

	private float getSpeedMmPerSecond()
	{
		return mGraphics.speed;
	}

	private float getGainMmPerMv()
	{
		return mGraphics.amplitude;
	}

	private String getSpeedText()
	{
		return mSpeedText;
	}

	private String getGainText()
	{
		return mGainText;
	}

	private int getViewportSize()
	{
		return mViewWindow.capacity;
	}

	private static void doNothing()
	{
	}

	private void clearDirty()
	{
		mDirty = false;
	};

	private LinkedList getPendingSamples()
	{
		return mPendingSamples;
	}

	/**
	 * Maps a time offset to a segment (offset / 3600) and a position inside it (offset % 3600),
	 * then hands position and length ranges to writeTwoShorts, continuing into later segments when
	 * the first one runs short. For example, offset 3580 with length 60 and a 3600-long segment 0
	 * passes (3580, 20), then opens segment 1 and passes (0, 40), returning 60. Returns -1 for an
	 * offset outside [0, length), a segment index past getSegmentCount, or an IOException; it may
	 * return less than the length when segments run out.
	 */
	private int readSamples(long offset, int maxLen) throws FormatException, DataException
	{
		try
		{
			long fileSize = mRecordLength;
			if (offset >= fileSize || offset < 0)
			{
				return -1;
			}

			// 由起始时间和长度计算读取长度，应考虑超限
			int len = maxLen;
			// Shortens the read so it never goes past the record length, e.g. length 100, offset
			// 80 and maxLen 60 give 20.
			if (fileSize < offset + maxLen)
				len = (int) (fileSize - offset);

			// 相对于起始文件的位移
			int offfile = (int) (offset / 3600L);

			// 记录内文件数
			int filecnt = mRecordInfo.getSegmentCount();

			if (offfile >= filecnt || offfile < 0)
				return -1;

			openItem(offfile); // 打开偏移处文件

			// Units left in the opened segment after the start position; the inherited reader's
			// secondCount is the segment's length.
			long firstFileSize = buffer.secondCount - offset % 3600; // 起始文件可读长度

			StringBuilder sb = new StringBuilder();
			sb.append(getClass().getSimpleName()).append("read--  firstFileLeft=").append(firstFileSize)
					.append(",start=").append(offset).append(",len=").append(len).append(",filenum=")
					.append(filecnt).append(",firstfilesize=").append(buffer.secondCount);

			// 若起始文件可满足读取则直接读取并返回
			if (firstFileSize >= len)
			{
				writeTwoShorts((short) (offset % 3600), (short) len);
				return len;
			}
			// 从起始文件读入buffer
			else
			{
				// 处理起始文件部分
				writeTwoShorts((short) (offset % 3600), (short) firstFileSize);
				int readNumTotal = 0;
				int readNum = (int) firstFileSize;
				readNumTotal += readNum;

				offfile++;
				// 转移读后续文件
				while (readNumTotal < len && offfile < filecnt)
				{
					openItem(offfile);

					// 处理后续文件部分
					fileSize = buffer.secondCount;
					int leftLen = len - readNumTotal;
					if (leftLen > fileSize)
					{
						writeTwoShorts((short) 0, (short) fileSize);
						readNumTotal += (int) fileSize;
					}
					// 文件可读范围包含剩余范围，则读完剩余范围
					else
					{
						writeTwoShorts((short) 0, (short) leftLen);
						readNumTotal += leftLen;
					}
					offfile++;
				}

				return readNumTotal;
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		return -1;
	}

	/**
	 * baseTime is in milliseconds and delta in seconds, so delta is scaled by 1000 before
	 * formatting.
	 */
	public static String formatTime(long baseTime, long delta, String format)
	{
		Time time = new Time();
		time.set(baseTime + delta * 1000);
		return time.format(format);
	}

	/**
	 * Rebuilds the list of pending events whose time (timestamp divided by sample rate, e.g. 5000
	 * at 500 Hz gives 10) lies in the visible range, and updates mCurrentEventIndex with
	 * HeartRateCalculator's value over the lead2 values seen. Items with lead1 equal to 0 are
	 * ignored; every other item up to and including the first one past the range contributes to
	 * the heart rate, even those left of the range. The result list is filled only when copy is
	 * true.
	 */
	private void updateMarkers(int startX, int width, int graphWidth, LinkedList result, boolean copy)
	{

		if (mPendingSamples.isEmpty())
		{
			if (mEventSink != null && mCurrentEventIndex != 0)
			{
				mCurrentEventIndex = 0;
			}
			return;
		}

		float leftTime = pixelToSeconds(startX, width) + mStartTime;
		float rightTime = pixelToSeconds(startX, graphWidth) + mStartTime;
		float ecgSF = getmEcgSamplingFrequency();

		synchronized (result)
		{
			if (!result.isEmpty())
			{
				// Skips the work when the cached range already covers the new one and the list
				// still has its items.
				if (mLastLeftTime <= leftTime && mLastRightTime >= rightTime)
				{
					return;
				}
			}
		}

		mLastLeftTime = leftTime;
		mLastRightTime = rightTime;
		LinkedList medItems = new LinkedList();

		synchronized (result)
		{
			result.clear();

			synchronized (mPendingSamples)
			{
				for (EcgResult r : (LinkedList<EcgResult>) mPendingSamples)
				{
					if (r.lead1 == 0)
					{
						continue;
					}

					float position = r.timestamp / ecgSF;

					medItems.add(r.lead2);

					if (position < leftTime)
					{
						continue;
					}

					if (position > rightTime)
					{
						// The first item past the right edge ends the scan, since later items are
						// not looked at.
						int currentEventNum = HeartRateCalculator.calculateBpm(medItems);
						if (currentEventNum >= 0)
						{
							if (mEventSink != null && currentEventNum != mCurrentEventIndex)
							{
								mCurrentEventIndex = currentEventNum;
							}
						}
						return;
					}

					if (copy)
					{
						result.add(r);

					}
				}
				int currentEventNum = HeartRateCalculator.calculateBpm(medItems);
				if (currentEventNum >= 0)
				{
					if (mEventSink != null && currentEventNum != mCurrentEventIndex)
					{
						mCurrentEventIndex = currentEventNum;
					}
				}
			}
		}

	}

	private void setCallback(Reloadable callback)
	{
		mCallback = callback;
	};

	private void setGainLevelSource(Countable value)
	{
		this.mGainLevelSource = value;
	}

	/**
	 * Works on dist - screenLeft: with a negative screenLeft it is true only when dist is left of
	 * screenLeft, with a positive one when screenRight minus that offset is below the view window
	 * capacity, and with screenLeft 0 it is always false.
	 */
	private boolean isWithinWindow(int dist, int screenLeft, int screenRight)
	{
		int offset = dist - screenLeft;
		if (screenLeft < 0)
		{
			if (offset < 0)
			{
				return true;
			}
		}
		else if (screenLeft > 0)
		{
			if (screenRight - offset < mViewWindow.capacity)
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Resets the write cursors, clears pending events and allocates new arrays filled with fresh
	 * objects, so the write callbacks start at index 0 of arrays sized for the new window.
	 */
	private void resetBuffers(int ecgSample, int accSample, int ecgMark)
	{
		mSecondCount = 0;
		mEcgDataNum = 0;
		mSampleIndex = 0;
		mLeadIndex = 0;
		mPendingSamples.clear();

		mEcgDataHolder = new EcgSampleBlock[ecgSample];
		for (int i = 0; i < mEcgDataHolder.length; i++)
		{
			mEcgDataHolder[i] = new EcgSampleBlock();
		}

		mLeadSamples = new AccBlock[accSample];
		for (int i = 0; i < mLeadSamples.length; i++)
		{
			mLeadSamples[i] = new AccBlock();
		}

		mEcgSamples = new PacketMarker[ecgMark];
		for (int i = 0; i < mEcgSamples.length; i++)
		{
			mEcgSamples[i] = new PacketMarker();
		}
	}

	private void updateEndTime(long newTime) throws FormatException, DataException
	{

		long recordTotalLen = mRecordLength;
		// An unknown length (-1) leaves mEndTime as it is and does not rebuild.
		if (recordTotalLen == -1)
		{
			StringBuilder sb = new StringBuilder();
			sb.append("record name:").append(mRecordInfo.name).append(",len=").append(recordTotalLen);
			return;
		}

		long currentTime = newTime;
		// Applies the constructor's rule: -1 means the record's end, and the end is clamped to the
		// record length, then the buffers are reloaded.
		if (currentTime == -1)
			currentTime = recordTotalLen;
		long endTime = currentTime + 30;
		if (recordTotalLen <= endTime)
		{
			mEndTime = recordTotalLen;
		}
		else
		{
			mEndTime = endTime;
		}

		rebuildBuffers();

	}

	private void setSpeedText(String value)
	{
		mSpeedText = value;
	}

	private boolean scrollBack(int deltaX) throws FormatException, DataException
	{

		// A negative delta or a window already starting at 0 does nothing and returns false.
		if (deltaX < 0 || mStartTime <= 0)
		{
			return false;
		}

		// Moves the window back by 30, e.g. start 100 and end 160 become end 130 and start 70
		// after the rebuild; near the start it jumps to end 60, which gives a window starting at
		// 0.
		if (mStartTime > 30)
		{
			mEndTime -= 30;
		}
		else
		{
			mEndTime = 60;
		}

		rebuildBuffers();
		return true;
	}

	private int pixelsToSamples(int pixels)
	{
		float samplesPerPixel = mGraphics.getWidthPx();
		return (int) (pixels * samplesPerPixel);
	}

	/**
	 * Returns a copy of the latest event before the right edge once an event at or past that edge
	 * is reached. Positions are truncated to whole units through the long cast. It returns null
	 * when the first event is already at or past the edge, or when no event reaches the edge.
	 */
	private MarkEvent findPreviousEvent(int startX, int graphWidth)
	{

		if (!flushChannel())
		{
			return null;
		}

		float rightTime = pixelToSeconds(startX, graphWidth) + mStartTime;

		float ecgSF = getmEcgSamplingFrequency();

		synchronized (mMarkLock)
		{
			float firstItemTime = (long) (((MarkEvent) mMarkEvents.getFirst()).ecgCount / ecgSF);
			if (firstItemTime >= rightTime)
			{
				return null;
			}

			MarkEvent previous = null;
			for (MarkEvent item : (LinkedList<MarkEvent>) mMarkEvents)
			{
				float position = (long) (item.ecgCount / ecgSF);
				if (position < rightTime)
				{
					previous = new MarkEvent(item);
					continue;
				}

				if (position >= rightTime)
				{
					return previous;
				}
			}
		}

		return null;
	}

	/**
	 * The offset is in ECG samples and is divided by the rate to get seconds; unlike formatTimeAbs
	 * it counts from mBaseTime and does not add mStartTime.
	 */
	private String formatTimeAt(long offset)
	{
		float ecgSamplePerSecond = getmEcgSamplingFrequency();
		return formatTime(mBaseTime, (long) (offset / ecgSamplePerSecond), TIME_FORMAT);
	}

	private void setGainText(String value)
	{
		mGainText = value;
	}

	/**
	 * Returns a copy of the first event whose truncated position lies after the left edge, or null
	 * when the last event is not past it.
	 */
	private MarkEvent findNextEvent(int startX, int graphWidth)
	{

		if (!flushChannel())
		{
			return null;
		}

		float leftTime = pixelToSeconds(startX, graphWidth) + mStartTime;
		float ecgSF = getmEcgSamplingFrequency();
		synchronized (mMarkLock)
		{

			float lastItemTime = (long) (((MarkEvent) mMarkEvents.getLast()).ecgCount / ecgSF);
			if (lastItemTime <= leftTime)
			{
				return null;
			}

			for (MarkEvent item : (LinkedList<MarkEvent>) mMarkEvents)
			{
				float position = (long) (item.ecgCount / ecgSF);
				if (position > leftTime)
				{
					return new MarkEvent(item);
				}
			}
		}
		return null;
	}

	private String formatTimeOffset(int timeOffset)
	{
		return formatTimeAbs(timeOffset);
	}

	/**
	 * Clamps the index into the array, so out-of-range requests return the first or last vector.
	 */
	private AccBlock getLeadSample(int index)
	{
		if (index <= 0)
		{
			index = 0;
		}
		else if (index > mLeadSamples.length - 1)
		{
			index = mLeadSamples.length - 1;
		}
		return mLeadSamples[index];
	}

	/**
	 * Copies holder entries [start_time, end_time) into one array per lead and adds back the 2048
	 * offset removed in writeShorts. end_time is clamped to length-1, so the last holder entry is
	 * never copied. Returns null when the range is empty. Each entry must have no more samples
	 * than mEcgNum.
	 */
	private short[][] getEcgDataArray(int start_time, int end_time)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("EcgDataHolderToData start_time=").append(start_time).append(",end_time=").append(end_time)
				.append(",mEcgDataHolder.length=").append(mEcgDataHolder.length);

		synchronized (this)
		{
			if (mEcgDataHolder != null)
			{
				if (start_time < 0)
				{
					start_time = 0;
				}
				if (end_time >= mEcgDataHolder.length)
				{
					end_time = mEcgDataHolder.length - 1;
				}
				int len = end_time - start_time;
				int ecgNum = mEcgNum;
				if (len <= 0)
				{
					return null;
				}

				StringBuilder logbuilder = new StringBuilder();
				logbuilder.append("EcgDataHolderToData leadNum=").append(ecgNum).append(",len=").append(len);

				short[][] rawData = new short[ecgNum][len];
				for (int i = start_time; i < end_time; i++)
				{
					short[] items = mEcgDataHolder[i].samples;
					for (int o = 0; o < items.length; o++)
					{

						rawData[o][i - start_time] = (short) (items[o] + 2048);
					}
				}
				return rawData;
			}
		}
		return null;
	}

	private PacketMarker getEcgSample(int index)
	{
		// The index is scaled by mSampleStep before clamping, e.g. step 5 and index 3 read entry
		// 15.
		index *= mSampleStep;

		if (index <= 0)
			index = 0;

		else if (index > mEcgSamples.length - 1)
			index = mEcgSamples.length - 1;

		return mEcgSamples[index];
	}

	private short getEcgValue(int timePixels)
	{

		// Returns 501 when there is no marker array or no entry at the clamped position.
		if (mEcgSamples == null)
			return 501;

		int step = timePixels * mSampleStep;
		if (step <= 0)
			step = 0;
		else if (step > mEcgSamples.length - 1)
			step = mEcgSamples.length - 1;

		PacketMarker ecgSample = mEcgSamples[step];
		if (ecgSample == null)
			return 501;

		return ecgSample.packetType;
	}

	private long getBaseTime()
	{
		return mBaseTime;
	}

	private boolean isAbnormalAt(int timePixels)
	{
		if (mLeadSamples == null)
		{
			return false;
		}

		if (mGainLevelSource == null)
		{
			return false;
		}

		MotionConfig.Level level = null;
		// Gain level counts 1, 2 and 3 select LOW, MID and HIGH motion levels.
		switch (mGainLevelSource.count())
		{
		case 1:
			level = MotionConfig.Level.LOW;
			break;
		case 2:
			level = MotionConfig.Level.MID;
			break;
		case 3:
			level = MotionConfig.Level.HIGH;
			break;
		}

		int step = mPointStep;
		// Centres a window of level.minCount * mPointStep vectors on timePixels * mPointStep. For
		// example, if minCount were 4 with step 25 and timePixels 10, then half is 50 and the
		// window is 200 to 300; it is shifted right at the start and left at the end to stay in
		// the array.
		final int half = mPointStep * level.minCount / 2;
		int val = timePixels * step;
		int start = val - half;
		int end = val + half;

		if (start < 0)
		{
			start = 0;
			end = level.minCount * step;
		}

		if (end > mLeadSamples.length - 1)
		{
			end = mLeadSamples.length - 1;
			start = end - (level.minCount * step);
			if (start < 0)
			{
				start = 0;
			}
		}

		// A new detector per call means only the vectors in this window count, and the first one
		// it reports as shaking returns true.
		ShakeDetector detector = new ShakeDetector(level, mPointStep);
		for (int i = start; i < end; i++)
		{
			AccBlock item = mLeadSamples[i];
			if (item == null)
			{
				continue;
			}

			if (detector.addVector(item.x, item.y, item.z))
			{
				return true;
			}
		}

		return false;
	}

	private EcgPainter getDecoder()
	{
		return mDecoder;
	}

	private CollectorConfig getCollector()
	{
		return mCollector;
	}

	private BatteryMode getBatteryType()
	{
		return mBatteryType;
	}

	private EcgScale getGraphics()
	{
		return mGraphics;
	}

	/**
	 * Reopens segment 0 and builds one MarkEvent of type 0 per invalid index, multiplying each
	 * index by the sample rate so ecgCount is in ECG samples. The list is replaced as a whole
	 * under mMarkLock, and nothing changes when the segment has no frame index or no invalid
	 * indexes.
	 */
	private void loadMarkEvents() throws IOException, FormatException, DataException
	{
		if (mRecordInfo == null)
			return;

		synchronized (mMarkLock)
		{
			openItem(0);

			EcgReader buffer = this.buffer;
			if (!buffer.hasFrameIndex())
			{
				return;
			}

			short[] list = buffer.invalidIndexes;
			if (list == null)
			{
				return;
			}

			LinkedList markEvents = new LinkedList();
			for (int i = 0; i < list.length; i++)
			{
				MarkEvent event = new MarkEvent();
				event.set((byte) 0, list[i] * mCollector.sampleRate);
				markEvents.add(event);
			}
			mMarkEvents = markEvents;

			StringBuilder sb = new StringBuilder();
			sb.append(getClass().getSimpleName()).append("mMarkEvent.size=").append(mMarkEvents.size())
					.append("list.len=").append(list.length);
		}
	}

	private EcgLeadMode getLeadType()
	{
		return mLeadType;
	}

	private long getRecordLength()
	{
		return mRecordLength;
	}

	private long getStartTime()
	{
		return mStartTime;
	}

	/**
	 * Creates a new resampler with this player as listener and pushes the mEcgDataNum filled
	 * blocks in order, clamped to the array length. mViewWindow must already exist, because
	 * onDataReady writes into it.
	 */
	private void buildCurves()
	{
		mCurveBuilder = new PackageResampler(this);
		int pendingItems = mEcgDataNum;
		EcgSampleBlock[] buffer = mEcgDataHolder;
		if (buffer == null)
		{
			return;
		}

		if (pendingItems > buffer.length)
		{
			pendingItems = buffer.length;
		}

		for (int i = 0; i < pendingItems; i++)
		{
			EcgSampleBlock entry = buffer[i];
			if (entry != null && entry.samples != null)
				mCurveBuilder.pushPackage(entry.samples);
		}
	}

	private static boolean isEnabled()
	{
		return false;
	}

	private int getCollectorCount()
	{
		return mCollector.gain;
	}

	private double getScale()
	{
		return mGraphics.ampScale;
	}

	private SampleHistory[] getWindowBlocks()
	{
		return mViewWindow.channels;
	}

	private float getXdpmm()
	{
		return mScreen.getStepX();
	}

	private float getYdpmm()
	{
		return mScreen.getStepY();
	}

	/**
	 * zoomIn and scrollRefresh recreate the view window, whose size comes from getWidthPx, and
	 * replay the blocks; zoomOut only refreshes the labels.
	 */
	private void zoomIn()
	{
		mGraphics.speedDown();
		updateLabels();
		updateViewport();
	}

	private void zoomOut()
	{
		mGraphics.zoomOut();
		updateLabels();
	}

	private void scrollRefresh()
	{
		mGraphics.speedUp();
		updateLabels();
		updateViewport();
	}

	@Override
	public final void writeParams(int markCounter, int tempLevel, int motionLevel, int patientCheck, int chargeInfo)
	{
	}

	/**
	 * Reports to the marker panel the last event before the left edge and the first event after
	 * the right edge, each with its position in the list. The left event is reported when the
	 * first event at or past the left edge is met, or after the loop when every event is before
	 * it. Missing sides are sent as null with index -1. Positions here are not truncated.
	 */
	public final void findPrevNextEvents(int startX, int minus, int plus, EventMarkerPanel markerView)
	{
		if (markerView == null)
		{
			return;
		}

		if (!flushChannel())
		{
			return;
		}

		float leftTime = pixelToSeconds(startX, minus) + mStartTime;
		float rightTime = pixelToSeconds(startX, plus) + mStartTime;
		float ecgSF = getmEcgSamplingFrequency();

		MarkEvent leftEvent = null;
		boolean doneLeft = false;
		boolean doneRight = false;
		boolean leftSet = false;
		boolean rightSet = false;
		long leftIndex = 0;

		synchronized (mMarkLock)
		{
			int index = 0;
			for (MarkEvent event : (LinkedList<MarkEvent>) mMarkEvents)
			{

				float position = event.ecgCount / ecgSF;

				if (!doneLeft)
				{
					if (position < leftTime)
					{
						leftEvent = new MarkEvent(event);
						leftIndex = index;
					}
					else
					{
						if (leftEvent != null)
						{
							// 找到左边的事件
							markerView.setLeftSeries(leftEvent, leftIndex);
							leftSet = true;
						}
						doneLeft = true;
					}
				}

				// Checked for every event, so the right side can be found in the same pass that
				// finishes the left side.
				if (!doneRight && position > rightTime)
				{
					markerView.setRightSeries(new MarkEvent(event), index);
					rightSet = true;
					doneRight = true;
				}

				index++;
			}
		}

		if (!leftSet)
		{
			if (!doneLeft && leftEvent != null)
			{
				markerView.setLeftSeries(leftEvent, leftIndex);
			}
			else
			{
				markerView.setLeftSeries(null, -1L);
			}
		}

		if (!rightSet)
		{
			markerView.setRightSeries(null, -1);

			Log.e(getClass().getSimpleName(), "checkPreviousAndNext getNextEvent : no next");
		}
	}

	/**
	 * Clears the output and copies events within [left, right] inclusive; the break after the
	 * right edge treats the list as sorted by ecgCount, as loadMarkEvents builds it in
	 * invalid-index order.
	 */
	public final void collectMarkersInRange(int startX, int minus, int plus, LinkedList output)
	{
		if (!flushChannel())
		{
			return;
		}

		float leftTime = pixelToSeconds(startX, minus) + mStartTime;
		float rightTime = pixelToSeconds(startX, plus) + mStartTime;
		float ecgSF = getmEcgSamplingFrequency();

		synchronized (output)
		{
			output.clear();

			synchronized (mMarkLock)
			{
				for (MarkEvent event : (LinkedList<MarkEvent>) mMarkEvents)
				{

					float position = event.ecgCount / ecgSF;
					if (position < leftTime)
					{
						continue;
					}

					if (position > rightTime)
					{
						break;
					}

					output.add(event);
				}
			}
		}
	}

	public final int getBuffer()
	{
		synchronized (mMarkLock)
		{
			if (mMarkEvents == null || mMarkEvents.isEmpty())
			{
				return 0;
			}
			return mMarkEvents.size();
		}
	}

	/**
	 * offset is in seconds from the window start, which formatTime scales to milliseconds on top
	 * of mBaseTime.
	 */
	public final String formatTimeAbs(long offset)
	{
		return formatTime(mBaseTime, mStartTime + offset, TIME_FORMAT);
	}

	public final void drawTimeRuler(Canvas canvas, Rect rect, float scroll, float pixelRatio, float textSize)
	{

		// Sizes scale with pixelRatio; each label sits at i * width + scroll, so width is the
		// pixel spacing of one time unit.
		textSize = pixelRatio * textSize;
		float tickSize = (float) (pixelRatio * 0.2);
		float rulerSize = 1 * pixelRatio;
		float centerX = tickSize / 2;

		mTextPaint.setColor(Color.BLACK);
		mTextPaint.setTextSize(textSize);
		mTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		String testString = formatTimeAbs(0);
		float textWidth = mTextPaint.measureText(testString) + 20;

		float width = mGraphics.getWidthPx();
		// Labels only every skip-th unit so texts don't overlap, e.g. 150 px of text with 50 px
		// per unit gives a label every third unit.
		int skip = (int) Math.ceil(textWidth / width);

		if (skip <= 0)
			skip = 1;

		float bottomPos = rect.bottom - 5 * pixelRatio;
		float topPos = bottomPos - tickSize;

		mRectPaint.setColor(0xfff7a8ab);
		mRectPaint.setColor(Color.RED);
		mRectPaint.setStyle(Paint.Style.FILL);
		canvas.drawRect(rect.left, topPos, rect.right, bottomPos, mRectPaint);

		float reversedScroll = -scroll;
		int endIndex = Math.round((reversedScroll + rect.width()) / width);
		// Starts one unit before the first visible one and ends one after the last, so partly
		// visible labels at both edges are drawn.
		int beginIndex = (int) (reversedScroll / width);
		beginIndex += -1;

		for (int i = beginIndex; i < endIndex + 1; i += skip)
		{
			float itemPos = i * width + scroll + rect.left;

			canvas.drawRect(itemPos - centerX, bottomPos, itemPos + centerX, bottomPos + rulerSize, mRectPaint);

			String timeString = formatTimeAbs(i);
			mTextPaint.setColor(Color.BLACK);
			canvas.drawText(timeString, itemPos, bottomPos + textSize, mTextPaint);
		}

		rect.centerX();
	}

	@Override
	public final void writeEvent(EcgEvent event)
	{
		
		EcgResult item = new EcgResult(event.value0, event.value1, event.value2, event.value3);
		synchronized (mPendingSamples)
		{
			mPendingSamples.add(item);
		}
	}

	@Override
	public final void writeSample(short type)
	{
		PacketMarker sampleItem = new PacketMarker();
		sampleItem.packetType = type;
		// Stores the marker at the current cursor and advances it.
		mEcgSamples[mSampleIndex] = sampleItem;

		mSampleIndex++;
	}

	@Override
	public final void writeTriple(short x, short y, short z)
	{
		AccBlock sampleItem = new AccBlock();
		float scale = mVoltageScale;
		sampleItem.x = x * scale;
		sampleItem.y = y * scale;
		sampleItem.z = z * scale;

		int index = mLeadIndex;
		// Vectors beyond the array are not stored, but the cursor still advances past them.
		if (index >= 0 && index < mLeadSamples.length)
		{
			mLeadSamples[mLeadIndex] = sampleItem;
		}
		mLeadIndex = index + 1;
	}

	@Override
	public final void writeShorts(short[] samples)
	{
		// 去掉2048的零点偏移
		for (int i = 0; i < samples.length; i++)
			samples[i] -= 2048;

		// An ECG_8 frame must have exactly 8 values, or it is dropped; it is then replaced by the
		// values deriveTwelveLeadsFast returns.
		if (mLeadType == EcgLeadMode.ECG_8)
		{
			if (samples.length != 8)
				return;

			short[] extra = LeadUtils.deriveTwelveLeadsFast(samples);
			samples = extra;
		}

		// Counts each started second: at 500 Hz frames 0 and 500 raise the count, so 501 frames
		// give 2. The count is raised before the capacity check, so it also counts frames that are
		// then dropped.
		if (mEcgDataNum % (int) (getmEcgSamplingFrequency()) == 0)
		{
			mSecondCount++;
		}

		// Frames beyond the holder's length are dropped, and mEcgDataNum stays at the length.
		if (mEcgDataNum >= mEcgDataHolder.length)
		{
			StringBuilder sb = new StringBuilder();
			sb.append(getClass().getSimpleName()).append("addEcgData----mEcgDataHolder.len=")
					.append(mEcgDataHolder.length).append(",getEcgDataNum=").append(mEcgDataNum);

			return;
		}

		mEcgDataHolder[mEcgDataNum].samples = samples;
		mEcgDataNum++;
	}

	/**
	 * Moves the window forward only when the view has scrolled to within the window capacity of
	 * the end (timePixels - diff at least capacity) and the end is before the record's last unit.
	 * The end moves by 30, or to the record length when fewer than 30 remain, e.g. length 100 with
	 * end 80 gives 100.
	 */
	public final boolean advanceTime(int diff, int timePixels) throws FormatException, DataException
	{
		if (timePixels - diff < mViewWindow.capacity)
		{
			return false;
		}

		int recordLength = (int) mRecordLength;
		if (mEndTime >= recordLength - 1)
		{
			return false;
		}

		if (recordLength - mEndTime < 30)
		{
			mEndTime = recordLength;
		}
		else
		{
			mEndTime += 30;
		}
		rebuildBuffers();
		return true;
	}

	@Override
	public final void onDataReady(short[] result)
	{
		mViewWindow.pushSamples(result);
	}

	public final float pixelToSeconds(int num, int timePixels)
	{
		// Converts a pixel distance to time units, e.g. num 100, timePixels 600 and width 25 give
		// 20.
		int offset = -num + timePixels;
		float width = mGraphics.getWidthPx();
		return offset / width;
	}

	/**
	 * True only when mark events are loaded; the mark-event queries use it as a guard before
	 * reading the list.
	 */
	public final boolean flushChannel()
	{
		synchronized (mMarkLock)
		{
			if (mMarkEvents == null || mMarkEvents.isEmpty())
			{
				return false;
			}
			return true;
		}
	}

	public final LinkedList copyMarkEvents()
	{
		// The lock is reentrant, so calling flushChannel inside it is allowed; clone returns a new
		// list holding the same MarkEvent objects.
		synchronized (mMarkLock)
		{
			if (!flushChannel())
			{
				return null;
			}
			return (LinkedList) mMarkEvents.clone();
		}
	}

	/**
	 * Loads the window ending at mEndTime: 60 long, or from 0 to mEndTime when mEndTime is below
	 * 60, with a minimum length of 1. For example, end 130 gives begin 70, and end 40 gives begin
	 * 0 with length 40. mLoading stays true while the work runs.
	 */
	public final void rebuildBuffers() throws FormatException, DataException
	{
		synchronized (this)
		{
			mLoading = true;

			int maxTime = DEFAULT_WINDOW_SECONDS;
			mWindowSeconds = DEFAULT_WINDOW_SECONDS;
			long endTime = mEndTime;
			long beginTime = endTime - maxTime;
			if (beginTime <= 0)
			{
				beginTime = 0;
				if (endTime <= 0)
				{
					endTime = 1;
				}
				maxTime = (int) endTime;
			}

			mStartTime = beginTime;

			float ecgSamplingFrequency = getmEcgSamplingFrequency();
			// Array sizes follow the window length, e.g. 60 units at 500 Hz give 30000 ECG frames,
			// and with mPointStep 25 give 1500 vectors.
			int ecgBufferSize = (int) (maxTime * ecgSamplingFrequency);
			int accBufferSize = maxTime * mPointStep;
			int markBufferSize = maxTime * mSampleStep;

			// 重置各缓冲区及包指针等
			resetBuffers(ecgBufferSize, accBufferSize, markBufferSize);

			readSamples(beginTime, maxTime);

			int receivePointNum = (int) (maxTime * mGraphics.getWidthPx());
			// The view window is recreated before buildCurves, because the resampler's output goes
			// into it.
			mViewWindow = new EcgSampleBuffer(mLeadType, receivePointNum);

			buildCurves();

			mLoading = false;
		}
	}

	final void updateLabels()
	{
		setSpeedText(mGraphics.speed + " MM/S");
		setGainText(mGraphics.amplitude + " MM/mV");
	}

	final void updateViewport()
	{
		// Uses the same length rule as rebuildBuffers but only recreates the view window and
		// replays the blocks already loaded, without reading segments again.
		int offsetTime = mEndTime - mWindowSeconds <= 0 ? (int) (mEndTime <= 0 ? 1 : mEndTime) : mWindowSeconds;
		int duration = (int) (offsetTime * mGraphics.getWidthPx());
		mViewWindow = new EcgSampleBuffer(mLeadType, duration);
		buildCurves();
	}

	@Override
	public int getEcgNum()
	{
		return mEcgNum;
	}

	@Override
	public float getOnePixelPackageNum()
	{
		return mGraphics.voltageScale;
	}

	@Override
	public float getmEcgSamplingFrequency()
	{
		return mCollector.sampleRate;
	}

	/**
	 * One ECG frame: a value per lead, with the offset already removed by writeShorts.
	 */
	public static final class EcgSampleBlock
	{
		public short[] samples = null;
	}

	final void openItem(int index) throws IOException, FormatException, DataException
	{
		RecordingFile info = mRecordInfo;
		String item = info.getSegment(index);
		String filename = null;

		if (item != null)
		{
			// Builds prefix + suffix + "/" + segment name + either "_main.MED" or suffixOverride,
			// e.g. prefix "p", suffix "s" and segment "a" give "ps/a_main.MED"; a null segment
			// leaves the name null, and it is still passed to open.
			filename = new StringBuilder(String.valueOf(info.prefix)).append(info.suffix).append("/").append(item)
					.toString();

			if (info.suffixOverride == null)
			{
				filename = new StringBuilder(String.valueOf(filename)).append("_main.MED").toString();
			}
			else
			{
				filename = new StringBuilder(String.valueOf(filename)).append(info.suffixOverride).toString();
			}
		}

		StringBuilder sb = new StringBuilder();
		sb.append(getClass().getSimpleName()).append("open---").append("itemindex=").append(index)
				.append(",filename=").append(filename);

		open(filename);
	}
}
