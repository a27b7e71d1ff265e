/*
 * Maps a backend reply whose data object holds four strings under the keys r0 to r3, each returned
 * unchanged.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class TipsContentData extends BaseData {
    private TipsContentData.DataEntity data;

    public TipsContentData.DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        /**
         * Each of r0 to r3 is null when its key is missing, so callers showing them must handle
         * absent entries.
         */
        private String r0;
        private String r1;
        private String r2;
        private String r3;

        public String getR0() {
            return r0;
        }

        public String getR1() {
            return r1;
        }

        public String getR2() {
            return r2;
        }

        public String getR3() {
            return r3;
        }
    }
}
