package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class CommunitySubmitOrderData extends BaseData {
    private CommunitySubmitOrderData.DataEntity data;

    public CommunitySubmitOrderData.DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String orderId;

        public String getOrderId() {
            return orderId;
        }
    }
}
