/*
 * Maps a response whose data key is a JSON array of added services. Each entry holds a name,
 * price, unit, picture, role type and two service codes, all as strings.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class FrjyAddedServiceData extends BaseData {
    private List<FrjyAddedServiceData.DataEntity> data;

    public List<FrjyAddedServiceData.DataEntity> getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String service;
        private String price;
        private String addedServiceId;
        /**
         * A public mutable flag with no getter, which callers read and write directly. It is false
         * after parsing unless the JSON has an isCheck key.
         */
        public boolean isCheck;
        private String unit;
        private String pic;
        private String roleType;
        private String serviceCode;
        private String subServiceCode;

        public String getService() {
            return service;
        }

        public String getPrice() {
            return price;
        }

        public String getAddedServiceId() {
            return addedServiceId;
        }

        public String getUnit() {
            return unit;
        }

        public String getPic() {
            return pic;
        }

        public String getRoleType() {
            return roleType;
        }

        public String getServiceCode() {
            return serviceCode;
        }

        public String getSubServiceCode() {
            return subServiceCode;
        }
    }
}
