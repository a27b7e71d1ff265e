/*
 * Holds a list response for orders: a code, a message and a list of ListEntity rows. Each row is a
 * flat bag of order, service, hospital, payment and status fields, nearly all Strings kept as
 * received, plus one public boolean flag. Callers read rows through getters; no method converts,
 * validates or sorts them, so unset fields are null and the flag is false.
 */
package com.sylevo.cp365.caibodata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AskListData {

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The parameter is named List, like the field, so this.List is needed to assign the field
     * rather than the parameter.
     */
    public void setList(List<ListEntity> List) {
        this.List = List;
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

    private String message;
    private String code;
    /**
     * The field shares the name of the java.util type; Java tells them apart by context, so
     * List<ListEntity> is the type and List in an expression is this field. With Gson's default
     * naming the JSON key for it is List with a capital L.
     */
    private List<ListEntity> List;

    public static class ListEntity {

        private String status;
        private String amount;
        private String title;
        private String operateDate;
        private String fuwu;
        private String nativePlace;
        private String sex;
        private String orderId;
        private String roleType;

        /**
         * isTitle() and setTitle(boolean) work on the boolean isTitle, while setTitle(String) and
         * getTitle() work on the title text; the argument type picks the overload, so
         * setTitle(true) and setTitle("x") touch different fields.
         */
        public boolean isTitle() {
            return isTitle;
        }

        public void setTitle(boolean title) {
            isTitle = title;
        }

        /**
         * Public as well as wrapped by accessors, so it can be read or set directly; it starts
         * false.
         */
        public boolean isTitle;
        /**
         * The annotation names the same key as the field, so Gson keeps reading payStatus even if
         * the field is renamed.
         */
        @SerializedName("payStatus")
        private String payStatus;

        private String times;

        public String getInsurancestatus() {
            return insurancestatus;
        }

        public void setInsurancestatus(String insurancestatus) {
            this.insurancestatus = insurancestatus;
        }

        private String insurancestatus;

        public String getPrizeStatus() {
            return prizeStatus;
        }

        public void setPrizeStatus(String prizeStatus) {
            this.prizeStatus = prizeStatus;
        }

        private String prizeStatus;

        /**
         * serviceTime sits beside serviceTimeStart and serviceTimeEnd; all are Strings and nothing
         * here keeps them consistent or parses them as times.
         */
        public String getServiceTime() {
            return serviceTime;
        }

        public void setServiceTime(String serviceTime) {
            this.serviceTime = serviceTime;
        }

        private String serviceTime;

        public String getServiceCode() {
            return serviceCode;
        }

        public void setServiceCode(String serviceCode) {
            this.serviceCode = serviceCode;
        }

        private String serviceCode;

        /**
         * Flag-like fields such as this one, isHaveProcess and the status fields hold Strings, not
         * booleans; compare them as text and expect null when absent.
         */
        public String getIsInstitutionFlag() {
            return isInstitutionFlag;
        }

        public void setIsInstitutionFlag(String isInstitutionFlag) {
            this.isInstitutionFlag = isInstitutionFlag;
        }

        private String isInstitutionFlag;

        public String getOrderShowStatus() {
            return orderShowStatus;
        }

        public void setOrderShowStatus(String orderShowStatus) {
            this.orderShowStatus = orderShowStatus;
        }

        private String orderShowStatus;

        public String getIsHaveProcess() {
            return isHaveProcess;
        }

        public void setIsHaveProcess(String isHaveProcess) {
            this.isHaveProcess = isHaveProcess;
        }

        private String isHaveProcess;
        public String getProfessionStr() {
            return professionStr;
        }

        public void setProfessionStr(String professionStr) {
            this.professionStr = professionStr;
        }

        private String professionStr;


        /**
         * The price is text, so any sum or comparison needs parsing by the caller and must handle
         * null or non-numeric values.
         */
        public String getGjpzPrice() {
            return gjpzPrice;
        }

        public void setGjpzPrice(String gjpzPrice) {
            this.gjpzPrice = gjpzPrice;
        }

        public String getGmgjpzFlag() {
            return gmgjpzFlag;
        }

        public void setGmgjpzFlag(String gmgjpzFlag) {
            this.gmgjpzFlag = gmgjpzFlag;
        }

        //购买高检评包状态
        private String gmgjpzFlag;
        //高检评包价格
        private String gjpzPrice;

        public String getPhysicalStatus() {
            return physicalStatus;
        }

        public void setPhysicalStatus(String physicalStatus) {
            this.physicalStatus = physicalStatus;
        }

        private String physicalStatus;
        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }
        public String getPayStatus() {
            return payStatus;
        }

        public String getNativePlace() {
            return nativePlace;
        }

        public void setNativePlace(String nativePlace) {
            this.nativePlace = nativePlace;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getRoleType() {
            return roleType;
        }

        public void setRoleType(String roleType) {
            this.roleType = roleType;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * The amount is a String as well, kept with whatever formatting it was given.
         */
        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getOperateDate() {
            return operateDate;
        }

        public void setOperateDate(String operateDate) {
            this.operateDate = operateDate;
        }

        public String getFuwu() {
            return fuwu;
        }

        public void setFuwu(String fuwu) {
            this.fuwu = fuwu;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        /**
         * Two department names are stored separately; no method combines them with hospitalName or
         * doctorName.
         */
        public String getDepartmentName1() {
            return departmentName1;
        }

        public void setDepartmentName1(String departmentName1) {
            this.departmentName1 = departmentName1;
        }

        public String getDepartmentName2() {
            return departmentName2;
        }

        public void setDepartmentName2(String departmentName2) {
            this.departmentName2 = departmentName2;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public String getServiceTimeStart() {
            return serviceTimeStart;
        }

        public void setServiceTimeStart(String serviceTimeStart) {
            this.serviceTimeStart = serviceTimeStart;
        }

        public String getServiceTimeEnd() {
            return serviceTimeEnd;
        }

        public void setServiceTimeEnd(String serviceTimeEnd) {
            this.serviceTimeEnd = serviceTimeEnd;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        private String departmentName1;
        private String departmentName2;
        private String hospitalName;
        private String serviceTimeStart;
        private String serviceTimeEnd;
        private String doctorName;
    }
}
