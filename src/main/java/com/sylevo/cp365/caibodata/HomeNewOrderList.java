/*
 * Maps a response whose data object holds a count and a list of order entries, each with a user
 * name and a description. It extends nothing, so data is its only key.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class HomeNewOrderList implements Serializable {
    public HomeNewOrderList.Data data;

    public static class Data implements Serializable {
        private int dealingcount;
        /**
         * This is null when the key is missing. Gson fills a JSON array into a new list.
         */
        private List<HomeNewOrderList.OrderInfo> orderinfos;

        public int getDealingcount() {
            return dealingcount;
        }

        public List<HomeNewOrderList.OrderInfo> getOrderinfos() {
            return orderinfos;
        }
    }

    public static class OrderInfo implements Serializable {
        private String username;
        private String desc;

        public String getUsername() {
            return username;
        }

        public String getDesc() {
            return desc;
        }
    }
}
