/*
 * Holds an address-list response: a code, a message and a list of DataEntity records, each an
 * address with ids, text parts, contact number, city code, coordinates and status fields.
 * Everything is a String set and read through accessors, with no parsing or validation, so any
 * value may be null until set.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class AddressData {
    private String code;
    private String message;
    /**
     * getData returns this same list object, so changes made by a caller show up here; it is null
     * when never set.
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
     * Field names are upper snake case; under a name-based JSON mapper such as Gson, which this
     * package uses, renaming one would change which key fills it.
     */
    public static class DataEntity {

        private String ID;
        private String USER_ID;
        private String ADDRESS_NUMBER;
        private String ADDRESS;

        /**
         * The default flag is a String and is returned unchanged; nothing here decides which
         * address is the default.
         */
        public String getISDEFAULT() {
            return ISDEFAULT;
        }

        public void setISDEFAULT(String ISDEFAULT) {
            this.ISDEFAULT = ISDEFAULT;
        }

        public String getCITYCODE() {
            return CITYCODE;
        }

        public void setCITYCODE(String CITYCODE) {
            this.CITYCODE = CITYCODE;
        }

        private String ISDEFAULT;

        /**
         * LIMIT_MESSAGE and SERVICE_STATUS are stored as received; their meanings are not checked
         * here.
         */
        public String getLIMIT_MESSAGE() {
            return LIMIT_MESSAGE;
        }

        public void setLIMIT_MESSAGE(String LIMIT_MESSAGE) {
            this.LIMIT_MESSAGE = LIMIT_MESSAGE;
        }

        private String LIMIT_MESSAGE;

        public String getSERVICE_STATUS() {
            return SERVICE_STATUS;
        }

        public void setSERVICE_STATUS(String SERVICE_STATUS) {
            this.SERVICE_STATUS = SERVICE_STATUS;
        }

        private String SERVICE_STATUS;

        /**
         * Coordinates are Strings, so map or distance code has to convert them and handle null or
         * malformed text itself.
         */
        public String getLATITUDE() {
            return LATITUDE;
        }

        public void setLATITUDE(String LATITUDE) {
            this.LATITUDE = LATITUDE;
        }

        public String getLONGITUDE() {
            return LONGITUDE;
        }

        public void setLONGITUDE(String LONGITUDE) {
            this.LONGITUDE = LONGITUDE;
        }

        private String LATITUDE;

        private String LONGITUDE;

        private String CITYCODE;

        private String DOORPLATE;
        private String MOBILE;
        private String ADDRESS_DETAIL;

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public void setADDRESS_NUMBER(String ADDRESS_NUMBER) {
            this.ADDRESS_NUMBER = ADDRESS_NUMBER;
        }

        public void setADDRESS(String ADDRESS) {
            this.ADDRESS = ADDRESS;
        }

        public void setDOORPLATE(String DOORPLATE) {
            this.DOORPLATE = DOORPLATE;
        }

        public void setMOBILE(String MOBILE) {
            this.MOBILE = MOBILE;
        }

        public String getID() {
            return ID;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public String getADDRESS_NUMBER() {
            return ADDRESS_NUMBER;
        }

        public String getADDRESS() {
            return ADDRESS;
        }

        public String getDOORPLATE() {
            return DOORPLATE;
        }

        public String getMOBILE() {
            return MOBILE;
        }

        /**
         * ADDRESS, DOORPLATE and ADDRESS_DETAIL are kept apart; no method here joins them into one
         * display line.
         */
        public String getADDRESS_DETAIL() {
            return ADDRESS_DETAIL;
        }

        public void setADDRESS_DETAIL(String ADDRESS_DETAIL) {
            this.ADDRESS_DETAIL = ADDRESS_DETAIL;
        }


    }
}
