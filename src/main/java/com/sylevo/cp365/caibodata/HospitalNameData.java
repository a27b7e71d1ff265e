/*
 * Maps a response whose data is a list of entries with name, id and cityCode strings, read through
 * getters.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class HospitalNameData extends BaseData {
    private List<HospitalNameData.DataEntity> data;

    public List<HospitalNameData.DataEntity> getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String name;
        /**
         * The key is id, not hospitalId as in HospitalGHSjData, so the two models cannot parse
         * each other's entries.
         */
        private String id;
        private String cityCode;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getCityCode() {
            return cityCode;
        }
    }
}
