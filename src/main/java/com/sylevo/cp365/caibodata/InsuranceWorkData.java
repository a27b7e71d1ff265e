/*
 * Maps a response whose data key is a list of id and name pairs, kept as strings in response
 * order.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class InsuranceWorkData extends BaseData {
    /**
     * Null when the key is missing.
     */
    private List<WorkType> data;

    public List<WorkType> getData() {
        return data;
    }

    public static class WorkType implements Serializable {
        private String typeId;
        private String typeName;

        public String getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
