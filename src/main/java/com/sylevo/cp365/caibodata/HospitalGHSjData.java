/*
 * Maps a response whose data object holds two hospital lists, hospitals and hotHospitals, each
 * entry giving a name, a hospitalId and a cityCode. The two entry classes have identical fields
 * but are separate types, so one list's items cannot be added to the other without copying.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class HospitalGHSjData extends BaseData {
    private HospitalGHSjData.DataEntity data;

    public HospitalGHSjData.DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        /**
         * Either list is null when its key is missing. An entry present in both arrays becomes two
         * unrelated objects, since Gson does not deduplicate.
         */
        private List<HospitalGHSjData.DataEntity.HospitalsEntity> hospitals;
        private List<HospitalGHSjData.DataEntity.HotHospitalsEntity> hotHospitals;

        public List<HospitalGHSjData.DataEntity.HospitalsEntity> getHospitals() {
            return hospitals;
        }

        public List<HospitalGHSjData.DataEntity.HotHospitalsEntity> getHotHospitals() {
            return hotHospitals;
        }

        public static class HospitalsEntity implements Serializable {
            private String name;
            /**
             * Bound to hospitalId, whereas HospitalNameData.DataEntity reads id, so a JSON object
             * carrying only id leaves this null.
             */
            private String hospitalId;
            private String cityCode;

            public String getName() {
                return name;
            }

            public String getHospitalId() {
                return hospitalId;
            }

            public String getCityCode() {
                return cityCode;
            }
        }

        public static class HotHospitalsEntity implements Serializable {
            private String name;
            private String hospitalId;
            private String cityCode;

            public String getName() {
                return name;
            }

            public String getHospitalId() {
                return hospitalId;
            }

            public String getCityCode() {
                return cityCode;
            }
        }
    }
}
