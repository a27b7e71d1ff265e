/*
 * Maps a list of entries each holding a user name, date, amount and head picture, all as strings.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class MyBounsData extends BaseData {
    /**
     * Null when the data key is absent.
     */
    private List<MyBounsData.DataBean> data;

    public List<MyBounsData.DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String userName;
        private String date;
        /**
         * The amount is text, so totals need parsing and fail on malformed values.
         */
        private String bonusFee;
        private String userHeadPic;

        public String getUserName() {
            return userName;
        }

        public String getDate() {
            return date;
        }

        public String getBonusFee() {
            return bonusFee;
        }

        public String getUserHeadPic() {
            return userHeadPic;
        }
    }
}
