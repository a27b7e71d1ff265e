/*
 * Maps a two-level department tree. The data array holds departments, and each department nests
 * its own list of sub-departments with their names and ids.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class GHSjDepartmentsData extends BaseData {
    private List<GHSjDepartmentsData.DataEntity> data;

    public List<GHSjDepartmentsData.DataEntity> getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private List<GHSjDepartmentsData.DataEntity.SubDepartsEntity> subDeparts;
        /**
         * A public flag, false after parsing unless an isCheck key is present, that callers set
         * directly. It belongs to the department only; sub-departments have no such flag.
         */
        public boolean isCheck;
        private String departId;
        private String departName;

        public List<GHSjDepartmentsData.DataEntity.SubDepartsEntity> getSubDeparts() {
            return subDeparts;
        }

        public String getDepartId() {
            return departId;
        }

        public String getDepartName() {
            return departName;
        }

        public static class SubDepartsEntity implements Serializable {
            private String subDepartName;
            private String subDepartId;

            public String getSubDepartName() {
                return subDepartName;
            }

            public String getSubDepartId() {
                return subDepartId;
            }
        }
    }
}
