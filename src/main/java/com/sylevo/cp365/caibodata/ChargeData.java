package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class ChargeData extends BaseData {
    private String rechargeId;
    private String data;

    public String getRechargeId() {
        return rechargeId;
    }

    public String getData() {
        return data;
    }
}
