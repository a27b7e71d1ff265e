/*
 * Maps a response whose data is a list of hospital entries with fifteen string fields. Every field
 * has a setter and most have getters, so callers can also build or edit entries in code after
 * parsing.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class HospitalRankListData extends BaseData {
    /**
     * The getter returns this list itself, so edits through DataBean setters change the entries
     * that every holder of the list sees.
     */
    private List<HospitalRankListData.DataBean> data;

    public List<HospitalRankListData.DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String pic;
        /**
         * hospitalName and name are separate keys, each filled only when the JSON uses that exact
         * spelling.
         */
        private String hospitalName;
        private String city;
        private String grade;
        /**
         * hospitalNum is text, so a JSON number such as 12 arrives as "12". Sorting by it as text
         * puts "12" before "9".
         */
        private String hospitalNum;
        private String introduction;
        private String hospitalId;
        private String cityCode;
        /**
         * latitude and longitude are text: a JSON 31.2 arrives as "31.2". A caller needing numbers
         * must parse both and handle null when either key is absent.
         */
        private String latitude;
        private String longitude;
        private String name;
        private String province;
        private String provinceCode;
        private String regFlow;
        private String type;

        public String getPic() {
            return pic;
        }

        /**
         * Setters store the argument unchecked, null included.
         */
        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getHospitalNum() {
            return hospitalNum;
        }

        public void setHospitalNum(String hospitalNum) {
            this.hospitalNum = hospitalNum;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getHospitalId() {
            return hospitalId;
        }

        /**
         * setHospitalId and setCityCode re-key an entry in place. The object is not copied, so the
         * old values are gone for every holder.
         */
        public void setHospitalId(String hospitalId) {
            this.hospitalId = hospitalId;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public void setRegFlow(String regFlow) {
            this.regFlow = regFlow;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
