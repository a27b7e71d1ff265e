/*
 * Bundles the ids and codes for a card-related submission: card id, role type, profession code,
 * three order ids, service code, hospital id and two department ids. Each field starts as an empty
 * string and is read and written through plain accessors.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Implements Serializable, and since every field is a String the whole object can be serialized.
 */
public class VipCenterListSubmitData implements Serializable {
    /**
     * The "" defaults mean unset values read back as empty strings, not null, unless a setter is
     * given null.
     */
    private String vipCardId="";
    private String roleType="";
    private String professionCode="";
    /**
     * preVipOrderId, vipOrderId and orderId are three separate values, and nothing here relates
     * them.
     */
    private String preVipOrderId="";
    private String vipOrderId="";
    private String orderId="";
    private String serviceCode="";
    private String hospitalId="";
    /**
     * Field and accessor names use the spelling depentment, so callers must use getDepentmentId
     * and getSubDepentmentId as written.
     */
    private String depentmentId="";
    private String subDepentmentId="";

    public String getVipCardId() {
        return vipCardId;
    }

    public void setVipCardId(String vipCardId) {
        this.vipCardId = vipCardId;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public String getProfessionCode() {
        return professionCode;
    }

    public void setProfessionCode(String professionCode) {
        this.professionCode = professionCode;
    }

    public String getPreVipOrderId() {
        return preVipOrderId;
    }

    public void setPreVipOrderId(String preVipOrderId) {
        this.preVipOrderId = preVipOrderId;
    }

    public String getVipOrderId() {
        return vipOrderId;
    }

    public void setVipOrderId(String vipOrderId) {
        this.vipOrderId = vipOrderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getDepentmentId() {
        return depentmentId;
    }

    public void setDepentmentId(String depentmentId) {
        this.depentmentId = depentmentId;
    }

    public String getSubDepentmentId() {
        return subDepentmentId;
    }

    public void setSubDepentmentId(String subDepentmentId) {
        this.subDepentmentId = subDepentmentId;
    }
}
