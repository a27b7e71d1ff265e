/*
 * Holds server settings on top of BaseData: a server time and a span read from the time and
 * signTime keys, plus a DataEntity of client settings. These settings cover map keys and flags,
 * support contacts, support links, cancel and date-change messages, step-sync settings and a role
 * name. The classes are plain holders with no logic. Most DataEntity fields are public and also
 * have getters and setters, so code may use either path to reach the same field; a few fields are
 * private and can be reached only through their accessors. Every DataEntity value is a String,
 * including the prices, the flags and the sync span.
 */
package com.sylevo.cp365.caibodata;

import com.google.gson.annotations.SerializedName;

public class MGServerConfig extends BaseData {
    /**
     * serverTime is a long, so values beyond int range fit. It reads 0 if the time key is absent.
     */
    @SerializedName("time")
    private long serverTime;

    /**
     * The signTime key maps to timeSpan. The field can be renamed freely, but changing the
     * annotation string breaks the mapping.
     */
    @SerializedName("signTime")
    private int timeSpan;

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setTimeSpan(int timeSpan) {
        this.timeSpan = timeSpan;
    }

    public int getTimeSpan() {
        return timeSpan;
    }

    /**
     * Public and also reachable through getData and setData. It is null when the reply has no data
     * object.
     */
    public DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so building one in code needs an outer instance, as in outer.new
     * DataEntity().
     */
    public class DataEntity {

        public String getQuickLogonFlag() {
            return quickLogonFlag;
        }

        public void setQuickLogonFlag(String quickLogonFlag) {
            this.quickLogonFlag = quickLogonFlag;
        }

        /**
         * quickLogonFlag is text, so a check against it compares strings. It stays null until set.
         */
        public String quickLogonFlag;

        public String getBaiduMapKeyUserAndroid() {
            return baiduMapKeyUserAndroid;
        }

        public void setBaiduMapKeyUserAndroid(String baiduMapKeyUserAndroid) {
            this.baiduMapKeyUserAndroid = baiduMapKeyUserAndroid;
        }

        /**
         * The two map key fields and mapFlag are separate strings. Nothing here chooses a key
         * based on mapFlag.
         */
        public String baiduMapKeyUserAndroid;


        public String getGaodeMapKeyUserAndroid() {
            return gaodeMapKeyUserAndroid;
        }

        public void setGaodeMapKeyUserAndroid(String gaodeMapKeyUserAndroid) {
            this.gaodeMapKeyUserAndroid = gaodeMapKeyUserAndroid;
        }

        public String gaodeMapKeyUserAndroid;

        public String getMapFlag() {
            return mapFlag;
        }

        public void setMapFlag(String mapFlag) {
            this.mapFlag = mapFlag;
        }

        public String mapFlag;
        /**
         * The upper and lower bounds are held as text, and nothing checks that the minimum is
         * below the maximum. Parse both before comparing them.
         */
        public String added_pay_price_max;

        public String added_pay_price_min;

        //客服电话
        public String hzdAdviseMobile;

        public String getHzdAdviseMobile() {
            return hzdAdviseMobile;
        }

        public void setHzdAdviseMobile(String hzdAdviseMobile) {
            this.hzdAdviseMobile = hzdAdviseMobile;
        }
        //客服邮件
        public String hzdAdviseMail;

        public String getHzdAdviseMail() {
            return hzdAdviseMail;
        }

        public void setHzdAdviseMail(String hzdAdviseMail) {
            this.hzdAdviseMail = hzdAdviseMail;
        }

        /**
         * serviceMobile, hzdAdviseMobile and registerMoble are three separate phone fields, and
         * none falls back to another.
         */
        public String serviceMobile;
        /**
         * onlineYihuKfUrl and onlineKfUrl are private, unlike their neighbours, so they are
         * reached only through their getters and setters.
         */
        private String onlineYihuKfUrl;
        private String onlineKfUrl;
        /**
         * changeReferralServiceDateMessage and changeServiceDateMessage are distinct, and neither
         * is derived from the other.
         */
        public String changeReferralServiceDateMessage;
        public String onlineGuahaoKfUrl;
        public String changeServiceDateMessage;
        public String registerMoble;
        public String getOnlineYihuKfUrl() {
            return onlineYihuKfUrl;
        }

        public void setOnlineYihuKfUrl(String onlineYihuKfUrl) {
            this.onlineYihuKfUrl = onlineYihuKfUrl;
        }

        public String getOnlineKfUrl() {
            return onlineKfUrl;
        }

        public void setOnlineKfUrl(String onlineKfUrl) {
            this.onlineKfUrl = onlineKfUrl;
        }

        public String getChangeReferralServiceDateMessage() {
            return changeReferralServiceDateMessage;
        }

        public void setChangeReferralServiceDateMessage(String changeReferralServiceDateMessage) {
            this.changeReferralServiceDateMessage = changeReferralServiceDateMessage;
        }

        public String getOnlineGuahaoKfUrl() {
            return onlineGuahaoKfUrl;
        }

        public void setOnlineGuahaoKfUrl(String onlineGuahaoKfUrl) {
            this.onlineGuahaoKfUrl = onlineGuahaoKfUrl;
        }

        public String getChangeServiceDateMessage() {
            return changeServiceDateMessage;
        }

        public void setChangeServiceDateMessage(String changeServiceDateMessage) {
            this.changeServiceDateMessage = changeServiceDateMessage;
        }

        public String getAdded_pay_price_max() {
            return added_pay_price_max;
        }

        public void setAdded_pay_price_max(String added_pay_price_max) {
            this.added_pay_price_max = added_pay_price_max;
        }

        public String getAdded_pay_price_min() {
            return added_pay_price_min;
        }

        public void setAdded_pay_price_min(String added_pay_price_min) {
            this.added_pay_price_min = added_pay_price_min;
        }

        public String getServiceMobile() {
            return serviceMobile;
        }

        public void setServiceMobile(String serviceMobile) {
            this.serviceMobile = serviceMobile;
        }

        public String getRegisterMoble() {
            return registerMoble;
        }

        public void setRegisterMoble(String registerMoble) {
            this.registerMoble = registerMoble;
        }

        //挂号取消提示信息
        public String ghCancel_message;
        public String getGhCancel_message() {
            return ghCancel_message;
        }

        public void setGhCancel_message(String ghCancel_message) {
            this.ghCancel_message = ghCancel_message;
        }

        //取消预约提示信息
        public String subscribeCancel_message;

        public String getSubscribeCancel_message() {
            return subscribeCancel_message;
        }

        public void setSubscribeCancel_message(String subscribeCancel_message) {
            this.subscribeCancel_message = subscribeCancel_message;
        }
        /**
         * The step-sync span is a String, so a value such as "60" must be parsed before use. Null
         * or empty text fails to parse.
         */
        private String sync_stepinfo_timespan;

        public String getSync_stepinfo_timespan() {
            return sync_stepinfo_timespan;
        }

        public void setSync_stepinfo_timespan(String sync_stepinfo_timespan) {
            this.sync_stepinfo_timespan = sync_stepinfo_timespan;
        }

        public String getIsSync_stepinfo() {
            return isSync_stepinfo;
        }

        public void setIsSync_stepinfo(String isSync_stepinfo) {
            this.isSync_stepinfo = isSync_stepinfo;
        }

        /**
         * isSync_stepinfo is a text flag compared as a string; its allowed values are not fixed
         * here.
         */
        private String isSync_stepinfo;

        /**
         * Public and with accessors, like most fields here, so either path sets the same value.
         */
        public String role_code_accompany_name;

        public String getRole_code_accompany_name() {
            return role_code_accompany_name;
        }

        public void setRole_code_accompany_name(String role_code_accompany_name) {
            this.role_code_accompany_name = role_code_accompany_name;
        }
    }

}
