package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class DoctorHomePageData extends BaseData {
    private Nurse data;

    public Nurse getData() {
        return data;
    }
}
