/*
 * Decodes a single notice made of a title and a content string; getData() hands back that one
 * object, or null when the payload omits it.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class RefundNoticeData extends BaseData {
    private RefundNoticeData.DataEntity data;

    public RefundNoticeData.DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
