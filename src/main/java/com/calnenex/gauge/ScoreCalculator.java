/*
 * Scores an ECG record's heart rates and writes the results back into the record. A TrendReport
 * built from the record and file path supplies the rate list, a three-slot array from
 * flushChannel, an average rate and a level. The rates are sorted into a normal band and two outer
 * bands, and each band is expressed as a whole percentage. Those shares, the flushChannel values,
 * the average and a heart-rate level from 1 to 3 are stored on the record.
 */
package com.calnenex.gauge;

import com.dallatec.io.error.DataException;
import com.dallatec.io.error.FormatException;
import com.calnenex.osdk.NumberUtil;
import com.calnenex.storage.EcgRecordInfo;

import java.io.IOException;
import java.text.DecimalFormat;

/**
 * 心跳数评分计算器
 */
public final class ScoreCalculator
{
    /**
     * 计算从具体心率评分
     *
     * @throws IOException
     * @throws DataException
     * @throws FormatException
     */
    public static void calculate(EcgRecordInfo record, String filePath) throws FormatException, DataException, IOException {
        DecimalFormat df = new DecimalFormat("0");
        TrendReport b = new TrendReport(record, filePath);

        // 百分比分数
        float count1 = 0;
        float count2 = 0;

        for (int i = 0; i < b.heartRates.size(); i++) {

            int val = b.heartRates.get(i);

            // Rates below 50 or from 120 up count toward count2, rates of 50-59 or 101-119 toward
            // count1, and 60-100 is normal; negative values match no branch but still count in the
            // list size, so they end up in the normal share.
            if (val >= 0 && val < 50) {
                count2++; continue;
            } else if (val >= 50 && val < 60) {
                count1++; continue;
            } else if (val >= 60 && val <= 100) {
                continue;
            } else if (val > 100 && val < 120) {
                count1++; continue;
            } else if (val >= 120){
                count2++; continue;
            }
        }

        int[] threeRates;
        if (b.heartRates.size() == 0) {
            // No samples gives -1 in all three slots, so normalRange is later reported as "0".
            threeRates =  new int[]{-1, -1, -1};
        } else {
            // DecimalFormat("0") rounds each share to a whole percent. Example: 200 samples with
            // 30 in count1 and 10 in count2 give 15 and 5, so the normal share, taken as the
            // remainder, is 80.
            int ten_tate = NumberUtil.parseInt(df.format(count1 / (float)b.heartRates.size() * 100.0f));
            int twelve_rate = NumberUtil.parseInt(df.format(count2 / (float)b.heartRates.size() * 100.0f));
            threeRates =  new int[]{100 - ten_tate - twelve_rate, ten_tate, twelve_rate};
        }

        // 心跳数分数
        int[] threeTimes = b.flushChannel();
        int buffer = b.getAverageHeartRate();
        if (buffer < 10) {
            record.averageHeartRate = "0" + b.getAverageHeartRate();
        }
        record.averageHeartRate = b.getAverageHeartRate() + "";
        record.normalRange = threeRates[0] + ""; // 正常
        record.suspectedRisk = (threeTimes[1] + threeTimes[2]) +""; // 不正常
        // A negative normal share is reported as 0; the empty case above produces one.
        if (threeRates[0] < 0) {
            record.normalRange = "0";
        }
        // suspectedRisk holds the sum of the second and third flushChannel slots and is reset to 0
        // when the first slot is negative.
        if (threeTimes[0] < 0) {
            record.suspectedRisk = "0";
        }
        // The raw arrays are stored as well, including the -1 slots of the empty case.
        record.rhythmData = threeRates;
        record.waveformData = threeTimes;
        // 判断心跳率最大级别
        int level = 2;
        // A report level of 2 or 3 is used as it is; any other value falls back to the
        // flushChannel sum below.
        if (b.level == 2) {
            level = 2;
        } else if (b.level == 3) {
            level = 3;
        } else {
            // 检测所占比例
            double ratio = b.flushChannel()[1] + b.flushChannel()[2];
            // A sum of 10 or less gives level 1, above 20 gives level 3, and anything in between
            // gives level 2; for example, slots of 6 and 9 sum to 15, which is level 2.
            if (ratio <= 10.0) {
                level = 1;
            } else if (ratio > 20.0){
                level = 3;
            } else {
                level = 2;
            }
        }

        record.heartRateLevel = level;
        record.sendStatus = 22;
    }
}
