/*
 * Drives one native SignalProcessor handle for a single ECG stream plus an optional accelerometer
 * stream. The constructor creates the handle and pushes default accelerometer parameters, a 200 Hz
 * ECG rate and a zero accelerometer rate into it. The rate and parameter setters cache their
 * values and forward them to native code. processEcgSample runs each sample through ecgProcessing
 * and atrialFibrillation; when ecgResult[1] is positive, it updates the heart-rate fields and
 * hands the results plus an arrhythmia summary to the listener. processAccSample stores the motion
 * heart rate that computeHeartRate uses while an accelerometer rate is set. After release, native
 * work is skipped but the sample counters keep counting.
 */
package com.calnenex.process;

public class EcgAnalyzer implements SampleProcessor {
    public static final int BAND_DEFAULT_HIGH = 6;
    public static final int LEAD_COUNT_DEFAULT = 3;
    public static final int MAX_HEART_RATE_SAMPLE = 7;
    public static final int WINDOW_SIZE = 200;
    public static final int WINDOW_HALF = WINDOW_SIZE / 2;
    /**
     * Display strings indexed 0 to 16 and 0 to 7 by the getters below. The asserts there state
     * those ranges, but they run only when Java assertions are enabled.
     */
    static final String[] rhythmNames;
    static final String[] beatTypeNames;
    private int accelAxis1;
    private int accelAxis2;
    private int accelAxis3;
    public AnalyzerListener listener;
    private int bandLow;
    private int bandHigh;
    public long ecgSampleCount;
    public long accSampleCount;
    private int ecgRate;
    private float ecgPeriodMs;
    private int accRate;
    private float accPeriodMs;
    public int sensitivity;
    public int motionHeartRate;
    public int heartRate;
    public int lastHeartRate;
    public SignalProcessor processor;
    /**
     * Copy of the processor's handle taken at construction and passed to every native call; rebind
     * refreshes it from processor.
     */
    public long nativePointer;

    public EcgAnalyzer() {
        bandLow = 6;
        bandHigh = 5;
        ecgSampleCount = 0;
        accSampleCount = 0;
        ecgRate = 0;
        ecgPeriodMs = 0.0F;
        accRate = 0;
        accPeriodMs = 0.0F;
        sensitivity = 0;
        motionHeartRate = 0;
        heartRate = 0;
        lastHeartRate = 0;
        processor = new SignalProcessor();
        nativePointer = processor.nativePointer;
        setAccelParams(175, 60, 60);
        setEcgRate(200);
        setAccelRate(0);
    }

    private int removeBaseline(int sample, int[] out) {
        return processor.deletBastline(nativePointer, sample, out);
    }

    private void setBand(int low, int high) {
        bandLow = low;
        bandHigh = high;
        processor.atfth(nativePointer, low, high);
    }

    /**
     * Uses the motion-aware native estimate, fed the latest motionHeartRate from processAccSample,
     * only while the accelerometer rate is positive; otherwise it uses the ECG-only estimate.
     */
    private int computeHeartRate(int ecgSignal, int rClass) {
        if (accRate > 0) {
            return processor.motionhr(nativePointer, ecgSignal, rClass, motionHeartRate);
        } else {
            return processor.newhr(nativePointer, ecgSignal, rClass);
        }
    }

    private int getBandLow() {
        return bandLow;
    }

    private int getBandHigh() {
        return bandHigh;
    }

    private static String getRhythmName(int num) {
        assert (num >= 0 && num <= 16);

        return rhythmNames[num];
    }

    private static String getBeatName(int num) {
        assert (num >= 0 && num <= 7);

        return beatTypeNames[num];
    }

    /**
     * Re-reads the handle and re-sends the constructor defaults; it does nothing once processor is
     * null.
     */
    private void rebind() {
        if (processor != null) {
            nativePointer = processor.nativePointer;
            setAccelParams(175, 60, 60);
            setEcgRate(200);
            setAccelRate(0);
        }
    }

    private void releaseProcessor() {
        if (processor != null) {
            processor.release();
            processor = null;
        }
    }


    /**
     * Frees the native handle once; later calls find processor null and return.
     */
    @Override
    public final void release() {
        if (processor != null) {
            processor.release();
            processor = null;
        }
    }

    @Override
    public final void setAccelRate(int rate) {
        accRate = rate;
        if (rate > 0) {
            // The period is recomputed, and motionHeartRate reset, only for positive rates; a zero
            // or negative rate keeps the previous period.
            accPeriodMs = 1000.0F / rate;
            motionHeartRate = 0;
        }
        if (processor != null) {
            // Sends the cached axis parameters along with the new rate, because the native setter
            // takes the whole configuration in one call.
            processor.accHZ(nativePointer, rate, accelAxis1, accelAxis2, accelAxis3);
        }
    }

    @Override
    public final void setAccelParams(int axis1, int axis2, int axis3) {
        accelAxis1 = axis1;
        accelAxis2 = axis2;
        accelAxis3 = axis3;
        if (processor != null) {
            processor.accHZ(nativePointer, accRate, axis1, axis2, axis3);
        }
    }

    @Override
    public final void setListener(AnalyzerListener l) {
        listener = l;
    }

    @Override
    public final void processEcgSample(short sample) {
        if (processor != null) {
            // Output buffers for the native call; slot 0 becomes the heart rate, slot 1 gates
            // everything below, slot 5 feeds atrialFibrillation and slot 6 may be overwritten.
            int[] ecgResult = new int[7];
            int[] rrResult = new int[3];

            processor.ecgProcessing(nativePointer, sample, ecgResult, rrResult);

            // When ecgResult[1] is not positive, atrialFibrillation still receives the sample, but
            // with zero for both extra arguments.
            int r = ecgResult[1] > 0 ? 1 : 0;
            int rr = ecgResult[1] > 0 ? ecgResult[5] : 0;
            int arrhythmia = processor.atrialFibrillation(nativePointer, sample, r, rr);
            if (ecgResult[1] > 0) {
                lastHeartRate = ecgResult[0];
                heartRate = ecgResult[0];
                ecgResult[0] = heartRate;

                int[] arrhythResult = new int[3];
                boolean flag = false;
                // Maps the native code into arrhythResult. A code of 4 or more gives type 1 with
                // the code kept in slot 1, 2 gives type 2, 3 gives type 3, and anything else
                // leaves all zeros. Types 1 and 2 also set ecgResult[6] to 12. For example, a code
                // of 5 yields {1, 5, 0}.
                if (arrhythmia >= 4) {
                    flag = true;
                    arrhythResult[0] = 1;
                    arrhythResult[1] = arrhythmia;
                } else if (arrhythmia == 2) {
                    flag = true;
                    arrhythResult[0] = 2;
                } else if (arrhythmia == 3) {
                    arrhythResult[0] = 3;
                }
                if (flag) {
                    ecgResult[6] = 12;
                }
                if (listener != null) {
                    listener.onEcgResult(ecgResult, arrhythResult);
                }
            }
        }
        // Counted even after the processor has been released.
        ++ecgSampleCount;
    }

    @Override
    public final void processAccSample(short x, short y, short z) {
        if (processor != null) {
            double[] mots = new double[6];
            processor.accProcessing(nativePointer, x, y, z, mots);
            // Slot 0 of the motion output becomes the motion heart rate; the whole array also goes
            // to the listener.
            motionHeartRate = (int) mots[0];
            if (listener != null) {
                listener.onAccResult(mots);
            }
        }
        ++accSampleCount;
    }

    @Override
    public final int getVersion() {
        // Returns 0 once the processor has been released.
        int version = 0;
        if (processor != null) {
            version = processor.version(nativePointer);
        }
        return version;
    }

    @Override
    public final void setEcgRate(int rate) {
        ecgRate = rate;
        // A new positive rate also clears both heart-rate fields before the native side is
        // reconfigured.
        if (rate > 0) {
            ecgPeriodMs = 1000.0F / rate;
            heartRate = 0;
            lastHeartRate = 0;
        }
        if (processor != null) {
            processor.ecgHZ(nativePointer, rate);
        }
    }

    @Override
    public final void setSensitivity(int sens) {
        sensitivity = sens;
    }

    static {
        rhythmNames = new String[]{
                "不是联律",
                "单发室早",
                "室早成对",
                "室速",
                "室性二联律",
                "室性三联律",
                "单发室上早",
                "室上早成对",
                "室上速",
                "室上性二联律",
                "室上性三联律",
                "停搏",
                "房颤",
                "室颤",
                "心律不齐",
                "心动过速",
                "心动过缓"};
        beatTypeNames = new String[]{"", "N", "V", "S", "L", "E", "T", "U"};
    }
}
