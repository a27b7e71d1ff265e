package com.calnenex.osdk;

import com.calnenex.gauge.ScoreCalculator;
import com.calnenex.storage.EcgRecordInfo;
import com.calnenex.storage.RecordItem;

import java.io.File;

/**
 * The "updateRecordStatistics" thread: scores the finished record from its files (ScoreCalculator
 * over the beats in the trend file), stores the result and hands it to the record callback: the
 * record's folder, the average heart rate, the heart-rate and rhythm shares and the risk level.
 */
final class RecordStatisticsTask implements Runnable {
    final EcgSdkManager core;
    final EcgRecordInfo record;
    final EcgOpenApiCallback.RecordCallback callback;
    final long recordId;

    RecordStatisticsTask(EcgSdkManager core, EcgRecordInfo record, EcgOpenApiCallback.RecordCallback callback, long recordId) {
        this.core = core;
        this.record = record;
        this.callback = callback;
        this.recordId = recordId;
    }

    @Override
    public void run() {
        String path = core.cachePath + "/" + record.dataPath;
        try {
            // Each block of the record is a <name>_main.MED file (with its _trend.MED) in its folder.
            record.files.clear();
            String[] names = new File(path).list();
            for (int i = 0; names != null && i < names.length; i++) {
                if (names[i].endsWith("_main.MED")) {
                    RecordItem item = new RecordItem();
                    item.recordId = record.userId;
                    item.fileName = names[i].substring(0, names[i].length() - "_main.MED".length());
                    record.files.add(item);
                }
            }
            ScoreCalculator.calculate(record, core.cachePath + "/");
            core.database.update(record);
            if (callback != null) {
                callback.recordStatistics(path, NumberUtil.parseInt(record.averageHeartRate), record.rhythmData, record.waveformData, record.heartRateLevel);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.recordStatistics(null, 0, null, null, -1);
            }
        }
    }
}
