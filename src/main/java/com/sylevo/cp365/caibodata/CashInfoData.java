package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class CashInfoData implements Serializable {
    public String operationTime;
    public String money;
    public String moneyfrom;
    public String handletype;
}
