/*
 * Maps a list of records each holding a title, status, creation date and record id as strings.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class NdfCheckRecordData extends BaseData {
    /**
     * Null when data is missing; elements keep their JSON order.
     */
    private List<NdfCheckRecordData.DataBean> data;

    public List<NdfCheckRecordData.DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String title;
        /**
         * Status is a string, so checks compare text values rather than numbers.
         */
        private String status;
        private String createDate;
        private String recordId;

        public String getTitle() {
            return title;
        }

        public String getStatus() {
            return status;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getRecordId() {
            return recordId;
        }
    }
}
