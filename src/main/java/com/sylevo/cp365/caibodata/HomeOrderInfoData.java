package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class HomeOrderInfoData extends BaseData {
    private List<HomeOrderInfoData.DataBean> data;

    public List<HomeOrderInfoData.DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
    }

    public static class DataEntity implements Serializable {
    }
}
