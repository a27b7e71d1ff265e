/*
 * Holds a response made of a code, a message and a list of address entries, each entry a flat set
 * of string fields with getters and setters. Nothing here parses, validates or converts values.
 * Every field, including the coordinates, the default flag and the timestamps, is kept as a String
 * exactly as set, and any field never set reads back as null.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * The wrapper does not implement Serializable, unlike its nested entry type, so only the entries
 * can be passed where Java serialization of the object is required.
 */
public class RecieverAddressData {

    private String code;
    private String message;
    /**
     * Null until setData runs, so callers that loop over the list must check for null first; an
     * empty list is kept as it is.
     */
    private List<DataEntity> data;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Static nested, so entries can be created without an outer instance; each one is one address
     * record, and every field starts out null.
     */
    public static class DataEntity implements Serializable {

        private String ID;
        private String USER_ID;
        private String MOBILE;
        private String USER_REAL_NAME;
        private String PROVINCE;
        private String CITY;
        private String CITYCODE;
        private String DISTRICT;
        private String DOORPLATE;
        private String DETAIL_ADDRESS;
        /**
         * A String rather than a boolean, so comparing it needs the exact text the setter
         * received.
         */
        private String ISDEFAULT;
        private String STATUS;
        private String CREATE_TIME;
        private String MODIFY_TIME;
        /**
         * Longitude and latitude are strings; turning them into numbers is left to callers, which
         * must handle null or non-numeric text.
         */
        private String LONGITUDE;
        private String LATITUDE;

        /**
         * Returns the doorplate text as set, or null if setDOORPLATE was never called.
         */
        public String getDOORPLATE() {
            return DOORPLATE;
        }

        public void setDOORPLATE(String DOORPLATE) {
            this.DOORPLATE = DOORPLATE;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public void setMOBILE(String MOBILE) {
            this.MOBILE = MOBILE;
        }

        public void setUSER_REAL_NAME(String USER_REAL_NAME) {
            this.USER_REAL_NAME = USER_REAL_NAME;
        }

        public void setPROVINCE(String PROVINCE) {
            this.PROVINCE = PROVINCE;
        }

        public void setCITY(String CITY) {
            this.CITY = CITY;
        }

        public void setCITYCODE(String CITYCODE) {
            this.CITYCODE = CITYCODE;
        }

        public void setDISTRICT(String DISTRICT) {
            this.DISTRICT = DISTRICT;
        }

        public void setDETAIL_ADDRESS(String DETAIL_ADDRESS) {
            this.DETAIL_ADDRESS = DETAIL_ADDRESS;
        }


        public void setISDEFAULT(String ISDEFAULT) {
            this.ISDEFAULT = ISDEFAULT;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public void setCREATE_TIME(String CREATE_TIME) {
            this.CREATE_TIME = CREATE_TIME;
        }

        public void setMODIFY_TIME(String MODIFY_TIME) {
            this.MODIFY_TIME = MODIFY_TIME;
        }

        public void setLONGITUDE(String LONGITUDE) {
            this.LONGITUDE = LONGITUDE;
        }

        public void setLATITUDE(String LATITUDE) {
            this.LATITUDE = LATITUDE;
        }

        public String getID() {
            return ID;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public String getMOBILE() {
            return MOBILE;
        }

        public String getUSER_REAL_NAME() {
            return USER_REAL_NAME;
        }

        public String getPROVINCE() {
            return PROVINCE;
        }

        public String getCITY() {
            return CITY;
        }

        public String getCITYCODE() {
            return CITYCODE;
        }

        public String getDISTRICT() {
            return DISTRICT;
        }

        public String getDETAIL_ADDRESS() {
            return DETAIL_ADDRESS;
        }


        public String getISDEFAULT() {
            return ISDEFAULT;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public String getCREATE_TIME() {
            return CREATE_TIME;
        }

        public String getMODIFY_TIME() {
            return MODIFY_TIME;
        }

        public String getLONGITUDE() {
            return LONGITUDE;
        }

        public String getLATITUDE() {
            return LATITUDE;
        }
    }
}
