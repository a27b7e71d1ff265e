/*
 * Maps a reply with two lists: service groups, each holding its own list of doctor entries, and a
 * flat list of hot services. The group entries contain further lists, so both levels may be null
 * or empty independently. Every value is a string returned by a plain getter.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class VisitDoorIndexData extends BaseData {
    /**
     * The keys are list and hotList, not data; each is null when absent.
     */
    private List<VisitDoorIndexData.ServiceItem> list;
    private List<VisitDoorIndexData.HotService> hotList;

    public List<VisitDoorIndexData.ServiceItem> getList() {
        return list;
    }

    public List<VisitDoorIndexData.HotService> getHotList() {
        return hotList;
    }

    /**
     * One provider in a group's list. Distance, age and subscription size are text, so parse them
     * before sorting, since "10" sorts before "9" as text.
     */
    public static class DoctorInfo implements Serializable {
        private String userId;
        private String roleId;
        private String distance;
        /**
         * The underscore name is kept as the field so that Gson maps the key without an
         * annotation.
         */
        private String userhead_img;
        private String nurserName;
        private String state;
        private String sex;
        private String age;
        private String experience;
        private String skilledSymptom;
        private String department;
        private String subscribeSize;

        public String getUserId() {
            return userId;
        }

        public String getRoleId() {
            return roleId;
        }

        public String getDistance() {
            return distance;
        }

        public String getUserhead_img() {
            return userhead_img;
        }

        public String getNurserName() {
            return nurserName;
        }

        public String getState() {
            return state;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getExperience() {
            return experience;
        }

        public String getSkilledSymptom() {
            return skilledSymptom;
        }

        public String getDepartment() {
            return department;
        }

        public String getSubscribeSize() {
            return subscribeSize;
        }
    }

    public static class HotService implements Serializable {
        private String roleCode;
        private String code;
        private String codeA;
        private String serviceUrl;
        private String name;
        /**
         * The field named sCode gives the getter getsCode; renaming the field to fit bean naming
         * changes the JSON key Gson reads.
         */
        private String sCode;

        public String getRoleCode() {
            return roleCode;
        }

        public String getCode() {
            return code;
        }

        public String getCodeA() {
            return codeA;
        }

        public String getServiceUrl() {
            return serviceUrl;
        }

        public String getName() {
            return name;
        }

        public String getsCode() {
            return sCode;
        }
    }

    public static class ServiceItem implements Serializable {
        /**
         * These snake-case keys differ from HotService's camel-case roleCode; each class reads
         * only its own spelling.
         */
        private String role_code;
        private String service_code;
        private String code;
        private String name;
        /**
         * Nested per group, and null when that group's JSON has no list, even if other groups have
         * one.
         */
        private List<VisitDoorIndexData.DoctorInfo> list;

        public String getRole_code() {
            return role_code;
        }

        public String getService_code() {
            return service_code;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public List<VisitDoorIndexData.DoctorInfo> getList() {
            return list;
        }
    }
}
