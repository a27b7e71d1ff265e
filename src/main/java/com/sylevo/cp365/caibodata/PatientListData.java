/*
 * Extends BaseData with a list of patient records, each record holding upper-case named text
 * fields such as ID, REAL_NAME, SEX, AGE, MOBILE and BIRTH_DATE. The accessors only store and
 * return values, so the record list and each field stay null until set. Every value, including AGE
 * and the two birth-date fields, is a String, and nothing here derives one from another.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class PatientListData extends BaseData {


    /**
     * Whatever BaseData holds is inherited; this class adds only this list, and getData returns
     * the same object that was set.
     */
    private List<DataEntity> data;

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Static nested, so records exist apart from any PatientListData instance. AGE and BIRTH_DATE
     * are set separately, so they can disagree, and nothing here computes one from the other.
     */
    public static class DataEntity {
        private String ID;
        private String CREATE_TIME;
        private String DISTRICT;
        private String USER_ID;
        private String ARCHIVES_NUMBER;
        private String SEX;
        private String AGE;
        private String RELATIONSHIP;
        private String REAL_NAME;
        /**
         * The ID card number and MOBILE are kept as plain strings, with no masking or format check
         * in this class.
         */
        private String IDCARD_NO;
        /**
         * A String, not a boolean: compare it with equals and allow for null.
         */
        private String ISDEFAULT;

        /**
         * Two birth-date fields side by side; BIRTH_DATE_SHOW is stored independently of
         * BIRTH_DATE, so updating one leaves the other untouched.
         */
        private String BIRTH_DATE_SHOW;
        private String BIRTH_DATE;
        private String SERVICE_STATUS;
        private String MOBILE;

        private String LIMIT_MESSAGE;

        public String getMOBILE() {
            return MOBILE;
        }

        public void setMOBILE(String MOBILE) {
            this.MOBILE = MOBILE;
        }




        public String getBIRTH_DATE_SHOW() {
            return BIRTH_DATE_SHOW;
        }

        public void setBIRTH_DATE_SHOW(String BIRTH_DATE_SHOW) {
            this.BIRTH_DATE_SHOW = BIRTH_DATE_SHOW;
        }

        public String getSERVICE_STATUS() {
            return SERVICE_STATUS;
        }

        public void setSERVICE_STATUS(String SERVICE_STATUS) {
            this.SERVICE_STATUS = SERVICE_STATUS;
        }

        public String getLIMIT_MESSAGE() {
            return LIMIT_MESSAGE;
        }

        public void setLIMIT_MESSAGE(String LIMIT_MESSAGE) {
            this.LIMIT_MESSAGE = LIMIT_MESSAGE;
        }

        public String getDISTRICT() {
            return DISTRICT;
        }

        public void setDISTRICT(String DISTRICT) {
            this.DISTRICT = DISTRICT;
        }

        public String getBIRTH_DATE() {
            return BIRTH_DATE;
        }

        public void setBIRTH_DATE(String BIRTH_DATE) {
            this.BIRTH_DATE = BIRTH_DATE;
        }

        public String getISDEFAULT() {
            return ISDEFAULT;
        }

        public void setISDEFAULT(String ISDEFAULT) {
            this.ISDEFAULT = ISDEFAULT;
        }

        public String getIDCARD_NO() {
            return IDCARD_NO;
        }

        public void setIDCARD_NO(String IDCARD_NO) {
            this.IDCARD_NO = IDCARD_NO;
        }

        /**
         * The accessors for ID through REAL_NAME are grouped separately but behave like the ones
         * above: each touches one field, with no checks.
         */
        public void setID(String ID) {
            this.ID = ID;
        }

        public void setCREATE_TIME(String CREATE_TIME) {
            this.CREATE_TIME = CREATE_TIME;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public void setARCHIVES_NUMBER(String ARCHIVES_NUMBER) {
            this.ARCHIVES_NUMBER = ARCHIVES_NUMBER;
        }

        public void setSEX(String SEX) {
            this.SEX = SEX;
        }

        public void setAGE(String AGE) {
            this.AGE = AGE;
        }

        public void setRELATIONSHIP(String RELATIONSHIP) {
            this.RELATIONSHIP = RELATIONSHIP;
        }

        public void setREAL_NAME(String REAL_NAME) {
            this.REAL_NAME = REAL_NAME;
        }

        public String getID() {
            return ID;
        }

        public String getCREATE_TIME() {
            return CREATE_TIME;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public String getARCHIVES_NUMBER() {
            return ARCHIVES_NUMBER;
        }

        public String getSEX() {
            return SEX;
        }

        public String getAGE() {
            return AGE;
        }

        public String getRELATIONSHIP() {
            return RELATIONSHIP;
        }

        public String getREAL_NAME() {
            return REAL_NAME;
        }
    }
}
