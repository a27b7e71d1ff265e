/*
 * Turns a stream of sample packages into one output per screen pixel using the listener's
 * packages-per-pixel ratio. Above one, packages are buffered and each group is averaged; below
 * one, each package is emitted several times; at exactly one it passes through. The ratio's
 * fraction accumulates in carry, so group sizes or repeat counts alternate and average out to the
 * ratio.
 */
package com.c.g.chart;

import java.util.LinkedList;

public final class PackageResampler {

    ResampleListener callback;
    LinkedList buffer = new LinkedList();
    /**
     * Fraction owed from earlier groups or repeats.
     */
    float carry = 0.0f;
    /**
     * Makes each push update buffer and carry as one step; onDataReady runs while it is held.
     */
    Object lock = new Object();


    public PackageResampler(ResampleListener callback) {
        this.callback = callback;
    }

    private void reset() {
        carry = 0f;
        buffer.clear();
    }

    /**
     * The sums are kept in ints and the averages are written into the first polled frame, so that
     * pushed array is the one that reaches onDataReady.
     */
    private static short[] averageFrames(LinkedList buffer, int framesCount) {
        short[] average = null;
        int[] sum = null;

        // The buffer must hold framesCount frames, none shorter than the first, since frames are
        // polled and indexed unchecked.
        for (int i = 0; i < framesCount; i++) {
            if (average == null) {
                average = (short[]) buffer.poll();
                sum = new int[average.length];
                for (int j = 0; j < average.length; j++) {
                    sum[j] = average[j];
                }
            } else {
                short[] newFrame = (short[]) buffer.poll();
                for (int j = 0; j < average.length; j++) {
                    sum[j] += newFrame[j];
                }
            }
        }
        // Division truncates: frames {10}, {11}, {13} sum to 34 and average 11. A single frame
        // returns unchanged.
        if (framesCount > 1) {
            for (int i = 0; i < average.length; i++) {
                average[i] = (short) (sum[i] / framesCount);
            }
            return average;
        } else {
            return average;
        }
    }

    public final void pushPackage(short[] pack) {
        if (pack == null) {
            return;
        }
        synchronized (lock) {
            // Read on every push, while buffer and carry keep their state across calls.
            float onePixelPackageNum = callback.getOnePixelPackageNum();
            if (onePixelPackageNum == 1.0F) {
                callback.onDataReady(pack);
            } else {
                int package_count;
                float interval;
                int compressNeedNum;
                if (onePixelPackageNum > 1.0F) {
                    // several packages per pixel: average them into one
                    buffer.add(pack);
                    package_count = buffer.size();
                    interval = onePixelPackageNum;
                    compressNeedNum = (int) onePixelPackageNum;
                    // With ratio 2.5, groups run 2, 2, 3, 2, 3 as carry goes 0, 0.5, 1.0, then
                    // back to 0.5 after the group of 3.
                    if (carry >= 1.0F) {
                        ++compressNeedNum;
                        if (package_count >= compressNeedNum) {
                            callback.onDataReady(averageFrames(buffer, compressNeedNum));
                            // The added term equals the ratio's fraction, as on the other branch,
                            // once the owed unit is taken off.
                            carry = carry - 1.0F + (interval - compressNeedNum + 1.0F);
                        }
                    } else {
                        if (package_count >= compressNeedNum) {
                            callback.onDataReady(averageFrames(buffer, compressNeedNum));
                            carry += interval - compressNeedNum;
                        }
                    }
                } else if (onePixelPackageNum < 1.0F) {
                    // several pixels per package: repeat the package
                    interval = 1.0F / onePixelPackageNum;
                    // With ratio 0.4 the interval is 2.5, so packages are sent 2, 3, 2, 3 times as
                    // carry alternates between 0.5 and 0.
                    compressNeedNum = (int) interval;

                    for (int i = 0; i < compressNeedNum; ++i) {
                        callback.onDataReady(pack);
                    }

                    float nextCarry = carry + (interval - compressNeedNum);
                    carry = nextCarry;
                    if (nextCarry >= 1.0F) {
                        carry = nextCarry - 1.0F;
                        callback.onDataReady(pack);
                    }
                }
            }

        }
    }

    public interface ResampleListener {
        void onDataReady(short[] resampledPack);

        float getOnePixelPackageNum();

        float getmEcgSamplingFrequency();

        int getEcgNum();
    }

}
