/*
 * Parses one order's progress view into a single data object. It holds summary strings (pic,
 * serviceName, hospitalName, time, service start and end), status strings for order, evaluation
 * and prize, progress markers processEndDes, processPoint and pointPercent, a list of extra price
 * strings, a processList of timestamped steps, and todayDate. Every field is read-only; absent
 * keys stay null, or 0.0 for pointPercent.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class OrderProgressData extends BaseData {
    private OrderProgressData.DataData data;

    public OrderProgressData.DataData getData() {
        return data;
    }

    public static class DataData implements Serializable {
        private String pic;
        private String serviceName;
        private String hospitalName;
        private String time;
        private String serviceTimeStart;
        private String serviceTimeEnd;
        /**
         * orderStatus, evaluateStatus and prizeStatus are Strings, so any check compares text.
         */
        private String orderStatus;
        private String evaluateStatus;
        private String prizeStatus;
        private String processEndDes;
        private String processPoint;
        /**
         * pointPercent is the only numeric field, a double, so a missing key reads as 0.0,
         * indistinguishable from real zero progress. processPoint is a separate String.
         */
        private double pointPercent;
        /**
         * nurseHelpAddPrice is a list of strings, so amounts need parsing before any sum.
         */
        private List<String> nurseHelpAddPrice;
        /**
         * Entries keep the order of the JSON array, since Gson fills lists in sequence. Each one
         * pairs an operateTime string with a describe string.
         */
        private List<OrderProgressData.DataData.ProcessListData> processList;
        /**
         * todayDate is text; this class does no date parsing or comparison.
         */
        private String todayDate;

        public String getPic() {
            return pic;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getTime() {
            return time;
        }

        public String getServiceTimeStart() {
            return serviceTimeStart;
        }

        public String getServiceTimeEnd() {
            return serviceTimeEnd;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getEvaluateStatus() {
            return evaluateStatus;
        }

        public String getPrizeStatus() {
            return prizeStatus;
        }

        public String getProcessEndDes() {
            return processEndDes;
        }

        public String getProcessPoint() {
            return processPoint;
        }

        public double getPointPercent() {
            return pointPercent;
        }

        public List<String> getNurseHelpAddPrice() {
            return nurseHelpAddPrice;
        }

        public List<OrderProgressData.DataData.ProcessListData> getProcessList() {
            return processList;
        }

        public String getTodayDate() {
            return todayDate;
        }

        public static class ProcessListData implements Serializable {
            private String operateTime;
            private String describe;

            public String getOperateTime() {
                return operateTime;
            }

            public String getDescribe() {
                return describe;
            }
        }
    }
}
