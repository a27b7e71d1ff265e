/*
 * Maps a response whose data key is a JSON array of plan summaries. Each entry gives a service
 * name, end time, order status and order id as strings, so status checks compare text.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class HealthPlanListData extends BaseData {
    private List<HealthPlanListData.DataData> data;

    public List<HealthPlanListData.DataData> getData() {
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
