package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class CreateVoucherData extends BaseData {
    private String voucher_flag;
    private String voucher_end_date;
    private List<Object> data;

    public String getVoucher_flag() {
        return voucher_flag;
    }

    public String getVoucher_end_date() {
        return voucher_end_date;
    }

    public List<Object> getData() {
        return data;
    }
}
