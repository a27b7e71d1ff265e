/*
 * Two-level department tree. Each first-level entry holds its id, its name and a list of
 * second-level departments, each with its own id and name.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class AllDepartmentData extends BaseData {
    private List<AllDepartmentData.DataEntity> data;

    public List<AllDepartmentData.DataEntity> getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        /**
         * Null if the key is absent. An empty array gives an empty list.
         */
        private List<AllDepartmentData.DataEntity.SecondDepartsEntity> secondDeparts;
        /**
         * Unlike the other fields, this one is public and mutable, so selection state can be kept
         * on the entry itself. It starts false unless the JSON carries an isCheck key.
         */
        public boolean isCheck;
        private String firstDepartId;
        private String firstDepartName;

        public List<AllDepartmentData.DataEntity.SecondDepartsEntity> getSecondDeparts() {
            return secondDeparts;
        }

        public String getFirstDepartId() {
            return firstDepartId;
        }

        public String getFirstDepartName() {
            return firstDepartName;
        }

        public static class SecondDepartsEntity implements Serializable {
            private String secondDepartName;
            private String secondDepartId;

            public String getSecondDepartName() {
                return secondDepartName;
            }

            public String getSecondDepartId() {
                return secondDepartId;
            }
        }
    }
}
