/*
 * Gathers every value for one order into a single Serializable object: who places it and for whom,
 * the service chosen, prices, time window, location, media attachments, registration and consignee
 * details. Every member is a String with a plain getter and setter; none validates, converts or
 * combines values, so callers fill it field by field and read it back unchanged. Most fields start
 * as an empty string and a few as "0" or "1", but addedService, addedServicePrice, offerPrice and
 * institutionId have no initializer and read null until set.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Implementing Serializable lets the whole order be written out and read back as one object; every
 * field is a String, so each field is serializable as well.
 */
public class OrderInfoData implements Serializable{
	/**
	 * Unlike most fields below, these three have no initializer, so a getter returns null rather
	 * than "" until the matching setter runs; a caller calling isEmpty or equals on the result
	 * must guard for null first.
	 */
	private String addedService;//增值服务
	private String addedServicePrice;//增值服务价格 字符串
	private String offerPrice;//连网门诊服务价格
	//活动服务
	private String pkgId = "";
	private String pkgNum = "";
	private String pkgPrice = "";
	//加急服务费
	private String extraPrice = "";
	private String extraPaymentType = "";
    /**
     * Identity fields for the ordering user and the target user start as empty strings rather than
     * null, so they can be read or concatenated before any setter runs.
     */
    private String userId="";
    private String userName="";
    private String targetUserId="";//目标用户id
    private String roleType="";//角色类型
    private String service="";//服务类型
    private String subService="";//服务子类型
    /**
     * Starts at "1", so an order built without calling setOrderType already carries that type
     * value.
     */
    private String orderType="1";//订单类型
    /**
     * The amount is kept as text and the class does no parsing, so "" is what a caller gets when
     * the price was never set.
     */
    private String price="";//订单金额
    private String description="";//备注,描述
    private String serviceTimeStart="";//服务开始时间
    /**
     * Empty string is the default, so an order with no end time reads "" here rather than null.
     */
    private String serviceTimeEnd="";//服务结束时间,有可能为空
    /**
     * Coordinates are stored as strings and start empty, so a caller must parse them and handle ""
     * before using them as numbers.
     */
    private String longitude="";//目标经度
    private String latitude="";//目标纬度
    private String address="";//目标地址,详细的街道信息
    /**
     * Both status fields start at "0" rather than empty, so a fresh order reports that value for
     * payment and review until a setter changes it.
     */
    private String payStatus="0";//支付状态
    private String checkStatus="0";//审核,订单审核
    private String patientArchivesId="";//患者id
    /**
     * Three city fields sit side by side: cityCode, city and targetCityCode, each set separately
     * and all starting empty; nothing here keeps them consistent with one another.
     */
    private String cityCode="";//地市编码
    private String city="";
    private String targetCityCode="";
    private String professionCode="";//所选角色的专科编码
    //描述图片
    private String picture1="";
    private String picture2="";
    private String picture3="";
    private String picture4="";
    //描述音频
    private String voice1="";
    private String voice2="";
    private String voice3="";
    private String voice4="";
    private String times="";//时长(秒)
    //护理专科
    private String depart1="";
    private String depart2="";
    /**
     * These two flags start at "0" and are strings, not booleans, so a caller compares them as
     * text.
     */
    private String needTools="0";//需要携带医疗器械
    private String hasExperience="0";//有过同样经历
	/**
	 * No initializer, so it reads null until setInstitutionId runs, unlike the empty-string
	 * hospital and doctor fields that follow.
	 */
	private String institutionId;//渠道code
    private String hospitalId="";
    private String doctorName="";
    private String doctorId="";
    /**
     * The registration contact fields and patientMail all start empty and accept any text; this
     * class does no format check on mobile, id card or mail values.
     */
    private String registrationMobile="";
    private String registrationIdCard="";
    private String registrationMail="";
    private String patientMail="";
    /**
     * The isHas pair are strings starting empty, not "0" like needTools and hasExperience, so a
     * never-set value differs between the two flag groups.
     */
    private String isHasTool = "";
    private String isHasMedicina = "";
    private String registrationName = "";
    private String insuranceType = "";
    /**
     * The consignee block holds a separate delivery address with its own city code and
     * coordinates, independent of address, longitude and latitude above; setting one never changes
     * the other.
     */
    private String consigneeAddress = "";
    private String consigneeCity = "";
    private String consigneeCitycode = "";
    private String consigneeLatitude = "";
    private String consigneeLongitude = "";
    private String consigneeMobile = "";
    private String consigneeProvince = "";
    private String consigneeName = "";
    /**
     * Four picture fields, one string per kind, kept apart from picture1 to picture4.
     */
    private String prescriptionPic = "";
    private String medicinePic = "";
    private String casePic = "";
    private String liveCondPic = "";
    /**
     * Last field, empty by default like the consignee and picture fields.
     */
    private String diseaseId = "";

    /**
     * Each getter and setter from here on touches one field only, so setting a value never resets
     * or recalculates any other, such as price against pkgPrice or extraPrice.
     */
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

    public String getPkgPrice() {
        return pkgPrice;
    }

    public void setPkgPrice(String pkgPrice) {
        this.pkgPrice = pkgPrice;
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

    /**
     * These three getters can return null, because their fields have no initializer.
     */
    public String getAddedServicePrice() {
		return addedServicePrice;
	}

	public void setAddedServicePrice(String addedServicePrice) {
		this.addedServicePrice = addedServicePrice;
	}

	public String getOfferPrice() {
		return offerPrice;
	}

	public void setOfferPrice(String offerPrice) {
		this.offerPrice = offerPrice;
	}

	public String getAddedService() {
		return addedService;
	}

	public void setAddedService(String addedService) {
		this.addedService = addedService;
	}

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public void setConsigneeAddress(String consigneeAddress) {
        this.consigneeAddress = consigneeAddress;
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

    public String getConsigneeLatitude() {
        return consigneeLatitude;
    }

    public void setConsigneeLatitude(String consigneeLatitude) {
        this.consigneeLatitude = consigneeLatitude;
    }

    public String getConsigneeLongitude() {
        return consigneeLongitude;
    }

    public void setConsigneeLongitude(String consigneeLongitude) {
        this.consigneeLongitude = consigneeLongitude;
    }

    public String getConsigneeMobile() {
        return consigneeMobile;
    }

    public void setConsigneeMobile(String consigneeMobile) {
        this.consigneeMobile = consigneeMobile;
    }

    public String getConsigneeProvince() {
        return consigneeProvince;
    }

    public void setConsigneeProvince(String consigneeProvince) {
        this.consigneeProvince = consigneeProvince;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getDiseaseId() {
        return diseaseId;
    }

    public void setDiseaseId(String diseaseId) {
        this.diseaseId = diseaseId;
    }

    public String getInsuranceType() {
        return insuranceType;
    }

    public void setInsuranceType(String insuranceType) {
        this.insuranceType = insuranceType;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getIsHasTool() {
        return isHasTool;
    }

    public void setIsHasTool(String isHasTool) {
        this.isHasTool = isHasTool;
    }

    public String getIsHasMedicina() {
        return isHasMedicina;
    }

    public void setIsHasMedicina(String isHasMedicina) {
        this.isHasMedicina = isHasMedicina;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDepart1() {
        return depart1;
    }

    public void setDepart1(String depart1) {
        this.depart1 = depart1;
    }

    public String getDepart2() {
        return depart2;
    }

    public void setDepart2(String depart2) {
        this.depart2 = depart2;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getHasExperience() {
        return hasExperience;
    }

    public void setHasExperience(String hasExperience) {
        this.hasExperience = hasExperience;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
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

    public String getNeedTools() {
        return needTools;
    }

    public void setNeedTools(String needTools) {
        this.needTools = needTools;
    }

    /**
     * Returns "1" if never set, because of the field initializer.
     */
    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPatientArchivesId() {
        return patientArchivesId;
    }

    public void setPatientArchivesId(String patientArchivesId) {
        this.patientArchivesId = patientArchivesId;
    }

    /**
     * Returns "0" unless setPayStatus has been called.
     */
    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getPicture1() {
        return picture1;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProfessionCode() {
        return professionCode;
    }

    public void setProfessionCode(String professionCode) {
        this.professionCode = professionCode;
    }

    public String getRegistrationIdCard() {
        return registrationIdCard;
    }

    public void setRegistrationIdCard(String registrationIdCard) {
        this.registrationIdCard = registrationIdCard;
    }

    public String getRegistrationMobile() {
        return registrationMobile;
    }

    public void setRegistrationMobile(String registrationMobile) {
        this.registrationMobile = registrationMobile;
    }

    public String getRegistrationMail() {
        return registrationMail;
    }

    public void setRegistrationMail(String registrationMail) {
        this.registrationMail = registrationMail;
    }

    public String getPatientMail() {
        return patientMail;
    }

    public void setPatientMail(String patientMail) {
        this.patientMail = patientMail;
    }

    public String getRegistrationName() {
        return registrationName;
    }

    public void setRegistrationName(String registrationName) {
        this.registrationName = registrationName;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    /**
     * Returns "" when no end time was set; start and end are set separately, and nothing here
     * relates one to the other.
     */
    public String getServiceTimeEnd() {
        return serviceTimeEnd;
    }

    public void setServiceTimeEnd(String serviceTimeEnd) {
        this.serviceTimeEnd = serviceTimeEnd;
    }

    public String getServiceTimeStart() {
        return serviceTimeStart;
    }

    public void setServiceTimeStart(String serviceTimeStart) {
        this.serviceTimeStart = serviceTimeStart;
    }

    public String getSubService() {
        return subService;
    }

    public void setSubService(String subService) {
        this.subService = subService;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTargetCityCode() {
        return targetCityCode;
    }

    public void setTargetCityCode(String targetCityCode) {
        this.targetCityCode = targetCityCode;
    }

    /**
     * Along with the added-service and offer-price getters, one of the four getters here that
     * returns null before its setter runs.
     */
    public String getInstitutionId() {
        return institutionId;
    }

    public void setInstitutionId(String institutionId) {
        this.institutionId = institutionId;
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
}
