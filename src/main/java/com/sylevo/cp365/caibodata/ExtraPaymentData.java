/*
 * Holds a response of code, message and one DataBean of night-time and urgent price, time and
 * notice strings. Every value, prices and times included, stays a String and is never parsed,
 * compared or checked here. Callers that convert values must handle null and badly formed text.
 */
package com.sylevo.cp365.caibodata;

public class ExtraPaymentData {

    /**
     * code is a String, so compare it with equals rather than ==.
     */
    private String code;
    private String message;
    /**
     * Null until setData is called.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * nightStrTime and nightEndTime are separate strings. Nothing here checks that one comes
     * before the other or handles a range that crosses midnight.
     */
    public static class DataBean {

        private String urgentPriceContent;
        private String nightStrTime;
        /**
         * Prices are Strings, so numeric use needs parsing. Double.parseDouble("12.5") gives 12.5,
         * while null throws NullPointerException and "abc" throws NumberFormatException.
         */
        private String nightPrice;
        private String urgentPrice;
        private String nightEndTime;
        private String nightPriceContent;
        private String timeType;
        private String orderNotice;

        /**
         * Kept as a raw string with no format enforced.
         */
        private String systemTime;

        public String getOrderNotice() {
            return orderNotice;
        }

        public void setOrderNotice(String orderNotice) {
            this.orderNotice = orderNotice;
        }

        public String getSystemTime() {
            return systemTime;
        }

        public void setSystemTime(String systemTime) {
            this.systemTime = systemTime;
        }

        public String getUrgentPriceContent() {
            return urgentPriceContent;
        }

        public void setUrgentPriceContent(String urgentPriceContent) {
            this.urgentPriceContent = urgentPriceContent;
        }

        public String getNightStrTime() {
            return nightStrTime;
        }

        public void setNightStrTime(String nightStrTime) {
            this.nightStrTime = nightStrTime;
        }

        public String getNightPrice() {
            return nightPrice;
        }

        public void setNightPrice(String nightPrice) {
            this.nightPrice = nightPrice;
        }

        public String getUrgentPrice() {
            return urgentPrice;
        }

        public void setUrgentPrice(String urgentPrice) {
            this.urgentPrice = urgentPrice;
        }

        public String getNightEndTime() {
            return nightEndTime;
        }

        public void setNightEndTime(String nightEndTime) {
            this.nightEndTime = nightEndTime;
        }

        public String getNightPriceContent() {
            return nightPriceContent;
        }

        public void setNightPriceContent(String nightPriceContent) {
            this.nightPriceContent = nightPriceContent;
        }

        public String getTimeType() {
            return timeType;
        }

        public void setTimeType(String timeType) {
            this.timeType = timeType;
        }
    }
}
