/*
 * Maps one chat-related product record into a single DataBean mixing upper-case and camel-case
 * keys, some as ints and some as strings. Gson matches keys exactly, so the upper-case field names
 * must stay as they are.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class ListenGoodsChatInfo extends BaseData {
    /**
     * Null when the response has no data object.
     */
    private ListenGoodsChatInfo.DataBean data;

    public ListenGoodsChatInfo.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Identifiers such as this one are strings, while ID below is an int; the two cannot be
         * compared directly.
         */
        private String NURSE_USER_ID;
        private String NAME;
        private String HEAD_PIC_URL;
        /**
         * A primitive, so a missing key reads as 0 rather than null.
         */
        private int ID;
        /**
         * A primitive int, so an absent key parses as 0 and cannot be told apart from an explicit
         * 0.
         */
        private int isBoughtFlag;
        private String orderId;
        private String PRODUCT_NAME;
        private String HELP_PEOPLE_NUM;
        private String SALE_TIME;
        private String RECOMMENDED_VALUE;
        /**
         * Despite the name, this is a single string and not a parsed list; any structure inside it
         * must be decoded separately.
         */
        private String evaluationList;
        /**
         * A primitive int that defaults to 0 when the key is missing.
         */
        private int countdownTime;

        public String getNURSE_USER_ID() {
            return NURSE_USER_ID;
        }

        public String getNAME() {
            return NAME;
        }

        public String getHEAD_PIC_URL() {
            return HEAD_PIC_URL;
        }

        public int getID() {
            return ID;
        }

        public int getIsBoughtFlag() {
            return isBoughtFlag;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getPRODUCT_NAME() {
            return PRODUCT_NAME;
        }

        public String getHELP_PEOPLE_NUM() {
            return HELP_PEOPLE_NUM;
        }

        public String getSALE_TIME() {
            return SALE_TIME;
        }

        public String getRECOMMENDED_VALUE() {
            return RECOMMENDED_VALUE;
        }

        public String getEvaluationList() {
            return evaluationList;
        }

        public int getCountdownTime() {
            return countdownTime;
        }
    }
}
