/*
 * Parses a list of price or package options. Each entry mixes String fields with int fields
 * (isHasInsitution, itemType, isEnable), carries a public isTitle flag and embeds a zpzVip object
 * typed by SaveSubcribeData. pkgType, pkgDiscribe, type, defaultSelect and itemType have setters,
 * so callers can reshape entries after parsing; the other fields are read-only.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class NurseSerPriceData extends BaseData {
    private List<NurseSerPriceData.NurseSerPriceBean> data;

    public List<NurseSerPriceData.NurseSerPriceBean> getData() {
        return data;
    }

    public static class NurseSerPriceBean implements Serializable {
        private String pkgType;
        private String pkgDiscribe;
        private String type;
        /**
         * value, unit, times, limitTimes and price are all Strings, so any arithmetic needs
         * parsing that handles null and non-numeric text.
         */
        private String value;
        private String unit;
        private String times;
        private String show;
        /**
         * Because this field is an int, a missing key reads as 0, the same as an explicit 0.
         */
        private int isHasInsitution;
        private String defaultSelect;
        /**
         * itemType is an int with a setter, so callers may reassign it after parsing. A missing
         * key yields 0.
         */
        private int itemType;
        private String limitTimes;
        private String code;
        /**
         * isEnable is an int, not a boolean, so tests compare numbers, and an absent key gives 0.
         */
        private int isEnable;
        /**
         * isTitle is public with no accessor and defaults to false. It is not transient, so Gson
         * also fills it if the JSON has an isTitle key.
         */
        public boolean isTitle;
        private String scope;
        private String orderId;
        /**
         * This field is typed by a nested class of SaveSubcribeData, so a change to that class
         * changes how this key parses. It is null when absent.
         */
        private SaveSubcribeData.DataBean.ZpzVipBean zpzVip;
        private String price;

        public String getPkgType() {
            return pkgType;
        }

        public void setPkgType(String pkgType) {
            this.pkgType = pkgType;
        }

        public String getPkgDiscribe() {
            return pkgDiscribe;
        }

        public void setPkgDiscribe(String pkgDiscribe) {
            this.pkgDiscribe = pkgDiscribe;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public String getUnit() {
            return unit;
        }

        public String getTimes() {
            return times;
        }

        public String getShow() {
            return show;
        }

        public int getIsHasInsitution() {
            return isHasInsitution;
        }

        public String getDefaultSelect() {
            return defaultSelect;
        }

        public void setDefaultSelect(String defaultSelect) {
            this.defaultSelect = defaultSelect;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getLimitTimes() {
            return limitTimes;
        }

        public String getCode() {
            return code;
        }

        public int getIsEnable() {
            return isEnable;
        }

        public String getScope() {
            return scope;
        }

        public String getOrderId() {
            return orderId;
        }

        public SaveSubcribeData.DataBean.ZpzVipBean getZpzVip() {
            return zpzVip;
        }

        public String getPrice() {
            return price;
        }
    }
}
