/*
 * Maps a response whose data key is a JSON array of messages. Each element becomes one DataBean
 * holding a doctor name, message text, creation time and mobile number. All four are strings and
 * stay null when their key is missing.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class DoctorWordData extends BaseData {
    private List<DoctorWordData.DataBean> data;

    public List<DoctorWordData.DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String doctorName;
        private String message;
        private String createTime;
        private String doctorMobile;

        public String getDoctorName() {
            return doctorName;
        }

        public String getMessage() {
            return message;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDoctorMobile() {
            return doctorMobile;
        }
    }
}
