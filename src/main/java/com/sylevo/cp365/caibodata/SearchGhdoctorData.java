/*
 * Decodes a list of doctors. Each entry carries its own text fields plus the department,
 * sub-department and hospital it sits under, all as strings. getData() returns the list, or null
 * when the payload has no data key.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class SearchGhdoctorData extends BaseData {
    private List<SearchGhdoctorData.DataBean> data;

    public List<SearchGhdoctorData.DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String headPic;
        private String doctor;
        private String title;
        private String position;
        private String hospitalName;
        private String subDepartName;
        private String intro;
        /**
         * departId and subDepartId name two levels of department, each paired with its display
         * name in departName and subDepartName.
         */
        private String departId;
        private String subDepartId;
        private String departName;
        /**
         * hospitalId, hospitalPic and cityCode use the same key names as the hospital entries in
         * SearchGhHospitaData, so both models read those keys the same way.
         */
        private String hospitalId;
        private String hospitalPic;
        private String cityCode;
        /**
         * doctorId is the entry's own id, separate from hospitalId.
         */
        private String doctorId;

        public String getHeadPic() {
            return headPic;
        }

        public String getDoctor() {
            return doctor;
        }

        public String getTitle() {
            return title;
        }

        public String getPosition() {
            return position;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getSubDepartName() {
            return subDepartName;
        }

        public String getIntro() {
            return intro;
        }

        public String getDepartId() {
            return departId;
        }

        public String getSubDepartId() {
            return subDepartId;
        }

        public String getDepartName() {
            return departName;
        }

        public String getHospitalId() {
            return hospitalId;
        }

        public String getHospitalPic() {
            return hospitalPic;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getDoctorId() {
            return doctorId;
        }
    }
}
