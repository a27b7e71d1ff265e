package com.c.g.chart;

import java.util.LinkedList;

/**
 * 心率（HR）计算工具类。
 *
 * 输入为 RR 间期（单位 ms）数据，返回心率（bpm）。
 */
public final class HeartRateCalculator {
    /** 参与平均的最大 RR 点数 */
    static final int WINDOW_SIZE = 10;

    /**
     * 由 RR 数据计算心率（bpm）。
     *
     * @param rripQueue RR（ms）队列；函数会消耗其中部分元素
     * @return 心率值（bpm）；无有效 RR 数据时返回 0
     */
    public static int calculateBpm(LinkedList rripQueue) {
        // The first two entries are always dropped. poll on an empty list returns null, so a queue
        // of two or fewer entries yields 0.
        rripQueue.poll();  // discard the first element
        rripQueue.poll();  // discard the second element

        if (rripQueue.isEmpty()) {
            return 0;
        }

        // Drops from the front to keep the newest ten.
        int excess = rripQueue.size() - WINDOW_SIZE;

        if (excess <= 0) {
            excess = 0;
        }

        for (int i = 0; i < excess; ++i) {
            rripQueue.poll();
        }

        int count = rripQueue.size();
        float avgRRI = 0.0F;

        for (Object obj : rripQueue) {
            // Elements must be Short, or the cast throws.
            short val = (Short) obj;
            avgRRI += (float) val;
        }

        if (avgRRI <= 0.0F) {
            return 0;
        }

        avgRRI /= (float) count;

        // The result is truncated. Example: an average of 800 ms gives 1000/800*60 = 75 bpm.
        return (int) (1000.0F / avgRRI * 60.0F);
    }

    /**
     * 用队列中全部 RR 数据的平均值计算心率（bpm），不消耗元素。
     */
    private static int averageBpm(LinkedList rripQueue) {
        int count = rripQueue.size();
        float sum = 0.0F;

        for (Object obj : rripQueue) {
            short val = (Short) obj;
            sum += (float) val;
        }

        // An empty queue sums to 0 and returns before dividing by a count of 0.
        if (sum <= 0.0F) {
            return 0;
        }

        return (int) (1000.0F / (sum / count) * 60.0F);
    }
}
