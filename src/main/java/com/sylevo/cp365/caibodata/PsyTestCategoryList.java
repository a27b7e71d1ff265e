package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class PsyTestCategoryList extends BaseData {
    public List<PsyTestCategoryList.PsyTestCategory> data;

    public static class PsyTestCategory implements Serializable {
        public String ID;
        public String TITLE;
    }
}
