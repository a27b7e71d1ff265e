/*
 * Holds one message record decoded from a backend reply: the outer object carries a single nested
 * entry whose upper-case fields are read back through plain getters.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class SelectMessageData extends BaseData {
    /**
     * Null when the reply has no data object, so callers must check it before reading the entry's
     * fields.
     */
    private SelectMessageData.DataEntity data;

    public SelectMessageData.DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String TITLE;
        private String CREATE_DATE_STR;
        private String CONTENT;
        private String SYSTEM_PIC_URL;

        public String getTITLE() {
            return TITLE;
        }

        public String getCREATE_DATE_STR() {
            return CREATE_DATE_STR;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public String getSYSTEM_PIC_URL() {
            return SYSTEM_PIC_URL;
        }
    }
}
