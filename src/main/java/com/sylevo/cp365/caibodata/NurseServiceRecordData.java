/*
 * Holds a reply made of a code, a message and a list of records, each record carrying two integer
 * identifiers and five text fields. Every accessor only stores or returns its field, with no
 * checks or conversion, so any field left unset reads back as null, or as zero for the two int
 * fields.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class NurseServiceRecordData {
    private String code;
    private String message;
    /**
     * Null until setList is called; getList returns this same list object, so changes made through
     * it show up here.
     */
    private List<ListEntity> list;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Static nested, so records can be built without an outer reply instance; ORDERID and ID are
     * primitives and read 0 when never set, while the String fields read null.
     */
    public static class ListEntity {
        private int ORDERID;
        private int ID;
        private String OPERATETIME;
        private String NURSENAME;
        private String NURSEHEADPIC;
        private String ISEVALUTION;
        private String TARGETUSERID;

        public String getTARGETUSERID() {
            return TARGETUSERID;
        }

        public void setTARGETUSERID(String TARGETUSERID) {
            this.TARGETUSERID = TARGETUSERID;
        }

        public String getISEVALUTION() {
            return ISEVALUTION;
        }

        public void setISEVALUTION(String ISEVALUTION) {
            this.ISEVALUTION = ISEVALUTION;
        }

        public String getNURSENAME() {
            return NURSENAME;
        }

        public void setNURSENAME(String NURSENAME) {
            this.NURSENAME = NURSENAME;
        }

        public String getNURSEHEADPIC() {
            return NURSEHEADPIC;
        }

        public void setNURSEHEADPIC(String NURSEHEADPIC) {
            this.NURSEHEADPIC = NURSEHEADPIC;
        }

        public void setORDERID(int ORDERID) {
            this.ORDERID = ORDERID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public void setOPERATETIME(String OPERATETIME) {
            this.OPERATETIME = OPERATETIME;
        }

        public int getORDERID() {
            return ORDERID;
        }

        public int getID() {
            return ID;
        }

        public String getOPERATETIME() {
            return OPERATETIME;
        }
    }
}
