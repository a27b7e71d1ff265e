/*
 * Holds the reply to an insurance order request: a top-level message and code, plus one nested
 * DataBean record with the order details. Each accessor stores or returns its field unchanged,
 * with no checks or conversion. Every value is a String, including premiums, rates, dates and
 * hours, so any arithmetic or date handling is left to callers. A field that is never set stays
 * null. Callers reach order details through getData() and then the DataBean accessors, so
 * getData() must be null-checked first.
 */
package com.sylevo.cp365.caibodata;

public class MakeInsuranceOrderData {

    private String message;
    /**
     * Null until setData runs, so reading any order field through getData() needs a null check
     * first.
     */
    private DataBean data;
    /**
     * Kept as text, so comparing it with a numeric value must be done as a string comparison.
     */
    private String code;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Static nested, so it can be built without an outer MakeInsuranceOrderData instance. Its
     * accessor names keep the underscore field names as they stand, for example getPay_no.
     */
    public static class DataBean {

        /**
         * Fields are declared in one order and their accessors in another. Order matters to
         * neither, and each getter returns exactly the field its own setter writes.
         */
        private String order_id;
        private String pay_url;
        /**
         * Premium, coverage, pure premium and tax rate are all strings. A value such as 12.50
         * stays the text it was given, so parse it before any arithmetic, and expect that parse to
         * fail on null or empty input.
         */
        private String insurance_premium;
        private String insurance_coverage;
        private String pay_no;
        private String tax_rate;
        private String end_hour;
        /**
         * The only camel-case field in this record; its accessors are getSpecialFlag and
         * setSpecialFlag, unlike the underscore style of the rest.
         */
        private String specialFlag;
        /**
         * Hours are held apart from start_date and end_date, so a full start or end moment has to
         * be built by the caller from both fields.
         */
        private String start_hour;
        private String cpic_policy_no;
        private String pure_insurance_premium;
        private String order_status;
        private String cpic_order_no;
        private String end_date;
        private String start_date;
        private String cpic_proposal_no;
        private String premium_tax_flag;

        public String getPay_no() {
            return pay_no;
        }

        public void setPay_no(String pay_no) {
            this.pay_no = pay_no;
        }

        public String getInsurance_coverage() {
            return insurance_coverage;
        }

        public void setInsurance_coverage(String insurance_coverage) {
            this.insurance_coverage = insurance_coverage;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getSpecialFlag() {
            return specialFlag;
        }

        public void setSpecialFlag(String specialFlag) {
            this.specialFlag = specialFlag;
        }

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public String getStart_hour() {
            return start_hour;
        }

        public void setStart_hour(String start_hour) {
            this.start_hour = start_hour;
        }

        public String getPay_url() {
            return pay_url;
        }

        public void setPay_url(String pay_url) {
            this.pay_url = pay_url;
        }

        public String getPure_insurance_premium() {
            return pure_insurance_premium;
        }

        public void setPure_insurance_premium(String pure_insurance_premium) {
            this.pure_insurance_premium = pure_insurance_premium;
        }

        public String getCpic_order_no() {
            return cpic_order_no;
        }

        public void setCpic_order_no(String cpic_order_no) {
            this.cpic_order_no = cpic_order_no;
        }

        public String getCpic_policy_no() {
            return cpic_policy_no;
        }

        public void setCpic_policy_no(String cpic_policy_no) {
            this.cpic_policy_no = cpic_policy_no;
        }

        public String getCpic_proposal_no() {
            return cpic_proposal_no;
        }

        public void setCpic_proposal_no(String cpic_proposal_no) {
            this.cpic_proposal_no = cpic_proposal_no;
        }

        public String getTax_rate() {
            return tax_rate;
        }

        public void setTax_rate(String tax_rate) {
            this.tax_rate = tax_rate;
        }

        public String getStart_date() {
            return start_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public String getInsurance_premium() {
            return insurance_premium;
        }

        public void setInsurance_premium(String insurance_premium) {
            this.insurance_premium = insurance_premium;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getEnd_hour() {
            return end_hour;
        }

        public void setEnd_hour(String end_hour) {
            this.end_hour = end_hour;
        }

        public String getPremium_tax_flag() {
            return premium_tax_flag;
        }

        public void setPremium_tax_flag(String premium_tax_flag) {
            this.premium_tax_flag = premium_tax_flag;
        }
    }
}
