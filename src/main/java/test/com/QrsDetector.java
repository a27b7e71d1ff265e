/*
 * Takes a stream of amplitude ratios and samples and keeps the latest of each in two ring buffers,
 * 5 ratios and 8 samples. After every update it sets two public flags. isLow is set when ratios
 * stay below 0.6 for more than three updates in a row, or when the average of a full ratio buffer
 * is below 0.6. isT can only be true while isLow holds: every slot pair in the full sample buffer
 * must differ by at least 30% in one common direction, and the even-slot and odd-slot sums must
 * differ by a factor above 1.5. The constructor sets the thresholds and then calls reset, which
 * allocates the buffers.
 */
package test.com;

public class QrsDetector {
    /**
     * Written circularly at ampWriteIndex. ampCount climbs to the buffer length and then stays
     * there.
     */
    private float[] amplitudeBuffer;
    private int ampCount;
    private int ampWriteIndex;
    private float lowThreshold;
    /**
     * Length of the current run of ratios below lowThreshold. Any ratio at or above the threshold
     * sets it back to 0.
     */
    private int lowCount;
    /**
     * Slot pairs (0,1), (2,3) and so on are compared. Because the length is even, even slots
     * always hold every other sample in arrival order.
     */
    private short[] sampleBuffer;
    private int sampleCount;
    private int sampleWriteIndex;
    private float ratioThreshold;
    private float diffThreshold;

    public boolean isT;
    public boolean isLow;

    public QrsDetector() {
        lowThreshold = 0.6f;
        ratioThreshold = 1.5f;
        diffThreshold = 0.3f;
        isLow = false;
        isT = false;
        reset();
    }

    private void pushSample(short value) {
        sampleCount = (sampleCount < sampleBuffer.length) ? (sampleCount + 1) : sampleBuffer.length;
        sampleBuffer[sampleWriteIndex] = value;
        sampleWriteIndex++;
        if (sampleWriteIndex > sampleBuffer.length - 1) {
            sampleWriteIndex = 0;
        }
    }

    private void pushAmplitude(float ratio) {
        ampCount = (ampCount < amplitudeBuffer.length) ? (ampCount + 1) : amplitudeBuffer.length;
        amplitudeBuffer[ampWriteIndex] = ratio;
        ampWriteIndex++;
        if (ampWriteIndex > amplitudeBuffer.length - 1) {
            ampWriteIndex = 0;
        }
    }

    private boolean isLowRun(float ratio) {
        if (ratio < lowThreshold) {
            lowCount++;
        } else {
            lowCount = 0;
        }

        return lowCount > 3;
    }

    private static float average(float[] values) {
        float sum = 0.0F;
        if (values == null) {
            return 0.0F;
        }
        for (int i = 0; i < values.length; i++) {
            sum += values[i];
        }
        // Divides by the full array length, not by the number of values written. isAverageLow and
        // update call it only once the buffer is full.
        return sum / values.length;
    }

    private boolean isAverageLow() {
        if (ampCount >= amplitudeBuffer.length) {
            float sum = average(amplitudeBuffer);
            return sum < lowThreshold;
        }
        return false;
    }

    /**
     * Returns 1 if left exceeds right by at least 30% of left, -1 for the mirror case, and 0
     * otherwise. For example, 700 vs 300 gives 400/700≈0.57, so 1. And 400 vs 300 gives
     * 100/400=0.25, so 0.
     */
    private int compareLevels(int left, int right) {
        if (left > right) {
            float diff = (float) (left - right);
            float denom = left;
            return (diff / denom) >= diffThreshold ? 1 : 0;
        }
        if (left < right) {
            float diff = (float) (right - left);
            float denom = right;
            return (diff / denom) >= diffThreshold ? -1 : 0;
        }
        return 0;
    }

    private boolean checkAlternating() {
        // Until all 8 slots have been written, no pattern is reported.
        if (sampleCount < sampleBuffer.length) {
            return false;
        }
        int pairs = sampleBuffer.length / 2;
        int[] deltas = new int[pairs];
        for (int i = 0; i < pairs; i++) {
            int first = sampleBuffer[2 * i];
            int second = sampleBuffer[2 * i + 1];
            deltas[i] = compareLevels(first, second);
            if (deltas[i] == 0) {
                return false;
            }
        }
        // All pairs must point the same way. Alternating high/low within each pair passes, but a
        // pair that flips direction fails.
        for (int i = 1; i < deltas.length; i++) {
            if (deltas[i] != deltas[0]) {
                return false;
            }
        }
        return true;
    }

    private boolean isLowState() {
        return isLow;
    }

    private boolean isTState() {
        return isT;
    }

    private boolean checkRatioPattern() {
        int baseIdx = checkAlternating() ? 1 : 0;
        if (baseIdx != 0) {
            int pairs = sampleBuffer.length / 2;
            float sum0 = 0.0F;
            float sum1 = 0.0F;
            for (int i = 0; i < pairs; i++) {
                sum0 += sampleBuffer[2 * i];
                sum1 += sampleBuffer[2 * i + 1];
            }
            float ratio;
            // Compares the larger sum with the smaller one. Four 700s against four 300s gives
            // 2800/1200≈2.33, which is above 1.5. A smaller sum of 0 with a positive larger sum
            // makes the float ratio Infinity, so the result is true.
            if (sum0 < sum1) {
                ratio = sum1 / sum0;
                return ratio > ratioThreshold;
            }
            if (sum0 > sum1) {
                ratio = sum0 / sum1;
                return ratio > ratioThreshold;
            }
            return false;
        }
        return false;
    }

    private boolean isRatioHigh() {
        int pairs = sampleBuffer.length / 2;
        float sum0 = 0.0F;
        float sum1 = 0.0F;
        for (int i = 0; i < pairs; i++) {
            int idx0 = i * 2;
            int v0 = sampleBuffer[idx0];
            int v1 = sampleBuffer[idx0 + 1];
            sum0 += v0;
            sum1 += v1;
        }
        float ratio;
        if (sum0 < sum1) {
            ratio = sum1 / sum0;
            return ratio > ratioThreshold;
        }
        if (sum0 > sum1) {
            ratio = sum0 / sum1;
            return ratio > ratioThreshold;
        }
        return false;
    }

    /**
     * Trace: the ratios 0.7, 0.3, 0.3, 0.5, 0.5 raise lowCount to 4 at i=4, which sets isLow. isT
     * stays false until i=11. At that point slots 0–7 hold 700,300 four times, which passes both
     * the pair test and the ratio test.
     */
    private static void runDemo() {
        short[] samples = new short[24];
        samples[0] = 300;
        samples[1] = 300;
        samples[2] = 700;
        samples[3] = 700;
        samples[4] = 700;
        samples[5] = 300;
        samples[6] = 700;
        samples[7] = 300;
        samples[8] = 700;
        samples[9] = 300;
        samples[10] = 700;
        samples[11] = 300;
        samples[12] = 700;
        samples[13] = 300;
        samples[14] = 700;
        samples[15] = 300;
        samples[16] = 700;
        samples[17] = 300;
        samples[18] = 700;
        samples[19] = 300;
        samples[20] = 700;
        samples[21] = 300;
        samples[22] = 700;
        samples[23] = 300;

        float[] ratios = new float[24];
        ratios[0] = 0.7f;
        ratios[1] = 0.3f;
        ratios[2] = 0.3f;
        ratios[3] = 0.5f;
        ratios[4] = 0.5f;
        ratios[5] = 0.5f;
        ratios[6] = 0.5f;
        ratios[7] = 0.5f;
        ratios[8] = 0.5f;
        ratios[9] = 0.5f;
        ratios[10] = 0.5f;
        ratios[11] = 0.5f;
        ratios[12] = 0.5f;
        ratios[13] = 0.5f;
        ratios[14] = 0.5f;
        ratios[15] = 0.5f;
        ratios[16] = 0.5f;
        ratios[17] = 0.5f;
        ratios[18] = 0.5f;
        ratios[19] = 0.5f;
        ratios[20] = 0.5f;
        ratios[21] = 0.5f;
        ratios[22] = 0.5f;
        ratios[23] = 0.5f;

        QrsDetector detector = new QrsDetector();
        for (int i = 0; i < 24; i++) {
            detector.update(ratios[i], samples[i]);
            boolean isT = detector.isTState();
            boolean isLow = detector.isLowState();
            StringBuilder sb = new StringBuilder();
            sb.append("RAmplitude --- ");
            sb.append(" isLow=").append(isLow);
            sb.append("isT=").append(isT);
            sb.append(",i=").append(i);
        }
    }

    /**
     * Reset internal buffers and state.
     */
    public final void reset() {
        isLow = false;
        isT = false;
        // Buffer sizes are fixed here. The constructor relies on this call to allocate them, so
        // update before reset would throw a NullPointerException.
        amplitudeBuffer = new float[5];
        ampCount = 0;
        ampWriteIndex = 0;
        sampleWriteIndex = 0;
        sampleCount = 0;
        sampleBuffer = new short[8];
        lowCount = 0;
    }

    /**
     * Update detector with new ratio and sample, updating isT/isLow flags.
     */
    public final void update(float amplitudeRatio, short sample) {
        ampCount = (ampCount < amplitudeBuffer.length) ? (ampCount + 1) : amplitudeBuffer.length;
        amplitudeBuffer[ampWriteIndex] = amplitudeRatio;
        ampWriteIndex++;
        if (ampWriteIndex > amplitudeBuffer.length - 1) {
            ampWriteIndex = 0;
        }

        sampleCount = (sampleCount < sampleBuffer.length) ? (sampleCount + 1) : sampleBuffer.length;
        sampleBuffer[sampleWriteIndex] = sample;
        sampleWriteIndex++;
        if (sampleWriteIndex > sampleBuffer.length - 1) {
            sampleWriteIndex = 0;
        }

        boolean low;
        // A single ratio at or above 0.6 ends the run, even in the middle of a low stretch.
        if (amplitudeRatio < lowThreshold) {
            lowCount++;
        } else {
            lowCount = 0;
        }
        low = lowCount > 3;

        // The average test only runs when the run test fails and all 5 ratio slots have been
        // filled.
        if (!low) {
            if (ampCount >= amplitudeBuffer.length) {
                float sum = average(amplitudeBuffer);
                low = sum < lowThreshold;
            }
        }

        isLow = low;
        // The ratio pattern is only evaluated while low, so isT never stays true once isLow
        // clears.
        if (low) {
            isT = checkRatioPattern();
        } else {
            isT = false;
        }
    }
}
