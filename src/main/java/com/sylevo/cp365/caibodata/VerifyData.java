/*
 * Maps a reply whose data object carries a key and an image URL, both returned as sent.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class VerifyData extends BaseData {
    /**
     * Null when the reply has no data object.
     */
    private VerifyData.DataEntity data;

    public VerifyData.DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String key;
        private String imgUrl;

        public String getKey() {
            return key;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
