package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class PayRechargeIdBean extends BaseData {
    private String data;

    public String getData() {
        return data;
    }
}
