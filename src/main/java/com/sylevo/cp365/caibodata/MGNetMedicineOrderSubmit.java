package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class MGNetMedicineOrderSubmit extends BaseData {
    public MGNetMedicineOrderSubmit.OrderInfoEntity orderInfo;

    public static class OrderInfoEntity implements Serializable {
        public String orderId;
    }
}
