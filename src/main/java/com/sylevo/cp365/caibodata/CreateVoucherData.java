package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class CreateVoucherData extends BaseData {
    private String voucher_flag;
    private String voucher_end_date;
    private String data;

    public String getVoucher_flag() {
        return voucher_flag;
    }

    public String getVoucher_end_date() {
        return voucher_end_date;
    }

    public String getData() {
        return data;
    }
}
