/*
 * Holds a response of code, message and a list of DataBean entries. Each entry is a set of strings
 * for a name, id, picture and page URLs, type, date range, client type, condition and jump type.
 * Nothing here filters entries by date, client type or condition; callers get the list exactly as
 * stored.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class HomeScreenAdData {
    private String code;
    private String message;
    /**
     * Null until setData is called, and it may also be set to an empty list, so iterating callers
     * should check for both.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list, not a copy, so changes made through it affect this object.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String CP_NAME;
        private String CP_ID;
        /**
         * URLs are stored as given, with no parsing or check that they are well formed.
         */
        private String PIC_URL;
        private String H5_URL;
        private String DESC;
        private String TYPE;
        /**
         * BEGIN_DATE and END_DATE are raw strings. Nothing here parses them or checks that the
         * begin date comes before the end date.
         */
        private String BEGIN_DATE;
        private String END_DATE;
        private String CLIENT_TYPE;
        private String ACTIVE_CONDITION;
        /**
         * A String code with no mapping here; compare it with equals, not ==.
         */
        private String JUMP_TYPE;

        public String getCP_NAME() {
            return CP_NAME;
        }

        public void setCP_NAME(String value) {
            this.CP_NAME = value;
        }

        public String getCP_ID() {
            return CP_ID;
        }

        public void setCP_ID(String value) {
            this.CP_ID = value;
        }

        public String getPIC_URL() {
            return PIC_URL;
        }

        public void setPIC_URL(String value) {
            this.PIC_URL = value;
        }

        public String getH5_URL() {
            return H5_URL;
        }

        public void setH5_URL(String value) {
            this.H5_URL = value;
        }

        public String getDESC() {
            return DESC;
        }

        public void setDESC(String value) {
            this.DESC = value;
        }

        public String getTYPE() {
            return TYPE;
        }

        public void setTYPE(String value) {
            this.TYPE = value;
        }

        public String getBEGIN_DATE() {
            return BEGIN_DATE;
        }

        public void setBEGIN_DATE(String value) {
            this.BEGIN_DATE = value;
        }

        public String getEND_DATE() {
            return END_DATE;
        }

        public void setEND_DATE(String value) {
            this.END_DATE = value;
        }

        public String getCLIENT_TYPE() {
            return CLIENT_TYPE;
        }

        public void setCLIENT_TYPE(String value) {
            this.CLIENT_TYPE = value;
        }

        public String getACTIVE_CONDITION() {
            return ACTIVE_CONDITION;
        }

        public void setACTIVE_CONDITION(String value) {
            this.ACTIVE_CONDITION = value;
        }

        public String getJUMP_TYPE() {
            return JUMP_TYPE;
        }

        public void setJUMP_TYPE(String value) {
            this.JUMP_TYPE = value;
        }
    }
}
