/*
 * Neither ScanOrderData nor DataBean declares fields; only the nested ServieListBean carries
 * values, a time and an operateTime, both kept as strings. This class does not extend BaseData.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class ScanOrderData implements Serializable {

    public static class DataBean implements Serializable {

        public static class ServieListBean implements Serializable {
            private String time;
            private String operateTime;

            public String getTime() {
                return time;
            }

            public String getOperateTime() {
                return operateTime;
            }
        }
    }
}
