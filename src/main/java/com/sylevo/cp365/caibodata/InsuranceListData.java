/*
 * Maps a response whose data key is a list of order records, each holding display text,
 * identifiers and a status pair as strings. No setters exist, so every value comes from Gson
 * parsing; renaming a field changes which JSON key it binds to.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class InsuranceListData extends BaseData {
    /**
     * Null when the data key is absent; an empty JSON array gives an empty list instead.
     */
    private List<InsuranceListData.DataBean> data;

    public List<InsuranceListData.DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String insure_name;
        private String order_time;
        private String cpic_order_no;
        private String applicant;
        /**
         * The premium is kept as text, so any arithmetic needs an explicit parse that can fail on
         * malformed input.
         */
        private String insurance_premium;
        private String logo;
        private String order_status_desc;
        /**
         * Held separately from order_status_desc: one value can be compared in code while the
         * other is shown as text.
         */
        private String order_status;
        private String order_id;

        public String getInsure_name() {
            return insure_name;
        }

        public String getOrder_time() {
            return order_time;
        }

        public String getCpic_order_no() {
            return cpic_order_no;
        }

        public String getApplicant() {
            return applicant;
        }

        public String getInsurance_premium() {
            return insurance_premium;
        }

        public String getLogo() {
            return logo;
        }

        public String getOrder_status_desc() {
            return order_status_desc;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getOrder_id() {
            return order_id;
        }
    }
}
