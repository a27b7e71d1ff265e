/*
 * Maps a response whose data object holds a send flag as a string and a count as an int.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class ListenTimesData extends BaseData {
    private ListenTimesData.DataBean data;

    public ListenTimesData.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * A string, not a boolean, so checks must compare text values; times defaults to 0 when
         * absent.
         */
        private String isEnableSend;
        private int times;

        public String getIsEnableSend() {
            return isEnableSend;
        }

        public int getTimes() {
            return times;
        }
    }
}
