/*
 * Maps one home-page response: a list of page items plus page-level fields such as an activity
 * block, share fields and an update time, all read through getters. Each PageItem binds dozens of
 * keys, several of them in two or three spellings. An item may nest further PageItems through
 * homeSerList, so one parse yields a tree of items. Getters hand back the stored references, so a
 * change made through a PageItem setter is seen by every holder of that item.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class HomePageListData extends BaseData {
    /**
     * This is null when the key is absent and empty for an empty array. getData returns this same
     * list, so adding or removing items changes the parsed model for every caller.
     */
    private List<HomePageListData.PageItem> data;
    /**
     * Bound to the key voucher_item exactly. Gson matches on the field name, so renaming the field
     * silently leaves it null.
     */
    private String voucher_item;
    /**
     * A nested object that is null when the response has no activity key, so callers must check it
     * before reading its three strings.
     */
    private HomePageListData.ActivityInfo activity;
    private String updateTime;
    /**
     * The key is payOrdr as spelled. A String field also accepts a JSON number, which Gson turns
     * into its text.
     */
    private String payOrdr;
    /**
     * These page-level H5 and share fields are separate keys from the PageItem fields of the same
     * names. The getters below return only the top-level values, with no fallback to any item.
     */
    private String pageH5;
    private String picH5;
    private String titleH5;
    private String contentH5;
    private String shareH5Url;
    /**
     * Distinct from each item's jumpType, clientJumpType and JUMP_TYPE keys; this one is read from
     * the top level only.
     */
    private String jumpType;
    private String sharePic;

    public List<HomePageListData.PageItem> getData() {
        return data;
    }

    public String getVoucher_item() {
        return voucher_item;
    }

    public HomePageListData.ActivityInfo getActivity() {
        return activity;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getPayOrdr() {
        return payOrdr;
    }

    public String getPageH5() {
        return pageH5;
    }

    public String getPicH5() {
        return picH5;
    }

    public String getTitleH5() {
        return titleH5;
    }

    public String getContentH5() {
        return contentH5;
    }

    public String getShareH5Url() {
        return shareH5Url;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getSharePic() {
        return sharePic;
    }

    /**
     * Holds three strings bound to activityName, activityId and activityPrice. The price stays
     * text, so a numeric JSON value arrives as its literal, e.g. 9.9 becomes "9.9".
     */
    public static class ActivityInfo implements Serializable {
        private String activityName;
        private String activityId;
        private String activityPrice;

        public String getActivityName() {
            return activityName;
        }

        public String getActivityId() {
            return activityId;
        }

        public String getActivityPrice() {
            return activityPrice;
        }
    }

    /**
     * One entry of the home list. Every scalar is a String, so numbers or booleans in the JSON
     * arrive as their literal text, and absent keys stay null.
     */
    public static class PageItem implements Serializable {
        /**
         * role_code, roleCode and ROLECODE are three separate keys because Gson matches names
         * exactly. A response may fill any one of them, and each getter returns only its own.
         */
        private String role_code;
        private String name;
        private String service_code;
        private String role_name;
        private String accompanyInsure;
        private String descrip;
        /**
         * clientJumpType, jumpType and JUMP_TYPE are three independent keys, as are jumpUrl, jump,
         * h5_URL and ANDROID_URL; nothing here chooses between them.
         */
        private String clientJumpType;
        private String code;
        private String subServiceCode;
        private String healthPlanOrderId;
        private String physicalExaminationType;
        private String flag;
        private String typeCode;
        private String page_name;
        private String openStatus;
        /**
         * isNeedLogin, isRecommend and isClick are Strings, so a JSON true arrives as "true".
         * Callers compare text, and a missing key gives null rather than false.
         */
        private String isNeedLogin;
        private String jumpUrl;
        private String isRecommend;
        private String pic;
        private String jump;
        private String isClick;
        private String headImg;
        private String image;
        /**
         * sharePic, shareH5Url, titleH5 and contentH5 repeat the top-level keys of the same names
         * but hold the item's own values. An item without them reads null even when the page-level
         * fields are set.
         */
        private String sharePic;
        private String shareH5Url;
        private String titleH5;
        private String contentH5;
        private String open_city;
        private String h5_introduction;
        private String jumpType;
        private String tipPic;
        /**
         * The upper-case keys from here to STATE bind only JSON keys written in the same case. A
         * lower-case share_url would be ignored, since Gson drops unknown keys.
         */
        private String SHARE_URL;
        private String REMARK;
        private String SHARE_TITLE;
        private String SHARE_ICON;
        private String JUMP_TYPE;
        private String ACTIVITY_TITLE;
        private String BANNER_ID;
        private String USER_ID;
        private String ROLECODE;
        private String DISTANCE;
        private String SERVICE_CODE;
        private String ROLENAME;
        private String ANDROID_URL;
        /**
         * This has the same type as the enclosing item, so Gson parses nested arrays recursively.
         * Each level may carry its own homeSerList, and a leaf has null here unless the JSON gives
         * an empty array.
         */
        private List<HomePageListData.PageItem> homeSerList;
        private String h5_URL;
        private String PIC_URL;
        private String GOTO_SECOND_TYPE;
        private String ROTATION;
        private String STATE;
        /**
         * The fields from serviceName to scope share their names with HotServiceData.DataEntity,
         * so the same service object fills the matching fields in either class.
         */
        private String serviceName;
        private String roleCode;
        private String firSvCode;
        private String scdSvCode;
        private String hotServicePic;
        /**
         * singlePrice and originalPrice are text: a JSON 99 arrives as "99" and 99.0 as "99.0".
         * Comparing them as strings does not compare amounts, since "100" sorts before "99".
         */
        private String singlePrice;
        private String originalPrice;
        private String serviceTime;
        private String weight;
        private String addressType;
        private String subscribeNum;
        private String scope;

        /**
         * Returns only role_code. An item that arrived with roleCode or ROLECODE instead yields
         * null here.
         */
        public String getRole_code() {
            return role_code;
        }

        /**
         * Setters overwrite the stored value with no check, so null is accepted. Because the list
         * getters return shared references, the change is visible wherever this item is held.
         */
        public void setRole_code(String role_code) {
            this.role_code = role_code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getService_code() {
            return service_code;
        }

        public void setService_code(String service_code) {
            this.service_code = service_code;
        }

        public String getRole_name() {
            return role_name;
        }

        public void setRole_name(String role_name) {
            this.role_name = role_name;
        }

        public String getAccompanyInsure() {
            return accompanyInsure;
        }

        public void setAccompanyInsure(String accompanyInsure) {
            this.accompanyInsure = accompanyInsure;
        }

        public String getDescrip() {
            return descrip;
        }

        public void setDescrip(String descrip) {
            this.descrip = descrip;
        }

        public String getClientJumpType() {
            return clientJumpType;
        }

        public void setClientJumpType(String clientJumpType) {
            this.clientJumpType = clientJumpType;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getSubServiceCode() {
            return subServiceCode;
        }

        public void setSubServiceCode(String subServiceCode) {
            this.subServiceCode = subServiceCode;
        }

        public String getHealthPlanOrderId() {
            return healthPlanOrderId;
        }

        public void setHealthPlanOrderId(String healthPlanOrderId) {
            this.healthPlanOrderId = healthPlanOrderId;
        }

        public String getPhysicalExaminationType() {
            return physicalExaminationType;
        }

        public void setPhysicalExaminationType(String physicalExaminationType) {
            this.physicalExaminationType = physicalExaminationType;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getTypeCode() {
            return typeCode;
        }

        public String getPage_name() {
            return page_name;
        }

        public String getOpenStatus() {
            return openStatus;
        }

        public void setOpenStatus(String openStatus) {
            this.openStatus = openStatus;
        }

        public String getIsNeedLogin() {
            return isNeedLogin;
        }

        /**
         * Reads jumpUrl alone. h5_URL and ANDROID_URL have their own getters further down and are
         * never merged into this value.
         */
        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(String isRecommend) {
            this.isRecommend = isRecommend;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }

        public String getIsClick() {
            return isClick;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getSharePic() {
            return sharePic;
        }

        public String getShareH5Url() {
            return shareH5Url;
        }

        public String getTitleH5() {
            return titleH5;
        }

        public String getContentH5() {
            return contentH5;
        }

        public String getOpen_city() {
            return open_city;
        }

        public String getH5_introduction() {
            return h5_introduction;
        }

        public String getJumpType() {
            return jumpType;
        }

        public String getTipPic() {
            return tipPic;
        }

        public String getSHARE_URL() {
            return SHARE_URL;
        }

        public void setSHARE_URL(String SHARE_URL) {
            this.SHARE_URL = SHARE_URL;
        }

        public String getREMARK() {
            return REMARK;
        }

        public void setREMARK(String REMARK) {
            this.REMARK = REMARK;
        }

        public String getSHARE_TITLE() {
            return SHARE_TITLE;
        }

        public void setSHARE_TITLE(String SHARE_TITLE) {
            this.SHARE_TITLE = SHARE_TITLE;
        }

        public String getSHARE_ICON() {
            return SHARE_ICON;
        }

        public void setSHARE_ICON(String SHARE_ICON) {
            this.SHARE_ICON = SHARE_ICON;
        }

        public String getJUMP_TYPE() {
            return JUMP_TYPE;
        }

        public void setJUMP_TYPE(String JUMP_TYPE) {
            this.JUMP_TYPE = JUMP_TYPE;
        }

        public String getACTIVITY_TITLE() {
            return ACTIVITY_TITLE;
        }

        public void setACTIVITY_TITLE(String ACTIVITY_TITLE) {
            this.ACTIVITY_TITLE = ACTIVITY_TITLE;
        }

        public String getBANNER_ID() {
            return BANNER_ID;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public String getROLECODE() {
            return ROLECODE;
        }

        public String getDISTANCE() {
            return DISTANCE;
        }

        public String getSERVICE_CODE() {
            return SERVICE_CODE;
        }

        public String getROLENAME() {
            return ROLENAME;
        }

        public String getANDROID_URL() {
            return ANDROID_URL;
        }

        /**
         * Returns the child list itself, not a copy. Walking the tree means recursing until a null
         * or empty list, and no depth limit is set here.
         */
        public List<HomePageListData.PageItem> getHomeSerList() {
            return homeSerList;
        }

        public String getH5_URL() {
            return h5_URL;
        }

        public String getPIC_URL() {
            return PIC_URL;
        }

        public String getGOTO_SECOND_TYPE() {
            return GOTO_SECOND_TYPE;
        }

        public String getROTATION() {
            return ROTATION;
        }

        public String getSTATE() {
            return STATE;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        /**
         * Returns the camel-case roleCode, the key shared with HotServiceData. See role_code and
         * ROLECODE for the other spellings.
         */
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

        public String getHotServicePic() {
            return hotServicePic;
        }

        public void setHotServicePic(String hotServicePic) {
            this.hotServicePic = hotServicePic;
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

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getAddressType() {
            return addressType;
        }

        public String getSubscribeNum() {
            return subscribeNum;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }
    }
}
