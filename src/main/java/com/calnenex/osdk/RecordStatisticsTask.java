package com.calnenex.osdk;

import com.calnenex.storage.EcgRecordInfo;
import com.dallatec.io.EcgReader;

/**
 * The "updateRecordStatistics" thread: reads the finished record's file for its length in seconds
 * and hands path and time to the record callback. No beat analysis is kept with the record, so the
 * heart-rate and RR lists are empty.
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
        if (callback == null) {
            return;
        }
        String path = core.cachePath + "/" + record.dataPath;
        EcgReader reader = new EcgReader();
        try {
            reader.open(path);
            int time = reader.secondCount;
            reader.release();
            callback.recordStatistics(path, time, new int[0], new int[0], 0);
        } catch (Exception e) {
            callback.recordStatistics(null, 0, null, null, -1);
        }
    }
}
