/*
 * Maps a response whose data object carries a list of page items, a list of successful matches,
 * and several counters and codes. Gson fills the private fields straight from JSON keys of the
 * same name. No setters exist, so the getters only hand back what was parsed. A key absent from
 * the response leaves its String or List field null, and a missing distance stays 0. Both nested
 * types are static and Serializable, so a parsed DoctorOrderSuccess or SuccessData can be written
 * with Java serialization apart from the outer class.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class DoctorHomeOrderSuccessData extends BaseData {
    private DoctorHomeOrderSuccessData.DoctorOrderSuccess data;

    public DoctorHomeOrderSuccessData.DoctorOrderSuccess getData() {
        return data;
    }

    public static class DoctorOrderSuccess implements Serializable {
        /**
         * The list getters return this same list reference, so changes a caller makes to it are
         * seen by every other holder of this object.
         */
        private List<HomePageListData.PageItem> item;
        private String number;
        private List<DoctorHomeOrderSuccessData.SuccessData> succ_list;
        private String code;
        private String on_line_number;
        private String roleCode;
        private String onlineCount;

        public List<HomePageListData.PageItem> getItem() {
            return item;
        }

        public String getNumber() {
            return number;
        }

        public List<DoctorHomeOrderSuccessData.SuccessData> getSucc_list() {
            return succ_list;
        }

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

    public static class SuccessData implements Serializable {
        private String user_id;
        private String role_code;
        /**
         * This is an int, not a String, so a JSON value that is not a whole number, such as 1.5,
         * makes Gson parsing fail instead of being kept as text.
         */
        private int distance;
        private String title;
        private String real_name;
        private String hospital;
        private String department;
        private String create_time;
        private String title_name;
        /**
         * Price arrives as a String, so any arithmetic on it needs an explicit parse, and that
         * parse can fail on empty or non-numeric text.
         */
        private String price;
        private String praise_size;
        private String pic;

        public String getUser_id() {
            return user_id;
        }

        public String getRole_code() {
            return role_code;
        }

        public int getDistance() {
            return distance;
        }

        public String getTitle() {
            return title;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getHospital() {
            return hospital;
        }

        public String getDepartment() {
            return department;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getTitle_name() {
            return title_name;
        }

        public String getPrice() {
            return price;
        }

        public String getPraise_size() {
            return praise_size;
        }

        public String getPic() {
            return pic;
        }
    }
}
