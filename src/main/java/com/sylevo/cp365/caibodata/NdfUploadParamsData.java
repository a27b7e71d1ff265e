/*
 * Wraps one response whose data object carries three strings, atime, check and usertoken. This
 * code never sets them; their values come only from deserialization.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class NdfUploadParamsData extends BaseData {
    /**
     * Stays null when the response has no data key, so callers must check it before calling the
     * entity's getters.
     */
    private NdfUploadParamsData.DataEntity data;

    public NdfUploadParamsData.DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String atime;
        private String check;
        private String usertoken;

        public String getAtime() {
            return atime;
        }

        public String getCheck() {
            return check;
        }

        public String getUsertoken() {
            return usertoken;
        }
    }
}
