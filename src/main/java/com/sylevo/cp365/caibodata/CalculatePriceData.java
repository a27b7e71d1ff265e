/*
 * Price calculation result. data holds times, price, YPrice and yhPrice, all as strings.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class CalculatePriceData extends BaseData {
    private CalculatePriceData.DataEntity data;

    public CalculatePriceData.DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        /**
         * Every value here is a string, so arithmetic needs parsing first, and parsing throws on
         * empty or non-numeric text.
         */
        private String times;
        private String price;
        private String YPrice;
        private String yhPrice;

        public String getTimes() {
            return times;
        }

        public String getPrice() {
            return price;
        }

        public String getYPrice() {
            return YPrice;
        }

        public String getYhPrice() {
            return yhPrice;
        }
    }
}
