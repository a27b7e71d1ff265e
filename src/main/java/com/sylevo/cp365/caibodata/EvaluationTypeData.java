package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class EvaluationTypeData extends BaseData {
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
    }
}
