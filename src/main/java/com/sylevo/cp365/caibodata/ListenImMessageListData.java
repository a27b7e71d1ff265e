/*
 * Holds a list of message groups on top of BaseData. Each DataBean has a status, content, a bought
 * flag and a list of MsgListBean messages. Each message carries ids, type, title, creation date,
 * sound name, extra text, order and goods ids, and sort and status numbers. The classes are plain
 * holders with no logic: String fields start as null and int fields start at 0.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class ListenImMessageListData extends BaseData {

    /**
     * Null until set, so iterate it only after a null check.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * STATUS is a String here but an int in MsgListBean, so the two levels are checked in
         * different ways.
         */
        private String STATUS;
        private String CONTENT;
        /**
         * isBoughtFlag is text, so checks against it compare strings; its allowed values are not
         * fixed here.
         */
        private String isBoughtFlag;
        /**
         * May be null or empty even when the group itself exists.
         */
        private List<MsgListBean> msgList;

        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public String getIsBoughtFlag() {
            return isBoughtFlag;
        }

        public void setIsBoughtFlag(String isBoughtFlag) {
            this.isBoughtFlag = isBoughtFlag;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public void setCONTENT(String CONTENT) {
            this.CONTENT = CONTENT;
        }

        public List<MsgListBean> getMsgList() {
            return msgList;
        }

        public void setMsgList(List<MsgListBean> msgList) {
            this.msgList = msgList;
        }

        /**
         * Static nested class, so messages can be built without an outer DataBean.
         */
        public static class MsgListBean {

            private String JUMPID;
            private String MSG_TYPE;
            /**
             * The creation date is text, so ordering messages by it needs parsing first.
             */
            private String CREATE_DATE;
            /**
             * orderId is an int while goodsId is a String, so these two ids are handled with
             * different types.
             */
            private int orderId;
            /**
             * STATUS and DelSTATUS are ints that read 0 when never set, which cannot be told apart
             * from an explicit 0.
             */
            private int STATUS;
            private String POPUPID;
            private int DelSTATUS;
            /**
             * The field is TypeId with a capital T, while its accessors are getTypeId and
             * setTypeId.
             */
            private String TypeId;
            private String TITLE;
            private String sendUserId;
            private String SOUND_NAME;
            /**
             * msg_id and sendUserId are text while USER_ID is an int, so matching a sender against
             * USER_ID needs a conversion.
             */
            private String msg_id;
            private String OTHER_MSG;
            private String goodsId;
            /**
             * ORDERBY reads 0 when never set. Nothing here sorts by it.
             */
            private int ORDERBY;
            private int USER_ID;

            public String getTypeId() {
                return TypeId;
            }

            /**
             * The parameter typeId differs from the field TypeId only in case, so the bare
             * assignment needs no this prefix.
             */
            public void setTypeId(String typeId) {
                TypeId = typeId;
            }

            public int getOrderId() {
                return orderId;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public int getUSER_ID() {
                return USER_ID;
            }

            public void setUSER_ID(int USER_ID) {
                this.USER_ID = USER_ID;
            }

            public String getSendUserId() {
                return sendUserId;
            }

            public void setSendUserId(String sendUserId) {
                this.sendUserId = sendUserId;
            }

            public String getJUMPID() {
                return JUMPID;
            }

            public void setJUMPID(String JUMPID) {
                this.JUMPID = JUMPID;
            }

            public String getMSG_TYPE() {
                return MSG_TYPE;
            }

            public void setMSG_TYPE(String MSG_TYPE) {
                this.MSG_TYPE = MSG_TYPE;
            }

            public String getCREATE_DATE() {
                return CREATE_DATE;
            }

            public void setCREATE_DATE(String CREATE_DATE) {
                this.CREATE_DATE = CREATE_DATE;
            }

            public int getSTATUS() {
                return STATUS;
            }

            public void setSTATUS(int STATUS) {
                this.STATUS = STATUS;
            }

            public String getPOPUPID() {
                return POPUPID;
            }

            public void setPOPUPID(String POPUPID) {
                this.POPUPID = POPUPID;
            }

            public int getDelSTATUS() {
                return DelSTATUS;
            }

            public void setDelSTATUS(int DelSTATUS) {
                this.DelSTATUS = DelSTATUS;
            }

            public String getTITLE() {
                return TITLE;
            }

            public void setTITLE(String TITLE) {
                this.TITLE = TITLE;
            }

            public String getSOUND_NAME() {
                return SOUND_NAME;
            }

            public void setSOUND_NAME(String SOUND_NAME) {
                this.SOUND_NAME = SOUND_NAME;
            }

            public String getMsg_id() {
                return msg_id;
            }

            public void setMsg_id(String msg_id) {
                this.msg_id = msg_id;
            }

            public String getOTHER_MSG() {
                return OTHER_MSG;
            }

            public void setOTHER_MSG(String OTHER_MSG) {
                this.OTHER_MSG = OTHER_MSG;
            }

            public int getORDERBY() {
                return ORDERBY;
            }

            public void setORDERBY(int ORDERBY) {
                this.ORDERBY = ORDERBY;
            }
        }
    }
}
