/*
 * Declares no fields of its own and does not extend BaseData. DataEntity holds one doctor's
 * profile, price and counts as strings, plus a public isCheck flag for selection.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class SearchCollectionDoctorData implements Serializable {

    public static class DataEntity implements Serializable {
        private String roleCode;
        private String hospitalName;
        private String price;
        private String skilledSymptom;
        private String departmentsName;
        private String userRealName;
        private String title;
        private String firstDepartName;
        /**
         * praiseSize and price are text; convert them before counting or summing.
         */
        private String praiseSize;
        /**
         * It is public and has no accessors, so code reads and writes it directly; it starts
         * false, and a JSON isCheck key would also set it.
         */
        public boolean isCheck;
        /**
         * doctorId is a string key; compare it with equals, not ==.
         */
        private String doctorId;
        private String overallHeadImg;

        public String getRoleCode() {
            return roleCode;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getPrice() {
            return price;
        }

        public String getSkilledSymptom() {
            return skilledSymptom;
        }

        public String getDepartmentsName() {
            return departmentsName;
        }

        public String getUserRealName() {
            return userRealName;
        }

        public String getTitle() {
            return title;
        }

        public String getFirstDepartName() {
            return firstDepartName;
        }

        public String getPraiseSize() {
            return praiseSize;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public String getOverallHeadImg() {
            return overallHeadImg;
        }
    }
}
