/*
 * Holds the result of a third-party login: session, token, code, message, the login source and id,
 * an app id, a user object and a nested detail record for a professional profile. Every field is a
 * plain value that is set and read through accessors with no checks, and all of them start null.
 * The user field is public as well as having getUser and setUser, so it can be changed without the
 * setter. The detail record is reached through getUserInfoDetail and setUserInfoDetail.
 */
package com.sylevo.cp365.caibodata;

/**
 * Does not implement Serializable, and neither does its nested detail class.
 */
public class ThirdLoginData {

    private String sessionId;
    private String code;
    private String token;
    private String message;
    /**
     * Kept as a String, so any check on it has to compare text.
     */
    private String isVerifyUserInfo;
    private String thirdLoginSource;
    private String thirdLoginId;

    /**
     * Public and mutable, so direct assignment and setUser both write the same field; nothing
     * keeps the two paths apart.
     */
    public UserInfo user;

    private String appId;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getToken() {
        return token;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setIsVerifyUserInfo(String isVerifyUserInfo) {
        this.isVerifyUserInfo = isVerifyUserInfo;
    }

    public void setThirdLoginSource(String thirdLoginSource) {
        this.thirdLoginSource = thirdLoginSource;
    }

    public void setThirdLoginId(String thirdLoginId) {
        this.thirdLoginId = thirdLoginId;
    }

    /**
     * Assigns userInfoDetail, which is declared further down; Java lets a method use a field
     * declared later in the class body.
     */
    public void setUserInfoDetail(UserInfoDetailEntity userInfoDetail) {
        this.userInfoDetail = userInfoDetail;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getIsVerifyUserInfo() {
        return isVerifyUserInfo;
    }

    public String getThirdLoginSource() {
        return thirdLoginSource;
    }

    public String getThirdLoginId() {
        return thirdLoginId;
    }



    /**
     * Returns null until setUserInfoDetail has been called.
     */
    public UserInfoDetailEntity getUserInfoDetail() {
        return userInfoDetail;
    }

    /**
     * Declared after the accessors that use it; field order has no effect on behaviour here.
     */
    private UserInfoDetailEntity userInfoDetail;
    /**
     * Static nested, so instances exist without a ThirdLoginData. It groups profile fields such as
     * hospital, two levels of department and symptoms, all as strings that start null.
     */
    public static class UserInfoDetailEntity {

        private String userid;
        private String overallHeadImg;
        private String professionName;
        private String roleProfessionCode;
        private String departmentsId;
        private String hospital;
        private String symptom;
        /**
         * Department ids and names come in separate first-level and second-level pairs that are
         * set independently, so nothing ensures an id matches its name.
         */
        private String firstDepartmentId;
        private String hospitalName;
        private String firstDepartmentName;
        private String secondDepartmentId;
        private String secondDepartmentName;
        /**
         * Kept alongside the plain symptom field; the two are separate values with separate
         * accessors.
         */
        private String skilledSymptom;

        public String getSkilledSymptom() {
            return skilledSymptom;
        }

        public void setSkilledSymptom(String skilledSymptom) {
            this.skilledSymptom = skilledSymptom;
        }

        public String getProfessionName() {
            return professionName;
        }

        public void setProfessionName(String professionName) {
            this.professionName = professionName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public void setFirstDepartmentId(String firstDepartmentId) {
            this.firstDepartmentId = firstDepartmentId;
        }

        public void setSecondDepartmentId(String secondDepartmentId) {
            this.secondDepartmentId = secondDepartmentId;
        }





        public void setFirstDepartmentName(String firstDepartmentName) {
            this.firstDepartmentName = firstDepartmentName;
        }

        public void setSecondDepartmentName(String secondDepartmentName) {
            this.secondDepartmentName = secondDepartmentName;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setOverallHeadImg(String overallHeadImg) {
            this.overallHeadImg = overallHeadImg;
        }



        public void setRoleProfessionCode(String roleProfessionCode) {
            this.roleProfessionCode = roleProfessionCode;
        }

        public void setDepartmentsId(String departmentsId) {
            this.departmentsId = departmentsId;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public void setSymptom(String symptom) {
            this.symptom = symptom;
        }



        public String getHospitalName() {
            return hospitalName;
        }

        public String getFirstDepartmentId() {
            return firstDepartmentId;
        }

        public String getSecondDepartmentId() {
            return secondDepartmentId;
        }

        public String getFirstDepartmentName() {
            return firstDepartmentName;
        }

        public String getSecondDepartmentName() {
            return secondDepartmentName;
        }

        public String getUserid() {
            return userid;
        }

        public String getOverallHeadImg() {
            return overallHeadImg;
        }



        public String getRoleProfessionCode() {
            return roleProfessionCode;
        }

        public String getDepartmentsId() {
            return departmentsId;
        }

        public String getHospital() {
            return hospital;
        }

        public String getSymptom() {
            return symptom;
        }


    }

    /**
     * Reads the same public field that outside code may assign directly.
     */
    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }


}
