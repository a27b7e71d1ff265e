package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class InsuranceOrderStateData extends BaseData {
    private InsuranceOrderStateData.DataEntity data;

    public InsuranceOrderStateData.DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String order_status;

        public String getOrder_status() {
            return order_status;
        }
    }
}
