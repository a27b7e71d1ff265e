/*
 * Holds an account reply: code and message, a current amount and a usable fee as strings, two
 * fields for the pay-off switch and its notice, and a list of ListEntity history records. Each
 * accessor only stores or returns its field, so every value, including the switch, must be read as
 * text by callers.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class MyAccountData {
    private String message;
    private String code;

    /**
     * The field is named List, the same as its type. Java keeps type names and variable names
     * apart, so the declaration compiles.
     */
    private List<ListEntity> List;
    private String nowAmount;

    private String ableUseFee;


    /**
     * 取消微信充值相关内容
     */
    private String isWechatPayOff;
    /**
     * Starts with a capital W, unlike the other fields. Its setter assigns without this, because
     * the lower-case parameter name does not hide it.
     */
    private String WechatPayOffNotice;


    public String getIsWechatPayOff() {
        return isWechatPayOff;
    }

    public void setIsWechatPayOff(String isWechatPayOff) {
        this.isWechatPayOff = isWechatPayOff;
    }

    public String getWechatPayOffNotice() {
        return WechatPayOffNotice;
    }

    public void setWechatPayOffNotice(String wechatPayOffNotice) {
        WechatPayOffNotice = wechatPayOffNotice;
    }



    public String getAbleUseFee() {
        return ableUseFee;
    }

    public void setAbleUseFee(String ableUseFee) {
        this.ableUseFee = ableUseFee;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setList(List<ListEntity> list) {
        // The parameter is lower-case list, so the bare name List on the left resolves to the
        // field.
        List = list;
    }

    public void setNowAmount(String nowAmount) {
        this.nowAmount = nowAmount;
    }

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }

    public List<ListEntity> getList() {
        return List;
    }

    public String getNowAmount() {
        return nowAmount;
    }

    /**
     * One history record. type, subType and trdType are three separate strings with no rule
     * linking them.
     */
    public static class ListEntity {

        private String operateDate;
        private String memo;
        private String type;
        /**
         * Kept as a string; its accessors repeat the name as it stands, getJFNum and setJFNum.
         */
        private String JFNum;
        private String trdType;
        private String subType;

        public String getTrdType() {
            return trdType;
        }

        public void setTrdType(String trdType) {
            this.trdType = trdType;
        }


        public String getSubType() {
            return subType;
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }




        public void setOperateDate(String operateDate) {
            this.operateDate = operateDate;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setJFNum(String JFNum) {
            this.JFNum = JFNum;
        }

        public String getOperateDate() {
            return operateDate;
        }

        public String getMemo() {
            return memo;
        }

        public String getType() {
            return type;
        }

        public String getJFNum() {
            return JFNum;
        }
    }
}
