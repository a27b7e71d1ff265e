/*
 * Holds a coupon list reply: an int status, string code and message, one top-level
 * voucher_end_date, and a list of DataBean coupon records. Each accessor stores or returns its
 * field unchanged. Record fields use upper-case names that their accessors repeat as they stand.
 * Int fields read 0 and String fields null when never set, so callers cannot tell an absent int
 * from a real 0.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class NewPersonCouponLIstData {

    /**
     * status is an int and code a String. Nothing here links them, so a caller checking success
     * must decide which one to read.
     */
    private int status;
    private String message;
    /**
     * This top-level date is separate from each record's ENDTIME and VOUCHERENDDAYS, and nothing
     * keeps them consistent.
     */
    private String voucher_end_date;
    private String code;
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getVoucher_end_date() {
        return voucher_end_date;
    }

    public void setVoucher_end_date(String voucher_end_date) {
        this.voucher_end_date = voucher_end_date;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One coupon record. Accessors keep the field names unchanged, for example getVOUCHER_TYPE and
     * setPRICE_LIMIT.
     */
    public static class DataBean {

        private String NAME;
        /**
         * TYPE, VOUCHER_TYPE and SERVICE_TYPE are three independent ints, each reading 0 when
         * absent.
         */
        private int TYPE;
        private int VOUCHER_TYPE;
        /**
         * VOUCHERPRICE is an int while PRICE_LIMIT is a String. Comparing them needs parsing, and
         * an int price holds no fraction, so a value like 9.9 cannot be stored here.
         */
        private int VOUCHERPRICE;
        private String ENDTIME;
        private String VOUCHERENDDAYS;
        private String URL;
        private String BATCH_NO;
        private int SERVICE_TYPE;
        /**
         * A String kept apart from the int SERVICE_TYPE, with no code linking the two.
         */
        private String LIMIT_SERVICE_CODE;
        private int ID;
        private String PRICE_LIMIT;
        private String REMARK;

        public String getPRICE_LIMIT() {
            return PRICE_LIMIT;
        }

        public void setPRICE_LIMIT(String PRICE_LIMIT) {
            this.PRICE_LIMIT = PRICE_LIMIT;
        }

        public int getVOUCHERPRICE() {
            return VOUCHERPRICE;
        }

        public void setVOUCHERPRICE(int VOUCHERPRICE) {
            this.VOUCHERPRICE = VOUCHERPRICE;
        }

        public int getVOUCHER_TYPE() {
            return VOUCHER_TYPE;
        }

        public void setVOUCHER_TYPE(int VOUCHER_TYPE) {
            this.VOUCHER_TYPE = VOUCHER_TYPE;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getVOUCHERENDDAYS() {
            return VOUCHERENDDAYS;
        }

        public void setVOUCHERENDDAYS(String VOUCHERENDDAYS) {
            this.VOUCHERENDDAYS = VOUCHERENDDAYS;
        }

        public String getBATCH_NO() {
            return BATCH_NO;
        }

        public void setBATCH_NO(String BATCH_NO) {
            this.BATCH_NO = BATCH_NO;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getREMARK() {
            return REMARK;
        }

        public void setREMARK(String REMARK) {
            this.REMARK = REMARK;
        }

        public String getENDTIME() {
            return ENDTIME;
        }

        public void setENDTIME(String ENDTIME) {
            this.ENDTIME = ENDTIME;
        }

        public String getURL() {
            return URL;
        }

        public void setURL(String URL) {
            this.URL = URL;
        }

        public int getSERVICE_TYPE() {
            return SERVICE_TYPE;
        }

        public void setSERVICE_TYPE(int SERVICE_TYPE) {
            this.SERVICE_TYPE = SERVICE_TYPE;
        }

        public int getTYPE() {
            return TYPE;
        }

        public void setTYPE(int TYPE) {
            this.TYPE = TYPE;
        }

        public String getLIMIT_SERVICE_CODE() {
            return LIMIT_SERVICE_CODE;
        }

        public void setLIMIT_SERVICE_CODE(String LIMIT_SERVICE_CODE) {
            this.LIMIT_SERVICE_CODE = LIMIT_SERVICE_CODE;
        }
    }
}
