/*
 * Carries one parsed response: a status code, a message and a DataEntity whose mostly String
 * fields hold order, patient, server-user, consignee, voucher, package and added-service values as
 * received. Gson annotations map three fields to JSON keys that differ from their names, and the
 * other fields match by name. Nested static classes hold the voucher, reward, share, disease and
 * added-service objects. Almost every member is a plain getter or setter over one field. Only
 * getPrice and the two patient coordinate getters derive a value, and they read their field on
 * each call, so a field only needs to be set before it is read.
 */
package com.sylevo.cp365.caibodata;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.sylevo.cp365.util.MGNoSortHashTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Top-level envelope with three fields and no logic. Unlike DataEntity it does not implement
 * Serializable, so Java serialization of this outer object throws, while its data part can be
 * written alone.
 */
public class MakeAppointmentDetailData {

    /**
     * Status code kept as text exactly as received; nothing here parses or checks it, so callers
     * compare the string themselves.
     */
    private String code;
    /**
     * Message text from the same response; it stays null when the JSON has no such key, since no
     * default is assigned.
     */
    private String message;
    /**
     * Payload object; null when the response has no data key or a JSON null there, so callers must
     * check it before reading any detail field.
     */
    private DataEntity data;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Detail payload with well over a hundred fields, nearly all Strings, so numbers, dates, flags
     * and prices arrive as text and any parsing is left to callers. Implementing Serializable lets
     * the entity go through Java serialization. The nested voucher, reward, share, disease and
     * added-service classes implement it too, because a non-serializable nested value would make
     * that write throw NotSerializableException.
     */
    public static class DataEntity implements Serializable {

        /**
         * Tip text and the insurance value itself sit in two separate raw strings; neither is
         * derived from the other.
         */
        private String accompanyInsureTip;
        private String accompanyInsure;
        /**
         * checkSuccInfo, checkCause and the checkStatus field further down are three independent
         * Strings; nothing in this class keeps them consistent with each other.
         */
        private String checkSuccInfo;
        private String evaluateStatus;
        private String ghHospitalRegFlow;
        private String checkCause;
        private String privateMessageFlag;
        private String institutionName;
        private String institutionPhone;
        /**
         * Each picture field in this group holds a single String, and no accessor splits or
         * validates it; callers receive exactly what was parsed or set.
         */
        private String prescriptionPic;
        private String medicinePic;
        private String casePic;
        private String liveCondPic;
        private String insuranceConsumPic;
        private String humanCancel;
        private String addServiceName;
        private String mechanismName;
        private String firDepartName;
        private String subDepartName;
        private String firDepartId;
        private String subDepartId;
        /**
         * The gh-prefixed fields (nurse id, name and mobile, ghRemar, ghServiceTime, ghDate) are
         * separate raw strings. ghRemar keeps its spelling, and Gson matches it by that exact
         * field name.
         */
        private String ghNurseId;
        private String sysDate;
        private String citycode;
        private String ghNurseName;
        private String ghNurseMobile;
        private String ghRemar;
        private String isGo;
        private String serviceComplaint;
        private String changeServiceDateMessage;
        private String ghServiceTime;
        private String messageFlag;
        /**
         * Declared as ArrayList rather than List, so the accessors and Java serialization both
         * deal with a concrete serializable list type; null when the key is absent.
         */
        private ArrayList<DiseaseListData> diseaseList;
        /**
         * Share payload object; null when the response has none, so callers check it before
         * reading title, url, icon or content.
         */
        private ShareContentBean shareContent;
        private String reSubscribe;
        private String isFirstCall;
        private String goSize;
        private String versionFlag;
        private String examReportUrl;
        private String diseaseName;
        private String physicalStatus;
        private String month;
        /**
         * Capitalised field name with no SerializedName, so under Gson's default naming it binds
         * to the JSON key spelled ServiceDescrip, while its accessors use the camel-case
         * getServiceDescrip and setServiceDescrip.
         */
        private String ServiceDescrip;
        private String payPrice;
        private String reducePrice;

        private String showHistoryReport;
        /**
         * Kept raw and split by getPatientLatitude and getPatientLongitude on every call, with no
         * cached parts, so a new value shows up at once in both getters.
         */
        private String p_latitude_longitude;//病人位置经纬度
        private String reportConfirm;
        private String patientHealthId;
        private String remark;
        private String voucherPrice;
        private String orderId;
        private String servicePic;
        private String autoCompleteDate;
        private String isOutSourced;
        /**
         * Examinee name, mobile and id card, together with the card number and password below, are
         * plain strings with no validation in this class.
         */
        private String examerName;
        private String examerMobile;
        private String examerIdCard;

        private String cardNo;
        private String cardPwd;
        /**
         * Maps the JSON key createTime into examecreateTime rather than into the field named
         * createTime; that field is bound to CREATE_TIME further down, so changing either
         * annotation swaps which accessor returns which time.
         */
        @SerializedName("createTime")
        private String examecreateTime;
        private String addressId;
        private String timesCode;
        /**
         * Patient id, id card number and mail are stored as given; nothing here checks their
         * format or links them to userId.
         */
        private String patientId;
        private String patientIdCardNo;
        private String patientMail;
        private String consigneeAddress;
        private String consigneeProvince;
        private String consigneeCity;
        private String consigneeCitycode;
        /**
         * One combined coordinate string with no split helper, unlike p_latitude_longitude;
         * latitude and longitude below are kept as separate fields instead.
         */
        private String consigneeLatitudeLongitude;
        private String consigneeMobile;
        private String consigneeName;
        private String isChangeDate;
        /**
         * Nested voucher object; null when the response carries none.
         */
        private DefaultVoucher defaultVoucher;
        private String ghDate;
        private String communicateFlag;
        /**
         * A second start/end pair beside serviceTimeStart and serviceTimeEnd; the two pairs are
         * separate fields and nothing copies values between them.
         */
        private String serviceTimeStart1;
        private String serviceTimeEnd1;
        private String visible;
        private String ishaveVoucher;
        /**
         * Underscore name matches its JSON key directly, and the accessors keep it as
         * getVoucher_sum and setVoucher_sum.
         */
        private String voucher_sum;
        /**
         * Declared as List, so its runtime list type is whatever the setter or Gson supplies; null
         * when absent.
         */
        private List<AddedDataEntity> addedService;
        private String addedServiceTotalPrice;
        private String serviceCode;
        private String packagePrice;
        private String subServiceCode;
        private String isHasMedicina;
        private String isHasTool;
        private String insuranceStatus;
        private String packageInformation;
        private String serviceFeeTip;
        private String extraPrice;
        private String extraPaymentType;
        private String extraPaymentName;
        /**
         * Separate latitude and longitude fields, unrelated to the split done on
         * p_latitude_longitude; nothing keeps the two sources in step.
         */
        private String latitude;
        private String longitude;
        private String pzGhHospitalId;
        private String pzGhHospitalCityCode;
        private String serverUserSex;
        private String serverUserAge;
        private String nativePlace;
        /**
         * Lower-case a followed by capital P gives the accessors the names getaPrice and
         * setaPrice.
         */
        private String aPrice;
        private String scope;
        private String pzUserIdcard;
        private String pzDoctorName;
        private String pzGhUserName;
        private String pzGhHospital;
        private String pzGhType;
        private String patientName;
        private String patientAge;
        private String userHeadPicUrl;
        private String desc;
        private String serviceTimeEnd;
        /**
         * Four numbered picture slots, and four numbered voice slots further down, each a field of
         * its own with no list or count, so a fifth slot needs a new field and accessor pair.
         */
        private String picture1;
        private String picture2;
        private String picture3;
        private String picture4;
        private String distance;
        private String checkStatus;
        /**
         * Patient and user pairs such as patientSex and userSex or patientAge and userAge are
         * independent fields; this class never fills one from the other.
         */
        private String patientSex;
        private String hasTransfusionExperience;
        private String userId;
        private String roleType;
        private String userName;
        private String departName;
        private String serverUserProfessionName;
        private String serverUserHospital;
        private String orderType;
        private String scrambleDate;
        private String serverUserName;
        private String serviceTimeStart;
        private String subService;
        private String orderStatus;
        private String serverUserProfessionCode;
        private String serverUserDepartment;
        private String relationship;
        /**
         * Stored exactly as set or parsed; getPrice adds the currency suffix only on read, so the
         * field itself may or may not end with it, and Gson, which reads fields directly, writes
         * it back without the added suffix.
         */
        private String price;
        private String address;
        private String payStatus;
        private String isNeedTools;
        private String experienced;
        private String serverUserHeadPicUrl;
        private String serverUserIntroduction;
        private String service;
        private String userSex;
        private String prizeStatus;
        private String serverUserId;
        private String userAge;
        private String mobile;
        private String voice1;
        private String voice2;
        private String voice3;
        private String voice4;
        private String times;
        private String serverUserMobile;
        /**
         * JSON key only_price maps here; getOnlyPrice returns the value unchanged, with none of
         * the suffix handling that getPrice applies.
         */
        @SerializedName(value = "only_price")
        private String onlyPrice;

        /**
         * List of price strings; the getter and setter pass the same reference through, so changes
         * made via the returned list change this entity.
         */
        private List<String> nurseHelpPriceList;
        /**
         * Package id, count, price and name, all text; none of them is checked against
         * packagePrice or packageInformation.
         */
        private String pkgId;
        private String pkgNum;
        private String pkgPrice;
        private String pkgName;
        /**
         * Bound to the upper-case JSON key CREATE_TIME; getCreateTime returns this value, while
         * the key createTime goes to examecreateTime.
         */
        @SerializedName("CREATE_TIME")
        private String createTime;
        /**
         * Element type MGNoSortHashTable comes from the util package; this class only stores and
         * returns the list, null when absent.
         */
        private List<MGNoSortHashTable> cancelMessage;
        private String canceltips;

        /**
         * Reward object holding two text values; null when the response has none.
         */
        private RewardBean reward;

        public List<String> getNurseHelpPriceList() {
            return nurseHelpPriceList;
        }

        public void setNurseHelpPriceList(List<String> nurseHelpPriceList) {
            this.nurseHelpPriceList = nurseHelpPriceList;
        }

        public String getPkgId() {
            return pkgId;
        }

        public void setPkgId(String pkgId) {
            this.pkgId = pkgId;
        }

        public String getPkgNum() {
            return pkgNum;
        }

        public void setPkgNum(String pkgNum) {
            this.pkgNum = pkgNum;
        }

        public String getPkgPrice() {
            return pkgPrice;
        }

        public void setPkgPrice(String pkgPrice) {
            this.pkgPrice = pkgPrice;
        }

        public String getPkgName() {
            return pkgName;
        }

        public void setPkgName(String pkgName) {
            this.pkgName = pkgName;
        }

        public String getAccompanyInsureTip() {
            return accompanyInsureTip;
        }

        public void setAccompanyInsureTip(String accompanyInsureTip) {
            this.accompanyInsureTip = accompanyInsureTip;
        }

        public String getAccompanyInsure() {
            return accompanyInsure;
        }

        public void setAccompanyInsure(String accompanyInsure) {
            this.accompanyInsure = accompanyInsure;
        }

        public String getCheckSuccInfo() {
            return checkSuccInfo;
        }

        public void setCheckSuccInfo(String checkSuccInfo) {
            this.checkSuccInfo = checkSuccInfo;
        }

        public String getEvaluateStatus() {
            return evaluateStatus;
        }

        public void setEvaluateStatus(String evaluateStatus) {
            this.evaluateStatus = evaluateStatus;
        }

        public String getCheckCause() {
            return checkCause;
        }

        public void setCheckCause(String checkCause) {
            this.checkCause = checkCause;
        }

        public String getPrivateMessageFlag() {
            return privateMessageFlag;
        }

        public void setPrivateMessageFlag(String privateMessageFlag) {
            this.privateMessageFlag = privateMessageFlag;
        }

        /**
         * Two reward strings, showReward and rewardTotal, with plain accessors and no parsing of
         * the total.
         */
        public static class RewardBean implements Serializable {
            private String showReward;

            public String getShowReward() {
                return showReward;
            }

            public void setShowReward(String showReward) {
                this.showReward = showReward;
            }

            public String getRewardTotal() {
                return rewardTotal;
            }

            public void setRewardTotal(String rewardTotal) {
                this.rewardTotal = rewardTotal;
            }

            /**
             * Declared after its accessors; Java accepts field declarations anywhere in the class
             * body, so this placement changes nothing for Gson or the getters.
             */
            private String rewardTotal;
        }

        /**
         * Setter placed apart from getInsuranceConsumPic further down; both use the same field.
         */
        public void setInsuranceConsumPic(String insuranceConsumPic) {
            this.insuranceConsumPic = insuranceConsumPic;
        }

        public String getInstitutionName() {
            return institutionName;
        }

        public void setInstitutionName(String institutionName) {
            this.institutionName = institutionName;
        }

        public String getInstitutionPhone() {
            return institutionPhone;
        }

        public void setInstitutionPhone(String institutionPhone) {
            this.institutionPhone = institutionPhone;
        }

        public String getPrescriptionPic() {
            return prescriptionPic;
        }

        public void setPrescriptionPic(String prescriptionPic) {
            this.prescriptionPic = prescriptionPic;
        }

        public String getMedicinePic() {
            return medicinePic;
        }

        public void setMedicinePic(String medicinePic) {
            this.medicinePic = medicinePic;
        }

        public String getCasePic() {
            return casePic;
        }

        public void setCasePic(String casePic) {
            this.casePic = casePic;
        }

        public String getLiveCondPic() {
            return liveCondPic;
        }

        public void setLiveCondPic(String liveCondPic) {
            this.liveCondPic = liveCondPic;
        }

        public String getInsuranceConsumPic() {
            return insuranceConsumPic;
        }

        public String getHumanCancel() {
            return humanCancel;
        }

        public void setHumanCancel(String humanCancel) {
            this.humanCancel = humanCancel;
        }

        public String getAddServiceName() {
            return addServiceName;
        }

        public void setAddServiceName(String addServiceName) {
            this.addServiceName = addServiceName;
        }

        public String getMechanismName() {
            return mechanismName;
        }

        public void setMechanismName(String mechanismName) {
            this.mechanismName = mechanismName;
        }

        public String getFirDepartName() {
            return firDepartName;
        }

        public void setFirDepartName(String firDepartName) {
            this.firDepartName = firDepartName;
        }

        public String getSubDepartName() {
            return subDepartName;
        }

        public void setSubDepartName(String subDepartName) {
            this.subDepartName = subDepartName;
        }

        public String getFirDepartId() {
            return firDepartId;
        }

        public void setFirDepartId(String firDepartId) {
            this.firDepartId = firDepartId;
        }

        public String getSubDepartId() {
            return subDepartId;
        }

        public void setSubDepartId(String subDepartId) {
            this.subDepartId = subDepartId;
        }

        public String getGhNurseId() {
            return ghNurseId;
        }

        public void setGhNurseId(String ghNurseId) {
            this.ghNurseId = ghNurseId;
        }

        public String getSysDate() {
            return sysDate;
        }

        public void setSysDate(String sysDate) {
            this.sysDate = sysDate;
        }

        public String getCitycode() {
            return citycode;
        }

        public void setCitycode(String citycode) {
            this.citycode = citycode;
        }

        public String getGhNurseName() {
            return ghNurseName;
        }

        public void setGhNurseName(String ghNurseName) {
            this.ghNurseName = ghNurseName;
        }

        public String getGhNurseMobile() {
            return ghNurseMobile;
        }

        public void setGhNurseMobile(String ghNurseMobile) {
            this.ghNurseMobile = ghNurseMobile;
        }

        public String getGhRemar() {
            return ghRemar;
        }

        public void setGhRemar(String ghRemar) {
            this.ghRemar = ghRemar;
        }

        public String getServiceComplaint() {
            return serviceComplaint;
        }

        public void setServiceComplaint(String serviceComplaint) {
            this.serviceComplaint = serviceComplaint;
        }

        public String getChangeServiceDateMessage() {
            return changeServiceDateMessage;
        }

        public void setChangeServiceDateMessage(String changeServiceDateMessage) {
            this.changeServiceDateMessage = changeServiceDateMessage;
        }

        public String getGhServiceTime() {
            return ghServiceTime;
        }

        public void setGhServiceTime(String ghServiceTime) {
            this.ghServiceTime = ghServiceTime;
        }

        public String getMessageFlag() {
            return messageFlag;
        }

        public void setMessageFlag(String messageFlag) {
            this.messageFlag = messageFlag;
        }

        public String getReSubscribe() {
            return reSubscribe;
        }

        public void setReSubscribe(String reSubscribe) {
            this.reSubscribe = reSubscribe;
        }

        public String getIsFirstCall() {
            return isFirstCall;
        }

        public void setIsFirstCall(String isFirstCall) {
            this.isFirstCall = isFirstCall;
        }

        /**
         * Returns the stored ArrayList itself, so edits through the result change this entity.
         */
        public ArrayList<DiseaseListData> getDiseaseList() {
            return diseaseList;
        }

        public void setDiseaseList(ArrayList<DiseaseListData> diseaseList) {
            this.diseaseList = diseaseList;
        }

        public ShareContentBean getShareContent() {
            return shareContent;
        }

        public void setShareContent(ShareContentBean shareContent) {
            this.shareContent = shareContent;
        }

        public String getGoSize() {
            return goSize;
        }

        public void setGoSize(String goSize) {
            this.goSize = goSize;
        }

        public String getIsGo() {
            return isGo;
        }

        public void setIsGo(String isGo) {
            this.isGo = isGo;
        }

        public String getVersionFlag() {
            return versionFlag;
        }

        public void setVersionFlag(String versionFlag) {
            this.versionFlag = versionFlag;
        }

        public String getExamReportUrl() {
            return examReportUrl;
        }

        public void setExamReportUrl(String examReportUrl) {
            this.examReportUrl = examReportUrl;
        }

        public String getPhysicalStatus() {
            return physicalStatus;
        }

        public void setPhysicalStatus(String physicalStatus) {
            this.physicalStatus = physicalStatus;
        }

        public String getDiseaseName() {
            return diseaseName;
        }

        public void setDiseaseName(String diseaseName) {
            this.diseaseName = diseaseName;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getServiceDescrip() {
            return ServiceDescrip;
        }

        /**
         * No this prefix is needed because the parameter starts lower case and the field upper
         * case, making them different names.
         */
        public void setServiceDescrip(String serviceDescrip) {
            ServiceDescrip = serviceDescrip;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(String payPrice) {
            this.payPrice = payPrice;
        }

        public String getReducePrice() {
            return reducePrice;
        }

        public void setReducePrice(String reducePrice) {
            this.reducePrice = reducePrice;
        }

        /**
         * Declared among the methods rather than with the other fields, yet still an ordinary
         * instance field that Gson binds under the key insuranceType.
         */
        private String insuranceType;

        public String getInsuranceType() {
            return insuranceType;
        }

        public void setInsuranceType(String insuranceType) {
            this.insuranceType = insuranceType;
        }

        public String getShowHistoryReport() {
            return showHistoryReport;
        }

        public void setShowHistoryReport(String showHistoryReport) {
            this.showHistoryReport = showHistoryReport;
        }

        /**
         * Returns the raw combined string; the two split getters below give its separate parts.
         */
        public String getP_latitude_longitude() {
            return p_latitude_longitude;
        }

        public String getReportConfirm() {
            return reportConfirm;
        }

        public void setReportConfirm(String reportConfirm) {
            this.reportConfirm = reportConfirm;
        }

        public String getPatientHealthId() {
            return patientHealthId;
        }

        public void setPatientHealthId(String patientHealthId) {
            this.patientHealthId = patientHealthId;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getVoucherPrice() {
            return voucherPrice;
        }

        public void setVoucherPrice(String voucherPrice) {
            this.voucherPrice = voucherPrice;
        }


        public String getServicePic() {
            return servicePic;
        }

        public void setServicePic(String servicePic) {
            this.servicePic = servicePic;
        }

        public String getAutoCompleteDate() {
            return autoCompleteDate;
        }

        public void setAutoCompleteDate(String autoCompleteDate) {
            this.autoCompleteDate = autoCompleteDate;
        }

        public String getExamerName() {
            return examerName;
        }

        public void setExamerName(String examerName) {
            this.examerName = examerName;
        }

        public String getExamerMobile() {
            return examerMobile;
        }

        public void setExamerMobile(String examerMobile) {
            this.examerMobile = examerMobile;
        }

        public String getExamerIdCard() {
            return examerIdCard;
        }

        public void setExamerIdCard(String examerIdCard) {
            this.examerIdCard = examerIdCard;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getCardPwd() {
            return cardPwd;
        }

        public void setCardPwd(String cardPwd) {
            this.cardPwd = cardPwd;
        }

        /**
         * Returns the value from the JSON key createTime, because of the annotation on the field,
         * not the CREATE_TIME value.
         */
        public String getExamecreateTime() {
            return examecreateTime;
        }

        public void setExamecreateTime(String examecreateTime) {
            this.examecreateTime = examecreateTime;
        }

        // p_latitude_longitude is "latitude_longitude"
        public String getPatientLatitude() {
            // A null value means no coordinate at all, so the method falls through to the empty
            // string.
            if (p_latitude_longitude != null) {
                // split takes a regular expression, and the underscore has no special meaning
                // there, so the value breaks at each literal underscore; trailing empty pieces are
                // dropped, so 31.2_ yields one piece.
                String[] ss = p_latitude_longitude.split("_");
                // At least two pieces are required; 31.2 with no underscore, or 31.2_ after its
                // trailing piece is dropped, fails here and returns empty.
                if (ss != null && ss.length > 1) {
                    // First piece is the latitude: 31.2_121.5 gives 31.2. Extra pieces are
                    // ignored, so a_b_c gives a, and _121.5 gives an empty first piece.
                    return ss[0];
                }
            }
            // Returns an empty string rather than null, so callers can use an emptiness check and
            // never get null from this method.
            return "";
        }

        public String getPatientLongitude() {
            if (p_latitude_longitude != null) {
                String[] ss = p_latitude_longitude.split("_");
                if (ss != null && ss.length > 1) {
                    // Second piece is the longitude: 31.2_121.5 gives 121.5, and a_b_c gives b
                    // with the rest ignored.
                    return ss[1];
                }
            }
            // Same empty-string fallback as the latitude getter, so whenever the value lacks two
            // pieces both getters return empty.
            return "";
        }

        /**
         * Setting this changes what both split getters return on their next call, since neither
         * keeps earlier results.
         */
        public void setP_latitude_longitude(String p_latitude_longitude) {
            this.p_latitude_longitude = p_latitude_longitude;
        }

        public String getAddressId() {
            return addressId;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public String getTimesCode() {
            return timesCode;
        }

        public void setTimesCode(String timesCode) {
            this.timesCode = timesCode;
        }

        public String getPatientIdCardNo() {
            return patientIdCardNo;
        }

        public void setPatientIdCardNo(String patientIdCardNo) {
            this.patientIdCardNo = patientIdCardNo;
        }

        public String getPatientId() {
            return patientId;
        }

        public void setPatientId(String patientId) {
            this.patientId = patientId;
        }

        public String getConsigneeAddress() {
            return consigneeAddress;
        }

        public String getPatientMail() {
            return patientMail;
        }

        public void setPatientMail(String patientMail) {
            this.patientMail = patientMail;
        }

        public void setConsigneeAddress(String consigneeAddress) {
            this.consigneeAddress = consigneeAddress;
        }

        public String getConsigneeProvince() {
            return consigneeProvince;
        }

        public void setConsigneeProvince(String consigneeProvince) {
            this.consigneeProvince = consigneeProvince;
        }

        public String getConsigneeCity() {
            return consigneeCity;
        }

        public void setConsigneeCity(String consigneeCity) {
            this.consigneeCity = consigneeCity;
        }

        public String getConsigneeCitycode() {
            return consigneeCitycode;
        }

        public void setConsigneeCitycode(String consigneeCitycode) {
            this.consigneeCitycode = consigneeCitycode;
        }

        /**
         * Returned as stored; no helper splits this combined value into its parts.
         */
        public String getConsigneeLatitudeLongitude() {
            return consigneeLatitudeLongitude;
        }

        public void setConsigneeLatitudeLongitude(
                String consigneeLatitudeLongitude) {
            this.consigneeLatitudeLongitude = consigneeLatitudeLongitude;
        }

        public String getConsigneeMobile() {
            return consigneeMobile;
        }

        public void setConsigneeMobile(String consigneeMobile) {
            this.consigneeMobile = consigneeMobile;
        }

        public String getConsigneeName() {
            return consigneeName;
        }

        public void setConsigneeName(String consigneeName) {
            this.consigneeName = consigneeName;
        }

        public String getIsOutSourced() {
            return isOutSourced;
        }

        public void setIsOutSourced(String isOutSourced) {
            this.isOutSourced = isOutSourced;
        }

        public String getIsChangeDate() {
            return isChangeDate;
        }

        public void setIsChangeDate(String isChangeDate) {
            this.isChangeDate = isChangeDate;
        }

        /**
         * Nested voucher whose getPrice, unlike this entity's getPrice, adds no suffix.
         */
        public DefaultVoucher getDefaultVoucher() {
            return defaultVoucher;
        }

        public void setDefaultVoucher(DefaultVoucher defaultVoucher) {
            this.defaultVoucher = defaultVoucher;
        }

        public String getGhDate() {
            return ghDate;
        }

        public void setGhDate(String ghDate) {
            this.ghDate = ghDate;
        }

        public String getCommunicateFlag() {
            return communicateFlag;
        }

        public void setCommunicateFlag(String communicateFlag) {
            this.communicateFlag = communicateFlag;
        }

        public String getGhHospitalRegFlow() {
            return ghHospitalRegFlow;
        }

        public void setGhHospitalRegFlow(String ghHospitalRegFlow) {
            this.ghHospitalRegFlow = ghHospitalRegFlow;
        }

        public String getServiceTimeStart1() {
            return serviceTimeStart1;
        }

        public void setServiceTimeStart1(String serviceTimeStart1) {
            this.serviceTimeStart1 = serviceTimeStart1;
        }

        public String getServiceTimeEnd1() {
            return serviceTimeEnd1;
        }

        public void setServiceTimeEnd1(String serviceTimeEnd1) {
            this.serviceTimeEnd1 = serviceTimeEnd1;
        }

        public String getVisible() {
            return visible;
        }

        public void setVisible(String visible) {
            this.visible = visible;
        }

        public String getIshaveVoucher() {
            return ishaveVoucher;
        }

        public void setIshaveVoucher(String ishaveVoucher) {
            this.ishaveVoucher = ishaveVoucher;
        }

        public String getVoucher_sum() {
            return voucher_sum;
        }

        public void setVoucher_sum(String voucher_sum) {
            this.voucher_sum = voucher_sum;
        }

        /**
         * Returns the stored list reference, or null when none was set.
         */
        public List<AddedDataEntity> getAddedService() {
            return addedService;
        }

        public void setAddedService(List<AddedDataEntity> addedService) {
            this.addedService = addedService;
        }

        public String getAddedServiceTotalPrice() {
            return addedServiceTotalPrice;
        }

        public void setAddedServiceTotalPrice(String addedServiceTotalPrice) {
            this.addedServiceTotalPrice = addedServiceTotalPrice;
        }

        /**
         * Writes the same serviceCode field as setServideCode below, so whichever of the two runs
         * last wins.
         */
        public void setServiceCode(String serviceCode) {
            this.serviceCode = serviceCode;
        }

        public String getPackagePrice() {
            return packagePrice;
        }

        public void setPackagePrice(String packagePrice) {
            this.packagePrice = packagePrice;
        }

        public String getSubServiceCode() {
            return subServiceCode;
        }

        public void setSubServiceCode(String subServiceCode) {
            this.subServiceCode = subServiceCode;
        }

        public String getIsHasMedicina() {
            return isHasMedicina;
        }

        public void setIsHasMedicina(String isHasMedicina) {
            this.isHasMedicina = isHasMedicina;
        }

        public String getIsHasTool() {
            return isHasTool;
        }

        public void setIsHasTool(String isHasTool) {
            this.isHasTool = isHasTool;
        }

        public String getInsuranceStatus() {
            return insuranceStatus;
        }

        public void setInsuranceStatus(String insuranceStatus) {
            this.insuranceStatus = insuranceStatus;
        }

        public String getPackageInformation() {
            return packageInformation;
        }

        public void setPackageInformation(String packageInformation) {
            this.packageInformation = packageInformation;
        }

        public String getServiceFeeTip() {
            return serviceFeeTip;
        }

        public void setServiceFeeTip(String serviceFeeTip) {
            this.serviceFeeTip = serviceFeeTip;
        }

        public String getExtraPrice() {
            return extraPrice;
        }

        public void setExtraPrice(String extraPrice) {
            this.extraPrice = extraPrice;
        }

        public String getExtraPaymentType() {
            return extraPaymentType;
        }

        public void setExtraPaymentType(String extraPaymentType) {
            this.extraPaymentType = extraPaymentType;
        }

        public String getExtraPaymentName() {
            return extraPaymentName;
        }

        public void setExtraPaymentName(String extraPaymentName) {
            this.extraPaymentName = extraPaymentName;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getPzGhHospitalId() {
            return pzGhHospitalId;
        }

        public void setPzGhHospitalId(String pzGhHospitalId) {
            this.pzGhHospitalId = pzGhHospitalId;
        }

        public String getPzGhHospitalCityCode() {
            return pzGhHospitalCityCode;
        }

        public void setPzGhHospitalCityCode(String pzGhHospitalCityCode) {
            this.pzGhHospitalCityCode = pzGhHospitalCityCode;
        }

        public String getServerUserSex() {
            return serverUserSex;
        }

        public void setServerUserSex(String serverUserSex) {
            this.serverUserSex = serverUserSex;
        }

        public String getServerUserAge() {
            return serverUserAge;
        }

        public void setServerUserAge(String serverUserAge) {
            this.serverUserAge = serverUserAge;
        }

        public String getNativePlace() {
            return nativePlace;
        }

        public void setNativePlace(String nativePlace) {
            this.nativePlace = nativePlace;
        }

        public String getaPrice() {
            return aPrice;
        }

        public void setaPrice(String aPrice) {
            this.aPrice = aPrice;
        }

        public String getScope() {
            return scope;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public String getOnlyPrice() {
            return onlyPrice;
        }

        public void setOnlyPrice(String onlyPrice) {
            this.onlyPrice = onlyPrice;
        }

        public String getPzUserIdcard() {
            return pzUserIdcard;
        }

        public void setPzUserIdcard(String pzUserIdcard) {
            this.pzUserIdcard = pzUserIdcard;
        }

        public String getPzDoctorName() {
            return pzDoctorName;
        }

        public void setPzDoctorName(String pzDoctorName) {
            this.pzDoctorName = pzDoctorName;
        }

        public String getPzGhUserName() {
            return pzGhUserName;
        }

        public void setPzGhUserName(String pzGhUserName) {
            this.pzGhUserName = pzGhUserName;
        }

        public String getPzGhHospital() {
            return pzGhHospital;
        }

        public void setPzGhHospital(String pzGhHospital) {
            this.pzGhHospital = pzGhHospital;
        }

        public String getPzGhType() {
            return pzGhType;
        }

        public void setPzGhType(String pzGhType) {
            this.pzGhType = pzGhType;
        }

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public void setPatientAge(String patientAge) {
            this.patientAge = patientAge;
        }

        public void setUserHeadPicUrl(String userHeadPicUrl) {
            this.userHeadPicUrl = userHeadPicUrl;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setServiceTimeEnd(String serviceTimeEnd) {
            this.serviceTimeEnd = serviceTimeEnd;
        }

        public void setPicture1(String picture1) {
            this.picture1 = picture1;
        }

        public String getPicture2() {
            return picture2;
        }

        public void setPicture2(String picture2) {
            this.picture2 = picture2;
        }

        public String getPicture3() {
            return picture3;
        }

        public void setPicture3(String picture3) {
            this.picture3 = picture3;
        }

        public String getPicture4() {
            return picture4;
        }

        public void setPicture4(String picture4) {
            this.picture4 = picture4;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setCheckStatus(String checkStatus) {
            this.checkStatus = checkStatus;
        }

        public void setPatientSex(String patientSex) {
            this.patientSex = patientSex;
        }

        public void setHasTransfusionExperience(
                String hasTransfusionExperience) {
            this.hasTransfusionExperience = hasTransfusionExperience;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setRoleType(String roleType) {
            this.roleType = roleType;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setDepartName(String departName) {
            this.departName = departName;
        }

        public void setServerUserProfessionName(
                String serverUserProfessionName) {
            this.serverUserProfessionName = serverUserProfessionName;
        }

        public void setServerUserHospital(String serverUserHospital) {
            this.serverUserHospital = serverUserHospital;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setScrambleDate(String scrambleDate) {
            this.scrambleDate = scrambleDate;
        }

        public void setServerUserName(String serverUserName) {
            this.serverUserName = serverUserName;
        }

        public void setServiceTimeStart(String serviceTimeStart) {
            this.serviceTimeStart = serviceTimeStart;
        }

        public void setSubService(String subService) {
            this.subService = subService;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setServerUserProfessionCode(
                String serverUserProfessionCode) {
            this.serverUserProfessionCode = serverUserProfessionCode;
        }

        public void setServerUserDepartment(String serverUserDepartment) {
            this.serverUserDepartment = serverUserDepartment;
        }

        public void setRelationship(String relationship) {
            this.relationship = relationship;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public void setIsNeedTools(String isNeedTools) {
            this.isNeedTools = isNeedTools;
        }

        public void setExperienced(String experienced) {
            this.experienced = experienced;
        }

        public void setServerUserHeadPicUrl(String serverUserHeadPicUrl) {
            this.serverUserHeadPicUrl = serverUserHeadPicUrl;
        }

        public void setServerUserIntroduction(String serverUserIntroduction) {
            this.serverUserIntroduction = serverUserIntroduction;
        }

        public void setService(String service) {
            this.service = service;
        }

        public void setUserSex(String userSex) {
            this.userSex = userSex;
        }

        public void setPrizeStatus(String prizeStatus) {
            this.prizeStatus = prizeStatus;
        }

        public void setServerUserId(String serverUserId) {
            this.serverUserId = serverUserId;
        }

        public void setUserAge(String userAge) {
            this.userAge = userAge;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPatientAge() {
            return patientAge;
        }

        public String getUserHeadPicUrl() {
            return userHeadPicUrl;
        }

        public String getDesc() {
            return desc;
        }

        public String getServiceTimeEnd() {
            return serviceTimeEnd;
        }

        public String getPicture1() {
            return picture1;
        }

        public String getDistance() {
            return distance;
        }

        public String getCheckStatus() {
            return checkStatus;
        }

        public String getPatientSex() {
            return patientSex;
        }

        public String getHasTransfusionExperience() {
            return hasTransfusionExperience;
        }

        public String getUserId() {
            return userId;
        }

        public String getRoleType() {
            return roleType;
        }

        public String getUserName() {
            return userName;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getDepartName() {
            return departName;
        }

        public String getServerUserProfessionName() {
            return serverUserProfessionName;
        }

        public String getServerUserHospital() {
            return serverUserHospital;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getScrambleDate() {
            return scrambleDate;
        }

        public String getServerUserName() {
            return serverUserName;
        }

        public String getServiceTimeStart() {
            return serviceTimeStart;
        }

        public String getSubService() {
            return subService;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getServerUserProfessionCode() {
            return serverUserProfessionCode;
        }

        public String getServerUserDepartment() {
            return serverUserDepartment;
        }

        public String getRelationship() {
            return relationship;
        }

        /**
         * Appends 元 when the price is non-empty and does not already end with it, so 120 becomes
         * 120元 and 120元 stays as is.
         */
        public String getPrice() {
            // TextUtils.isEmpty is true for both null and a zero-length string, so both skip the
            // suffix logic.
            if (!TextUtils.isEmpty(price)) {
                // The endsWith check keeps the suffix single: passing a returned value back
                // through setPrice and reading it again still gives one 元.
                if (!price.endsWith("元"))
                    return price + "元";
                else return price;
            }
            // Reached only when price is null or empty, returning it unchanged, so a null price
            // stays null.
            return price;
        }

        public String getAddress() {
            return address;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public String getIsNeedTools() {
            return isNeedTools;
        }

        public String getExperienced() {
            return experienced;
        }

        public String getServerUserHeadPicUrl() {
            return serverUserHeadPicUrl;
        }

        public String getServerUserIntroduction() {
            return serverUserIntroduction;
        }

        public String getService() {
            return service;
        }

        /**
         * Returns the value written by setServiceCode or setServideCode, whichever ran last.
         */
        public String getServiceCode() {
            return serviceCode;
        }

        /**
         * Second setter for serviceCode under this spelling; it has the same effect as
         * setServiceCode.
         */
        public void setServideCode(String serviceCode) {
            this.serviceCode = serviceCode;
        }

        public String getUserSex() {
            return userSex;
        }

        public String getPrizeStatus() {
            return prizeStatus;
        }

        public String getServerUserId() {
            return serverUserId;
        }

        public String getUserAge() {
            return userAge;
        }

        public String getMobile() {
            return mobile;
        }

        public String getVoice1() {
            return voice1;
        }

        public void setVoice1(String voice1) {
            this.voice1 = voice1;
        }

        public String getVoice2() {
            return voice2;
        }

        public void setVoice2(String voice2) {
            this.voice2 = voice2;
        }

        public String getVoice3() {
            return voice3;
        }

        public void setVoice3(String voice3) {
            this.voice3 = voice3;
        }

        public String getVoice4() {
            return voice4;
        }

        public void setVoice4(String voice4) {
            this.voice4 = voice4;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public String getServerUserMobile() {
            return serverUserMobile;
        }

        public void setServerUserMobile(String serverUserMobile) {
            this.serverUserMobile = serverUserMobile;
        }

        /**
         * Returns the CREATE_TIME value; getExamecreateTime returns the value of the createTime
         * key.
         */
        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Returns the stored list itself; null when the response has no cancelMessage key.
         */
        public List<MGNoSortHashTable> getCancelMessage() {
            return cancelMessage;
        }

        public void setCancelMessage(List<MGNoSortHashTable> cancelMessage) {
            this.cancelMessage = cancelMessage;
        }

        public String getCanceltips() {
            return canceltips;
        }

        public void setCanceltips(String canceltips) {
            this.canceltips = canceltips;
        }

        public RewardBean getReward() {
            return reward;
        }

        public void setReward(RewardBean reward) {
            this.reward = reward;
        }

        /**
         * Voucher values as text plus one local boolean flag; every accessor is plain, with no
         * price suffix and no date parsing.
         */
        public static class DefaultVoucher implements Serializable {

            private String remark;
            private String price;
            private String serviceType;
            private String shareId;
            private String endTime;
            /**
             * Unannotated, so unlike DataEntity's createTime field it binds to the JSON key
             * createTime.
             */
            private String createTime;
            private String voucherId;
            private String getAccess;
            private String isEnable;
            private String isMatching;
            /**
             * Order id carried by the voucher itself, separate from DataEntity's orderId; nothing
             * here checks that they match.
             */
            private String orderId;
            /**
             * Package-private and not transient, so Gson and Java serialization both read and
             * write it like the String fields; it is false when no value was given.
             */
            boolean isCheck = false;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getIsMatching() {
                return isMatching;
            }

            public void setIsMatching(String isMatching) {
                this.isMatching = isMatching;
            }

            /**
             * Getter named isCheck while the setter is setIsCheck, so bean tools expecting isCheck
             * with setCheck see two property names rather than one.
             */
            public boolean isCheck() {
                return isCheck;
            }

            public void setIsCheck(boolean check) {
                isCheck = check;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setGetAccess(String getAccess) {
                this.getAccess = getAccess;
            }

            public void setIsEnable(String isEnable) {
                this.isEnable = isEnable;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setServiceType(String serviceType) {
                this.serviceType = serviceType;
            }

            public void setShareId(String shareId) {
                this.shareId = shareId;
            }

            public void setVoucherId(String voucherId) {
                this.voucherId = voucherId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getGetAccess() {
                return getAccess;
            }

            public String getIsEnable() {
                return isEnable;
            }

            public String getPrice() {
                return price;
            }

            public String getRemark() {
                return remark;
            }

            public String getServiceType() {
                return serviceType;
            }

            public String getShareId() {
                return shareId;
            }

            public String getVoucherId() {
                return voucherId;
            }
        }

        /**
         * One disease entry with an id and a name; diseaseList holds these in the order they were
         * received.
         */
        public static class DiseaseListData implements Serializable {
            private String diseaseId;
            /**
             * Separate from DataEntity's own diseaseName field; nothing derives one from the
             * other.
             */
            private String diseaseName;

            public String getDiseaseName() {
                return diseaseName;
            }

            public void setDiseaseName(String diseaseName) {
                this.diseaseName = diseaseName;
            }

            public String getDiseaseId() {
                return diseaseId;
            }

            public void setDiseaseId(String diseaseId) {
                this.diseaseId = diseaseId;
            }

        }

        /**
         * Share payload with four text values, content, icon, title and url, all returned exactly
         * as stored.
         */
        public static class ShareContentBean implements Serializable {

            private String content;
            private String icon;
            private String title;
            private String url;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * One added-service line with item and price text; addedServiceTotalPrice is a separate
         * field and is not computed from these entries.
         */
        public static class AddedDataEntity implements Serializable {
            private String addedServiceItem;
            /**
             * Price text with no suffix handling, unlike DataEntity.getPrice.
             */
            private String addedServicePrice;

            public String getAddedServiceItem() {
                return addedServiceItem;
            }

            public void setAddedServiceItem(String addedServiceItem) {
                this.addedServiceItem = addedServiceItem;
            }

            public String getAddedServicePrice() {
                return addedServicePrice;
            }

            public void setAddedServicePrice(String addedServicePrice) {
                this.addedServicePrice = addedServicePrice;
            }
        }
    }
}
