package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class HealthPlanListData extends BaseData {
    private String data;

    public String getData() {
        return data;
    }

    public static class DataData implements Serializable {
        private String serviceName;
        private String serviceEndTime;
        private String orderStatus;
        private String orderId;

        public String getServiceName() {
            return serviceName;
        }

        public String getServiceEndTime() {
            return serviceEndTime;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getOrderId() {
            return orderId;
        }
    }
}
