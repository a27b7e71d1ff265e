/*
 * Extends BaseData and adds one list of ListEntity doctor records. Each record holds sixteen
 * String fields, from name, hospital and department to counts and two flags. Each accessor stores
 * or returns its field unchanged. Because everything is text, any numeric sort, comparison or flag
 * test must convert or compare strings in the caller.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class MyDoctorListData extends BaseData {

    /**
     * The field is named List, like its type; the setter's parameter has the same name, which is
     * why it assigns through this.List.
     */
    private List<ListEntity> List;

    public void setList(List<ListEntity> List) {
        this.List = List;
    }

    public List<ListEntity> getList() {
        return List;
    }

    /**
     * Every field is a String and stays null when never set. The accessors for the later fields
     * come first, but each still pairs with its own field.
     */
    public static class ListEntity {
        private String headpic;
        private String title;
        private String department;
        private String userId;
        private String userRealName;
        private String goodat;
        private String hospital;
        /**
         * subscribeSize, userAge and angelValue are strings, so sorting them directly compares
         * text. For example, "9" sorts after "10" unless parsed first.
         */
        private String subscribeSize;
        private String roleType;
        private String experienced;
        private String nativeplace;
        private String userSex;
        private String userAge;
        private String angelValue;
        /**
         * yyFlag and gzFlag are strings, not booleans, so test them by text comparison.
         */
        private String yyFlag;
        private String gzFlag;

        public String getGzFlag() {
            return gzFlag;
        }

        public void setGzFlag(String gzFlag) {
            this.gzFlag = gzFlag;
        }

        public String getYyFlag() {
            return yyFlag;
        }

        public void setYyFlag(String yyFlag) {
            this.yyFlag = yyFlag;
        }

        public String getAngelValue() {
            return angelValue;
        }

        public void setAngelValue(String angelValue) {
            this.angelValue = angelValue;
        }

        public String getUserAge() {
            return userAge;
        }

        public void setUserAge(String userAge) {
            this.userAge = userAge;
        }

        public String getUserSex() {
            return userSex;
        }

        public void setUserSex(String userSex) {
            this.userSex = userSex;
        }

        public String getNativeplace() {
            return nativeplace;
        }

        public void setNativeplace(String nativeplace) {
            this.nativeplace = nativeplace;
        }

        public String getExperienced() {
            return experienced;
        }

        public void setExperienced(String experienced) {
            this.experienced = experienced;
        }

        public String getRoleType() {
            return roleType;
        }

        public void setRoleType(String roleType) {
            this.roleType = roleType;
        }

        public String getSubscribeSize() {
            return subscribeSize;
        }

        public void setSubscribeSize(String subscribeSize) {
            this.subscribeSize = subscribeSize;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserRealName(String userRealName) {
            this.userRealName = userRealName;
        }

        public void setGoodat(String goodat) {
            this.goodat = goodat;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public String getHeadpic() {
            return headpic;
        }

        public String getTitle() {
            return title;
        }

        public String getDepartment() {
            return department;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserRealName() {
            return userRealName;
        }

        public String getGoodat() {
            return goodat;
        }

        public String getHospital() {
            return hospital;
        }
    }
}
