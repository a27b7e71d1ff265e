/*
 * Holds one order-detail response: a message and code string pair, plus a single DataBean with the
 * order's identifiers, user fields, price figures, status ints and creation date. All members are
 * plain getters and setters with no checks or arithmetic. PRICE, COUPON_PRICE and REAL_PAY_PRICE
 * are stored side by side and never computed from one another here. Unset numbers read as 0 or
 * 0.0, and unset strings and the DataBean read as null. Neither class implements Serializable.
 */
package com.sylevo.cp365.caibodata;

public class CommunityOrderDetailData {

    private String message;
    private DataBean data;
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

    public static class DataBean {

        /**
         * All three amounts are doubles, so arithmetic on them can carry binary rounding error;
         * for example, 0.3 - 0.1 yields 0.19999999999999998 rather than 0.2.
         */
        private double PRICE;
        private int USER_ID;
        private String PRODUCT_NAME;
        private int VOUCHER_FLAG;
        /**
         * ORDERSTATUS, PAYSTATUS and VOUCHER_FLAG are independent ints; the class enforces no
         * allowed range or combination among them.
         */
        private int ORDERSTATUS;
        /**
         * ORDER_ID is a String while ID is an int, so the two identifiers are held as different
         * types and neither is derived from the other.
         */
        private String ORDER_ID;
        private String USER_NAME;
        private int ID;
        private double REAL_PAY_PRICE;
        private String USER_MOBILE;
        private int PAYSTATUS;
        private int PRODUCT_ID;
        /**
         * Held as raw text; no date parsing happens here.
         */
        private String CREATE_DATE;
        private double COUPON_PRICE;

        public double getREAL_PAY_PRICE() {
            return REAL_PAY_PRICE;
        }

        public void setREAL_PAY_PRICE(double REAL_PAY_PRICE) {
            this.REAL_PAY_PRICE = REAL_PAY_PRICE;
        }

        public double getPRICE() {
            return PRICE;
        }

        public void setPRICE(double PRICE) {
            this.PRICE = PRICE;
        }

        public int getUSER_ID() {
            return USER_ID;
        }

        public void setUSER_ID(int USER_ID) {
            this.USER_ID = USER_ID;
        }

        public int getPRODUCT_ID() {
            return PRODUCT_ID;
        }

        public void setPRODUCT_ID(int PRODUCT_ID) {
            this.PRODUCT_ID = PRODUCT_ID;
        }

        public String getPRODUCT_NAME() {
            return PRODUCT_NAME;
        }

        public void setPRODUCT_NAME(String PRODUCT_NAME) {
            this.PRODUCT_NAME = PRODUCT_NAME;
        }

        public int getVOUCHER_FLAG() {
            return VOUCHER_FLAG;
        }

        public void setVOUCHER_FLAG(int VOUCHER_FLAG) {
            this.VOUCHER_FLAG = VOUCHER_FLAG;
        }

        public int getORDERSTATUS() {
            return ORDERSTATUS;
        }

        public void setORDERSTATUS(int ORDERSTATUS) {
            this.ORDERSTATUS = ORDERSTATUS;
        }

        public String getORDER_ID() {
            return ORDER_ID;
        }

        public void setORDER_ID(String ORDER_ID) {
            this.ORDER_ID = ORDER_ID;
        }

        public String getUSER_NAME() {
            return USER_NAME;
        }

        public void setUSER_NAME(String USER_NAME) {
            this.USER_NAME = USER_NAME;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public double getCOUPON_PRICE() {
            return COUPON_PRICE;
        }

        /**
         * Writes its argument to COUPON_PRICE only. REAL_PAY_PRICE keeps its value and changes
         * only through setREAL_PAY_PRICE.
         */
        public void setCOUPON_PRICE(double REAL_PAY_PRICE) {
            this.COUPON_PRICE = REAL_PAY_PRICE;
        }

        public String getUSER_MOBILE() {
            return USER_MOBILE;
        }

        public void setUSER_MOBILE(String USER_MOBILE) {
            this.USER_MOBILE = USER_MOBILE;
        }

        public int getPAYSTATUS() {
            return PAYSTATUS;
        }

        public void setPAYSTATUS(int PAYSTATUS) {
            this.PAYSTATUS = PAYSTATUS;
        }

        public String getCREATE_DATE() {
            return CREATE_DATE;
        }

        public void setCREATE_DATE(String CREATE_DATE) {
            this.CREATE_DATE = CREATE_DATE;
        }
    }
}
