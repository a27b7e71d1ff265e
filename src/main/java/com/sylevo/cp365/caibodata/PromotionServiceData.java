/*
 * Decodes a list of service entries, each with codes, name, picture and prices, and lets the
 * client mark entries with a check flag it can change after decoding.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class PromotionServiceData extends BaseData {
    private List<PromotionServiceData.DataBean> data;

    public List<PromotionServiceData.DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * This is the only field with a setter, so screens can toggle a selection on the decoded
         * beans; it starts false unless the payload sets it.
         */
        private boolean check;
        private String roleType;
        private String firSvCode;
        private String scdSvCode;
        /**
         * Both addPrice and price are strings; parse them before adding or comparing.
         */
        private String addPrice;
        private String serviceName;
        private String pic;
        private String price;

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getRoleType() {
            return roleType;
        }

        public String getFirSvCode() {
            return firSvCode;
        }

        public String getScdSvCode() {
            return scdSvCode;
        }

        public String getAddPrice() {
            return addPrice;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getPic() {
            return pic;
        }

        public String getPrice() {
            return price;
        }
    }
}
