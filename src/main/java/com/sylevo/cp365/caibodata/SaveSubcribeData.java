/*
 * Decodes the reply to a save request: one data object with an orderId, a price and a nested
 * zpzVip block of card details. Callers read from the outside in, getData() then getZpzVip(), and
 * either step yields null when its key is absent.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class SaveSubcribeData extends BaseData {
    private SaveSubcribeData.DataBean data;

    public SaveSubcribeData.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * orderId here and order_no inside ZpzVipBean are separate keys; nothing in this class
         * links or compares them.
         */
        private String orderId;
        private SaveSubcribeData.DataBean.ZpzVipBean zpzVip;
        private String price;

        public String getOrderId() {
            return orderId;
        }

        public SaveSubcribeData.DataBean.ZpzVipBean getZpzVip() {
            return zpzVip;
        }

        public String getPrice() {
            return price;
        }

        /**
         * Its fields keep the snake-case key names, so renaming them to camelCase would stop them
         * binding to the payload.
         */
        public static class ZpzVipBean implements Serializable {
            private String type;
            private String vip_card_image_750;
            /**
             * Money values such as upgrade_money and vip_card_prize are strings and need parsing
             * before arithmetic.
             */
            private String upgrade_money;
            private String order_no;
            private String vip_card_prize;
            private String vip_card_name;
            private String upgrade_vip_card_id;
            private String notice;
            private String vip_card_description;

            public String getType() {
                return type;
            }

            public String getVip_card_image_750() {
                return vip_card_image_750;
            }

            public String getUpgrade_money() {
                return upgrade_money;
            }

            public String getOrder_no() {
                return order_no;
            }

            public String getVip_card_prize() {
                return vip_card_prize;
            }

            public String getVip_card_name() {
                return vip_card_name;
            }

            public String getUpgrade_vip_card_id() {
                return upgrade_vip_card_id;
            }

            public String getNotice() {
                return notice;
            }

            public String getVip_card_description() {
                return vip_card_description;
            }
        }
    }
}
