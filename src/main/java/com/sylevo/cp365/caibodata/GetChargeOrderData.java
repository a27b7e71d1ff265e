package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class GetChargeOrderData extends BaseData {
    private GetChargeOrderData.DataEntity data;

    public GetChargeOrderData.DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String transferStatus;

        public String getTransferStatus() {
            return transferStatus;
        }
    }
}
