/*
 * Maps one record's detail into DataEntity: a record id, describe and suggestion texts, and a list
 * of per-item results. DataBean has no fields and only scopes RecordDetailBean, the element type
 * of that list. All values are strings filled by Gson, and missing keys leave fields null.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class NdfDetailsData extends BaseData {
    /**
     * Bound as DataEntity, so DataEntity's keys are what the data object is read with.
     */
    private NdfDetailsData.DataEntity data;

    public NdfDetailsData.DataEntity getData() {
        return data;
    }

    /**
     * Holds no values; it only encloses RecordDetailBean.
     */
    public static class DataBean implements Serializable {

        /**
         * One measured item: name, result, unit, index and status as text, so numeric comparison
         * needs parsing.
         */
        public static class RecordDetailBean implements Serializable {
            private String itemStatus;
            private String itemResult;
            private String cname;
            private String itemUnit;
            private String itemIndex;

            public String getItemStatus() {
                return itemStatus;
            }

            public String getItemResult() {
                return itemResult;
            }

            public String getCname() {
                return cname;
            }

            public String getItemUnit() {
                return itemUnit;
            }

            public String getItemIndex() {
                return itemIndex;
            }
        }
    }

    /**
     * The object actually bound to the data key.
     */
    public static class DataEntity implements Serializable {
        /**
         * Null or empty when the record has no items; check before iterating.
         */
        private List<NdfDetailsData.DataBean.RecordDetailBean> recordDetail;
        private String recordId;
        private String describe;
        private String suggestion;

        public List<NdfDetailsData.DataBean.RecordDetailBean> getRecordDetail() {
            return recordDetail;
        }

        public String getRecordId() {
            return recordId;
        }

        public String getDescribe() {
            return describe;
        }

        public String getSuggestion() {
            return suggestion;
        }
    }
}
