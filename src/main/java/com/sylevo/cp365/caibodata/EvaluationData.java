package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class EvaluationData extends BaseData {
    private String voucher_end_date;

    public String getVoucher_end_date() {
        return voucher_end_date;
    }
}
