/*
 * Maps a backend reply holding a single voucher entry with an id and an enable flag.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class ShareVoucherData extends BaseData {
    private ShareVoucherData.DataEntity data;

    public ShareVoucherData.DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String id;
        /**
         * A text flag: compare it as a string, and note that null means the key was absent.
         */
        private String isEnable;

        public String getId() {
            return id;
        }

        public String getIsEnable() {
            return isEnable;
        }
    }
}
