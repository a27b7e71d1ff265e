/*
 * Maps a response whose data is a list of service entries plus an updateTime string. All seventeen
 * entry keys also exist in HomePageListData.PageItem, so a service object binds the same way into
 * either class. Setters let callers adjust entries after parsing.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class HotServiceData extends BaseData {
    /**
     * This is null when the key is missing. The getter returns this list itself, not a copy.
     */
    private List<HotServiceData.DataEntity> data;
    private String updateTime;

    public List<HotServiceData.DataEntity> getData() {
        return data;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public static class DataEntity implements Serializable {
        /**
         * Every field here is a String, so JSON numbers and booleans arrive as their literal text,
         * and a missing key stays null.
         */
        private String serviceName;
        /**
         * Only the camel-case roleCode key binds here, so a response that sends role_code or
         * ROLECODE leaves it null. PageItem, by contrast, has fields for all three spellings.
         */
        private String roleCode;
        private String firSvCode;
        private String scdSvCode;
        private String h5_introduction;
        private String descrip;
        private String scope;
        /**
         * Prices are text: 59 arrives as "59" and 59.5 as "59.5", so ordering by these strings
         * ranks "100" below "59".
         */
        private String singlePrice;
        private String originalPrice;
        private String serviceTime;
        private String hotServicePic;
        private String page_name;
        private String weight;
        private String code;
        private String accompanyInsure;
        private String addressType;
        private String subscribeNum;

        public String getServiceName() {
            return serviceName;
        }

        /**
         * Setters assign without checks. Since getData hands out the shared list, an edit here is
         * visible to every holder of the parsed response.
         */
        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getRoleCode() {
            return roleCode;
        }

        public void setRoleCode(String roleCode) {
            this.roleCode = roleCode;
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

        public String getH5_introduction() {
            return h5_introduction;
        }

        public void setH5_introduction(String h5_introduction) {
            this.h5_introduction = h5_introduction;
        }

        public String getDescrip() {
            return descrip;
        }

        public void setDescrip(String descrip) {
            this.descrip = descrip;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public String getSinglePrice() {
            return singlePrice;
        }

        public void setSinglePrice(String singlePrice) {
            this.singlePrice = singlePrice;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getServiceTime() {
            return serviceTime;
        }

        public void setServiceTime(String serviceTime) {
            this.serviceTime = serviceTime;
        }

        public String getHotServicePic() {
            return hotServicePic;
        }

        public void setHotServicePic(String hotServicePic) {
            this.hotServicePic = hotServicePic;
        }

        public String getPage_name() {
            return page_name;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        /**
         * accompanyInsure, addressType and subscribeNum have getters only, so they change only
         * through parsing.
         */
        public String getAccompanyInsure() {
            return accompanyInsure;
        }

        public String getAddressType() {
            return addressType;
        }

        public String getSubscribeNum() {
            return subscribeNum;
        }
    }
}
