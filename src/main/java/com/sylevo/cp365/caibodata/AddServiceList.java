/*
 * Bean for one added-service entry holding a role type, two service codes, a price and a name,
 * each a String with a getter and setter pair and no defaults or checks.
 */
package com.sylevo.cp365.caibodata;

public class AddServiceList {

    private String roleType;
    private String firSvCode;
    private String scdSvCode;
    /**
     * The price is text; callers must parse it, and null or non-numeric values pass through
     * unchecked.
     */
    private String addPrice;
    private String serviceName;

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public String getFirSvCode() {
        return firSvCode;
    }

    public void setFirSvCode(String firSvCode) {
        this.firSvCode = firSvCode;
    }

    public String getScdSvCode() {
        return scdSvCode;
    }

    public void setScdSvCode(String scdSvCode) {
        this.scdSvCode = scdSvCode;
    }

    public String getAddPrice() {
        return addPrice;
    }

    public void setAddPrice(String addPrice) {
        this.addPrice = addPrice;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
