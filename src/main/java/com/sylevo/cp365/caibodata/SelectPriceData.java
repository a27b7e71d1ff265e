/*
 * Maps a backend reply whose data is a list of price entries, each a set of string fields read
 * through getters with no parsing or checking.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class SelectPriceData extends BaseData {
    /**
     * Null, not empty, when the reply leaves out the list; an empty JSON array gives an empty
     * list.
     */
    private List<SelectPriceData.SelectPriceDetail> data;

    public List<SelectPriceData.SelectPriceDetail> getData() {
        return data;
    }

    public static class SelectPriceDetail implements Serializable {
        /**
         * Kept as text, so any numeric use must parse it and handle a blank or non-numeric value.
         */
        private String value;
        private String unit;
        private String month;
        private String times;
        private String code;
        private String scope;

        public String getValue() {
            return value;
        }

        public String getUnit() {
            return unit;
        }

        public String getMonth() {
            return month;
        }

        public String getTimes() {
            return times;
        }

        public String getCode() {
            return code;
        }

        public String getScope() {
            return scope;
        }
    }
}
