/*
 * Holds one decoded response whose data object carries amounts, flags and invite counts. Callers
 * get it through getData() and then read DataEntity through its getters. Nothing here writes the
 * fields, so their values come only from deserialization.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class PedometerOtherData extends BaseData {
    private PedometerOtherData.DataEntity data;

    public PedometerOtherData.DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        /**
         * Amounts arrive as text, so a caller must parse them before doing arithmetic; an absent
         * key leaves null.
         */
        private String amount_Total;
        private int doubleNeedDays;
        /**
         * The int flags read as 0 when their key is absent from the payload.
         */
        private int isdouble;
        private int isGetInitMoney;
        private int isGet;
        private String amount_Yestoday;
        private String inviteFriendAmount;
        private String inviteFriendNum;

        public String getAmount_Total() {
            return amount_Total;
        }

        public int getDoubleNeedDays() {
            return doubleNeedDays;
        }

        public int getIsdouble() {
            return isdouble;
        }

        public int getIsGetInitMoney() {
            return isGetInitMoney;
        }

        public int getIsGet() {
            return isGet;
        }

        public String getAmount_Yestoday() {
            return amount_Yestoday;
        }

        public String getInviteFriendAmount() {
            return inviteFriendAmount;
        }

        public String getInviteFriendNum() {
            return inviteFriendNum;
        }
    }
}
