/*
 * Maps one person's record held under the data key. Identity fields are read-only after parsing,
 * while the body measurements can be overwritten. All values, including height, weight, bmi and
 * whr, are strings, so they must be parsed before any numeric use.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class DossierUserInfoData extends BaseData {
    private DossierUserInfoData.DataBean data;

    public DossierUserInfoData.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * patient_archives_id and id are separate JSON keys, and nothing here links one to the
         * other or derives one from the other.
         */
        private String patient_archives_id;
        private String id;
        private String real_name;
        private String sex;
        private String birthday;
        private String height;
        private String weight;
        private String bmi;
        private String whr;
        private String whr_resut;
        private String relationShip;

        public String getPatient_archives_id() {
            return patient_archives_id;
        }

        public String getId() {
            return id;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getHeight() {
            return height;
        }

        /**
         * The setters only assign. Changing height or weight does not recompute bmi, whr or
         * whr_resut, so a caller that edits one measurement must also set the derived fields
         * itself if they are to agree.
         */
        public void setHeight(String height) {
            this.height = height;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getBmi() {
            return bmi;
        }

        public void setBmi(String bmi) {
            this.bmi = bmi;
        }

        public String getWhr() {
            return whr;
        }

        public void setWhr(String whr) {
            this.whr = whr;
        }

        public String getWhr_resut() {
            return whr_resut;
        }

        public void setWhr_resut(String whr_resut) {
            this.whr_resut = whr_resut;
        }

        public String getRelationShip() {
            return relationShip;
        }
    }
}
