/*
 * Extends BaseData and adds one list of ListEntity question records. Each record carries ids, a
 * status, creation and modification times, age, sex, a department and two string flags. It also
 * carries one public boolean, isTitle, that callers write directly. All other fields go through
 * plain getters and setters with no checks.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class MyAskData extends BaseData{

    /**
     * The field is named List, the same as its type; Java keeps the two names apart, so this
     * compiles.
     */
    private List<ListEntity> List;

    public void setList(List<ListEntity> List) {
        // The parameter is also named List, so this.List is needed. A bare List = List would only
        // assign the parameter to itself and leave the field null.
        this.List = List;
    }

    public List<ListEntity> getList() {
        return List;
    }

    public static class ListEntity {

        /**
         * 是否显示title  本地标志
         */

        public boolean isTitle;

        private String status;
        private String zhicheng;
        private String createTime;
        /**
         * sex, age, questionId and doctorUserId are ints, so an absent value reads as 0 and cannot
         * be told apart from a real 0.
         */
        private int sex;
        private String title;
        private int questionId;
        /**
         * 问题是否已经有了新回复
         */
        private String isNewAnswer;
        private String department;
        private int age;
        private int doctorUserId;
        /**
         * 是否收费提问
         */
        private String isCharge;
        /**
         * createTime and modifyTime are text, so ordering records by time requires parsing them
         * first.
         */
        private String modifyTime;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setZhicheng(String zhicheng) {
            this.zhicheng = zhicheng;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }

        public void setIsNewAnswer(String isNewAnswer) {
            this.isNewAnswer = isNewAnswer;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setDoctorUserId(int doctorUserId) {
            this.doctorUserId = doctorUserId;
        }

        public void setIsCharge(String isCharge) {
            this.isCharge = isCharge;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public String getZhicheng() {
            return zhicheng;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getSex() {
            return sex;
        }

        public String getTitle() {
            return title;
        }

        public int getQuestionId() {
            return questionId;
        }

        public String getIsNewAnswer() {
            return isNewAnswer;
        }

        public String getDepartment() {
            return department;
        }

        public int getAge() {
            return age;
        }

        public int getDoctorUserId() {
            return doctorUserId;
        }

        public String getIsCharge() {
            return isCharge;
        }

        public String getModifyTime() {
            return modifyTime;
        }
    }
}
