package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class MyLoveInfoData implements Serializable {
    public String operationTime;
    public String handletype;
    public String getlovenum;
    public String exchangelovenum;
}
