/*
 * Maps a payment response into one nested object carrying a fee, a hint text and a payment URL,
 * all as strings filled by Gson.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class InsurancePayData extends BaseData {
    /**
     * Null when the response omits data, so check before reading the payment fields.
     */
    private InsurancePayData.DataEntity data;

    public InsurancePayData.DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String order_fee;
        private String hint;
        private String pay_url;

        public String getOrder_fee() {
            return order_fee;
        }

        public String getHint() {
            return hint;
        }

        public String getPay_url() {
            return pay_url;
        }
    }
}
