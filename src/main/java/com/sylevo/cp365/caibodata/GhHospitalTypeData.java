/*
 * Maps a response whose data object holds two option lists: hospital page types and hospital
 * cities, each entry having a code and a vale string. DataBean has no fields and only groups the
 * two entry types, which DataEntity refers to.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class GhHospitalTypeData extends BaseData {
    private GhHospitalTypeData.DataEntity data;

    public GhHospitalTypeData.DataEntity getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        public static class HospitalCityBean implements Serializable {
            /**
             * check is false after parsing unless the JSON sends a check key. setCheck is the only
             * way to change it afterwards.
             */
            private boolean check;
            /**
             * Only the city entries carry a type field; page-type entries have just code, vale and
             * check.
             */
            private String type;
            private String code;
            private String vale;

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public String getType() {
                return type;
            }

            public String getCode() {
                return code;
            }

            public String getVale() {
                return vale;
            }
        }

        public static class HospitalPageTypeBean implements Serializable {
            private boolean check;
            private String code;
            private String vale;

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public String getCode() {
                return code;
            }

            public String getVale() {
                return vale;
            }
        }
    }

    public static class DataEntity implements Serializable {
        /**
         * Each list getter returns the parsed list itself, so toggling check on an element reached
         * through it changes this object.
         */
        private List<GhHospitalTypeData.DataBean.HospitalPageTypeBean> hospitalPageType;
        private List<GhHospitalTypeData.DataBean.HospitalCityBean> hospitalCity;

        public List<GhHospitalTypeData.DataBean.HospitalPageTypeBean> getHospitalPageType() {
            return hospitalPageType;
        }

        public List<GhHospitalTypeData.DataBean.HospitalCityBean> getHospitalCity() {
            return hospitalCity;
        }
    }
}
