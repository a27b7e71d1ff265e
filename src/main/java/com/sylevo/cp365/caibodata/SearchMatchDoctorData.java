/*
 * Decodes a match result: retList lists candidate people, and price sits beside the list at the
 * top level, not inside each entry. Each entry holds profile strings, an int distance and a public
 * isCheck flag for selection.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class SearchMatchDoctorData extends BaseData {
    private List<SearchMatchDoctorData.RetListEntity> retList;
    /**
     * One price for the whole result, kept as text; parse it before arithmetic.
     */
    private String price;

    public List<SearchMatchDoctorData.RetListEntity> getRetList() {
        return retList;
    }

    public String getPrice() {
        return price;
    }

    public static class RetListEntity implements Serializable {
        /**
         * It is public and has no accessors, so code toggles it directly; it starts false, and an
         * isCheck key in the payload would also set it.
         */
        public boolean isCheck;
        private String nurserName;
        private String userId;
        /**
         * An int, so an absent key reads as 0.
         */
        private int distance;
        private String skilledSymptom;
        private String angelValue;
        private String userhead_img;
        private String experience;
        private String gzFlag;
        private String yyFlag;
        private String roleId;
        private String hospital;
        private String department;
        /**
         * sex is a string here, while SearchData.RetListEntity declares it as an int, so the two
         * models decode the same key name to different Java types.
         */
        private String sex;
        private String age;
        private String nativeplace;

        public String getNurserName() {
            return nurserName;
        }

        public String getUserId() {
            return userId;
        }

        public int getDistance() {
            return distance;
        }

        public String getSkilledSymptom() {
            return skilledSymptom;
        }

        public String getAngelValue() {
            return angelValue;
        }

        public String getUserhead_img() {
            return userhead_img;
        }

        public String getExperience() {
            return experience;
        }

        public String getGzFlag() {
            return gzFlag;
        }

        public String getYyFlag() {
            return yyFlag;
        }

        public String getRoleId() {
            return roleId;
        }

        public String getHospital() {
            return hospital;
        }

        public String getDepartment() {
            return department;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getNativeplace() {
            return nativeplace;
        }
    }
}
