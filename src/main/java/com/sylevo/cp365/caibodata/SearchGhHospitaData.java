/*
 * Decodes a list of hospitals, each described only by strings: picture, name, grade, number,
 * introduction, ids, region names with their codes, a regFlow value, a type and coordinates.
 * Nothing is computed here; every getter returns its field as decoded.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class SearchGhHospitaData extends BaseData {
    private List<SearchGhHospitaData.DataBean> data;

    public List<SearchGhHospitaData.DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String hospitalPic;
        private String name;
        private String city;
        private String grade;
        private String hospitalNum;
        private String introduction;
        private String hospitalId;
        /**
         * Region comes as names (city, province) and codes (cityCode, provinceCode), held in
         * separate fields that are not checked against each other.
         */
        private String cityCode;
        private String province;
        private String provinceCode;
        private String regFlow;
        private String type;
        /**
         * Coordinates are strings; parse them, for example with Double.parseDouble on latitude,
         * before any distance math, and expect null when a key is absent.
         */
        private String latitude;
        private String longitude;

        public String getHospitalPic() {
            return hospitalPic;
        }

        public String getName() {
            return name;
        }

        public String getCity() {
            return city;
        }

        public String getGrade() {
            return grade;
        }

        public String getHospitalNum() {
            return hospitalNum;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getHospitalId() {
            return hospitalId;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getProvince() {
            return province;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public String getRegFlow() {
            return regFlow;
        }

        public String getType() {
            return type;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
