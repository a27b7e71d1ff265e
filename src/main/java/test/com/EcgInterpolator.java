/*
 * Computes two or three in-between frames from two sample frames A and B, stepping each A sample
 * by a fraction of one fifth of its gap to B. Separately, it runs each frame of a batch through
 * EcgProcessor.filterEcg with one mains frequency and one set of filter switches. The helpers are
 * static and share no state.
 */
package test.com;

/**
 * ECG 插值工具：
 * - 根据两帧 A/B 生成 2 帧或 3 帧插值数据
 * - 对多帧数据逐帧调用 EcgProcessor 滤波
 */
public final class EcgInterpolator {

    /**
     * 构建最基础的双/三帧插值。
     */
    private static short[][] buildInterpolatedFrames(short[] a, short[] b, boolean use3Frames) {
        short[][] data = null;

        // Returns null when either frame is null. Indexing follows a.length, so a shorter b throws
        // ArrayIndexOutOfBoundsException.
        if (null != a && null != b) {
            if (use3Frames) {
                data = new short[3][a.length];
            } else {
                data = new short[2][a.length];
            }

            for (int i = 0; i < a.length; i++) {
                // A fifth of the gap: a=100, b=200 gives avg 20, so RATIO_20 yields
                // 100+20*0.2=104. For a=200, b=100, avg is -20 and interpolate uses 0.8, giving
                // 184.
                float avg = (b[i] - a[i]) / 5.0F;
                if (use3Frames) {
                    data[0][i] = interpolate(a[i], avg, RATIO_20);
                    data[1][i] = interpolate(a[i], avg, RATIO_60);
                    // In three-frame mode the last frame is a plain copy of B.
                    data[2][i] = b[i];
                } else {
                    data[0][i] = interpolate(a[i], avg, RATIO_40);
                    data[1][i] = interpolate(a[i], avg, RATIO_80);
                }
            }
        } else {
            return null;
        }

        return data;
    }

    // diff 为正时按 ratio 取值，为负时按 (1 - ratio) 取值；diff 为 NaN 时返回 0
    private static short interpolate(short base, float diff, float ratio) {
        if (diff == 0) {
            return base;
        }

        if (diff > 0) {
            return (short) (base + diff * ratio);
        } else if (diff < 0) {
            return (short) (base + diff * (1 - ratio));
        }

        return 0;
    }

    private static short[][] processFrames(short[][] frames, TestCallEcgActivity.MainsFrequency mainsFrequency, boolean baseline, boolean lp, boolean notch) {
        // Each output row is whatever filterEcg returns for the matching input row, in the same
        // order.
        short[][] result = new short[frames.length][];

        for (int i = 0; i < frames.length; i++) {
            result[i] = EcgProcessor.filterEcg(frames[i], mainsFrequency, baseline, lp, notch);
        }

        return result;
    }

    private static void doNothing() {
    }

    static final float RATIO_20 = 0.2F;
    static final float RATIO_40 = 0.4F;
    static final float RATIO_60 = 0.6F;
    static final float RATIO_80 = 0.8F;
    static final float MAX_SCALE = 100.0F;
}
