/*
 * Decodes a list of name and id pairs, both kept as strings and exposed read-only through getters;
 * getData() returns null if the payload has no data key.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class PsyDictionaryData extends BaseData {
    private List<PsyDictionaryData.DataBean> data;

    public List<PsyDictionaryData.DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String pfsnlName;
        private String pfsnId;

        public String getPfsnlName() {
            return pfsnlName;
        }

        public String getPfsnId() {
            return pfsnId;
        }
    }
}
