/*
 * Maps a response whose data object holds an int result state and a result string, both read
 * through getters.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class HeartRateResultData extends BaseData {
    private HeartRateResultData.DataEntity data;

    public HeartRateResultData.DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        /**
         * Gson leaves this 0 when the key is missing, and a value that is not a number makes the
         * parse fail.
         */
        private int resultState;
        private String result;

        public int getResultState() {
            return resultState;
        }

        public String getResult() {
            return result;
        }
    }
}
