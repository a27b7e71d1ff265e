/*
 * Exposes an upload reply as three flat strings, error, data and error_msg. It also declares a
 * nested DataBean type holding one record_id string. Every field is read-only once parsed, and a
 * missing key leaves its field null.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class NdfUploadPicData extends BaseData {
    private String error;
    private String data;
    private String error_msg;

    public String getError() {
        return error;
    }

    public String getData() {
        return data;
    }

    public String getError_msg() {
        return error_msg;
    }

    public static class DataBean implements Serializable {
        private String record_id;

        public String getRecord_id() {
            return record_id;
        }
    }
}
