/*
 * Maps a response with a phone, a name field and a list of priced packages, exposed as public
 * fields with no getters.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class MGHYJYPriceSets extends BaseData {
    /**
     * Public and mutable, so any caller can overwrite parsed values.
     */
    public MGHYJYPriceSets.DataEntity data;

    public static class DataEntity implements Serializable {
        public String phone;
        public String rename;
        /**
         * Each entry carries price, package id and name as strings; the list is null when the key
         * is absent.
         */
        public List<MGHYJYPriceSets.DataEntity.PricesBean> prices;

        public static class PricesBean implements Serializable {
            public String price;
            public String pakId;
            public String pname;
        }
    }
}
