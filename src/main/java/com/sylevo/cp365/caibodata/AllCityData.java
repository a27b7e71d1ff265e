/*
 * Response with two city lists: the full list under data and a hot list under hotCity. Both use
 * the same name-and-code entry.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class AllCityData extends BaseData {
    private List<AllCityData.DataEntity> data;
    /**
     * Shares the entry type with data, so a hot city has the same shape as any other city.
     */
    private List<AllCityData.DataEntity> hotCity;

    public List<AllCityData.DataEntity> getData() {
        return data;
    }

    public List<AllCityData.DataEntity> getHotCity() {
        return hotCity;
    }

    public static class DataEntity implements Serializable {
        private String cityName;
        private String cityCode;

        public String getCityName() {
            return cityName;
        }

        public String getCityCode() {
            return cityCode;
        }
    }
}
