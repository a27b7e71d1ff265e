/*
 * Maps a user reply: top-level keys give an app id, flags, counts and links, and the user object
 * holds profile, account and balance fields. Every value except the nested user is a string passed
 * through a getter untouched; Gson fills the fields by reflection and leaves any missing key null.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class UserData extends BaseData {
    private String appId;
    /**
     * Null when the reply has no user object, so check it before reading any profile field.
     */
    private UserData.UserEntity user;
    private String equipmentFlag;
    private String bonusUrl;
    /**
     * A count kept as text; parse it before comparing, and treat null or blank as absent.
     */
    private String recommedCount;
    private String myBonus;

    public String getAppId() {
        return appId;
    }

    public UserData.UserEntity getUser() {
        return user;
    }

    public String getEquipmentFlag() {
        return equipmentFlag;
    }

    public String getBonusUrl() {
        return bonusUrl;
    }

    public String getRecommedCount() {
        return recommedCount;
    }

    public String getMyBonus() {
        return myBonus;
    }

    /**
     * Shares its first fields with UserInfo but lacks age, employee, voucher and push data and
     * adds balance fields. The two are separate types, so values do not carry over between them
     * without copying.
     */
    public static class UserEntity implements Serializable {
        private String userId;
        private String userMobile;
        private String nickName;
        private String userRealName;
        private String userType;
        private String userName;
        private String userAccountStatus;
        private String userHeadPicUrl;
        private String userSex;
        private String userIdCardNo;
        private String userStatus;
        private String height;
        private String weight;
        private String passwordStatus;
        private String userValidFee;
        /**
         * Money amounts are strings, so "10.50" and "10.5" differ as text; parse them with
         * BigDecimal before comparing or adding.
         */
        private String ableUseFee;
        private String integralToMoney;
        /**
         * Status values are plain strings and must be compared as text.
         */
        private String virtualIntegralStatus;

        public String getUserId() {
            return userId;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserRealName() {
            return userRealName;
        }

        public String getUserType() {
            return userType;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserAccountStatus() {
            return userAccountStatus;
        }

        public String getUserHeadPicUrl() {
            return userHeadPicUrl;
        }

        public String getUserSex() {
            return userSex;
        }

        public String getUserIdCardNo() {
            return userIdCardNo;
        }

        public String getUserStatus() {
            return userStatus;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getPasswordStatus() {
            return passwordStatus;
        }

        public String getUserValidFee() {
            return userValidFee;
        }

        public String getAbleUseFee() {
            return ableUseFee;
        }

        public String getIntegralToMoney() {
            return integralToMoney;
        }

        public String getVirtualIntegralStatus() {
            return virtualIntegralStatus;
        }
    }
}
