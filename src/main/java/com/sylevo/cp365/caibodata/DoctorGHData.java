/*
 * Response listing doctors under data. Each entry has a doctorId plus the same descriptive strings
 * as the DoctorDetailData entry: the doctor string, title, specialty, hospital, sub-department and
 * head picture.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class DoctorGHData extends BaseData {
    /**
     * Null when the key is absent. An empty array gives an empty list.
     */
    private List<DoctorGHData.DataEntity> data;

    public List<DoctorGHData.DataEntity> getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        /**
         * doctorId is the only identifier in an entry; the other fields are display text.
         */
        private String doctorId;
        private String doctor;
        private String title;
        private String specialty;
        private String hospitalName;
        private String subDepartName;
        private String headPic;

        public String getDoctorId() {
            return doctorId;
        }

        public String getDoctor() {
            return doctor;
        }

        public String getTitle() {
            return title;
        }

        public String getSpecialty() {
            return specialty;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getSubDepartName() {
            return subDepartName;
        }

        public String getHeadPic() {
            return headPic;
        }
    }
}
