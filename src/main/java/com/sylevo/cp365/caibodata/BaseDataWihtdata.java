/*
 * Response whose data object holds a type, a tip and a content string, on top of the inherited
 * code and message.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class BaseDataWihtdata extends BaseData {
    /**
     * Null when the answer has no data object, whatever the code value is.
     */
    private BaseDataWihtdata.DataEntity data;

    public BaseDataWihtdata.DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String type;
        private String tip;
        private String content;

        public String getType() {
            return type;
        }

        public String getTip() {
            return tip;
        }

        public String getContent() {
            return content;
        }
    }
}
