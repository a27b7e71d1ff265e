package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class OfferPriceNumber extends BaseData {
    private String curTime;
    private int num;

    public String getCurTime() {
        return curTime;
    }

    public int getNum() {
        return num;
    }
}
