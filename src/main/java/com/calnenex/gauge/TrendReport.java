/*
 * Builds a heart-rate trend summary for a stored ECG record. The constructor opens the record's
 * file or files through the inherited open, calls writeTwoShorts for each time window, and then
 * folds whatever writeEvent has added to segmentResults into intervals and one baseline per
 * window. computeHeartRates then turns intervals into heartRates. flushChannel and getLevel later
 * compare each sample with its window's baseline to grade the trend, and getHeartRateDistribution
 * splits heartRates into normal, borderline and abnormal shares. beatIndex, intervalSum and
 * averageCount are shared between writeEvent and the window loop, so they must be reset after
 * every window.
 */
package com.calnenex.gauge;

import android.text.format.Time;

import com.c.g.chart.EcgResult;
import com.dallatec.io.BaseRecorder;
import com.c.e.packet.EcgEvent;
import com.calnenex.osdk.NumberUtil;
import com.calnenex.storage.CsvUtil;
import com.calnenex.storage.EcgRecordInfo;
import com.calnenex.storage.RecordItem;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public final class TrendReport extends BaseRecorder {
	private static final int STEP = 12;
	private static final int NORMAL_VALUE = 5;
	private static final int WARN_VALUE = 15;
	private static final int CRITICAL_VALUE = 25;
	public static final int LEVEL_1 = 1;
	public static final int LEVEL_2 = 2;
	public static final int LEVEL_3 = 3;
	/**
	 * The shown code never reassigns this, so it stays 5; computeHeartRates uses it to keep the
	 * start k of a five-value window at most the list size minus 7.
	 */
	private static int index = NORMAL_VALUE;
	private static final int WINDOW_HALF_SIZE = 3;

	/**
	 * Epoch milliseconds of the first file's time, used as the base that every time label is
	 * offset from.
	 */
	long startTime;
	/**
	 * Record length in seconds cast to short, so a length over 32767 wraps.
	 */
	short duration;
	/**
	 * Seconds replayed from the file being read: its own length for a single file, or 3600 for
	 * every file but the last of a multi-file record.
	 */
	short segmentSeconds;
	private String[] timeLabels = new String[0];

	/**
	 * Taken from the file header through toSampleInterval; the trend pass treats sampleInterval *
	 * 60 timestamp units as one minute, so with 500 the first minute ends at 30000.
	 */
	private int sampleInterval = 500;
	/**
	 * Per-beat lead3 values for single files under 600 seconds; otherwise one entry per minute
	 * holding that minute's beat count plus one.
	 */
	List<Integer> intervals = new ArrayList<>();
	List<Integer> heartRates = new ArrayList<>();
	List<Integer> allIntervals = new ArrayList<>();
	List<EcgResult> segmentResults = new ArrayList<>();
	/**
	 * Every beat of the whole record, unlike segmentResults, which holds only the current window
	 * and is cleared after it.
	 */
	List<EcgResult> samples = new ArrayList<>();// 样本点集合
	List<Integer> baselines = new ArrayList<>();// 基线集合
	/**
	 * Count of beats delivered in the current window, which is also the index of the newest beat
	 * in segmentResults.
	 */
	int beatIndex = 0;
	int averageCount = 0;
	int intervalSum = 0;
	/**
	 * Highest grade (1 to 3) seen among all events so far; it only ever rises.
	 */
	int level = 1;
	/**
	 * Never cleared, so each flushChannel or computeTrendCodes pass appends another full set of
	 * codes.
	 */
	ArrayList<Integer> trendCodes = new ArrayList<>();// 样本点对应的趋势代码集合
	private EcgRecordInfo recordInfo;
	private String basePath;

	public TrendReport(EcgRecordInfo recordInfo, String path) {
		this.recordInfo = recordInfo;
		basePath = path;
		// loadRecords must run first: getDuration, used by initTimeLabels, reads the secondCount
		// of the file it opened.
		loadRecords();
		initTimeLabels();
	}

	/**
	 * Maps the header sample code to a value: 0 gives 100, 1 gives 128, 2 gives 200, 3 gives 256,
	 * 5 gives 512, and any other code gives 500.
	 */
	private static int toSampleInterval(int k) {
		return k != 0 ? k == 1 ? 128 : k != 2 ? k != 3 ? k != 5 ? 500 : 512
				: 256 : 200 : 100;
	}

	/**
	 * duration / 6 is integer division done first, so with a duration of 100 the step is 16 and
	 * label 6 lands at 96 seconds, not 100.
	 */
	private String formatLabel(long labelIndex) {
		return getDuration() > 360 ? formatTime(startTime, duration / 6
				* labelIndex, "%H:%M") : formatTime(startTime, duration / 6
				* labelIndex, "%H:%M:%S");
	}

	/**
	 * The offset is in seconds and the base in milliseconds; Time formats the instant with the
	 * strftime-style pattern in the default time zone.
	 */
	private static String formatTime(long baseTime, long offsetSeconds, String pattern) {
		Time time = new Time();
		time.set(baseTime + offsetSeconds * 1000);
		return time.format(pattern);
	}

	/**
	 * Called after each window with that window's beats; a nonzero averageCount means writeEvent
	 * found normal triples, whose mean is used instead of the fallback below.
	 */
	private void addBaseline(List<EcgResult> list) {
		if (averageCount == 0) {
			if (list.size() > 10) {
				for (int i = 5; i < list.size() - 5; i++) {
					averageCount++;
					intervalSum += list.get(i).lead3;
				}

			} else {
				for (int i = 0; i < list.size(); i++) {
					averageCount++;
					intervalSum += list.get(i).lead3;
				}
			}
			// With no normal triples counted during the segment, the baseline falls back to the
			// plain mean of the segment, skipping five beats at each end when there are more than
			// ten (14 beats average indices 5 to 8); an empty list gives a baseline of 0.
			baselines.add(averageCount == 0 ? 0 : intervalSum / averageCount);
		} else {
			baselines.add(intervalSum / averageCount);
		}

	}

	/**
	 * Grades a code the same way writeEvent does: 1, 6, 15 and 16 give level 2, codes 2 to 5 and 7
	 * to 13 give level 3, anything else gives level 1.
	 */
	private static int levelOf(int k) {
		return k == 1 || k == 6 || k == 15 || k == 16 ? LEVEL_2
				: k == 2 || k == 3 || k == 4 || k == 5 || k == 7 || k == 8
						|| k == 9 || k == 10 || k == 11 || k == 12 || k == 13 ? LEVEL_3
						: LEVEL_1;
	}

	/**
	 * 前后各3个样本点的平均心率是否超过90次/分钟
	 */
	private boolean isTachycardia(int mIndex) {
		boolean mIsRed = false;
		int meanInterval;
		// The window is clipped at both ends, so the divisor is the count actually summed; for
		// example, index 5 of 20 samples averages indices 2 to 8, and a mean of 600 gives 100 per
		// minute, which counts as fast.
		if (mIndex < 3 && mIndex + 3 >= samples.size()) {
			int result = 0;

			for (int i = 0; i < samples.size(); i++) {
				result += samples.get(i).lead3;
			}

			meanInterval = result / samples.size();
		} else if (mIndex < 3 && mIndex + 3 < samples.size()) {
			int result = 0;

			for (int i = 0; i <= mIndex + 3; i++) {
				result += samples.get(i).lead3;
			}

			meanInterval = result / (mIndex + 3 - 0 + 1);
		} else if (mIndex >= 3 && mIndex + 3 >= samples.size()) {
			int result = 0;

			for (int i = mIndex - 3; i < samples.size(); i++) {
				result += samples.get(i).lead3;
			}

			meanInterval = result / (samples.size() - mIndex + 3);
		} else if (mIndex >= 3 && mIndex + 3 < samples.size()) {
			int result = 0;

			for (int i = mIndex - 3; i <= mIndex + 3; i++) {
				result += samples.get(i).lead3;
			}

			meanInterval = result / (mIndex + 3 - (mIndex - 3) + 1);
		} else {
			meanInterval = 0;
		}
		int heartRate = meanInterval != 0 ? 60000 / meanInterval : 0;

		if (heartRate > 90) {// 心率持续超过90次/分钟
			mIsRed = true;
		}
		return mIsRed;
	}

	private long getStartTime() {
		return startTime;
	}

	private void initTimeLabels() {
		if (recordInfo.files == null) {
			timeLabels = new String[7];
			return;
		}
		// An empty file list leaves the zero-length array, while a null list gives seven null
		// labels.
		if (recordInfo.files.size() == 0)
			return;

		startTime = NumberUtil.parseLong(CsvUtil.normalizeTime(
				((RecordItem) recordInfo.files.get(0)).fileTime, 1));
		timeLabels = new String[7];
		// recordInfo.startTime is read as the total length in seconds, the same way getDuration
		// reads it for multi-file records.
		int total = NumberUtil.parseInt(recordInfo.startTime);
		duration = (short) total;
		// Seven labels at sixths of the length; for a length of 3600 they fall every 600 seconds,
		// shown as hours and minutes because the length exceeds 360.
		for (int k = 0; k < 7; k++) {
			timeLabels[k] = getDuration() > 360 ? formatTime(getStartTime(), total / 6
					* (long) k, "%H:%M") : formatTime(getStartTime(), total / 6
					* (long) k, "%H:%M:%S");
		}
	}

	private String[] getTimeLabels() {
		return timeLabels;
	}

	private int getDuration() {
		// A single-file record takes its length from the open file's second count; otherwise recordInfo.startTime
		// is parsed as the total length in seconds.
		if (recordInfo.files != null && recordInfo.files.size() <= 1) {
			return buffer.secondCount;
		}
		return NumberUtil.parseInt(recordInfo.startTime);
	}

	private void loadRecords() {
		try {
			String path = basePath;
			if (recordInfo.files.size() <= 1) {
				String fileName = ((RecordItem) recordInfo.files.get(0)).fileName;
				// Prefers the _trend.MED file and falls back to _main.MED when it is absent.
				open(new File(path + recordInfo.dataPath + "/" + fileName
						+ "_trend.MED").exists() ? path + recordInfo.dataPath
						+ "/" + fileName + "_trend.MED" : path
						+ recordInfo.dataPath + "/" + fileName + "_main.MED");
				sampleInterval = toSampleInterval(buffer.getHeader().getType(23).sample);
				short seconds = buffer.secondCount;
				segmentSeconds = seconds;
				// Records of 60 seconds or less are replayed as one window, and each beat's lead3
				// goes into intervals.
				if (seconds <= 60) {
					writeTwoShorts((short) 0, seconds);
					for (int i = 0; i < segmentResults.size(); i++) {
						intervals.add((int) segmentResults.get(i).lead3);
					}
					if (segmentResults.size() > 0) {
						addBaseline(segmentResults);
					}
					beatIndex = 0;
					intervalSum = 0;
					averageCount = 0;
					segmentResults.clear();
				} else if (seconds < 600) {
					for (short k = 0; k <= segmentSeconds / 60; k++) {
						writeTwoShorts((short) (k * 60), (short) 60);
						for (int i = 0; i < segmentResults.size(); i++) {
							intervals.add((int) segmentResults.get(i).lead3);
						}
						if (segmentResults.size() > 0) {
							addBaseline(segmentResults);
						}
						beatIndex = 0;
						intervalSum = 0;
						averageCount = 0;
						segmentResults.clear();
					}
				} else {
					// For 600 seconds or more only the beat count per minute is kept, and the last
					// partial minute adds neither baseline nor count.
					for (short k = 0; k <= segmentSeconds / 60; k++) {
						writeTwoShorts((short) (k * 60), (short) 60);
						if (k != segmentSeconds / 60) {
							addBaseline(segmentResults);
							// beatIndex now equals the number of beats in the minute, so this
							// stores that count plus one; heartRates later uses these values as
							// they are.
							intervals.add(beatIndex + 1);
						}
						beatIndex = 0;
						intervalSum = 0;
						averageCount = 0;
						segmentResults.clear();
					}
				}
			} else {
				// Every file but the last covers one hour; the last covers what remains of the
				// total length.
				for (int fileIndex = 0; fileIndex < recordInfo.files.size(); fileIndex++) {
					String fileName = ((RecordItem) recordInfo.files.get(fileIndex)).fileName;
					open(new File(path + recordInfo.dataPath + "/" + fileName
							+ "_trend.MED").exists() ? path + recordInfo.dataPath
							+ "/" + fileName + "_trend.MED" : path
							+ recordInfo.dataPath + "/" + fileName + "_main.MED");
					sampleInterval = toSampleInterval(buffer.getHeader().getType(23).sample);
					if (fileIndex != recordInfo.files.size() - 1) {
						segmentSeconds = 3600;
					} else {
						// For a total of 7290 seconds over three files, the last file gets 7290 -
						// 2 * 3600 = 90 seconds.
						segmentSeconds = NumberUtil.parseShort(String.valueOf(NumberUtil
								.parseInt(recordInfo.startTime)
								- fileIndex * 3600));
					}

					// The bound is exclusive, so the 90-second example replays only minute 0, and
					// the check below is true on every pass.
					for (short k = 0; k < segmentSeconds / 60; k++) {
						writeTwoShorts((short) (k * 60), (short) 60);
						if (k != segmentSeconds / 60) {
							addBaseline(segmentResults);
							intervals.add(beatIndex + 1);
						}
						beatIndex = 0;
						intervalSum = 0;
						averageCount = 0;
						segmentResults.clear();
					}
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		computeHeartRates();
	}

	private int getSampleInterval() {
		return sampleInterval;
	}

	private List<Integer> getHeartRates() {
		return heartRates;
	}

	/**
	 * For records up to 600 seconds the values are beat values and become 60000 / value, for
	 * example 800 gives 75; longer records already hold per-minute counts.
	 */
	private void computeHeartRates() {
		if (getDuration() <= 600) {
			if (intervals.size() >= 7) {
				// With 10 values, k runs from 2 to 3, averaging indices 2 to 6 and 3 to 7.
				for (int k = 2; k < intervals.size(); k++) {
					if (index + k <= intervals.size() - 2) {
						// 连续5个值的平均
						int average = (intervals.get(k) + intervals.get(k + 1)
								+ intervals.get(k + 2) + intervals.get(k + 3)
								+ intervals.get(k + 4)) / 5;
						heartRates.add(average == 0 ? 0 : 60000 / average);
					}
				}
				return;
			}
			for (int k = 0; k < intervals.size(); k++) {
				// With fewer than seven values each one is converted alone, and a zero stays zero.
				heartRates.add(intervals.get(k) == 0 ? intervals.get(k) : 60000 / intervals.get(k));
			}
			return;
		}
		// Here heartRates becomes the same list object as intervals, not a copy.
		heartRates = intervals;
	}

	private List<Integer> getAllIntervals() {
		return allIntervals;
	}

	private List<EcgResult> getSamples() {
		return samples;
	}

	private List<Integer> getBaselines() {
		return baselines;
	}

	/**
	 * A level already raised to 2 or 3 by writeEvent wins; otherwise the share of codes 15 and 25
	 * decides, for example 6 + 5 = 11 gives level 2 and 23 gives level 3.
	 */
	private int getLevel() {
		if (level == LEVEL_2) {
			return LEVEL_2;
		}
		if (level == LEVEL_3) {
			return LEVEL_3;
		}
		// Both calls append to trendCodes again, but each pass adds the same codes, so the shares
		// come out unchanged; an empty result gives -2 and thus level 1.
		double share = flushChannel()[1] + flushChannel()[2];
		return share <= 10 ? LEVEL_1 : share > 20 ? LEVEL_3 : LEVEL_2;
	}

	private int[] getHeartRateDistribution() {
		float borderlineCount = 0;
		float abnormalCount = 0;
		for (int k = 0; k < heartRates.size(); k++) {
			int l = heartRates.get(k);
			// Borderline is 50 to 59 or 101 to 119, abnormal is 0 to 49 or 120 and up, and
			// everything else, including negatives, counts as normal.
			if ((l >= 50 && l < 60) || (l > 100 && l < 120)) {
				borderlineCount++;
			} else if ((l >= 0 && l < 50) || l >= 120) {
				abnormalCount++;
			}
		}
		// Shares are rounded to whole percent and normal takes the remainder; 2 borderline and 1
		// abnormal out of 30 give 7, 3 and 90.
		DecimalFormat df = new DecimalFormat("0");
		if (heartRates.size() == 0)
			return new int[] { -1, -1, -1 };

		int borderlineShare = NumberUtil.parseInt(df.format(borderlineCount / heartRates.size() * 100));
		int abnormalShare = NumberUtil.parseInt(df.format(abnormalCount / heartRates.size() * 100));
		return new int[] { 100 - borderlineShare - abnormalShare, borderlineShare, abnormalShare };

	}

	/**
	 * Runs the same coding pass as flushChannel but does not compute the shares.
	 */
	private void computeTrendCodes() {
		int k = 1;
		for (int sampleIndex = 1; sampleIndex < samples.size();) {

			EcgResult ecgr = samples.get(sampleIndex);
			// 未到片段的右边界且存在对应的基线时处理
			if (ecgr.timestamp < sampleInterval * 60 * k && k <= baselines.size()) {
				// 在对应片段的基线
				float baseline = baselines.get(k - 1);
				// 与基线比较变化百分比
				float per = ((ecgr.lead3 - baseline) / baseline) * 100;
				// 防止出现变化率超过100%
				per = per > 100 ? 100 : per;
				/* 标准心率 */
				if (per >= -12 && per <= 12) {
					trendCodes.add(5);
				}// 标准范围外
				else if (per < -12 || per > 12) {

					/* 心动过速 */
					boolean mIsRed = false;// 默认心率为正常
					int meanInterval;
					if (sampleIndex < 3 && sampleIndex + 3 >= samples.size()) {
						int result = 0;

						for (int i = 0; i < samples.size(); i++) {
							result += samples.get(i).lead3;
						}

						meanInterval = result / samples.size();
					} else if (sampleIndex < 3 && sampleIndex + 3 < samples.size()) {
						int result = 0;

						for (int i = 0; i <= sampleIndex + 3; i++) {
							result += samples.get(i).lead3;
						}

						meanInterval = result / (sampleIndex + 3 - 0 + 1);
					} else if (sampleIndex >= 3 && sampleIndex + 3 >= samples.size()) {
						int result = 0;

						for (int i = sampleIndex - 3; i < samples.size(); i++) {
							result += samples.get(i).lead3;
						}

						meanInterval = result / (samples.size() - sampleIndex + 3);
					} else if (sampleIndex >= 3 && sampleIndex + 3 < samples.size()) {
						int result = 0;

						for (int i = sampleIndex - 3; i <= sampleIndex + 3; i++) {
							result += samples.get(i).lead3;
						}

						meanInterval = result / (sampleIndex + 3 - (sampleIndex - 3) + 1);
					} else {
						meanInterval = 0;
					}
					int heartRate = meanInterval != 0 ? 60000 / meanInterval : 0;

					if (heartRate > 90) {// 心率持续超过90次/分钟
						mIsRed = true;
					}

					if (mIsRed) {
						trendCodes.add(25);
					} else {
						trendCodes.add(15);
					}
				}

				// 结束时,片段数加一
				if (sampleIndex + 1 < samples.size()
						&& samples.get(sampleIndex + 1).timestamp >= sampleInterval * 60 * k) {
					k++;
				}
			}
			sampleIndex++;

		}
	}

	/**
	 * An integer mean, so the fraction is dropped; for long records it averages the per-minute
	 * counts.
	 */
	public final int getAverageHeartRate() {
		int size = heartRates.size();
		if (size == 0) {
			return 0;
		}
		int sum = 0;
		for (int i = 0; i < size; i++) {
			sum += heartRates.get(i);
		}
		return sum / size;
	}

	@Override
	public final void writeParams(int i, int j, int k, int l, int i1) {
	}

	@Override
	public final void writeEvent(EcgEvent ecgevent) {
		EcgResult ecgresult = new EcgResult(ecgevent.value0, ecgevent.value1, ecgevent.value24,
				ecgevent.value2);
		// Each event goes into three lists: allIntervals and samples for the whole record, and
		// segmentResults for the current window.
		allIntervals.add((int) ecgresult.lead3);
		samples.add(ecgresult);
		segmentResults.add(ecgresult);

		short sh = ecgresult.lead1;
		int qs = 0;
		// Same grading as levelOf, applied to the event's lead1 code.
		if (sh == 1 || sh == 6 || sh == 15 || sh == 16) {
			qs = 2;
		} else if (sh == 2 || sh == 3 || sh == 4 || sh == 5 || sh == 7
				|| sh == 8 || sh == 9 || sh == 10 || sh == 11 || sh == 12
				|| sh == 13) {
			qs = 3;
		} else {
			qs = 1;
		}

		if (qs >= level)
			level = qs;

		// 连续三个标记为1的点时累计中间点的间期
		int t = beatIndex;
		// Only the middle beat of three consecutive beats flagged 1 (lead2) feeds the segment
		// baseline; beatIndex indexes segmentResults, so both must be reset together after each
		// segment and beatIndex must advance after this check.
		if (t >= 2 && segmentResults.get(t - 2).lead2 == 1
				&& segmentResults.get(beatIndex - 1).lead2 == 1
				&& segmentResults.get(beatIndex).lead2 == 1) {
			averageCount++;
			intervalSum += segmentResults.get(beatIndex - 1).lead3;
		}
		beatIndex++;
	}

	@Override
	public final void writeSample(short s) {
	}

	@Override
	public final void writeTriple(short s, short s1, short s2) {
	}

	@Override
	public final void writeShorts(short[] data) {
	}

	/**
	 * 计算趋势代码,返回 5、15、25 各占的百分比
	 */
	public final int[] flushChannel() {
		// Returns the whole-percent shares of codes 5, 15 and 25, in that order, or three -1
		// values when no code was added.
		int k = 1;
		for (int sampleIndex = 1; sampleIndex < samples.size();) {

			EcgResult ecgr = samples.get(sampleIndex);
			// 未到片段的右边界且存在对应的基线时处理
			if (ecgr.timestamp < sampleInterval * 60 * k && k <= baselines.size()) {
				// 在对应片段的基线
				float baseline = baselines.get(k - 1);
				// 与基线比较变化百分比
				float per = ((ecgr.lead3 - baseline) / baseline) * 100;
				// 防止出现变化率超过100%
				per = per > 100 ? 100 : per;
				/* 标准心率 */
				if (per >= -12 && per <= 12) {
					trendCodes.add(5);
				}// 标准范围外
				/* 心动过速 */
				else if (per < -12 || per > 12) {
					boolean mIsRed = false;
					int meanInterval;
					if (sampleIndex < 3 && sampleIndex + 3 >= samples.size()) {
						int result = 0;

						for (int i = 0; i < samples.size(); i++) {
							result += samples.get(i).lead3;
						}

						meanInterval = result / samples.size();
					} else if (sampleIndex < 3 && sampleIndex + 3 < samples.size()) {
						int result = 0;

						for (int i = 0; i <= sampleIndex + 3; i++) {
							result += samples.get(i).lead3;
						}

						meanInterval = result / (sampleIndex + 3 - 0 + 1);
					} else if (sampleIndex >= 3 && sampleIndex + 3 >= samples.size()) {
						int result = 0;

						for (int i = sampleIndex - 3; i < samples.size(); i++) {
							result += samples.get(i).lead3;
						}

						meanInterval = result / (samples.size() - sampleIndex + 3);
					} else if (sampleIndex >= 3 && sampleIndex + 3 < samples.size()) {
						int result = 0;

						for (int i = sampleIndex - 3; i <= sampleIndex + 3; i++) {
							result += samples.get(i).lead3;
						}

						meanInterval = result / (sampleIndex + 3 - (sampleIndex - 3) + 1);
					} else {
						meanInterval = 0;
					}
					int heartRate = meanInterval != 0 ? 60000 / meanInterval : 0;

					if (heartRate > 90) {
						mIsRed = true;
					}

					if (mIsRed) {
						trendCodes.add(25);
					} else {
						trendCodes.add(15);
					}
				}

				// 结束时,片段数加一
				if (sampleIndex + 1 < samples.size()
						&& samples.get(sampleIndex + 1).timestamp >= sampleInterval * 60 * k) {
					k++;
				}
			}
			sampleIndex++;

		}
		float code15Count = 0, code25Count = 0;
		for (int i = 0; i < trendCodes.size(); i++) {
			if (trendCodes.get(i) == 15) {
				code15Count++;
			} else if (trendCodes.get(i) == 25) {
				code25Count++;
			}
		}
		DecimalFormat df = new DecimalFormat("0");
		if (trendCodes.size() == 0)
			return new int[] { -1, -1, -1 };

		int code15Share = NumberUtil.parseInt(df.format(code15Count / trendCodes.size() * 100));
		int code25Share = NumberUtil.parseInt(df.format(code25Count / trendCodes.size() * 100));
		// With 100 codes, of which 12 are code 15 and 3 are code 25, this returns 85, 12 and 3.
		return new int[] { 100 - code15Share - code25Share, code15Share, code25Share };

	}
}
