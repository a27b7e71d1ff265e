/*
 * Detail response for one doctor. data holds the doctor string, a head picture, the hospital, the
 * sub-department, a title, a specialty and an introduction.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class DoctorDetailData extends BaseData {
    private DoctorDetailData.DataEntity data;

    public DoctorDetailData.DataEntity getData() {
        return data;
    }

    /**
     * Unlike the entries of DoctorGHData, this one has no doctorId field, so a detail object alone
     * carries no identifier for the doctor.
     */
    public static class DataEntity implements Serializable {
        private String doctor;
        private String headPic;
        private String hospitalName;
        private String subDepartName;
        private String title;
        private String specialty;
        /**
         * intro and specialty are free text and null when absent, so check them before putting
         * them on a view.
         */
        private String intro;

        public String getDoctor() {
            return doctor;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getSubDepartName() {
            return subDepartName;
        }

        public String getTitle() {
            return title;
        }

        public String getSpecialty() {
            return specialty;
        }

        public String getIntro() {
            return intro;
        }
    }
}
