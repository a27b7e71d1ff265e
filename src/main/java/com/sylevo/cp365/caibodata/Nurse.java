package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class Nurse implements Serializable {
    private String userId;
    private String userRealName;
    private String headPicUrl;
    private String msgStatus;
    private String orderType;
    private String orderId;
    private String title;
    private String hospitalName;
    private String departmentsName;
    private String userHeadPicUrl;
    private String sex;
    private String dutyName;
    private String province;
    private String city;
    private String serviceName;
    private String skilledSymptom;
    private String hostitalName;
    private String experienced;
    private String name;
    private String collectionStatus;
    private String firstDepartId;
    private String departmentsId;
    private String titleCode;
    private String proxyStatus;
    private String nativePlace;
    private String isCollected;
    private String roleName;
    private String feedbackate;
    private String subscribeSize;
    private String attentionSize;
    private String educationalBackground;
    private String academicResearch;
    private String age;
    private String answerSize;
    private String serviceDistance;
    private String userPartId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public String getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(String msgStatus) {
        this.msgStatus = msgStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTitle() {
        return title;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getDepartmentsName() {
        return departmentsName;
    }

    public String getUserHeadPicUrl() {
        return userHeadPicUrl;
    }

    public void setUserHeadPicUrl(String userHeadPicUrl) {
        this.userHeadPicUrl = userHeadPicUrl;
    }

    public String getSex() {
        return sex;
    }

    public String getDutyName() {
        return dutyName;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getSkilledSymptom() {
        return skilledSymptom;
    }

    public String getHostitalName() {
        return hostitalName;
    }

    public String getExperienced() {
        return experienced;
    }

    public String getName() {
        return name;
    }

    public String getCollectionStatus() {
        return collectionStatus;
    }

    public String getFirstDepartId() {
        return firstDepartId;
    }

    public String getDepartmentsId() {
        return departmentsId;
    }

    public String getTitleCode() {
        return titleCode;
    }

    public String getProxyStatus() {
        return proxyStatus;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public String getIsCollected() {
        return isCollected;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getFeedbackate() {
        return feedbackate;
    }

    public String getSubscribeSize() {
        return subscribeSize;
    }

    public String getAttentionSize() {
        return attentionSize;
    }

    public String getEducationalBackground() {
        return educationalBackground;
    }

    public String getAcademicResearch() {
        return academicResearch;
    }

    public String getAge() {
        return age;
    }

    public String getAnswerSize() {
        return answerSize;
    }

    public String getServiceDistance() {
        return serviceDistance;
    }

    public void setUserPartId(String userPartId) {
        this.userPartId = userPartId;
    }
}
