/*
 * Holds one detail response: a message and code string pair, plus a DataBean with a single item's
 * prices, images, text, sale count and a list of evaluation entries. Every class here only stores
 * and returns values through getters and setters. There is no validation, conversion or derived
 * field, so whatever fills the object decides what each value means. Reading goes top-down:
 * getData() yields the DataBean, and its getEvaluateList() yields the EvaluateListBean entries.
 * Fields keep Java defaults until set: null for strings, the bean and the list, and 0 or 0.0 for
 * numbers.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Only the nested classes implement Serializable; this wrapper does not. Java serialization of a
 * whole CommunityDetailData instance therefore throws NotSerializableException, while a DataBean
 * taken from getData() can be written on its own.
 */
public class CommunityDetailData {

    private String message;
    private DataBean data;
    /**
     * Kept as a String, so callers compare it as text rather than as a number.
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
     * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding,
     * removing or retyping a field changes that value, and instances serialized before the change
     * no longer read back.
     */
    public static class DataBean implements Serializable {

        /**
         * PRICE is an int while PROMOTION_PRICE is a double, so only the promotion price can carry
         * a fraction. A value such as 9.9 must be converted to an int before setPRICE accepts it,
         * which drops the .9.
         */
        private int PRICE;
        private String NAME;
        private String SERVICE_PIC_URL;
        private String DESCRIPTION;
        private int IS_ENABLE;
        private String LABEL;
        private String HEAD_PIC_URL;
        /**
         * countdownTime and END_TIME are set independently; nothing in this class derives one from
         * the other or keeps them in step.
         */
        private int countdownTime;
        private double PROMOTION_PRICE;
        private int ID;
        private String INFO_URL;
        /**
         * Held as raw text; no date parsing or format check happens here.
         */
        private String END_TIME;
        private int SALE_NUM;
        /**
         * When the DataBean is serialized, the runtime list implementation must itself be
         * Serializable, and so must each element; EvaluateListBean meets that.
         */
        private List<EvaluateListBean> evaluateList;

        public int getPRICE() {
            return PRICE;
        }

        public void setPRICE(int PRICE) {
            this.PRICE = PRICE;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getSERVICE_PIC_URL() {
            return SERVICE_PIC_URL;
        }

        public void setSERVICE_PIC_URL(String SERVICE_PIC_URL) {
            this.SERVICE_PIC_URL = SERVICE_PIC_URL;
        }

        public String getDESCRIPTION() {
            return DESCRIPTION;
        }

        public void setDESCRIPTION(String DESCRIPTION) {
            this.DESCRIPTION = DESCRIPTION;
        }

        public int getIS_ENABLE() {
            return IS_ENABLE;
        }

        public void setIS_ENABLE(int IS_ENABLE) {
            this.IS_ENABLE = IS_ENABLE;
        }

        public String getLABEL() {
            return LABEL;
        }

        public void setLABEL(String LABEL) {
            this.LABEL = LABEL;
        }

        public String getHEAD_PIC_URL() {
            return HEAD_PIC_URL;
        }

        public void setHEAD_PIC_URL(String HEAD_PIC_URL) {
            this.HEAD_PIC_URL = HEAD_PIC_URL;
        }

        public int getCountdownTime() {
            return countdownTime;
        }

        public void setCountdownTime(int countdownTime) {
            this.countdownTime = countdownTime;
        }

        public double getPROMOTION_PRICE() {
            return PROMOTION_PRICE;
        }

        public void setPROMOTION_PRICE(double PROMOTION_PRICE) {
            this.PROMOTION_PRICE = PROMOTION_PRICE;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getINFO_URL() {
            return INFO_URL;
        }

        public void setINFO_URL(String INFO_URL) {
            this.INFO_URL = INFO_URL;
        }

        public String getEND_TIME() {
            return END_TIME;
        }

        public void setEND_TIME(String END_TIME) {
            this.END_TIME = END_TIME;
        }

        public int getSALE_NUM() {
            return SALE_NUM;
        }

        public void setSALE_NUM(int SALE_NUM) {
            this.SALE_NUM = SALE_NUM;
        }

        /**
         * Returns the held list itself, not a copy, so changes made through the result show up in
         * this bean. It is null until setEvaluateList is called.
         */
        public List<EvaluateListBean> getEvaluateList() {
            return evaluateList;
        }

        public void setEvaluateList(List<EvaluateListBean> evaluateList) {
            this.evaluateList = evaluateList;
        }

        /**
         * One evaluation entry. Its PRODUCT_ID and ID are separate ints, and nothing here checks
         * PRODUCT_ID against the enclosing DataBean's ID.
         */
        public static class EvaluateListBean implements Serializable {

            private int PRODUCT_ID;
            private String CONTENT;
            private String MOBILE;
            private String USER_HEAD_URL;
            private int ID;
            /**
             * Stored as given with no range check, so any int is accepted, negatives included.
             */
            private int STAR_NUM;

            public int getPRODUCT_ID() {
                return PRODUCT_ID;
            }

            public void setPRODUCT_ID(int PRODUCT_ID) {
                this.PRODUCT_ID = PRODUCT_ID;
            }

            public String getCONTENT() {
                return CONTENT;
            }

            public void setCONTENT(String CONTENT) {
                this.CONTENT = CONTENT;
            }

            public String getMOBILE() {
                return MOBILE;
            }

            public void setMOBILE(String MOBILE) {
                this.MOBILE = MOBILE;
            }

            public String getUSER_HEAD_URL() {
                return USER_HEAD_URL;
            }

            public void setUSER_HEAD_URL(String USER_HEAD_URL) {
                this.USER_HEAD_URL = USER_HEAD_URL;
            }

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public int getSTAR_NUM() {
                return STAR_NUM;
            }

            public void setSTAR_NUM(int STAR_NUM) {
                this.STAR_NUM = STAR_NUM;
            }
        }
    }
}
