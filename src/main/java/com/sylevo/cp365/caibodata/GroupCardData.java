/*
 * Holds a response whose one added field, cardInfo, carries card details as strings. Gson's
 * @SerializedName ties each field to a JSON key, so a Java field can be renamed without changing
 * the key it reads. Every value stays a String and nothing is validated.
 */
package com.sylevo.cp365.caibodata;

import com.google.gson.annotations.SerializedName;

public class GroupCardData extends BaseData {
    /**
     * Null until set or filled from a cardInfo key, so callers must check it before reading card
     * details.
     */
    @SerializedName("cardInfo")
    private CardInfoData cardInfo;

    public CardInfoData getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(CardInfoData cardInfo) {
        this.cardInfo = cardInfo;
    }

    public static class CardInfoData {
        @SerializedName("cardName")
        private String cardName;
        @SerializedName("cardNameDetail")
        private String cardNameDetail;
        /**
         * Stored and returned as a plain string, with no formatting applied.
         */
        @SerializedName("cardNo")
        private String cardNo;
        /**
         * Kept as a String, so any numeric use needs parsing, with a guard for null or non-digit
         * text.
         */
        @SerializedName("haveTimes")
        private String haveTimes;
        @SerializedName("userName")
        private String userName;
        @SerializedName("vipCardDescription")
        private String vipCardDescription;

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public String getCardNameDetail() {
            return cardNameDetail;
        }

        public void setCardNameDetail(String cardNameDetail) {
            this.cardNameDetail = cardNameDetail;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getHaveTimes() {
            return haveTimes;
        }

        public void setHaveTimes(String haveTimes) {
            this.haveTimes = haveTimes;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getVipCardDescription() {
            return vipCardDescription;
        }

        public void setVipCardDescription(String vipCardDescription) {
            this.vipCardDescription = vipCardDescription;
        }
    }
}
