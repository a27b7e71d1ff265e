/*
 * Holds a response made of a code, a message and a list of entries. Each entry mixes camelCase
 * chat fields with upper-case system-message fields and a nested object-id record. Every member is
 * a plain getter or setter over its own field, with no checks or conversion, except two alias
 * pairs that write the same fields as the upper-case ones. Values such as counters, times and
 * order keys stay strings, so any numeric or date meaning is left to the caller. A list or field
 * that is never set stays null, while VERSION and the nested ints default to 0.
 */
package com.sylevo.cp365.caibodata.exclution;

import java.util.List;

public class MessageData {

    private String code;
    private String message;
    /**
     * The setter stores the reference it is given, so the list that was passed in and this field
     * are the same object, and later changes to one show in the other; the field stays null when
     * never set.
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

    public static class DataEntity {

        /**
         * These camelCase fields and the upper-case ones below are separate state: content and
         * CONTENT never share a value, nor do userId and USER_ID, so reading one family does not
         * see data set through the other.
         */
        private String chatTime;
        private String content;
        private String unDocReadCounter;
        private String userHeadPic;
        private String userId;
        private String userName;

        /**
         * Where entries are bound by field name, as Gson does by default, renaming any of these
         * fields changes which key fills it.
         */
        private String JUMPID;
        private String POPUPID;
        private String SYSTEMPICURL;
        private String SYSTEMCONTENT;
        private String ORDERBY;
        private String TITLE;
        private String USER_ID;
        private String msg_id;
        private String MSG_TYPE;
        /**
         * Differs from content only by case, which Java treats as a distinct field.
         */
        private String CONTENT;
        private String OTHER_MSG;
        private String SOUND_NAME;
        private String CREATE_DATE;
        private String STATUS;
        private String CREATE_DATE_STR;
        /**
         * Null unless set, so callers reading its parts must check for null first.
         */
        private MONGOOBJECTIDEntity MONGO_OBJECT_ID;
        /**
         * A primitive, so an absent value reads as 0 rather than null, and that cannot be told
         * apart from an explicit zero.
         */
        private int VERSION;

        public void setChatTime(String chatTime) {
            this.chatTime = chatTime;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setUnDocReadCounter(String unDocReadCounter) {
            this.unDocReadCounter = unDocReadCounter;
        }

        public void setUserHeadPic(String userHeadPic) {
            this.userHeadPic = userHeadPic;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getJUMPID() {
            return JUMPID;
        }

        public void setJUMPID(String JUMPID) {
            this.JUMPID = JUMPID;
        }

        public String getPOPUPID() {
            return POPUPID;
        }

        public void setPOPUPID(String POPUPID) {
            this.POPUPID = POPUPID;
        }

        public String getSYSTEMPICURL() {
            return SYSTEMPICURL;
        }

        public void setSYSTEMPICURL(String SYSTEMPICURL) {
            this.SYSTEMPICURL = SYSTEMPICURL;
        }

        public String getSYSTEMCONTENT() {
            return SYSTEMCONTENT;
        }

        public void setSYSTEMCONTENT(String SYSTEMCONTENT) {
            this.SYSTEMCONTENT = SYSTEMCONTENT;
        }

        public String getORDERBY() {
            return ORDERBY;
        }

        public void setORDERBY(String ORDERBY) {
            this.ORDERBY = ORDERBY;
        }

        /**
         * Alias of getJUMPID and setJUMPID: both pairs read and write the same JUMPID field, so a
         * value set through setJumpId("7") comes back from getJUMPID() as "7".
         */
        public String getJumpId() {
            return JUMPID;
        }

        public void setJumpId(String jumpId) {
            this.JUMPID = jumpId;
        }

        /**
         * Same aliasing for POPUPID: setPopupId and setPOPUPID overwrite each other, and the later
         * call wins.
         */
        public String getPopupId() {
            return POPUPID;
        }

        public void setPopupId(String popupId) {
            this.POPUPID = popupId;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public void setMsg_id(String msg_id) {
            this.msg_id = msg_id;
        }

        public void setMSG_TYPE(String MSG_TYPE) {
            this.MSG_TYPE = MSG_TYPE;
        }

        public void setCONTENT(String CONTENT) {
            this.CONTENT = CONTENT;
        }

        public void setOTHER_MSG(String OTHER_MSG) {
            this.OTHER_MSG = OTHER_MSG;
        }

        public void setSOUND_NAME(String SOUND_NAME) {
            this.SOUND_NAME = SOUND_NAME;
        }

        public void setCREATE_DATE(String CREATE_DATE) {
            this.CREATE_DATE = CREATE_DATE;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public void setCREATE_DATE_STR(String CREATE_DATE_STR) {
            this.CREATE_DATE_STR = CREATE_DATE_STR;
        }

        public void setMONGO_OBJECT_ID(MONGOOBJECTIDEntity MONGO_OBJECT_ID) {
            this.MONGO_OBJECT_ID = MONGO_OBJECT_ID;
        }

        public void setVERSION(int VERSION) {
            this.VERSION = VERSION;
        }

        public String getChatTime() {
            return chatTime;
        }

        public String getContent() {
            return content;
        }

        /**
         * Returned as a string, so the caller must parse a counter before doing any arithmetic
         * with it.
         */
        public String getUnDocReadCounter() {
            return unDocReadCounter;
        }

        public String getUserHeadPic() {
            return userHeadPic;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        /**
         * Independent of getUserId, so an entry may carry one, both or neither.
         */
        public String getUSER_ID() {
            return USER_ID;
        }

        public String getMsg_id() {
            return msg_id;
        }

        public String getMSG_TYPE() {
            return MSG_TYPE;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public String getOTHER_MSG() {
            return OTHER_MSG;
        }

        public String getSOUND_NAME() {
            return SOUND_NAME;
        }

        public String getCREATE_DATE() {
            return CREATE_DATE;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public String getCREATE_DATE_STR() {
            return CREATE_DATE_STR;
        }

        public MONGOOBJECTIDEntity getMONGO_OBJECT_ID() {
            return MONGO_OBJECT_ID;
        }

        public int getVERSION() {
            return VERSION;
        }

        /**
         * Nested record of three ints and a flag, filled only through its setters; it holds no
         * logic and derives nothing from its parts.
         */
        public static class MONGOOBJECTIDEntity {

            private int _inc;
            private int _machine;
            private boolean _new;
            private int _time;

            public void set_inc(int _inc) {
                this._inc = _inc;
            }

            public void set_machine(int _machine) {
                this._machine = _machine;
            }

            public void set_new(boolean _new) {
                this._new = _new;
            }

            public void set_time(int _time) {
                this._time = _time;
            }

            public int get_inc() {
                return _inc;
            }

            public int get_machine() {
                return _machine;
            }

            /**
             * Uses the is prefix because the field is boolean; it reads false until set_new(true)
             * is called.
             */
            public boolean is_new() {
                return _new;
            }

            public int get_time() {
                return _time;
            }
        }
    }
}
