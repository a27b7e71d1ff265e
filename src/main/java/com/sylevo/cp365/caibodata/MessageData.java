/*
 * Maps a message listing into a list of entries whose keys are mostly upper case, plus msg_id and
 * jumpId. Gson matches keys exactly, so field names must keep their case. STATUS is the only value
 * with a setter, so it can be changed locally after parsing while every other value stays as
 * received.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class MessageData extends BaseData {
    /**
     * Null when the data key is missing; an empty array gives an empty list.
     */
    private List<MessageData.DataEntity> data;

    public List<MessageData.DataEntity> getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        /**
         * The creation time is kept as a preformatted string, not a date value.
         */
        private String CREATE_DATE_STR;
        private String ORDERBY;
        private String CONTENT;
        private String SYSTEMCONTENT;
        private String SYSTEMPICURL;
        private String STATUS;
        private String OTHER_MSG;
        private String msg_id;
        private String jumpId;
        private String MSG_TYPE;

        public String getCREATE_DATE_STR() {
            return CREATE_DATE_STR;
        }

        public String getORDERBY() {
            return ORDERBY;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public String getSYSTEMCONTENT() {
            return SYSTEMCONTENT;
        }

        public String getSYSTEMPICURL() {
            return SYSTEMPICURL;
        }

        public String getSTATUS() {
            return STATUS;
        }

        /**
         * Changes only this object in memory; nothing here sends the new status anywhere.
         */
        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public String getOTHER_MSG() {
            return OTHER_MSG;
        }

        public String getMsg_id() {
            return msg_id;
        }

        public String getJumpId() {
            return jumpId;
        }

        public String getMSG_TYPE() {
            return MSG_TYPE;
        }
    }
}
