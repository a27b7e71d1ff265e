/*
 * Loads recorded ECG files from a data source and serves one file at a time to a scrolling chart
 * as a sixty-second window. The constructor opens the chosen file, reads its header to find the
 * ECG lead, temperature and acceleration channels, and from them derives the sampling rate, gain,
 * battery mode and collector config, before building the chart view and scroller. reloadData then
 * sizes fresh per-window holders, reads the current file, pushes the stored ECG frames to the
 * scroller and caches record times of the neighbouring files. The pushEcg, pushTemp and pushAcc
 * methods fill those holders by running counters. Point lookups turn pixel spans into seconds
 * through the chart's pixels per second, and they guard the point list with the shared lock
 * object.
 */
package com.c.g.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.format.Time;
import android.util.Log;

import com.dallatec.collector.CollectorConfig;
import com.dallatec.collector.DisplayConfig;
import com.dallatec.collector.LinkConfig;
import com.dallatec.io.BaseRecorder;
import com.dallatec.io.MedHeader;
import com.dallatec.io.error.DataException;
import com.dallatec.io.error.FormatException;
import com.c.e.packet.EcgEvent;
import com.prirotix.motion.MotionConfig;
import com.prirotix.motion.ShakeDetector;
import com.c.g.chart.LeadUtils.BatteryMode;
import com.c.g.chart.LeadUtils.EcgLeadMode;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Holds the samples of one file at a time, while the record times cached in timestamps build up
 * across reloads.
 */
public final class EcgWaveform extends BaseRecorder implements EcgScroller.Provider {

    /**
     * Pattern for Time.format: date as year/month/day, then hours:minutes:seconds.
     */
    public static final String TIME_FORMAT = "%Y/%m/%d %H:%M:%S";
    /**
     * The reload code hard-codes the same sixty seconds as the window length and as the holder
     * size multiplier.
     */
    public static final int WINDOW_SECONDS = 60;

    /**
     * Number of leads for the detected lead mode, set in the constructor and returned by
     * getEcgNum.
     */
    int ecgNum;

    /**
     * Divides a pixel distance by the chart's pixels per second to get seconds; for example startX
     * 100, endX 400 at 25 px per second gives 12.
     */
    public final float pixelsToTime(int startX, int endX) {
        return ((-startX) + endX) / this.chartView.getWidthPx();
    }

    /**
     * Returns 0 both when the point list was never set and when it is empty.
     */
    public final int getPointCount() {
        synchronized (this.lock) {
            if (this.points != null && !this.points.isEmpty()) {
                return this.points.size();
            }
            return 0;
        }
    }

    /**
     * Looks up the record time cached for a file index; returns null for indexes that the
     * constructor or loadIndex have not cached yet.
     */
    public final EcgIndexEntry getIndexEntry(int index) {
        Integer findIndex = index;
        getClass().getSimpleName();
        new StringBuilder("getIndex --  findindex=").append(findIndex);
        if (this.timestamps.containsKey(findIndex)) {
            Long time = (Long) this.timestamps.get(findIndex);
            EcgIndexEntry indexEntry = new EcgIndexEntry();
            indexEntry.index = index;
            indexEntry.time = time.longValue();
            return indexEntry;
        }
        return null;
    }

    /**
     * One sample frame holding a value for each lead; pushEcg stores one per sample index of the
     * window.
     */
    public static final class EcgBlock {
        public short[] samples = null;
    }

    /**
     * With no files it returns before config, chart view and scroller are built, so those fields
     * stay null and most other methods cannot be used.
     */
    public EcgWaveform(DataSource2 dataSource, int initialIndex) throws IOException, FormatException, DataException {
        this.dataSource = dataSource;
        this.displayConfig = DisplayConfig.getInstance();
        int fileCount = this.dataSource.getFileCount();
        if (fileCount <= 0) {
            new StringBuilder("record.name:").append(this.dataSource.name).append(",filenum=").append(fileCount);
            return;
        }
        int last = fileCount - 1;
        // An index of -1 or past the end selects the last file; with 5 files, an initialIndex of 9
        // becomes 4.
        if (initialIndex == -1 || initialIndex > last) {
            this.currentIndex = last;
        } else {
            this.currentIndex = initialIndex;
        }
        openFile(this.currentIndex);
        // The header comes from the file just opened, so openFile must run first; its record time
        // is cached for this index.
        MedHeader header = BrowserListener.getHeader();
        Long time = Long.valueOf(header.recordTime);
        this.fileTime = header.recordTime;
        this.timestamps.put(Integer.valueOf(this.currentIndex), time);
        getClass().getSimpleName();
        header.toString();
        // Channel ids: 0, 1 and 2 select the ECG lead mode, 21 marks temperature, 22 acceleration
        byte accId = -1;
        byte tempId = -1;
        byte ecgId = -1;
        int ecgPos = -1;
        int tempPos = -1;
        int accPos = -1;
        EcgLeadMode leadMode = null;
        // If the header lists several ECG ids, the last one wins. The header must contain an ECG
        // id: otherwise ecgPos stays -1 and the sample lookup below throws an index exception.
        for (int i = 0; i < header.ids.length; i++) {
            switch (header.ids[i]) {
                case 0:
                    ecgId = header.ids[i];
                    leadMode = EcgLeadMode.ECG_1;
                    ecgPos = i;
                    break;
                case 1:
                    ecgId = header.ids[i];
                    leadMode = EcgLeadMode.ECG_3;
                    ecgPos = i;
                    break;
                case 2:
                    ecgId = header.ids[i];
                    leadMode = EcgLeadMode.ECG_8;
                    ecgPos = i;
                    break;
                case 21:
                    tempId = header.ids[i];
                    tempPos = i;
                    break;
                case 22:
                    accId = header.ids[i];
                    accPos = i;
                    break;
            }
        }
        this.leadMode = leadMode;
        int rate = header.sample[ecgPos];
        // Gain is 200 when the header's gain code is 1 and 1 for any other code.
        int ecgGain = 200;
        // Sample rate codes map to Hz; unknown codes are kept as they are
        switch (rate) {
            case 0:
                rate = 100;
                break;
            case 1:
                rate = 128;
                break;
            case 2:
                rate = 200;
                break;
            case 3:
                rate = 256;
                break;
            case 4:
                rate = 500;
                break;
            case 5:
                rate = 510;
                break;
        }
        if (header.gain[ecgPos] != 1) {
            ecgGain = 1;
        }
        // hasBattery follows the acceleration channel (id 22), not a dedicated battery id.
        this.hasBattery = accId != -1;
        this.hasTempSensor = tempId != -1;
        this.hasEcgLead = ecgId != -1;
        // Acc and temp give BAT_TEMP_ACC, acc only gives BAT_ACC, neither gives BAT, and temp only
        // falls through to BAT_TEMP.
        if (this.hasBattery && this.hasTempSensor) {
            this.batteryMode = BatteryMode.BAT_TEMP_ACC;
        } else if (this.hasBattery && !this.hasTempSensor) {
            this.batteryMode = BatteryMode.BAT_ACC;
        } else if (this.hasBattery || !this.hasTempSensor) {
            this.batteryMode = BatteryMode.BAT;
        } else {
            this.batteryMode = BatteryMode.BAT_TEMP;
        }
        // Sample code 1 sets five temperature slots per second; the factor scales both the holder
        // size and the indexes in getTempValue and getAverageTemp.
        if (this.hasTempSensor && header.sample[tempPos] == 1) {
            this.tempFactor = 5;
        }
        if (this.hasBattery) {
            if (header.sample[accPos] == 1) {
                this.accFactor = 5;
            }
            // Precision code 1 sets the acceleration scale; otherwise scaleFactor stays 0, so
            // pushAcc stores zero vectors.
            if (header.precision[accPos] == 1) {
                this.scaleFactor = 3.9E-3f;
            }
        }
        // The link type is A04 when the header carries a nonzero record time and A05 otherwise.
        this.config = new CollectorConfig(leadMode, rate, ecgGain, this.batteryMode, 0, 0,
                header.recordTime != 0 ? LinkConfig.LinkType.A04 : LinkConfig.LinkType.A05);
        try {
            // The file is closed once the header has been read; a failed close is printed and
            // construction goes on.
            close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Order matters: the cache goes into the chart view, refreshLabels reads the chart view,
        // and the scroller must exist before reloadData flushes blocks into it.
        this.analysisCache = new EcgAnalysisCache();
        this.ecgNum = EcgLeadMode.getLeadCount(this.leadMode);
        this.chartView = new ChartView(this.displayConfig, this.config, this.analysisCache);
        if (this.dataSource != null) {
            synchronized (this.lock) {
            }
        }
        refreshLabels();
        this.scroller = new EcgScroller(this);
        reloadData();
    }

    DataSource2 dataSource;
    EcgLeadMode leadMode;
    EcgAnalysisCache analysisCache;
    BatteryMode batteryMode;
    DisplayConfig displayConfig;
    EcgSampleBuffer sampleBuffer;
    ChartView chartView;
    EcgScroller scroller;
    /**
     * Analysis points, read under lock; null and empty both count as having no points.
     */
    LinkedList points = null;
    Object lock = new Object();
    Object auxLock = new Object();
    /**
     * Window holders, replaced on each reload by initDataHolders and filled by index through the
     * push methods.
     */
    EcgBlock[] blocks;
    TempSample[] temps;
    AccBlock[] accBlocks;
    CollectorConfig config;
    EcgListener listener;
    MoveCheckLevelCallback callback;
    /**
     * Seconds added to every time derived from pixels before it is compared with point times.
     */
    long timeOffset = 0L;
    long baseTime;
    long scrollOffset = 0L;
    /**
     * Maps file index to that file's header record time.
     */
    Hashtable timestamps = new Hashtable<>();
    long fileTime;
    long cursor = 0L;
    boolean hasTempSensor;
    int accFactor = 1;
    int tempFactor = 1;
    int windowSeconds = 60;
    private String speedLabel;
    private String ampLabel;
    int currentIndex;
    /**
     * ecgIndex is the next free slot in blocks; ecgCount counts the frames that start a new
     * second.
     */
    int ecgIndex = 0;
    int ecgCount = 0;
    int tempCount = 0;
    int accCount = 0;
    int channelIndex;
    boolean hasBattery;
    boolean hasEcgLead;
    Paint textPaint = new Paint();
    Paint fillPaint = new Paint();
    boolean frozen = false;
    float scaleFactor = 0.0F;
    public boolean loading = false;

    private static void noOp() {
    }

    private float getAmplitude() {
        return this.chartView.amplitude;
    }

    private String getSpeedLabel() {
        return this.speedLabel;
    }

    private String getAmpLabel() {
        return this.ampLabel;
    }

    private static void doNothing() {
    }

    private int getBufferCapacity() {
        return this.sampleBuffer.capacity;
    }

    private void resetFrozen() {
        this.frozen = false;
    }

    /**
     * Truncates to whole seconds; 1250 frames at 500 Hz give 2.
     */
    private int getElapsedSeconds() {
        return (int) (this.ecgIndex / getmEcgSamplingFrequency());
    }

    private static String longToString(long value) {
        return String.valueOf(value);
    }

    /**
     * Elapsed seconds are turned to milliseconds and added to the base time; 90 seconds adds 90000
     * ms.
     */
    private static String formatTime(long baseTime, long elapsedSeconds, String pattern) {
        Time time = new Time();
        time.set(baseTime + (elapsedSeconds * 1000L));
        return time.format(pattern);
    }

    private void setListener(EcgListener listener) {
        this.listener = listener;
    }

    private void setCallback(MoveCheckLevelCallback callback) {
        this.callback = callback;
    }

    /**
     * A negative threshold is out of range when direction is below it; a positive one when
     * powerSeverity minus the difference is under the buffer capacity; zero never is.
     */
    private boolean isOutOfRange(int direction, int threshold, int powerSeverity) {
        int diff = direction - threshold;
        if (threshold < 0) {
            if (diff < 0) {
                return true;
            }
        } else if (threshold > 0 && powerSeverity - diff < this.sampleBuffer.capacity) {
            return true;
        }
        return false;
    }

    /**
     * Compares each point's whole-second time (position over rate, truncated) with the target
     * time, and returns a copy of the last point strictly before it. Returns null when the first
     * point is not before the target, and also when every point is before it, since the loop only
     * returns on reaching a later point.
     */
    private EcgPoint findPointBefore(int index, int count) {
        if (!hasPoints()) {
            return null;
        }
        float time = pixelsToTime(index, count) + ((float) this.timeOffset);
        float freq = getmEcgSamplingFrequency();
        synchronized (this.lock) {
            if (((long) (((EcgPoint) this.points.getFirst()).position / freq)) >= time) {
                return null;
            }
            EcgPoint point = null;
            Iterator it = this.points.iterator();
            while (it.hasNext()) {
                EcgPoint item = (EcgPoint) it.next();
                float position = (float) item.position;
                float value = (long) (position / freq);
                if (value < time) {
                    point = new EcgPoint(item);
                } else if (value >= time) {
                    return point;
                }
            }
            return null;
        }
    }

    /**
     * The argument is divided by the sampling rate, so it is read as a sample count: 1000 at 500
     * Hz adds 2000 ms to the file time.
     */
    private String formatTimestamp(long positionMillis) {
        long base = this.fileTime + (((long) (((float) positionMillis) / getmEcgSamplingFrequency())) * 1000);
        Time time = new Time();
        time.set(base);
        return time.format("%Y/%m/%d %H:%M:%S");
    }

    /**
     * Resets all counters and fills every slot with a fresh object, so the holders match the new
     * sizes before any push method writes.
     */
    private void initDataHolders(int length, int lengthb, int lengthtemp) {
        getClass().getSimpleName();
        new StringBuilder("initDataHolders --- ecgLength=").append(length).append(",accLength=").append(lengthb).append(",tempLength=").append(lengthtemp);
        this.ecgCount = 0;
        this.ecgIndex = 0;
        this.tempCount = 0;
        this.accCount = 0;
        this.blocks = new EcgBlock[length];
        for (int i = 0; i < this.blocks.length; i++) {
            this.blocks[i] = new EcgBlock();
        }
        this.accBlocks = new AccBlock[lengthb];
        for (int i = 0; i < this.accBlocks.length; i++) {
            this.accBlocks[i] = new AccBlock();
        }
        this.temps = new TempSample[lengthtemp];
        for (int i = 0; i < this.temps.length; i++) {
            this.temps[i] = new TempSample();
        }
    }

    private void setSpeedLabel(String speedLabel) {
        this.speedLabel = speedLabel;
    }

    /**
     * False when there is no data source or the index lies outside 0 to fileCount-1.
     */
    private boolean isValidIndex(int index) {
        return this.dataSource != null && index >= 0 && index < this.dataSource.getFileCount();
    }

    /**
     * Returns a copy of the first point whose whole-second time is past the target, or null when
     * even the last point is not past it.
     */
    private EcgPoint findPointAfter(int index, int count) {
        if (!hasPoints()) {
            return null;
        }
        float time = pixelsToTime(index, count) + ((float) this.timeOffset);
        float freq = getmEcgSamplingFrequency();
        synchronized (this.lock) {
            if (((long) (((EcgPoint) this.points.getLast()).position / freq)) <= time) {
                return null;
            }
            Iterator it = this.points.iterator();
            while (it.hasNext()) {
                EcgPoint item = (EcgPoint) it.next();
                if (((long) (((float) item.position) / freq)) > time) {
                    return new EcgPoint(item);
                }
            }
            return null;
        }
    }

    /**
     * Caches record times for the previous, current and next files, skipping invalid indexes; an
     * IOException on one is printed and the rest are still tried.
     */
    private void updateNeighbors(int index) throws FormatException, DataException {
        Log.e(getClass().getSimpleName(), "updatePrevAndNext --- index=" + index);
        int prev = index - 1;
        if (isValidIndex(prev)) {
            Log.e(getClass().getSimpleName(), "updatePrevAndNext --- prev=" + prev);
            try {
                loadIndex(prev);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (isValidIndex(index)) {
            Log.e(getClass().getSimpleName(), "updatePrevAndNext --- index=" + index);
            try {
                loadIndex(index);
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        int next = index + 1;
        if (isValidIndex(next)) {
            Log.e(getClass().getSimpleName(), "updatePrevAndNext --- next=" + next);
            try {
                loadIndex(next);
            } catch (IOException e3) {
                e3.printStackTrace();
            }
        }
    }

    private void setAmpLabel(String ampLabel) {
        this.ampLabel = ampLabel;
    }

    /**
     * Opens the file, stores its header record time under the index, then closes it.
     */
    private void loadIndex(int index) throws IOException, FormatException, DataException {
        Integer key = Integer.valueOf(index);
        if (!this.timestamps.contains(key)) {
            openFile(index);
            Long time = BrowserListener.getHeader().recordTime;
            Log.e(getClass().getSimpleName(), new StringBuilder("readFileInfo-- key=").append(key).append(",time=").append(time).toString());
            this.timestamps.put(key, time);
            close();
        }
    }

    /**
     * With a count of 5, last2 is 4, so index 4, 7 or -1 all select file 4. A new scroller is made
     * before reloading, so the new window does not go into the old one.
     */
    private void switchFile(int index) throws FormatException, DataException {
        int last = this.dataSource.getFileCount();
        if (last == -1) {
            new StringBuilder("record name:").append(this.dataSource.name).append(",len=").append(last);
            return;
        }
        int last2 = last - 1;
        if (index == -1 || index >= last2) {
            this.currentIndex = last2;
        } else {
            this.currentIndex = index;
        }
        this.scroller = new EcgScroller(this);
        reloadData();
    }

    /**
     * Returns the byte length of the file's data, or -1 for a rejected index or an IOException.
     * The finally block closes the file even when parsing throws, and fileTime takes this file's
     * record time.
     */
    private int readFileData(int index) throws FormatException, DataException {
        try {
            if (index > this.dataSource.getFileCount() || index < 0) {
                return -1;
            }
            openFile(index);
            try {
                this.fileTime = BrowserListener.getHeader().recordTime;
                byte[] data = BrowserListener.readData();
                EcgFileReader.parse(data);
                int num = data.length;
                getClass().getSimpleName();
                new StringBuilder("readFileData  ---  countacc=").append(this.accCount).append(",getEcgDataNum=").append(this.ecgIndex).append(",countemp=").append(this.tempCount);
                return num;
            } finally {
                close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
    }

    private long getFileTime() {
        return this.fileTime;
    }

    /**
     * The path is rootPath + folder + "/" + file name + "_event.MED".
     */
    private void openFile(int index) throws IOException, FormatException, DataException {
        getClass().getSimpleName();
        String filename = new StringBuilder(String.valueOf(this.dataSource.rootPath)).append(this.dataSource.folder).append("/").append(this.dataSource.getFileName(index)).append("_event.MED").toString();
        getClass().getSimpleName();
        new StringBuilder("open---itemindex=").append(index).append(",filename=").append(filename);
        open(filename);
    }

    private EcgAnalysisCache getAnalysisCache() {
        return this.analysisCache;
    }

    /**
     * Acts only when direction is not negative and timeOffset is positive; in that case it changes
     * scrollOffset, reloads the window and returns true.
     */
    private boolean adjustScroll(int direction) throws FormatException, DataException {
        if (direction >= 0 && this.timeOffset > 0) {
            if (this.timeOffset > 30) {
                this.scrollOffset -= 30;
            } else {
                this.scrollOffset = 60;
            }
            reloadData();
            return true;
        }
        return false;
    }

    /**
     * Inverse of pixelsToTime: seconds times pixels per second.
     */
    private int toPixels(int seconds) {
        return (int) (((float) seconds) * this.chartView.getWidthPx());
    }

    private ChartView getChartView() {
        return this.chartView;
    }

    private int getFileCount() {
        if (this.dataSource == null) {
            return 0;
        }
        return this.dataSource.getFileCount();
    }

    private static String intToText(int value) {
        return String.valueOf((long) value);
    }

    /**
     * Clamps the index into the array; with 60 blocks, index 75 reads block 59 and any negative
     * index reads block 0.
     */
    private AccBlock getAccBlock(int index) {
        int safeIndex;
        if (index <= 0) {
            safeIndex = 0;
        } else if (index > this.accBlocks.length - 1) {
            safeIndex = this.accBlocks.length - 1;
        } else {
            safeIndex = index;
        }
        return this.accBlocks[safeIndex];
    }

    private void syncLock() {
        if (this.dataSource != null) {
            synchronized (this.lock) {
            }
        }
    }

    private EcgLeadMode getLeadMode() {
        return this.leadMode;
    }

    /**
     * The index is scaled by tempFactor and then clamped; with a factor of 5, index 3 reads slot
     * 15.
     */
    private short getTempValue(int index) {
        int safeIndex;
        int normalized = index * this.tempFactor;
        if (normalized <= 0) {
            safeIndex = 0;
        } else if (normalized > this.temps.length - 1) {
            safeIndex = this.temps.length - 1;
        } else {
            safeIndex = normalized;
        }
        // 501 marks a missing temperature value
        if (this.temps[safeIndex] == null) {
            return 501;
        }
        return this.temps[safeIndex].value;
    }

    private long getBaseTime() {
        return this.baseTime;
    }

    /**
     * Averages the tempFactor slots for one second and skips nulls, slots past the end and 501
     * markers. With a factor of 5, index 2 reads slots 10 to 14; values 360, 362, 501 and 364
     * average by integer division to 362. It returns 501 when no slot counts.
     */
    private short getAverageTemp(int index) {
        if (this.temps == null) {
            return 501;
        }
        int sum = 0;
        int count = 0;
        int end = index * this.tempFactor + this.tempFactor;
        for (int i = index * this.tempFactor; i < end; i++) {
            if (i < this.temps.length && this.temps[i] != null && this.temps[i].value != 501) {
                count++;
                sum += this.temps[i].value;
            }
        }
        if (count == 0) {
            return 501;
        }
        return (short) (sum / count);
    }

    private long getTimeOffset() {
        return this.timeOffset;
    }

    /**
     * The callback's count picks the sensitivity level. A window of accFactor times minCount
     * vectors is centred on index times accFactor and shifted to stay inside the array. With
     * factor 5 and minCount 4, index 1 gives -5..5, shifted to 0..20. Vectors go to a new
     * detector, and the first detection returns true.
     */
    private boolean hasShake(int index) {
        if (this.accBlocks == null) {
            return false;
        }
        if (this.callback == null) {
            return false;
        }
        MotionConfig.Level level;
        switch (this.callback.count()) {
            case 1:
                level = MotionConfig.Level.LOW;
                break;
            case 2:
                level = MotionConfig.Level.MID;
                break;
            case 3:
                level = MotionConfig.Level.HIGH;
                break;
            default:
                level = null;
                break;
        }
        int count = this.accFactor * level.minCount;
        int halfSpan = count / 2;
        int start = (index * this.accFactor) - halfSpan;
        int end = (index * this.accFactor) + halfSpan;
        if (start < 0) {
            start = 0;
            end = count;
        }
        if (end > this.accBlocks.length) {
            end = this.accBlocks.length - 1;
            start = end - count;
        }
        ShakeDetector detector = new ShakeDetector(level, this.accFactor);
        for (int i = start; i < end; i++) {
            AccBlock block = this.accBlocks[i];
            if (block != null) {
                boolean dection = detector.addVector(block.x, block.y, block.z);
                if (dection) {
                    return dection;
                }
            }
        }
        return false;
    }

    /**
     * Pushes the filled frames to the scroller in sample order, skipping slots that pushEcg never
     * reached.
     */
    private void flushBlocks() {
        if (this.blocks == null) {
            return;
        }
        int length = this.blocks.length;
        for (int i = 0; i < length; i++) {
            EcgBlock block = this.blocks[i];
            if (block != null && block.samples != null) {
                this.scroller.pushPackage(block.samples);
            }
        }
    }

    private static boolean isLive() {
        return false;
    }

    private float getGain() {
        return this.config.gain;
    }

    private double getScreenRatio() {
        return this.chartView.signal;
    }

    private SampleChannel[] getChannels() {
        return this.sampleBuffer.channels;
    }

    private float getScaleX() {
        return this.displayConfig.getScaleX();
    }

    private float getScaleY() {
        return this.displayConfig.getScaleY();
    }

    /**
     * Each zoom or speed change also refreshes the labels so their text matches the chart.
     */
    private void speedDownRefresh() {
        this.chartView.speedDown();
        refreshLabels();
    }

    private void zoomOutRefresh() {
        this.chartView.zoomOut();
        refreshLabels();
    }

    private void speedUpRefresh() {
        this.chartView.speedUp();
        refreshLabels();
    }

    private void zoomInRefresh() {
        this.chartView.zoomIn();
        refreshLabels();
    }

    private float getSpeed() {
        return this.chartView.speed;
    }

    @Override
    public final void onWindowChanged(int direction, int scrollX, int left, int right, int powerSeverity) {
    }

    /**
     * The callback is called exactly twice: first with the last point before the start time and
     * its list position, then with the first point after the end time. A missing point is sent as
     * null with -1. Unlike findPointBefore, times here keep their fraction of a second, and calls
     * made inside the loop happen while the lock is held.
     */
    public final void findEdgePoints(int index, int count, int direction, EcgPointCallback callback) {
        if (!hasPoints()) {
            return;
        }
        if (callback == null) {
            return;
        }
        float startTime = pixelsToTime(index, count) + ((float) this.timeOffset);
        float endTime = pixelsToTime(index, direction) + ((float) this.timeOffset);
        float freq = getmEcgSamplingFrequency();
        EcgPoint prevPoint = null;
        int startPosition = 0;
        boolean passedStart = false;
        boolean reportedStart = false;
        boolean foundEnd = false;
        synchronized (this.lock) {
            int position = 0;
            Iterator it = this.points.iterator();
            while (it.hasNext()) {
                EcgPoint item = (EcgPoint) it.next();
                float value = ((float) item.position) / freq;
                if (!passedStart) {
                    if (value < startTime) {
                        prevPoint = new EcgPoint(item);
                        startPosition = position;
                    } else {
                        if (prevPoint != null) {
                            callback.onPoint(prevPoint, (long) startPosition);
                            reportedStart = true;
                        }
                        passedStart = true;
                    }
                }
                if (!foundEnd && value > endTime) {
                    callback.onPoint(new EcgPoint(item), (long) position);
                    foundEnd = true;
                }
                position++;
            }
        }
        if (!reportedStart) {
            if (!passedStart && prevPoint != null) {
                callback.onPoint(prevPoint, (long) startPosition);
            } else {
                callback.onPoint(null, -1L);
            }
        }
        if (!foundEnd) {
            callback.onPoint(null, -1);
            getClass().getSimpleName();
        }
    }

    /**
     * Clears result and then adds every point whose time lies within the start and end times, both
     * included. It locks result before this.lock, so other code that takes both locks should use
     * the same order.
     */
    public final void getPointsInRange(int startX, int endX, int width, LinkedList result) {
        if (!hasPoints()) {
            return;
        }
        float timeStart = pixelsToTime(startX, endX) + ((float) this.timeOffset);
        float timeEnd = pixelsToTime(startX, width) + ((float) this.timeOffset);
        float samplingFrequency = getmEcgSamplingFrequency();
        synchronized (result) {
            result.clear();
            synchronized (this.lock) {
                Iterator it = this.points.iterator();
                while (it.hasNext()) {
                    EcgPoint point = (EcgPoint) it.next();
                    float value = ((float) point.position) / samplingFrequency;
                    if (value <= timeEnd && value >= timeStart) {
                        result.add(point);
                    }
                }
            }
        }
    }

    /**
     * Draws a baseline strip, a tick with its second number every step seconds, and a vertical
     * line at the centre. Step is the smallest whole number of seconds wide enough for a digit
     * plus 20 px; a 10 px digit at 25 px per second gives ceil(1.2) = 2.
     */
    public final void drawRuler(Canvas canvas, Rect clipRect, float scrollOffset, float rulerWidth) {
        this.textPaint.setColor(-16777216);
        this.textPaint.setTextSize(rulerWidth);
        this.textPaint.setStyle(Paint.Style.STROKE);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        float margin = this.textPaint.measureText("0") + 20.0f;
        float sizePerSecond = this.chartView.getWidthPx();
        int step = (int) Math.ceil((double) (margin / sizePerSecond));
        this.fillPaint.setColor(-546645);
        this.fillPaint.setColor(-65536);
        this.fillPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect((float) clipRect.left, (float) (clipRect.bottom - 43), (float) clipRect.right, (float) (clipRect.bottom - 40), this.fillPaint);
        // The loop starts one second before the first visible one, so a tick that is partly off
        // screen still gets drawn.
        float start = -scrollOffset;
        int end = Math.round((start + ((float) clipRect.width())) / sizePerSecond) + 1;
        // One tick with its second label every step seconds
        for (int secondIndex = (int) (start / sizePerSecond) - 1; secondIndex < end; secondIndex += step) {
            float x = (((float) secondIndex) * sizePerSecond) + scrollOffset + ((float) clipRect.left);
            canvas.drawRect(x - 1.0f, (float) (clipRect.bottom - 50), x + 1.0f, (float) (clipRect.bottom - 43), this.fillPaint);
            canvas.drawText(String.valueOf((long) secondIndex), x, (float) clipRect.bottom - rulerWidth, this.textPaint);
        }
        int center = clipRect.centerX();
        canvas.drawRect((float) (center - 1), (float) clipRect.top, (float) (center + 1), (float) clipRect.bottom, this.fillPaint);
    }

    @Override
    public void onEcgEvent(EcgEvent event) {
    }

    @Override
    public final void pushTemp(short value) {
        TempSample temp = new TempSample();
        temp.value = value;
        this.temps[this.tempCount] = temp;
        this.tempCount++;
    }

    @Override
    public final void pushAcc(short x, short y, short z) {
        AccBlock acc = new AccBlock();
        acc.x = ((float) x) * this.scaleFactor;
        acc.y = ((float) y) * this.scaleFactor;
        acc.z = ((float) z) * this.scaleFactor;
        this.accBlocks[this.accCount] = acc;
        this.accCount++;
    }

    @Override
    public final void pushEcg(short[] data) {
        // Raw samples are offset by 2048
        for (int i = 0; i < data.length; i++) {
            data[i] = (short) (data[i] - 2048);
        }
        // In 8-lead mode, frames without exactly 8 values are dropped, and full ones are expanded
        // to twelve leads.
        if (this.leadMode == EcgLeadMode.ECG_8) {
            if (data.length != 8) {
                return;
            }
            data = LeadUtils.deriveTwelveLeads(data);
        }
        int seconds = this.ecgIndex;
        int freq = (int) getmEcgSamplingFrequency();
        // Counts frames whose index is a multiple of the rate, meaning the first frame of each
        // second: at 500 Hz these are indexes 0, 500 and 1000.
        if (seconds % freq == 0) {
            this.ecgCount++;
        }
        // The array is stored as is, after being modified in place; sixty seconds of frames fill
        // blocks, and a further frame overflows it.
        this.blocks[this.ecgIndex].samples = data;
        this.ecgIndex++;
    }

    @Override
    public final void onData(short[] data) {
        this.sampleBuffer.pushSamples(data);
    }

    public final boolean hasPoints() {
        synchronized (this.lock) {
            if (this.points == null || this.points.isEmpty()) {
                return false;
            }
            return true;
        }
    }

    /**
     * The lock is reentrant, so the nested hasPoints call is allowed; LinkedList.clone copies the
     * list but not the points in it.
     */
    public final LinkedList copyPoints() {
        synchronized (this.lock) {
            if (!hasPoints()) {
                return null;
            }
            return (LinkedList) this.points.clone();
        }
    }

    /**
     * Runs under the instance monitor so reloads do not overlap, with loading true while they run;
     * an exception leaves loading set to true. At 500 Hz the ECG holder gets 30000 frames, and the
     * sample buffer gets windowSeconds times the chart's pixels per second.
     */
    public final void reloadData() throws FormatException, DataException {
        synchronized (this) {
            this.loading = true;
            this.windowSeconds = 60;
            initDataHolders((int) (getmEcgSamplingFrequency() * 60.0f), this.accFactor * 60, 60 * this.tempFactor);
            readFileData(this.currentIndex);
            this.sampleBuffer = new EcgSampleBuffer(this.leadMode, (int) (((float) this.windowSeconds) * this.chartView.getWidthPx()));
            flushBlocks();
            getClass().getSimpleName();
            updateNeighbors(this.currentIndex);
            this.loading = false;
        }
    }

    /**
     * Builds the speed text with an MM/S suffix and the amplitude text with MM/mV from the chart's
     * current values.
     */
    final void refreshLabels() {
        this.speedLabel = new StringBuilder(String.valueOf(this.chartView.speed)).append(" MM/S").toString();
        this.ampLabel = new StringBuilder(String.valueOf(this.chartView.amplitude)).append(" MM/mV").toString();
    }

    @Override
    public final int getEcgNum() {
        return this.ecgNum;
    }

    @Override
    public final float getOnePixelPackageNum() {
        return this.chartView.voltageScale;
    }

    @Override
    public final float getmEcgSamplingFrequency() {
        return (float) this.config.sampleRate;
    }
}
