/*
 * Detects shaking from a stream of samples. addVector reduces a three-axis reading to its
 * magnitude, and addSample stores values in a circular window sized to the Level's minCount times
 * the window width. After each store it recomputes the mean, counts the samples that deviate from
 * it by at least threshold percent, and checks whether their share reaches ratio percent. setLevel
 * rebuilds the window, so every change of sensitivity drops the history.
 */
package com.prirotix.motion;

import android.util.FloatMath;

public final class ShakeDetector {

    private MotionConfig.Level level;
    // size: 窗宽, index: 下一个写入位置, windowCount: 样本窗个数
    private int size, index, windowCount;
    // 样本队列
    private float[] window;
    // threshold: 偏离均值的百分比阈值, hitCount: 抖动样本数, ratio: 判定摇晃的抖动样本百分比
    private int threshold, hitCount, ratio;

    // 最新样本偏离均值的百分比
    int variance;

    float lastValue;
    // filled: 队列是否已写满一轮, detected: 最近一次判定结果
    boolean filled, detected;

    private static float scale(int x, float y) {
        return x * y;
    }

    /**
     * Leaves ratio at 0, so on an instance built this way every addSample returns true, since any
     * share is at least 0.
     */
    private ShakeDetector(int count, int max) {
        level = MotionConfig.Level.MID;
        threshold = 10;
        ratio = 0;
        index = 0;
        hitCount = 0;
        variance = 0;
        lastValue = 0;
        filled = false;
        detected = false;
        windowCount = 1;
        size = max;
        reset(count);
    }
    //根据灵敏度和窗宽创建
    public ShakeDetector(MotionConfig.Level level, int max) {
        windowCount = 1;
        threshold = 10;
        index = 0;
        hitCount = 0;
        ratio = 0;
        variance = 0;
        lastValue = 0;
        filled = false;
        detected = false;
        size = max;
        setLevel(level);
    }

    /**
     * Reports the hit count over the window length, for example "20/100".
     */
    private synchronized String describe() {
        return hitCount + "/" + window.length;
    }

    //设置灵敏度
    public final void setLevel(MotionConfig.Level l) {
        level = l;
        reset(level.minCount);
        threshold = level.threshold;
        ratio = level.duration;
    }

    /**
     * Recomputes the result from the current window without adding a sample, using the same steps
     * as addSample.
     */
    private boolean evaluate() {
        int count = window.length;
        if (!filled) {
            count = index;
        }
        float sum = 0;
        for (int x = 0; x < count; x++) {
            sum += window[x];
        }
        if (sum == 0) {
            sum = 0.0001f;
        }
        float average = sum / count;
        variance = percentDiff(average, lastValue);
        int hit = 0;
        for (int x = 0; x < count; x++) {
            if (percentDiff(window[x], average) >= threshold) {
                hit++;
            }
        }
        hitCount = hit;
        detected = (hit * 100) / count >= ratio;

        return detected;
    }

    public final synchronized boolean addSample(float value) {
        window[index] = value;
        lastValue = value;
        index++;
        if (index >= window.length) {
            if (!filled) {
                filled = true;
            }
            index = 0;
        }
        int count = window.length;
        // Before the first wrap only the slots written so far are averaged, for example 3 out of
        // 100. At the wrap, index returns to 0 and filled becomes true together, so the count is
        // never 0 after a sample.
        if (!filled) {
            count = index;
        }
        float sum = 0;
        for (int x = 0; x < count; x++) {
            sum += window[x];
        }
        // Keeps the mean non-zero because percentDiff divides by its first argument, and the mean
        // is that argument when variance is computed.
        if (sum == 0) {
            sum = 0.0001f;
        }
        float average = sum / count;
        variance = percentDiff(average, lastValue);
        int hit = 0;
        for (int x = 0; x < count; x++) {
            if (percentDiff(window[x], average) >= threshold) {
                hit++;
            }
        }
        hitCount = hit;
        // For example, with 100 samples and ratio 20, 20 hits give 2000/100 = 20, which counts as
        // a shake; 19 hits give 19, which does not.
        detected = (hit * 100) / count >= ratio;

        return detected;
    }

    public final synchronized boolean addVector(float x, float y, float z) {
        float magnitude = FloatMath.sqrt((x * x) + (y * y) + (z * z));
        return addSample(magnitude);
    }

    /**
     * Measures the gap relative to the first value: 10 and 12 give |−2| / 10 = 0.2, rounded to 20.
     */
    private static int percentDiff(float first, float second) {
        return Math.round((Math.abs(first - second) / first) * 100);
    }

    /**
     * The parameter is the number of windows; the length is that number times size. hitCount and
     * variance keep their old values until the next sample.
     */
    private synchronized void reset(int duration) {
        windowCount = duration;
        index = 0;
        filled = false;
        detected = false;
        int size = windowCount * this.size;
        window = new float[size];
    }

    private int getWindowCount() {
        return windowCount;
    }

    private void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    private void setRatio(int ratio) {
        this.ratio = ratio;
    }

    private int getVariance() {
        return variance;
    }

    private int getHitCount() {
        return hitCount;
    }

    private int getThreshold() {
        return threshold;
    }

    private int getRatio() {
        return ratio;
    }

    private boolean isDetected() {
        return detected;
    }

    private static float magnitude(float a, float b, float c) {
        return FloatMath.sqrt(a * a + b * b + c * c);
    }
}
