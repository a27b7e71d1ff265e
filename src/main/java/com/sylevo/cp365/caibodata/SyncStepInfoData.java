/*
 * Maps a backend reply with one data object holding a step count and an amount.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class SyncStepInfoData extends BaseData {
    private SyncStepInfoData.DataEntity data;

    public SyncStepInfoData.DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        /**
         * Primitive int: it reads 0 when absent, and Gson fails the whole parse if the value is
         * not an integer, such as 12.5.
         */
        private int stepNum;
        private String amount;

        public int getStepNum() {
            return stepNum;
        }

        public String getAmount() {
            return amount;
        }
    }
}
