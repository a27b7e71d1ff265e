package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class SaveInquiryData extends BaseData {
    private boolean data;

    public boolean isData() {
        return data;
    }
}
