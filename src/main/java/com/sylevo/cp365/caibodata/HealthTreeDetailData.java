/*
 * Holds a response with one DataBean describing a single item: text fields, a price, counts, a
 * sort value and an enable flag. Ids, counts, SORT and IS_ENABLE are ints defaulting to 0, PRICE
 * is a double defaulting to 0.0, and the rest are Strings defaulting to null. Nothing is computed
 * or validated, and each getter returns the stored value as is.
 */
package com.sylevo.cp365.caibodata;

public class HealthTreeDetailData extends BaseData {
    /**
     * Null until setData is called, so check it before reading any field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean value) {
        this.data = value;
    }

    public static class DataBean {
        /**
         * Field names are used as they stand, LABLE included, so a mapper that binds by field name
         * needs keys spelled exactly the same way.
         */
        private String HEAD_PIC_URL;
        private String LABLE;
        private int NURSE_USER_ID;
        private String INTRODUCE;
        private String NAME;
        /**
         * CREATE_DATE and SALE_TIME are raw strings; no parsing or format check happens here.
         */
        private String CREATE_DATE;
        private String SALE_TIME;
        /**
         * Defaults to 0, so an unset value cannot be told apart from a real 0.
         */
        private int HELP_PEOPLE_NUM;
        private String INTRODUCE_MEDIA_URL;
        /**
         * A plain int; this class applies no ordering by it.
         */
        private int SORT;
        private int ID;
        private String RECOMMENDED_VALUE;
        private String TAG;
        /**
         * Held as a double, so sums can show binary rounding; for example, 0.1 + 0.2 gives
         * 0.30000000000000004. Round it, or use BigDecimal, before showing or comparing prices.
         */
        private double PRICE;
        private String SKILL_INFO;
        /**
         * An int, not a boolean, and this class gives its values no meaning. Any int is stored as
         * given.
         */
        private int IS_ENABLE;

        public String getTAG() {
            return TAG;
        }

        public void setTAG(String value) {
            this.TAG = value;
        }

        public double getPRICE() {
            return PRICE;
        }

        public void setPRICE(double value) {
            this.PRICE = value;
        }

        public String getSKILL_INFO() {
            return SKILL_INFO;
        }

        public void setSKILL_INFO(String value) {
            this.SKILL_INFO = value;
        }

        public int getIS_ENABLE() {
            return IS_ENABLE;
        }

        public void setIS_ENABLE(int value) {
            this.IS_ENABLE = value;
        }

        public String getHEAD_PIC_URL() {
            return HEAD_PIC_URL;
        }

        public void setHEAD_PIC_URL(String value) {
            this.HEAD_PIC_URL = value;
        }

        public String getLABLE() {
            return LABLE;
        }

        public void setLABLE(String value) {
            this.LABLE = value;
        }

        public int getNURSE_USER_ID() {
            return NURSE_USER_ID;
        }

        public void setNURSE_USER_ID(int value) {
            this.NURSE_USER_ID = value;
        }

        public String getINTRODUCE() {
            return INTRODUCE;
        }

        public void setINTRODUCE(String value) {
            this.INTRODUCE = value;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String value) {
            this.NAME = value;
        }

        public String getCREATE_DATE() {
            return CREATE_DATE;
        }

        public void setCREATE_DATE(String value) {
            this.CREATE_DATE = value;
        }

        public String getSALE_TIME() {
            return SALE_TIME;
        }

        public void setSALE_TIME(String value) {
            this.SALE_TIME = value;
        }

        public int getHELP_PEOPLE_NUM() {
            return HELP_PEOPLE_NUM;
        }

        public void setHELP_PEOPLE_NUM(int value) {
            this.HELP_PEOPLE_NUM = value;
        }

        public String getINTRODUCE_MEDIA_URL() {
            return INTRODUCE_MEDIA_URL;
        }

        public void setINTRODUCE_MEDIA_URL(String value) {
            this.INTRODUCE_MEDIA_URL = value;
        }

        public int getSORT() {
            return SORT;
        }

        public void setSORT(int value) {
            this.SORT = value;
        }

        public int getID() {
            return ID;
        }

        public void setID(int value) {
            this.ID = value;
        }

        public String getRECOMMENDED_VALUE() {
            return RECOMMENDED_VALUE;
        }

        public void setRECOMMENDED_VALUE(String value) {
            this.RECOMMENDED_VALUE = value;
        }
    }
}
