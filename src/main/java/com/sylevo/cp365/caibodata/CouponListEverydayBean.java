/*
 * Response with a flag and a list of coupons. Each coupon gives its price and name as strings.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class CouponListEverydayBean extends BaseData {
    private CouponListEverydayBean.DataEntity data;

    public CouponListEverydayBean.DataEntity getData() {
        return data;
    }

    /**
     * DataBean holds no fields. It only namespaces ListBean, the entry type of DataEntity's list.
     */
    public static class DataBean implements Serializable {

        public static class ListBean implements Serializable {
            private String price;
            private String name;

            public String getPrice() {
                return price;
            }

            public String getName() {
                return name;
            }
        }
    }

    public static class DataEntity implements Serializable {
        /**
         * flag is an int, so an absent key reads as 0.
         */
        private int flag;
        /**
         * Null if the key is absent. An empty array gives an empty list.
         */
        private List<CouponListEverydayBean.DataBean.ListBean> list;

        public int getFlag() {
            return flag;
        }

        public List<CouponListEverydayBean.DataBean.ListBean> getList() {
            return list;
        }
    }
}
