/*
 * Receives ECG sample packets, accelerometer triples and other device callbacks, and writes each
 * one as a tagged record into a ring buffer keyed by the running packageNum. processSamples drives
 * the ECG path: it filters, optionally baseline-corrects, optionally negates, queues the packet,
 * runs native beat and rhythm analysis, advances the counters, and then calls checkIdle and flush.
 * startRecording marks the monitor running and sets pendingFlush through scheduleFlush. The next
 * processed packet's flush then restarts analysis and queues the session record. Analysis results
 * come back through the listener callbacks and are queued by publishResult under tag 23.
 */
package com.c.c.recording;

import com.dallatec.process.SignalProcessor;
import com.dallatec.collector.CollectorConfig;
import com.dallatec.collector.InfoTypeUtil;
import com.dallatec.io.SessionInfo;
import com.c.g.chart.EcgResult;
import com.calnenex.sdk.EcgSdk;
import com.calnenex.motion.AccConverter;
import com.calnenex.motion.SampleFilter;
import com.calnenex.process.EcgAnalyzer;
import test.com.EcgProcessor;
import test.com.TestCallEcgActivity;

/**
 * Registers itself as the SignalProcessor's result listener in the constructor, so onSegmentResult
 * is called back from the analyzer that this class also feeds.
 */
public final class EcgMonitor implements SignalProcessor.ResultListener, Callbacks.CombinedListener {

    CollectorConfig config;
    EcgProcessor processor = null;
    SignalProcessor analyzer;
    public Listener listener;

    /**
     * Record tag used for every ECG packet write; it stays -1 until the constructor derives it
     * from config.ecgType, and start() derives it again.
     */
    byte mode = -1;
    /**
     * Every callback writes here with packageNum as the key and an int type tag, so records from
     * all sources interleave in arrival order.
     */
    public RingBuffer dataQueue;
    PacketStore queueHolder;
    SessionInfo recording;
    /**
     * sampleCount counts ECG packets and is zeroed by flush; sentCount counts accelerometer
     * triples and is zeroed by both stop and flush.
     */
    long sampleCount = 0, sentCount = 0;
    boolean pendingFlush = false;
    boolean running = false;
    /**
     * A zero lastResultTime means the idle timer has not been seeded yet; checkIdle seeds it on
     * first use.
     */
    long startTime = 0, packageNum = 0, lastResultTime = 0, lastCallbackTime = 0;
    boolean flagR = false;
    /**
     * Incremented each time packageNum reaches a multiple of sampleRate; with sampleRate 250, 3601
     * increments (900250 packets) schedule a flush.
     */
    int minuteCounter = 0;
    short[] buffer;
    long lastSendTime = 0;
    private int lastRate = 0, reservedC = 0, reservedD = 0, reservedE = 0, reservedF = 0;
    int[] tmpBuffer = new int[1];
    /**
     * Two-int state handed to every native deletBastline call, so the baseline estimate carries
     * across samples.
     */
    private int[] baselineState = new int[2];

    public EcgMonitor() {
        buffer = null;

        analyzer = new SignalProcessor();
        analyzer.listener = this;

        config = CollectorConfig.getShared();

        mode = InfoTypeUtil.toEcgSampleType(config.ecgType);

        // Capacity of 60000 records shared by all record types.
        dataQueue = new RingBuffer(60000);
        queueHolder = dataQueue;
        processor = EcgProcessor.getInstance();
        processor.start(config.sampleRate);

        loadConfig();
    }

    private void setListener(Listener l) {
        listener = l;
    }

    private void setSensitivity(int value) {
        SignalProcessor processor = analyzer;
        processor.processor.sensitivity = value;
    }

    private static short[][] filterAll(short[][] input, TestCallEcgActivity.MainsFrequency hz, boolean dc, boolean notch, boolean smooth) {
        short[][] output = new short[input.length][];
        for (int i = 0; i < input.length; i++) {
            output[i] = EcgProcessor.filterEcg(input[i], hz, dc, notch, smooth);
        }
        return output;
    }

    private static int negate(short i) {
        return -i;
    }

    /**
     * Converts lead2 with the configured sample rate and copies the converted value into the
     * event's value2 before queueing. A null result still queues a tag 23 record with a null
     * payload and zeroes lastRate; checkIdle relies on this to mark an analysis restart.
     */
    private void publishResult(EcgResult result) {
        if (result != null) {
            short retr = (short) EcgProcessor.convertRate(result.lead2, config.sampleRate);
            lastRate = result.lead1;
            result.lead2 = retr;
            if (result.ecgEvent != null) {
                result.ecgEvent.value2 = result.lead2;
            }
            dataQueue.write(packageNum, 23, result);
            return;
        }
        this.getClass().getSimpleName();
        new StringBuilder("addEcgAnalysisResult--  null   packageNum=").append(packageNum);
        dataQueue.write(packageNum, 23, null);
        lastRate = 0;
    }

    /**
     * lastResultTime moves only on a real result, which is what checkIdle measures;
     * lastCallbackTime moves on every callback.
     */
    private void handleResult(EcgResult result) {
        if (result != null) {
            lastResultTime = System.currentTimeMillis();
            publishResult(result);
        }
        lastCallbackTime = System.currentTimeMillis();
    }

    /**
     * Clears the queue, releases the native analyzer and zeroes the motion totals and all three
     * axis filters, so the next packets start from an empty state.
     */
    private void reset() {
        dataQueue.reset();
        SignalProcessor processor = analyzer;
        processor.processor.release();
        processor.sampleCount = 0;
        processor.totalTime = 0.0;
        processor.totalDistance = 0.0;
        processor.totalEnergy = 0.0;
        SampleFilter filter = processor.accFilter;
        filter.xFilter.reset();
        filter.yFilter.reset();
        filter.zFilter.reset();
        for (int i = 0; i < filter.values.length; i++) {
            filter.values[i] = 0;
        }
    }

    /**
     * Negates in place and returns the same array. Note that -32768 negated and cast back to short
     * stays -32768.
     */
    private static short[] negateAll(short[] data) {
        if (data == null) {
            return null;
        }
        for (int i = 0; i < data.length; i++) {
            data[i] = ((short) (-data[i]));
        }
        return data;
    }

    /**
     * The native routine works on samples shifted by +2048, so the result is shifted back. For
     * example, -100 is passed as 1948, and a returned 1950 gives -98. A result of zero or less
     * yields Short.MAX_VALUE as a rejection marker.
     */
    private short removeBaseline(short value) {
        SignalProcessor processor = analyzer;
        int[] state = baselineState;
        EcgAnalyzer analyzer = processor.processor;
        int result = analyzer.processor.deletBastline(analyzer.nativePointer, value + 2048, state);
        if (result > 0) {
            return (short) (result - 2048);
        }
        return Short.MAX_VALUE;
    }

    // Only single-sample packets are baseline-corrected; Short.MAX_VALUE marks a rejected sample
    private short[] removeBaselineInPlace(short[] data) {
        // Packets longer than one sample are returned unchanged.
        if (data.length == 1) {
            short res = removeBaseline(data[0]);
            if (res == Short.MAX_VALUE) {
                data = null;
            } else {
                data[0] = res;
            }
        }
        return data;
    }

    /**
     * Runs the native main routine on each row and returns the last non-null result, or null when
     * the library is not loaded or no row produced one. A positive output[0] means a result is
     * available. The first such result starts the warm-up clock.
     */
    private EcgResult analyzeBatch(short[][] data) {
        EcgResult lastResult = null;
        for (int i = 0; i < data.length; i++) {
            EcgProcessor ecgProcessor = processor;
            short[] samples = data[i];
            EcgResult r;
            if (TestCallEcgActivity.isLibraryLoaded()) {
                short[] leads = EcgProcessor.downsampleLeads(samples);
                // The native routine expects the first three leads offset by +2048.
                for (int lead = 0; lead < 3; lead++) {
                    leads[lead] += 2048;
                }
                short[] output = TestCallEcgActivity.ECG_main_proc(leads);
                ecgProcessor.sampleCount += 1;
                if (output[0] > 0) {
                    if (ecgProcessor.firstSample) {
                        ecgProcessor.firstSample = false;
                        ecgProcessor.warmupStartTime = System.currentTimeMillis();
                    }
                    // Rhythm flags and heart rate are only reported after the warm-up period
                    if (!ecgProcessor.warmedUp && System.currentTimeMillis() - ecgProcessor.warmupStartTime >= ecgProcessor.warmupMillis) {
                        ecgProcessor.warmedUp = true;
                    }
                    // Position is measured from startOffset, so a processor restarted with an
                    // offset reports positions relative to that restart.
                    long position = (long) (ecgProcessor.sampleCount - ecgProcessor.startOffset);
                    short interval = output[6];
                    float gain = CollectorConfig.getShared().gain;
                    // The interval in output[6] is scaled by gain/1000 before it updates the
                    // rhythm filter together with output[2].
                    ecgProcessor.filterState.update(interval * gain / 1000.0F, output[2]);
                    boolean prematureBeat;
                    boolean irregularRhythm;
                    short heartRate;
                    if (ecgProcessor.warmedUp) {
                        heartRate = output[1];
                        prematureBeat = ecgProcessor.filterState.isT;
                        irregularRhythm = ecgProcessor.filterState.isLow;
                    } else {
                        prematureBeat = false;
                        irregularRhythm = false;
                        heartRate = 0;
                    }
                    r = new EcgResult(position, ecgProcessor.sampleCount, heartRate, output[2], output[3], output[24]);
                    r.attachSamples(output);
                    EcgProcessor.applyScaling(r, gain, ecgProcessor.sampleRate);
                    // ready carries filterState.isLow and hasData carries isT; both stay false
                    // until warm-up completes.
                    r.ready = irregularRhythm;
                    r.hasData = prematureBeat;
                } else {
                    r = null;
                }
            } else {
                r = null;
            }
            if (r != null) {
                lastResult = r;
            }
        }
        return lastResult;
    }

    private Source getDataQueue() {
        return dataQueue;
    }

    /**
     * After more than 5000 ms without a result, restarts the processor while keeping the packet
     * count. It then re-initialises the analyzer, queues a null result record and rearms the
     * timer.
     */
    private void checkIdle() {
        if (lastResultTime == 0) {
            lastResultTime = System.currentTimeMillis();
        }
        if (System.currentTimeMillis() - lastResultTime > 5000) {
            processor.start(config.sampleRate);
            processor.sampleCount = sampleCount;
            analyzer.init();
            publishResult((EcgResult) null);
            lastResultTime = System.currentTimeMillis();
        }
    }

    private static void noOpStatic() {
    }

    /**
     * Re-reads the shared config so that rate, lead mode and sample type changes made after
     * construction take effect.
     */
    public void start() throws Exception {
        config = CollectorConfig.getShared();
        processor.start(config.sampleRate);
        analyzer.setSampleRate(config.sampleRate);
        analyzer.setMode(config.leadMode);
        mode = InfoTypeUtil.toEcgSampleType(config.ecgType);
    }

    /**
     * The startTime argument goes into the SessionInfo, while the field records the current wall
     * clock. running must be set first because scheduleFlush returns early otherwise.
     */
    public void startRecording(long startTime, String path) {
        running = true;
        this.startTime = System.currentTimeMillis();
        lastSendTime = 0;
        recording = new SessionInfo(startTime, path);
        scheduleFlush();
    }

    /**
     * Dropping recording and pendingFlush means no session record is queued until startRecording
     * runs again.
     */
    public void stop() {
        startTime = 0;
        sentCount = 0;
        lastSendTime = 0;
        running = false;
        pendingFlush = false;
        recording = null;
    }

    /**
     * Does nothing unless recording is running, and it restarts the packet-count cycle that leads
     * to the next scheduled flush.
     */
    private synchronized void scheduleFlush() {
        if (!running) {
            return;
        }
        minuteCounter = 0;
        if (!pendingFlush) {
            pendingFlush = true;
        }
    }

    /**
     * Called after every ECG packet but acts only when pendingFlush is set. It restarts both
     * analyzers, zeroes the counters and queues the session record under tag -16777215.
     */
    private synchronized void flush() {
        if (!pendingFlush) {
            return;
        }
        processor.start(config.sampleRate);
        analyzer.init();
        Cursor2 cursor = new Cursor2();
        sampleCount = 0;
        sentCount = 0;
        int count = dataQueue.write(packageNum, -16777215, recording);
        cursor.timestamp = packageNum;
        cursor.sampleCount = count;
        if (listener != null) {
            this.getClass().getSimpleName();
        }
        pendingFlush = false;
    }

    private static void noOp() {
    }

    private boolean enableNotch = false;
    private boolean enableBaseline = false;
    private boolean enableSmooth = false;
    private boolean enableInvert = false;
    private boolean enableExtra = false;
    private TestCallEcgActivity.MainsFrequency filterMode = TestCallEcgActivity.MainsFrequency.NO;

    /**
     * Takes a snapshot of the SDK flags. Changes made later take effect only after another call.
     * In processSamples, scanning switches on baseline correction and recording switches on sign
     * inversion.
     */
    public final void loadConfig() {
        EcgSdk sdk = EcgSdk.getInstance();
        enableNotch = sdk.connecting;
        enableBaseline = sdk.measuring;
        enableSmooth = sdk.smoothingEnabled;
        filterMode = sdk.state;
        enableInvert = sdk.scanning;
        enableExtra = sdk.recording;
    }

    private void processSamples(short[] samples) {
        short[] s = EcgProcessor.filterEcg(samples, filterMode, enableNotch, enableBaseline, enableSmooth);
        boolean isBaselineRemoved = false;

        // Correction works on a copy, so the filtered array is not modified. A rejected single
        // sample makes the packet null, and the packet is then dropped before it is queued or
        // counted.
        if (enableInvert) {
            isBaselineRemoved = true;
            short[] data = new short[s.length];
            System.arraycopy(s, 0, data, 0, s.length);
            if (data != null && data.length == 1) {
                short res = removeBaseline(data[0]);
                if (res == Short.MAX_VALUE) {
                    data = null;
                } else {
                    data[0] = res;
                }
            }
            s = data;
        }

        if (s == null) {
            return;
        }

        // Inverts the packet in place after any correction, so both the queue and the native
        // analysis see the negated values.
        if (enableExtra) {
            if (!isBaselineRemoved) {
                short[] buf = new short[s.length];
                System.arraycopy(s, 0, buf, 0, s.length);
            }
            if (s != null) {
                for (int i = 0; i < s.length; i++) {
                    s[i] = ((short) (-s[i]));
                }
            } else {
                s = null;
            }
        }

        dataQueue.write(packageNum, mode, s);

        // Eight-value packets are analysed on index 1; every other packet size uses index 0.
        short leadValue = s.length == 8 ? s[1] : s[0];
        SignalProcessor processor = analyzer;
        EcgAnalyzer ecgAnalyzer = processor.processor;
        // Native beat detection and atrial fibrillation classification on the selected lead
        if (ecgAnalyzer.processor != null) {
            int[] beat = new int[7];
            int[] extra = new int[3];
            ecgAnalyzer.processor.ecgProcessing(ecgAnalyzer.nativePointer, leadValue, beat, extra);
            // beat[1] > 0 marks a detected beat, and beat[5] supplies its interval to the
            // fibrillation classifier.
            int detected = beat[1] > 0 ? 1 : 0;
            int interval = beat[1] > 0 ? beat[5] : 0;
            int atrialFibrillation = ecgAnalyzer.processor.atrialFibrillation(ecgAnalyzer.nativePointer, leadValue, detected, interval);
            if (beat[1] > 0) {
                ecgAnalyzer.lastHeartRate = beat[0];
                ecgAnalyzer.heartRate = beat[0];
                beat[0] = ecgAnalyzer.heartRate;
                int[] rhythm = new int[3];
                boolean abnormal;
                // A class of 4 or more sets rhythm[0]=1 and stores the class; a class of 2 sets
                // rhythm[0]=2; both mark the beat abnormal with beat[6]=12. A class of 3 sets
                // rhythm[0]=3 without marking it abnormal. Any other class leaves rhythm all zero.
                if (atrialFibrillation >= 4) {
                    rhythm[0] = 1;
                    rhythm[1] = atrialFibrillation;
                    abnormal = true;
                } else if (atrialFibrillation != 2) {
                    if (atrialFibrillation == 3) {
                        rhythm[0] = 3;
                    }
                    abnormal = false;
                } else {
                    rhythm[0] = 2;
                    abnormal = true;
                }
                if (abnormal) {
                    beat[6] = 12;
                }
                if (ecgAnalyzer.listener != null) {
                    ecgAnalyzer.listener.onEcgResult(beat, rhythm);
                }
            }
        }
        ecgAnalyzer.ecgSampleCount++;
        processor.sampleCount++;

        sampleCount++;
        packageNum++;

        // The check runs only on multiples of sampleRate, so minuteCounter advances once per
        // sampleRate packets.
        if (packageNum % config.sampleRate == 0) {
            minuteCounter++;
            if (minuteCounter > 3600) {
                minuteCounter = 0;
                scheduleFlush();
            }
        }

        // The idle check runs before the flush. A flush pending from this packet therefore
        // restarts the processor after any idle restart.
        checkIdle();
        flush();
    }

    @Override
    public void onShort(short value) {
        // Tag 21, with the value boxed.
        dataQueue.write(packageNum, 21, new Short(value));
    }

    @Override
    public void onShortArray(short[] samples) {
        processSamples(samples);
    }

    /**
     * The converted raw triple is queued as tag 22 before any filtering. When filterEnabled is
     * set, the filter's outputs replace the raw axes. rawMode then decides whether feedAcc
     * receives those counts or their converted values.
     */
    @Override
    public void onShorts(short axis0, short axis1, short axis2) {
        short[] accData = AccConverter.getInstance().convert(axis0, axis1, axis2);
        dataQueue.write(packageNum, 22, accData);

        SignalProcessor processor = analyzer;
        short x = axis0;
        short y = axis1;
        short z = axis2;

        if (processor.filterEnabled) {
            processor.accFilter.update(axis0, axis1, axis2);
            short[] values = processor.accFilter.values;
            x = values[0];
            y = values[1];
            z = values[2];
        }

        short[] scaled = AccConverter.getInstance().convert(x, y, z);
        if (processor.rawMode) {
            SignalProcessor.wrapCircular(x);
            SignalProcessor.wrapCircular(y);
            SignalProcessor.wrapCircular(z);
        } else {
            SignalProcessor.wrapCircular(scaled[0]);
            SignalProcessor.wrapCircular(scaled[1]);
            SignalProcessor.wrapCircular(scaled[2]);
            x = scaled[0];
            y = scaled[1];
            z = scaled[2];
        }
        processor.feedAcc(x, y, z);

        // If stop has cleared startTime, the first triple seeds it again.
        sentCount++;
        long now = System.currentTimeMillis();
        if (startTime == 0) {
            startTime = now;
        }
        if (now - lastSendTime > 1000) {
            lastSendTime = now;
        }
    }

    @Override
    public void setLost(boolean ready) {
        // Tag -16777213 carries the boolean flag as a Boolean.
        dataQueue.write(packageNum, -16777213, Boolean.valueOf(ready));
    }

    @Override
    public void onAccData(double[] values) {
        // Tag 25 carries the double array as given.
        dataQueue.write(packageNum, 25, values);
    }

    @Override
    public final void getStartPackage() {
        // Tag -16777214 with no payload.
        dataQueue.write(packageNum, -16777214, null);
    }

    @Override
    public void setRate(int value) {
        // Tag -16777216 carries the value narrowed to a short, so values outside the short range
        // wrap.
        dataQueue.write(packageNum, -16777216, new Short((short) value));
    }

    /**
     * Handles results the same way as handleResult. When values[0] is positive, values must also
     * hold a second element, and the pair is queued as tag 251.
     */
    @Override
    public void onSegmentResult(EcgResult result, int[] values) {
        if (result != null) {
            lastResultTime = System.currentTimeMillis();
            publishResult(result);
        }
        lastCallbackTime = System.currentTimeMillis();
        if (values[0] > 0) {
            dataQueue.write(packageNum, 251, new int[]{values[0], values[1]});
        }
    }

    public interface Listener {
        void onStart();

        void onStop();
    }
}
