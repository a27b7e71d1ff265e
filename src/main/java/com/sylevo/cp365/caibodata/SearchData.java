/*
 * Decodes a search result page. retList holds the matched people, each with profile text, ids,
 * flags, an int distance and an int sex, and size is a separate int beside it. Callers read the
 * list through getRetList() and the count through getSize().
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class SearchData extends BaseData {
    private List<SearchData.RetListEntity> retList;
    /**
     * Read from the payload, not computed from retList; nothing here keeps it equal to the list
     * length, and it is 0 when the key is absent.
     */
    private int size;

    public List<SearchData.RetListEntity> getRetList() {
        return retList;
    }

    public int getSize() {
        return size;
    }

    public static class RetListEntity implements Serializable {
        private String nurserName;
        private String userhead_img;
        private String experience;
        private String skilledSymptom;
        private String hospital;
        private String department;
        private String angelValue;
        private String userId;
        /**
         * distance and sex are ints, so an absent key reads as 0, not null, and a caller cannot
         * tell 0 from absent.
         */
        private int distance;
        private String roleId;
        private int sex;
        private String age;
        private String nativeplace;
        /**
         * gzFlag and yyFlag are strings; compare them by value with equals.
         */
        private String gzFlag;
        private String yyFlag;

        public String getNurserName() {
            return nurserName;
        }

        public String getUserhead_img() {
            return userhead_img;
        }

        public String getExperience() {
            return experience;
        }

        public String getSkilledSymptom() {
            return skilledSymptom;
        }

        public String getHospital() {
            return hospital;
        }

        public String getDepartment() {
            return department;
        }

        public String getAngelValue() {
            return angelValue;
        }

        public String getUserId() {
            return userId;
        }

        public int getDistance() {
            return distance;
        }

        public String getRoleId() {
            return roleId;
        }

        public int getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getNativeplace() {
            return nativeplace;
        }

        public String getGzFlag() {
            return gzFlag;
        }

        public String getYyFlag() {
            return yyFlag;
        }
    }
}
