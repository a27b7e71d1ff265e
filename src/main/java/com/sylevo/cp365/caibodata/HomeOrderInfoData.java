package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class HomeOrderInfoData extends BaseData {
    private List<HomeOrderInfoData.DataEntity> data;

    public List<HomeOrderInfoData.DataEntity> getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
    }
}
