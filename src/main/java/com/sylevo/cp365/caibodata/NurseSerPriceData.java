package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class NurseSerPriceData extends BaseData {
    private List<NurseSerPriceData.DataBean> data;

    public List<NurseSerPriceData.DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String value;
        private int times;

        public String getValue() {
            return value;
        }

        public int getTimes() {
            return times;
        }
    }

    public static class NurseSerPriceBean implements Serializable {
        private String pkgType;
        private String pkgDiscribe;
        private String type;
        private String value;
        private String unit;
        private String times;
        private String show;
        private int isHasInsitution;
        private String defaultSelect;
        private int itemType;
        private String limitTimes;
        private String code;
        private int isEnable;
        public String isTitle;
        private String scope;

        public String getPkgType() {
            return pkgType;
        }

        public String getPkgDiscribe() {
            return pkgDiscribe;
        }

        public String getType() {
            return type;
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
    }
}
