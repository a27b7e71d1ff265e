/*
 * Maps a backend reply listing departments, each with ids, a type string and a name, plus a public
 * selection flag.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class TechOffZxwzData extends BaseData {
    private List<TechOffZxwzData.DataEntity> data;

    public List<TechOffZxwzData.DataEntity> getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        /**
         * Public field without accessors; it stays false unless the JSON has an isCheck key or a
         * caller sets it.
         */
        public boolean isCheck;
        private String departIds;
        private String types;
        private String departName;

        public String getDepartIds() {
            return departIds;
        }

        public String getTypes() {
            return types;
        }

        public String getDepartName() {
            return departName;
        }
    }
}
