/*
 * Holds a response of code, message and a single DataBean evaluation record. Every DataBean field
 * is a String, including ids, star count and type, so numeric use needs parsing, and the caller
 * must handle a null or non-numeric value. Setters store values as given and getters return them
 * unchanged; nothing links or validates fields.
 */
package com.sylevo.cp365.caibodata;

public class GetEvaluationData {

    private String code;
    private String message;
    /**
     * Null until setData is called, so check it before reading the record.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String value) {
        this.code = value;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        this.message = value;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean value) {
        this.data = value;
    }

    /**
     * Field names are used as they stand, so a mapper that binds by field name needs each key to
     * match exactly as written, THIRDEVALUTION included.
     */
    public static class DataBean {

        private String ID;
        /**
         * Timestamps are raw strings; no parsing or format check happens here.
         */
        private String CREATE_TIME;
        private String MODIFY_TIME;
        private String PATIENT_USER_ID;
        private String ORDER_ID;
        /**
         * Kept as a String. Integer.parseInt("4") gives 4, but parseInt(null) or parseInt("4.5")
         * throws NumberFormatException, so converting callers must guard against both.
         */
        private String STAR_COUNT;
        private String EVALUATION_CONTENT;
        private String TYPE;
        /**
         * Five separate strings, each with its own getter and setter. No list or index joins them,
         * so code handling all five must touch each field by name.
         */
        private String FIRSTEVALUATION;
        private String SECEVALUATION;
        private String THIRDEVALUTION;
        private String FOURTHEVALUTION;
        private String FIFTHEVALUTION;
        /**
         * Unlike the same-named field in EvaluationsData, this one has no initial value, so
         * getISNONAME() returns null until it is set.
         */
        private String ISNONAME;
        private String SERVICESID;

        public String getID() {
            return ID;
        }

        public void setID(String value) {
            this.ID = value;
        }

        public String getCREATE_TIME() {
            return CREATE_TIME;
        }

        public void setCREATE_TIME(String value) {
            this.CREATE_TIME = value;
        }

        public String getMODIFY_TIME() {
            return MODIFY_TIME;
        }

        public void setMODIFY_TIME(String value) {
            this.MODIFY_TIME = value;
        }

        public String getPATIENT_USER_ID() {
            return PATIENT_USER_ID;
        }

        public void setPATIENT_USER_ID(String value) {
            this.PATIENT_USER_ID = value;
        }

        public String getORDER_ID() {
            return ORDER_ID;
        }

        public void setORDER_ID(String value) {
            this.ORDER_ID = value;
        }

        public String getSTAR_COUNT() {
            return STAR_COUNT;
        }

        public void setSTAR_COUNT(String value) {
            this.STAR_COUNT = value;
        }

        public String getEVALUATION_CONTENT() {
            return EVALUATION_CONTENT;
        }

        public void setEVALUATION_CONTENT(String value) {
            this.EVALUATION_CONTENT = value;
        }

        public String getTYPE() {
            return TYPE;
        }

        public void setTYPE(String value) {
            this.TYPE = value;
        }

        public String getFIRSTEVALUATION() {
            return FIRSTEVALUATION;
        }

        public void setFIRSTEVALUATION(String value) {
            this.FIRSTEVALUATION = value;
        }

        public String getSECEVALUATION() {
            return SECEVALUATION;
        }

        public void setSECEVALUATION(String value) {
            this.SECEVALUATION = value;
        }

        public String getTHIRDEVALUTION() {
            return THIRDEVALUTION;
        }

        public void setTHIRDEVALUTION(String value) {
            this.THIRDEVALUTION = value;
        }

        public String getFOURTHEVALUTION() {
            return FOURTHEVALUTION;
        }

        public void setFOURTHEVALUTION(String value) {
            this.FOURTHEVALUTION = value;
        }

        public String getFIFTHEVALUTION() {
            return FIFTHEVALUTION;
        }

        public void setFIFTHEVALUTION(String value) {
            this.FIFTHEVALUTION = value;
        }

        public String getISNONAME() {
            return ISNONAME;
        }

        public void setISNONAME(String value) {
            this.ISNONAME = value;
        }

        public String getSERVICESID() {
            return SERVICESID;
        }

        public void setSERVICESID(String value) {
            this.SERVICESID = value;
        }
    }
}
