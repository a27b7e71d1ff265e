/*
 * Maps a response whose data is a list of online-count items, each holding four strings read
 * through getters.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class HomePageOnlineNumData extends BaseData {
    private List<HomePageOnlineNumData.OnlineItem> data;

    public List<HomePageOnlineNumData.OnlineItem> getData() {
        return data;
    }

    public static class OnlineItem implements Serializable {
        private String code;
        /**
         * on_line_number and onlineCount are separate keys, as are code and roleCode. Each getter
         * returns only its own, or null if that key was absent.
         */
        private String on_line_number;
        private String roleCode;
        private String onlineCount;

        public String getCode() {
            return code;
        }

        public String getOn_line_number() {
            return on_line_number;
        }

        public String getRoleCode() {
            return roleCode;
        }

        public String getOnlineCount() {
            return onlineCount;
        }
    }
}
