/*
 * Holds an order-list response: a message and code string pair, plus a list of DataBean rows. Each
 * row is a flat order summary with ids, user details, price, status ints, a type string and a head
 * image value. Every member only stores or returns a value, with no sorting, filtering or
 * validation, so the list order and contents are exactly what was set. Unlike the order-detail
 * bean, each row carries TYPE and userHeadImg but has no coupon or real-pay amounts.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class CommunityOrderListData {

    private String message;
    private String code;
    /**
     * Null until setData is called. Both a null list and an empty one are possible, so code
     * iterating getData() has to handle the null case.
     */
    private List<DataBean> data;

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

    /**
     * Returns the held list itself, not a copy, so adding or removing rows through the result
     * changes this object.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Not Serializable, unlike the nested beans in CommunityDetailData, so a row cannot be passed
     * to Java serialization directly.
     */
    public static class DataBean {

        /**
         * PRICE here is a double, matching the order-detail bean rather than the int PRICE in
         * CommunityDetailData.
         */
        private double PRICE;
        private int USER_ID;
        private String PRODUCT_NAME;
        private int VOUCHER_FLAG;
        private int ORDERSTATUS;
        private String ORDER_ID;
        private String USER_NAME;
        private int ID;
        private String USER_MOBILE;
        /**
         * The only camelCase field among the upper-case ones; its accessors follow that spelling
         * as getUserHeadImg and setUserHeadImg.
         */
        private String userHeadImg;
        private int PAYSTATUS;
        private int PRODUCT_ID;
        private String CREATE_DATE;
        /**
         * TYPE is a free-form String, not an int code like ORDERSTATUS, so any text is accepted.
         */
        private String TYPE;

        public String getTYPE() {
            return TYPE;
        }

        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
        }
        public String getUserHeadImg() {
            return userHeadImg;
        }

        public void setUserHeadImg(String userHeadImg) {
            this.userHeadImg = userHeadImg;
        }


        public double getPRICE() {
            return PRICE;
        }

        public void setPRICE(double PRICE) {
            this.PRICE = PRICE;
        }

        public String getORDER_ID() {
            return ORDER_ID;
        }

        public void setORDER_ID(String ORDER_ID) {
            this.ORDER_ID = ORDER_ID;
        }

        public int getPRODUCT_ID() {
            return PRODUCT_ID;
        }

        public void setPRODUCT_ID(int PRODUCT_ID) {
            this.PRODUCT_ID = PRODUCT_ID;
        }

        public int getUSER_ID() {
            return USER_ID;
        }

        public void setUSER_ID(int USER_ID) {
            this.USER_ID = USER_ID;
        }

        public String getPRODUCT_NAME() {
            return PRODUCT_NAME;
        }

        public void setPRODUCT_NAME(String PRODUCT_NAME) {
            this.PRODUCT_NAME = PRODUCT_NAME;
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

        public String getUSER_MOBILE() {
            return USER_MOBILE;
        }

        public void setUSER_MOBILE(String USER_MOBILE) {
            this.USER_MOBILE = USER_MOBILE;
        }

        public int getVOUCHER_FLAG() {
            return VOUCHER_FLAG;
        }

        public void setVOUCHER_FLAG(int VOUCHER_FLAG) {
            this.VOUCHER_FLAG = VOUCHER_FLAG;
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

        public int getORDERSTATUS() {
            return ORDERSTATUS;
        }

        public void setORDERSTATUS(int ORDERSTATUS) {
            this.ORDERSTATUS = ORDERSTATUS;
        }
    }
}
