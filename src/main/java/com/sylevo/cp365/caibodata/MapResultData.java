package com.sylevo.cp365.caibodata;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class MapResultData implements Serializable {
    public String name;
    public String address;
    public double lat;
    public double lon;
    public String province;
    public String district;
    public String city;
    public LatLng location;
}
