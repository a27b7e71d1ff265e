/*
 * Describes one provider as a flat set of string properties, each with a getter and a setter, so a
 * value can be filled from a response and changed later by callers. There is no logic: nothing is
 * validated, derived or defaulted, and a property never filled stays null. Unlike the response
 * wrappers it does not extend BaseData, so it carries only these provider fields. Being
 * Serializable, it can be written whole with Java serialization.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * A doctor, nurse or other provider as the server sends it; also the chat partner kept through
 * CaiboSetting.setObject.
 */
public class Nurse implements Serializable {

    private String academicResearch;
    /**
     * Age and the count-like fields (answerSize, attentionSize, subscribeSize) are Strings, so
     * arithmetic or sorting needs parsing that handles null and non-numeric text. Compared as
     * strings, "10" sorts before "9".
     */
    private String age;
    private String answerSize;
    private String attentionSize;
    private String city;
    private String collectionStatus;
    private String departmentsId;
    private String departmentsName;
    private String dutyName;
    private String educationalBackground;
    private String experienced;
    private String feedbackate;
    private String firstDepartId;
    private String headPicUrl;
    private String hospitalName;
    /**
     * hospitalName and hostitalName are two independent fields. Each getter and setter touches
     * only its own field, so code reading one never sees a value stored in the other.
     */
    private String hostitalName;
    /**
     * collectionStatus and isCollected are also kept apart: setting one leaves the other
     * unchanged. A caller that updates the collected state must set the field its readers actually
     * use.
     */
    private String isCollected;
    private String msgStatus;
    private String name;
    private String nativePlace;
    private String orderId;
    private String orderType;
    private String province;
    private String proxyStatus;
    private String roleName;
    /**
     * serviceDistance is plain text, and this class knows nothing of its unit or format.
     */
    private String serviceDistance;
    private String serviceName;
    private String sex;
    private String skilledSymptom;
    private String subscribeSize;
    private String title;
    private String titleCode;
    private String userHeadPicUrl;
    /**
     * No equals or hashCode is declared, so two Nurse objects with the same userId are still
     * different keys in a map or set. Only the same instance matches.
     */
    private String userId;
    private String userPartId;
    private String userRealName;

    public String getAcademicResearch() {
        return academicResearch;
    }

    /**
     * Like every setter here, it stores the argument as given, null included, and changes only
     * this instance. Any code holding the same reference sees the new value at once.
     */
    public void setAcademicResearch(String academicResearch) {
        this.academicResearch = academicResearch;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAnswerSize() {
        return answerSize;
    }

    public void setAnswerSize(String answerSize) {
        this.answerSize = answerSize;
    }

    public String getAttentionSize() {
        return attentionSize;
    }

    public void setAttentionSize(String attentionSize) {
        this.attentionSize = attentionSize;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCollectionStatus() {
        return collectionStatus;
    }

    public void setCollectionStatus(String collectionStatus) {
        this.collectionStatus = collectionStatus;
    }

    public String getDepartmentsId() {
        return departmentsId;
    }

    public void setDepartmentsId(String departmentsId) {
        this.departmentsId = departmentsId;
    }

    public String getDepartmentsName() {
        return departmentsName;
    }

    public void setDepartmentsName(String departmentsName) {
        this.departmentsName = departmentsName;
    }

    public String getDutyName() {
        return dutyName;
    }

    public void setDutyName(String dutyName) {
        this.dutyName = dutyName;
    }

    public String getEducationalBackground() {
        return educationalBackground;
    }

    public void setEducationalBackground(String educationalBackground) {
        this.educationalBackground = educationalBackground;
    }

    public String getExperienced() {
        return experienced;
    }

    public void setExperienced(String experienced) {
        this.experienced = experienced;
    }

    public String getFeedbackate() {
        return feedbackate;
    }

    public void setFeedbackate(String feedbackate) {
        this.feedbackate = feedbackate;
    }

    public String getFirstDepartId() {
        return firstDepartId;
    }

    public void setFirstDepartId(String firstDepartId) {
        this.firstDepartId = firstDepartId;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getHostitalName() {
        return hostitalName;
    }

    public void setHostitalName(String hostitalName) {
        this.hostitalName = hostitalName;
    }

    /**
     * isCollected is a String, not a boolean, so checks must compare text, and null means the
     * value was never filled.
     */
    public String getIsCollected() {
        return isCollected;
    }

    public void setIsCollected(String isCollected) {
        this.isCollected = isCollected;
    }

    public String getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(String msgStatus) {
        this.msgStatus = msgStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProxyStatus() {
        return proxyStatus;
    }

    public void setProxyStatus(String proxyStatus) {
        this.proxyStatus = proxyStatus;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServiceDistance() {
        return serviceDistance;
    }

    public void setServiceDistance(String serviceDistance) {
        this.serviceDistance = serviceDistance;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSkilledSymptom() {
        return skilledSymptom;
    }

    public void setSkilledSymptom(String skilledSymptom) {
        this.skilledSymptom = skilledSymptom;
    }

    public String getSubscribeSize() {
        return subscribeSize;
    }

    public void setSubscribeSize(String subscribeSize) {
        this.subscribeSize = subscribeSize;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleCode() {
        return titleCode;
    }

    public void setTitleCode(String titleCode) {
        this.titleCode = titleCode;
    }

    public String getUserHeadPicUrl() {
        return userHeadPicUrl;
    }

    public void setUserHeadPicUrl(String userHeadPicUrl) {
        this.userHeadPicUrl = userHeadPicUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserPartId() {
        return userPartId;
    }

    public void setUserPartId(String userPartId) {
        this.userPartId = userPartId;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

}
