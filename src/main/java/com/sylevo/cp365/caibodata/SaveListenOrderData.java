package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class SaveListenOrderData extends BaseData {
    public SaveListenOrderData.DataEntity data;

    public static class DataEntity implements Serializable {
        public String orderId;
    }
}
