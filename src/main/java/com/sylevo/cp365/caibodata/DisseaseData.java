/*
 * Response listing diseases under the key retList instead of data, each with a name and an oid
 * string.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class DisseaseData extends BaseData {
    /**
     * Because the key is retList, this class can't stand in for DiseaseData, even though the
     * entries look alike.
     */
    private List<DisseaseData.RetListBean> retList;

    public List<DisseaseData.RetListBean> getRetList() {
        return retList;
    }

    public static class RetListBean implements Serializable {
        private String name;
        private String oid;

        public String getName() {
            return name;
        }

        public String getOid() {
            return oid;
        }
    }
}
