/*
 * Carries a list of diseases, each with an id and a name. Each entry also has a public isChecked
 * flag that callers flip directly, since it has no getter or setter.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class NurseDiseaseData extends BaseData {
    private List<NurseDiseaseData.DataEntity> data;

    public List<NurseDiseaseData.DataEntity> getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        /**
         * The field is not transient, so Gson also reads an isChecked key if one is present;
         * otherwise it starts false.
         */
        public boolean isChecked;
        private String diseaseId;
        private String diseaseName;

        public String getDiseaseId() {
            return diseaseId;
        }

        public String getDiseaseName() {
            return diseaseName;
        }
    }
}
