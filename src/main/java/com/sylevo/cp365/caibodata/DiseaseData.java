/*
 * Response listing diseases under data, each as a name and an id string.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class DiseaseData extends BaseData {
    /**
     * Null if the answer has no data key. An empty array gives an empty list.
     */
    private List<DiseaseData.DataEntity> data;

    public List<DiseaseData.DataEntity> getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String diseaseName;
        private String diseaseId;

        public String getDiseaseName() {
            return diseaseName;
        }

        public String getDiseaseId() {
            return diseaseId;
        }
    }
}
