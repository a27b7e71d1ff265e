/*
 * Parses one patient archive record. The data object holds eleven read-only strings: nation,
 * blood, rh, education, job, peopleType, three history texts (allergy, family, operation), and
 * drink and smoke. There are no setters, so callers cannot edit the record in place, and any key
 * the server omits leaves its field null.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class PatientArchivesDetailData extends BaseData {
    /**
     * Null when the response has no data key, so every getter call on it must be guarded.
     */
    private PatientArchivesDetailData.DataBean data;

    public PatientArchivesDetailData.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String nation;
        private String blood;
        /**
         * rh is kept apart from blood, and neither field validates or combines the other.
         */
        private String rh;
        private String education;
        private String job;
        private String peopleType;
        private String allergyHistory;
        private String familyHistory;
        private String operaHistory;
        /**
         * drink and smoke are free strings, not booleans, so checks compare text.
         */
        private String drink;
        private String smoke;

        public String getNation() {
            return nation;
        }

        public String getBlood() {
            return blood;
        }

        public String getRh() {
            return rh;
        }

        public String getEducation() {
            return education;
        }

        public String getJob() {
            return job;
        }

        public String getPeopleType() {
            return peopleType;
        }

        public String getAllergyHistory() {
            return allergyHistory;
        }

        public String getFamilyHistory() {
            return familyHistory;
        }

        public String getOperaHistory() {
            return operaHistory;
        }

        public String getDrink() {
            return drink;
        }

        public String getSmoke() {
            return smoke;
        }
    }
}
