package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class TzOnlineInqData extends BaseData {
    private String data;

    public String getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String pic;
        private String jumpUrl;

        public String getPic() {
            return pic;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
