/*
 * Drives native ECG routines exposed as static methods on TestCallEcgActivity. start initialises
 * the native code for a sample rate and resets all counters. processSamples then handles one frame
 * of 1, 3 or 8 channel samples per call and turns the native result array into an EcgResult. Its
 * event fields are converted from sample counts to milliseconds and from baseline-relative values
 * to scaled amplitudes. A QrsDetector updated per frame supplies two flags that, together with the
 * native classification, are reported only after warmupMillis has passed since the first positive
 * native result. Static helpers apply native notch and low-pass filters, map indices to labels and
 * turn lists of millisecond intervals into per-minute rates.
 */
package test.com;

import com.c.g.chart.EcgResult;
import com.dallatec.collector.CollectorConfig;
import com.c.e.packet.EcgEvent;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;

public class EcgProcessor {
    public static final int CHOICE_O = 0;
    public static final int CHOICE_P = 1;
    public static final int CHOICE_Q = 2;
    public static final int CHOICE_R_INDEX = 3;
    public static final int CHOICE_S = 4;
    public static final int CHOICE_T = 5;
    public static final int CHOICE_U = 6;
    public static final int CHOICE_V = 7;
    public static final int CHOICE_W = 8;
    public static final int CHOICE_X = 9;
    public static final int CHOICE_Y = 10;
    public static final int CHOICE_Z = 11;
    public static final int CODE_A = 12;
    public static final int CODE_B = 13;
    public static final int CODE_C = 14;
    public static final int CODE_D = 15;
    public static final int CODE_E = 16;
    public static final int CODE_F = 17;
    public static final int CODE_G = 18;
    public static final int CODE_H = 19;
    public static final int CODE_I = 20;
    public static final int CODE_J = 21;
    public static final int CODE_K = 22;
    public static final int CODE_L = 23;
    public static final int CODE_M = 24;
    static final int CODE_R = 10;
    public static final boolean DEBUG_ENABLED = false;
    public static final int TIMEOUT_MS = 5000;
    /**
     * Read by getRelationName with indices 0 to 7.
     */
    static final String[] CODE_NAMES = {"", "N", "V", "S", "L", "E", "T", "U"};
    /**
     * Seventeen Chinese rhythm labels, read by getLabel with indices 0 to 16.
     */
    static final String[] LABEL_TABLE = {"不是联律", "单发室早", "室早成对", "室速", "室性二联律", "室性三联律", "单发室上早", "室上早成对", "室上速", "室上性二联律", "室上性三联律", "停搏", "房颤", "室颤", "心律不齐", "心动过速", "心动过缓"};
    static EcgProcessor instance = null;
    public int sampleRate = 0;
    /**
     * Passed to ECG_Filter_init by start, initFilter and setFilterLevel.
     */
    int filterLevel = 2;
    /**
     * Reset by start and updated once per positive native result in processSamples.
     */
    public QrsDetector filterState = new QrsDetector();
    int bufferedCount = 0;
    public boolean firstSample = true;
    public long sampleCount = 0;
    /**
     * Set by start to 12 + rate / 10 * 2, which is 62 at 250 Hz, and subtracted from the frame
     * count to give a result's position.
     */
    public float startOffset = 0.0f;
    public boolean warmedUp = false;
    boolean started = false;
    /**
     * Ten seconds, measured from the first frame whose native result is positive.
     */
    public long warmupMillis = 10000;
    public long warmupStartTime = 0;
    /**
     * Holds Short intervals in milliseconds, capped at 30 by pushRateSample and guarded by its own
     * monitor.
     */
    LinkedList rateWindow = new LinkedList();
    LinkedList pendingBuffer = new LinkedList();
    public DataFileWriter fileWriter = null;
    String versionName;

    /**
     * When the native library is not loaded, versionName stays null.
     */
    public EcgProcessor() {
        if (!TestCallEcgActivity.isLibraryLoaded()) {
            return;
        }
        this.versionName = new StringBuilder().append(TestCallEcgActivity.ECG_getVersion()).toString();
        new StringBuilder("ver:").append(this.versionName);
    }

    /**
     * Creates the shared instance on the first call without any locking.
     */
    public static EcgProcessor getInstance() {
        if (instance == null) {
            instance = new EcgProcessor();
        }
        return instance;
    }

    /**
     * Returns null when the library is not loaded or the first native output value is not
     * positive.
     */
    private EcgResult processSamples(short[] samples) {
        if (!TestCallEcgActivity.isLibraryLoaded()) {
            return null;
        }
        // One channel is copied to all three leads, three channels are copied directly, eight
        // channels use indices 0, 1 and 6, and any other length leaves three zeros.
        short[] leads = new short[3];
        int length = samples.length;
        if (length == 1) {
            for (int i = 0; i < 3; i++) {
                leads[i] = samples[0];
            }
        } else if (length == 3) {
            for (int i = 0; i < 3; i++) {
                leads[i] = samples[i];
            }
        } else if (length == 8) {
            leads[0] = samples[0];
            leads[1] = samples[1];
            leads[2] = samples[6];
        }
        // offset each lead by 2048 before native processing
        for (int i = 0; i < 3; i++) {
            // For example, -100 becomes 1948; values above 30719 wrap around in the short cast.
            leads[i] = (short) (leads[i] + 2048);
        }
        short[] ECG_main_proc = TestCallEcgActivity.ECG_main_proc(leads);
        // Counted for every frame, including those that return null below, so positions stay
        // aligned with the input stream.
        long j = this.sampleCount + 1;
        this.sampleCount = j;
        if (ECG_main_proc[0] <= 0) {
            return null;
        }
        if (this.firstSample) {
            this.firstSample = false;
            this.warmupStartTime = System.currentTimeMillis();
        }
        // If the first positive result arrives at time t, classification starts with the first
        // frame at or after t + 10000 ms.
        if (!this.warmedUp && System.currentTimeMillis() - this.warmupStartTime >= this.warmupMillis) {
            this.warmedUp = true;
        }
        // At frame 1000 with a start offset of 62, the position is 938.
        long position = (long) (j - this.startOffset);
        short s = ECG_main_proc[6];
        float f = CollectorConfig.getShared().interval;
        QrsDetector qrsDetector = this.filterState;
        short s2 = ECG_main_proc[2];
        // Native output 6 is scaled by the collector interval and divided by 1000 before going to
        // the detector, together with native output 2.
        qrsDetector.update((s * f) / 1000.0f, s2);
        boolean tZero = false;
        boolean low = false;
        short classification = 0;
        // beat classification is only reported once the warm-up period has passed
        if (this.warmedUp) {
            classification = ECG_main_proc[1];
            tZero = qrsDetector.isT;
            low = qrsDetector.isLow;
        }
        EcgResult result = new EcgResult(position, this.sampleCount, classification, s2, ECG_main_proc[3], ECG_main_proc[24]);
        result.attachSamples(ECG_main_proc);
        // The collector interval is passed as the amplitude scale, while sampleRate drives the
        // millisecond conversion.
        applyScaling(result, f, this.sampleRate);
        // Both flags stay false before warm-up; ready takes the detector's isLow and hasData takes
        // its isT.
        result.ready = low;
        result.hasData = tZero;
        return result;
    }

    private long getSampleCount() {
        return this.sampleCount;
    }

    private void setSampleCount(long n) {
        this.sampleCount = n;
    }

    private String getVersionName() {
        return this.versionName;
    }

    /**
     * Stores the level and reinitialises the native filter at once; later calls to start reuse it.
     */
    private void setFilterLevel(int level) {
        this.filterLevel = level;
        TestCallEcgActivity.ECG_Filter_init(level);
    }

    private void initFilter() {
        TestCallEcgActivity.ECG_Filter_init(this.filterLevel);
    }

    /**
     * Performs only the millisecond half of applyScaling. At 500 Hz each sample lasts 2 ms, so a
     * count of 40 at index 15 becomes 80. value32 and value33 are built from the already converted
     * values, and the byte cast of value3 wraps above 127.
     */
    private static void applyScalingInt(EcgResult point, int sampleRate) {
        float interval = 1000.0f / sampleRate;

        short[] samples = point.samples;
        EcgEvent args = point.ecgEvent;
        args.value15 = (short) (samples[15] * interval);
        args.value16 = (short) (samples[16] * interval);
        args.value17 = (short) (samples[17] * interval);
        args.value18 = (short) (samples[18] * interval);
        args.value19 = (short) (samples[19] * interval);
        args.value20 = (short) (samples[20] * interval);
        args.value21 = (short) (samples[21] * interval);
        args.value22 = (short) (samples[22] * interval);
        args.value32 = (short) (args.value20 + args.value21);
        args.value33 = (short) (args.value19 - args.value20);
        args.value3 = (byte) (point.lead3 * interval);
        args.value2 = (short) (interval * point.lead2);
    }

    /**
     * Converts a sample count into milliseconds; 125 samples at 250 Hz give 500.
     */
    public static int convertRate(int count, int sampleRate) {
        return (int) (count * (1000.0f / sampleRate));
    }

    /**
     * Native outputs 15 to 22 and the lead2 and lead3 counts become milliseconds, as in
     * applyScalingInt.
     */
    public static void applyScaling(EcgResult sample, float amplitudeScale, int sampleRate) {
        float convertor = 1000.0f / sampleRate;

        short[] samples = sample.samples;
        EcgEvent event = sample.ecgEvent;
        event.value15 = (short) (samples[15] * convertor);
        event.value16 = (short) (samples[16] * convertor);
        event.value17 = (short) (samples[17] * convertor);
        event.value18 = (short) (samples[18] * convertor);
        event.value19 = (short) (samples[19] * convertor);
        event.value20 = (short) (samples[20] * convertor);
        event.value21 = (short) (samples[21] * convertor);
        event.value22 = (short) (samples[22] * convertor);
        event.value32 = (short) (event.value20 + event.value21);
        event.value33 = (short) (event.value19 - event.value20);
        event.value3 = (byte) (sample.lead3 * convertor);
        event.value2 = (short) (convertor * sample.lead2);


        // Native output 10 acts as the baseline. For example, 2300 at index 6 with a baseline of
        // 2048 and a scale of 0.5 gives 126.
        short zeroPoint = samples[10];
        short relativeSample = (short) (samples[6] - zeroPoint);
        event.value6 = (short) (relativeSample * amplitudeScale);
        relativeSample = (short) (samples[11] - zeroPoint);
        event.value11 = (short) (relativeSample * amplitudeScale);
        relativeSample = (short) (samples[12] - zeroPoint);
        event.value12 = (short) (relativeSample * amplitudeScale);
        relativeSample = (short) (samples[13] - zeroPoint);
        event.value13 = (short) (relativeSample * amplitudeScale);
        relativeSample = (short) (samples[14] - zeroPoint);
        event.value14 = (short) (relativeSample * amplitudeScale);
        relativeSample = (short) (samples[8] - zeroPoint);
        event.value8 = (short) (relativeSample * amplitudeScale);
    }

    /**
     * Truncates toward zero before narrowing to short.
     */
    private static short scaleSample(short sample, float scale) {
        return (short)(int)((float)sample * scale);
    }

    /**
     * The difference is narrowed to short, so it wraps outside the short range.
     */
    private static short diffSample(short a, short b) {
        return (short) (a - b);
    }

    /**
     * Uses the same channel mapping as processSamples without the 2048 offset; unsupported lengths
     * give three zeros.
     */
    public static short[] downsampleLeads(short[] samples) {
        short[] leads = new short[3];
        int length = samples.length;
        if (length == 1) {
            for (int i = 0; i < 3; i++) {
                leads[i] = samples[0];
            }
        } else if (length == 3) {
            for (int i = 0; i < 3; i++) {
                leads[i] = samples[i];
            }
        } else if (length == 8) {
            leads[0] = samples[0];
            leads[1] = samples[1];
            leads[2] = samples[6];
        }
        return leads;
    }

    /**
     * Returns the input unchanged when the library is not loaded. Otherwise it applies the notch
     * filter chosen by mainsFrequency, skipped when that is null, then each enabled low-pass
     * filter in the order 25, 35, 40 Hz, each working on the previous result.
     */
    public static short[] filterEcg(short[] samples, TestCallEcgActivity.MainsFrequency mainsFrequency, boolean lowPass25Hz, boolean lowPass35Hz, boolean lowPass40Hz) {
        if (!TestCallEcgActivity.isLibraryLoaded()) {
            return samples;
        }
        if (mainsFrequency != null) {
            switch (mainsFrequency) {
                case _50HZ:
                    samples = TestCallEcgActivity.ECG_Sink_Filter(samples);
                    break;
                case _60HZ:
                    samples = TestCallEcgActivity.ECG_Filter_Notch_60Hz(samples);
                    break;
            }
        }
        if (lowPass25Hz) {
            samples = TestCallEcgActivity.ECG_Lp_25Hz_Filter(samples);
        }
        if (lowPass35Hz) {
            samples = TestCallEcgActivity.ECG_Lp_35Hz_Filter(samples);
        }
        return lowPass40Hz ? TestCallEcgActivity.ECG_Lp_40Hz_Filter(samples) : samples;
    }

    // drops the two oldest entries, keeps at most the last 10 and averages them
    private static int estimateRate(LinkedList linkedList) {
        // Mutates the caller's list. With 15 entries, two polls leave 13, three more are dropped
        // and the last 10 are averaged.
        if (linkedList == null) {
            return 0;
        }
        linkedList.poll();
        linkedList.poll();
        if (linkedList.isEmpty()) {
            return 0;
        }
        int size = linkedList.size() - 10;
        for (int i = 0; i < (size <= 0 ? 0 : size); i++) {
            linkedList.poll();
        }
        return averageRate(linkedList);
    }

    private int pushRateSample(short s) {
        synchronized (this.rateWindow) {
            // Once the window holds more than 30 entries the oldest is dropped, so the rate always
            // covers the latest 30 intervals at most.
            this.rateWindow.add(Short.valueOf(s));
            if (this.rateWindow.size() > 30) {
                this.rateWindow.poll();
            }
            return averageRate(this.rateWindow);
        }
    }

    private static int averageRate(LinkedList linkedList) {
        // An empty list sums to 0 and returns 0 before any division by size. Intervals summing to
        // 4000 over 5 entries give a mean of 800 ms and a rate of 75.
        int size = linkedList.size();
        float f = 0.0f;
        Iterator it = linkedList.iterator();
        while (it.hasNext()) {
            f += ((Short) it.next()).shortValue();
        }
        if (f <= 0.0f) {
            return 0;
        }
        // converts the mean interval to a per-minute rate
        return (int) (1000.0f / (f / size) * 60.0f);
    }

    public static String getRelationName(int i) {
        // The assert only runs with assertions enabled; otherwise an out-of-range index throws
        // ArrayIndexOutOfBoundsException.
        assert i >= 0 && i <= 7;
        return CODE_NAMES[i];
    }

    /**
     * Joins 22 event fields in a fixed order, each followed by a comma including the last; a null
     * event yields null.
     */
    private static String eventToString(EcgEvent lVar) {
        return lVar == null ? null : new StringBuffer().append(lVar.value0).append(",").append(lVar.value34).append(",").append(lVar.value2).append(",").append(lVar.value1).append(",").append(lVar.value6).append(",").append(lVar.value8).append(",").append(lVar.value11).append(",").append(lVar.value12).append(",").append(lVar.value13).append(",").append(lVar.value14).append(",").append(lVar.value15).append(",").append(lVar.value16).append(",").append(lVar.value17).append(",").append(lVar.value18).append(",").append(lVar.value19).append(",").append(lVar.value20).append(",").append(lVar.value21).append(",").append(lVar.value22).append(",").append(lVar.value24).append(",").append(lVar.value32).append(",").append(lVar.value33).append(",").append(lVar.value3).append(",").toString();
    }

    public static String getLabel(int i) {
        assert i >= 0 && i <= 16;
        return LABEL_TABLE[i];
    }

    /**
     * Uses the same formula as startOffset in start, so 250 gives 62.
     */
    private static float gainFromCode(int i) {
        return 12.0f + ((i / 10.0f) * 2.0f);
    }

    public static void noOp() {
    }

    public static void reservedNoOp() {
    }

    /**
     * Performs only the baseline-relative amplitude half of applyScaling, using native output 10
     * as the zero point.
     */
    private static void applyLeadOffsets(EcgResult sample,float nMinus) {
        short[] samples = sample.samples;
        EcgEvent event = sample.ecgEvent;
        short zeroPoint = samples[10];
        short rampSample = (short) (samples[6] - zeroPoint);
        event.value6 = (short) (rampSample * nMinus);

        rampSample = (short) (samples[11] - zeroPoint);
        event.value11 = (short) (rampSample * nMinus);

        rampSample = (short) (samples[12] - zeroPoint);
        event.value12 = (short) (rampSample * nMinus);

        rampSample = (short) (samples[13] - zeroPoint);
        event.value13 = (short) (rampSample * nMinus);

        rampSample = (short) (samples[14] - zeroPoint);
        event.value14 = (short) (rampSample * nMinus);

        rampSample = (short) (samples[8] - zeroPoint);
        event.value8 = (short) (rampSample * nMinus);
    }

    /**
     * Repeats DataFileWriter.close2 from outside. Afterwards that writer's file, buffer and writer
     * are null, but this field still references it.
     */
    private void closeWriter() {
        DataFileWriter dataFileWriter = this.fileWriter;
        if (dataFileWriter != null) {
            if (dataFileWriter.buffer != null) {
                dataFileWriter.flush();
            }
            synchronized (dataFileWriter.lock) {
                if (dataFileWriter.writer != null) try {
                    new StringBuilder("lastLineNum:").append(dataFileWriter.lineCount).append(",Encoding").append(dataFileWriter.writer.getEncoding());
                    try {
                        dataFileWriter.writer.flush();
                    } finally {
                        dataFileWriter.writer.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                dataFileWriter.lineCount = 0L;
                dataFileWriter.file = null;
                dataFileWriter.buffer = null;
                dataFileWriter.writer = null;
            }
        }
    }

    /**
     * Native initialisation runs in the order ECG_init, ECG_Ana_init, ECG_Filter_init, and only
     * when the library is loaded. The Java state below is reset in either case, so processing
     * restarts with a new warm-up and frame count.
     */
    public final void start(int rate) {
        if (TestCallEcgActivity.isLibraryLoaded()) {
            TestCallEcgActivity.ECG_init(rate);
            TestCallEcgActivity.ECG_Ana_init();
            TestCallEcgActivity.ECG_Filter_init(this.filterLevel);
        }
        this.started = true;
        this.warmedUp = false;
        this.sampleRate = rate;
        this.firstSample = true;
        this.sampleCount = 0L;
        this.startOffset = 12.0f + ((rate / 10.0f) * 2.0f);
        this.warmupStartTime = 0L;
        this.filterState.reset();
        // Locks each list on its own monitor so the clearing does not interleave with
        // pushRateSample.
        synchronized (this.rateWindow) {
            this.rateWindow.clear();
            this.bufferedCount = 0;
        }
        synchronized (this.pendingBuffer) {
            this.pendingBuffer.clear();
        }
    }
}
