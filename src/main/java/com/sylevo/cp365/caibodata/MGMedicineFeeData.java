package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class MGMedicineFeeData extends BaseData {
    public MGMedicineFeeData.FeeInfo data;

    public static class FeeInfo implements Serializable {
        public double totalPrice;
        public double totalPriceOnly;
        public double transFee;
        public double originalTransFee;
        public double reducePrice;
    }
}
