package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class HeartRateTimesData extends BaseData {
    private HeartRateTimesData.DataEntity data;

    public HeartRateTimesData.DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private int times;

        public int getTimes() {
            return times;
        }
    }
}
