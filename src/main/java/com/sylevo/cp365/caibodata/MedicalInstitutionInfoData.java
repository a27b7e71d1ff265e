/*
 * Maps one institution record with coordinates, name, phone, picture, address and introduction,
 * all as strings filled by Gson.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class MedicalInstitutionInfoData extends BaseData {
    /**
     * Null when the response omits data.
     */
    private MedicalInstitutionInfoData.DataInfo data;

    public MedicalInstitutionInfoData.DataInfo getData() {
        return data;
    }

    public static class DataInfo implements Serializable {
        /**
         * Latitude and longitude are text, so placing them on a map needs a numeric parse that
         * fails on empty or malformed values.
         */
        private String latitude;
        private String longitude;
        private String institutionName;
        private String phoneNum;
        private String pic;
        private String address;
        private String introduction;

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getInstitutionName() {
            return institutionName;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public String getPic() {
            return pic;
        }

        public String getAddress() {
            return address;
        }

        public String getIntroduction() {
            return introduction;
        }
    }
}
