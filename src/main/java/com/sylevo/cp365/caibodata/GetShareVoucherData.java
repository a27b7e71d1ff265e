/*
 * Maps a response whose data object carries a voucher price and an end time. Both are strings that
 * stay null when their key is absent and need parsing before any numeric or date use.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class GetShareVoucherData extends BaseData {
    private GetShareVoucherData.DataEntity data;

    public GetShareVoucherData.DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String price;
        private String endTime;

        public String getPrice() {
            return price;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
