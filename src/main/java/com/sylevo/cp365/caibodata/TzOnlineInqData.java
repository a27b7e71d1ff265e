/*
 * Maps a backend reply listing entries that each pair a picture with a jump URL.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class TzOnlineInqData extends BaseData {
    private List<TzOnlineInqData.DataBean> data;

    public List<TzOnlineInqData.DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String pic;
        /**
         * Raw text that is null when the key is missing, so check it before opening it.
         */
        private String jumpUrl;

        public String getPic() {
            return pic;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
