/*
 * Decodes the list of recharge channels, each with picture, name, numeric id, paid marker and url,
 * plus a check flag the client toggles.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class RechargeChannelData extends BaseData {
    private List<RechargeChannelData.DataEntity> data;

    public List<RechargeChannelData.DataEntity> getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String pic;
        private String name;
        private int id;
        /**
         * isPayed is text, unlike the int id, so compare it as a string.
         */
        private String isPayed;
        /**
         * Set through setIsCheck and read through isCheck(); decoding fills it only from an
         * isCheck key, otherwise it starts false.
         */
        private boolean isCheck;
        private String url;

        public String getPic() {
            return pic;
        }

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }

        public String getIsPayed() {
            return isPayed;
        }

        public void setIsCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public String getUrl() {
            return url;
        }
    }
}
