/*
 * Holds profile data, account flags, an optional voucher and push settings in one Serializable
 * object; every field except the public pushAlias is read-only after parsing.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.Set;

/**
 * The logged-in user as the backend sends it (Gson model: field names are the JSON keys).
 */
public class UserInfo implements Serializable {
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
    /**
     * Age is kept as text, so parse it before any range check.
     */
    private String userAge;
    private String passwordStatus;
    private String employeeFlag;
    private String employeeName;
    /**
     * Null when the key is missing; check getVoucher() before reading its picture URL.
     */
    private UserInfo.VoucherData voucher;
    /**
     * Gson fills a Set-typed field with a LinkedHashSet, so array order is kept and repeated tags
     * collapse into one.
     */
    private Set<String> pushTags;
    /**
     * Public and without accessors, so callers read and write it directly; Gson still fills it
     * from the pushAlias key.
     */
    public String pushAlias;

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

    public String getUserAge() {
        return userAge;
    }

    public String getPasswordStatus() {
        return passwordStatus;
    }

    public String getEmployeeFlag() {
        return employeeFlag;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public UserInfo.VoucherData getVoucher() {
        return voucher;
    }

    /**
     * Returns the field itself, so changes made through the returned set alter this object.
     */
    public Set<String> getPushTags() {
        return pushTags;
    }

    public static class VoucherData implements Serializable {
        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }
    }
}
