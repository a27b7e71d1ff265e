/*
 * Coupon list response. data holds the coupons together with a count and a flag. Each coupon
 * carries an id, a price, an end time, a remark, a service URL, a type, and matching and
 * default-selection markers, plus a selection state that code can toggle.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class CouponsData extends BaseData {
    private CouponsData.DataEntity data;

    public CouponsData.DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private List<CouponsData.DataEntity.ListEntity> list;
        /**
         * count and flag are strings: compare them with equals, and parse count before doing
         * arithmetic.
         */
        private String count;
        private String flag;

        public List<CouponsData.DataEntity.ListEntity> getList() {
            return list;
        }

        public String getCount() {
            return count;
        }

        public String getFlag() {
            return flag;
        }

        public static class ListEntity implements Serializable {
            private String voucherId;
            private boolean isCheck;
            private boolean check;
            private String price;
            /**
             * endTime is an unparsed string; no date handling happens here.
             */
            private String endTime;
            private String remark;
            private String urlService;
            private String type;
            /**
             * isMatching and defSel are strings as well, so test them with equals, not ==.
             */
            private String isMatching;
            private String defSel;

            public String getVoucherId() {
                return voucherId;
            }

            /**
             * Writes to check, the field that isCheck() returns, so a toggle made here is what
             * isCheck() reports. Before any toggle, check holds the JSON's check value, or false
             * if that key is absent.
             */
            public void setIsCheck(boolean isCheck) {
                this.check = isCheck;
            }

            public boolean isCheck() {
                return check;
            }

            public String getPrice() {
                return price;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getRemark() {
                return remark;
            }

            public String getUrlService() {
                return urlService;
            }

            public String getType() {
                return type;
            }

            public String getIsMatching() {
                return isMatching;
            }

            public String getDefSel() {
                return defSel;
            }
        }
    }
}
