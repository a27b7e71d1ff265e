/*
 * Maps a response whose data key holds a list of entries, each carrying a picture URL, name, price
 * and link as plain strings. Gson fills every field by reflection, so values come only from
 * parsing.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class InsuranceData extends BaseData {
    /**
     * Stays null when the response lacks a data key, so callers must check before iterating.
     */
    private List<InsuranceData.DataBean> data;

    public List<InsuranceData.DataBean> getData() {
        return data;
    }

    /**
     * Serializable, so the whole item can be written with Java serialization.
     */
    public static class DataBean implements Serializable {
        private String picUrl;
        private String name;
        private String price;
        private String url;

        public String getPicUrl() {
            return picUrl;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getUrl() {
            return url;
        }
    }
}
