/*
 * Carries a user's registration data, with string codes attached to the sex and heart-disease
 * enums. checkParams validates the fields in a fixed order and returns the error for the first
 * field that fails, or UserInfoError_No. It also replaces a null sex or heart-disease value with
 * its default, so it changes the object as well as checking it.
 */
package com.calnenex.osdk;

import com.calnenex.net.util.UnicodeCheck;

public class UserInfo {
    /**
     * The package-private string field holds the code given with each constant.
     */
    public static enum HEART_DISEASE {

        UNKNOW("0"),
        NO("1"),
        YES("2");

        private HEART_DISEASE(String string) {
            this.string = string;
        }

        String string;

    }

    public static enum SEX {
        SECRET("0"),
        MALE("1"),
        FAMALE("2");

        private SEX(String string) {
            this.string = string;
        }

        String string;
    }

    private static final boolean DEBUG = false;

    public String addr;
    public String appeal;
    /**
     * Numeric fields default to 0, which passes validation since only negative values are
     * rejected.
     */
    public int height = 0;
    public int weight = 0;
    public int age = 0;
    public String cid;
    public String email;
    public HEART_DISEASE haveHeartDisease = HEART_DISEASE.UNKNOW;
    public String medicalHistory;
    public String openId;
    public String phone;
    public String realName;
    public SEX sex = SEX.SECRET;
    public String userName;

    public static enum UserInfoError {
        UserInfoError_OpenId,
        UserInfoError_RealName,
        UserInfoError_Phone,
        UserInfoError_Cid,
        UserInfoError_Email,
        UserInfoError_Addr,
        UserInfoError_Age,
        UserInfoError_MedicalHistory,
        UserInfoError_Appeal,
        UserInfoError_Height,
        UserInfoError_Weight,
        UserInfoError_UserName,
        UserInfoError_No;
    }

    /**
     * A true result from UnicodeCheck.checkLength fails the field, with limits of 45 for openId,
     * 20 for realName and 50 for userName. openId, realName and userName are required; every other
     * text field is checked only when non-empty.
     */
    public UserInfoError checkParams() {
        if(UnicodeCheck.isEmpty(openId) || UnicodeCheck.checkLength(openId, 45, false))
            return UserInfoError.UserInfoError_OpenId;
        if(UnicodeCheck.isEmpty(realName) || UnicodeCheck.checkLength(realName, 20, false))
            return UserInfoError.UserInfoError_RealName;
        if(UnicodeCheck.isEmpty(userName) || UnicodeCheck.checkLength(userName, 50, false))
            return UserInfoError.UserInfoError_UserName;
        // Applied even when a later field fails, because it runs before those checks.
        if(sex == null)
            sex = SEX.SECRET;
        // the remaining text fields are optional and only checked when set
        if(!UnicodeCheck.isEmpty(phone) && !UnicodeCheck.isPhone(phone))
            return UserInfoError.UserInfoError_Phone;
        // Phone is checked only by isPhone, with no separate length limit.
        if(!UnicodeCheck.isEmpty(cid) && UnicodeCheck.checkLength(cid, 19, false))
            return UserInfoError.UserInfoError_Cid;
        // Email fails either on the length check with limit 50 or on isEmail.
        if(!UnicodeCheck.isEmpty(email) && (UnicodeCheck.checkLength(email, 50, false) || !UnicodeCheck.isEmail(email)))
            return UserInfoError.UserInfoError_Email;
        if(!UnicodeCheck.isEmpty(addr) && UnicodeCheck.checkLength(addr, 30, false))
            return UserInfoError.UserInfoError_Addr;
        if(age < 0)
            return UserInfoError.UserInfoError_Age;
        if(!UnicodeCheck.isEmpty(medicalHistory) && UnicodeCheck.checkLength(medicalHistory, 10, false))
            return UserInfoError.UserInfoError_MedicalHistory;
        if(!UnicodeCheck.isEmpty(appeal) && UnicodeCheck.checkLength(appeal, 50, false))
            return UserInfoError.UserInfoError_Appeal;
        if(height < 0)
            return UserInfoError.UserInfoError_Height;
        if(weight < 0)
            return UserInfoError.UserInfoError_Weight;
        // Last step, so haveHeartDisease is defaulted only when every earlier check passed, unlike
        // sex.
        if(haveHeartDisease == null)
            haveHeartDisease = HEART_DISEASE.UNKNOW;
        return UserInfoError.UserInfoError_No;
    }

}
