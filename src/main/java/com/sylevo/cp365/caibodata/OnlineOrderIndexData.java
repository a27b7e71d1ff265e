/*
 * Parses an index of departments. list holds ServiceItem entries, each with departName, departIds,
 * types and a departmentsList whose elements are DoctorInfo records. A DoctorInfo gives userId,
 * roleId, answerSize, state, nurserName, professionName and userhead_img as strings. All fields
 * are read-only once parsed, and absent keys stay null.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class OnlineOrderIndexData extends BaseData {
    private List<OnlineOrderIndexData.ServiceItem> list;

    public List<OnlineOrderIndexData.ServiceItem> getList() {
        return list;
    }

    /**
     * DoctorInfo is declared before ServiceItem but is used only as ServiceItem's element type.
     */
    public static class DoctorInfo implements Serializable {
        private String userId;
        private String roleId;
        private String answerSize;
        private String state;
        private String nurserName;
        private String professionName;
        private String userhead_img;

        public String getUserId() {
            return userId;
        }

        public String getRoleId() {
            return roleId;
        }

        public String getAnswerSize() {
            return answerSize;
        }

        public String getState() {
            return state;
        }

        public String getNurserName() {
            return nurserName;
        }

        public String getProfessionName() {
            return professionName;
        }

        public String getUserhead_img() {
            return userhead_img;
        }
    }

    public static class ServiceItem implements Serializable {
        /**
         * Despite the field name, this list's elements are DoctorInfo records, not departments.
         */
        private List<OnlineOrderIndexData.DoctorInfo> departmentsList;
        private String departName;
        /**
         * departIds is held as one String, and this class does no splitting of it.
         */
        private String departIds;
        private String types;

        public List<OnlineOrderIndexData.DoctorInfo> getDepartmentsList() {
            return departmentsList;
        }

        public String getDepartName() {
            return departName;
        }

        public String getDepartIds() {
            return departIds;
        }

        public String getTypes() {
            return types;
        }
    }
}
