/*
 * Banner list response. Each BannarContent carries a picture, jump settings, sharing data and an
 * optional list of home-page items, and the whole list comes with an updateTime string. The six
 * share and display fields (share URL, remark, share title, share icon, jump type and activity
 * title) have setters, so code may rewrite them after parsing. All other fields are read only as
 * received.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class BannarData extends BaseData {
    private List<BannarData.BannarContent> data;
    /**
     * Kept as the raw backend string; no time parsing happens here.
     */
    private String updateTime;

    public List<BannarData.BannarContent> getData() {
        return data;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public static class BannarContent implements Serializable {
        private String SHARE_URL;
        private String REMARK;
        private String SHARE_TITLE;
        private String SHARE_ICON;
        /**
         * JUMP_TYPE, like ROTATION and STATE below, is a string flag, so compare it with equals,
         * never ==.
         */
        private String JUMP_TYPE;
        private String ACTIVITY_TITLE;
        private String BANNER_ID;
        private String USER_ID;
        private String ROLECODE;
        /**
         * DISTANCE is text. Any numeric use needs parsing first, and that fails on an empty or
         * non-numeric value.
         */
        private String DISTANCE;
        private String SERVICE_CODE;
        private String ROLENAME;
        private String ANDROID_URL;
        /**
         * Reuses the item type of HomePageListData, so a banner can carry the same kind of items
         * as the home page list.
         */
        private List<HomePageListData.PageItem> homeSerList;
        /**
         * The lower-case h5 prefix matters: the JSON key must be spelled h5_URL exactly, even
         * though the getter is getH5_URL.
         */
        private String h5_URL;
        private String PIC_URL;
        private String GOTO_SECOND_TYPE;
        private String ROTATION;
        private String STATE;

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
    }
}
