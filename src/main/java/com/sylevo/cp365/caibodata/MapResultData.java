package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class MapResultData implements Serializable {
    public String name;
    public String address;
    public String lat;
    public String lon;
    public String province;
    public String district;
    public String city;
    public String location;
}
