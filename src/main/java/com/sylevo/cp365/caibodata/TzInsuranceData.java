/*
 * Maps a backend reply listing products. Code, name and introduction page can be changed after
 * parsing through setters, while picture, description, price and unit are read-only.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class TzInsuranceData extends BaseData {
    /**
     * Null when the reply leaves out the list.
     */
    private List<TzInsuranceData.DataBean> data;

    public List<TzInsuranceData.DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String code;
        private String name;
        private String pic;
        private String introduce;
        /**
         * Price is text, so a value like "9.9" must be parsed before any arithmetic, and a null or
         * blank value must be handled first.
         */
        private String price;
        private String unit;
        /**
         * The underscore key is kept as the field name so that Gson maps it without a rename
         * annotation.
         */
        private String introduction_page;

        public String getCode() {
            return code;
        }

        /**
         * Setters change only this parsed copy; nothing in this class sends the change back.
         */
        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getPrice() {
            return price;
        }

        public String getUnit() {
            return unit;
        }

        public String getIntroduction_page() {
            return introduction_page;
        }

        public void setIntroduction_page(String introduction_page) {
            this.introduction_page = introduction_page;
        }
    }
}
