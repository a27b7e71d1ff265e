// Part of the Baidu location stand-in (see LocationClient): one reported place.
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String[] fields;

    BDLocation(double latitude, double longitude, String[] fields) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.fields = fields;
    }

    private String field(int i) {
        return i < fields.length ? fields[i].trim() : null;
    }

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public String getProvince() { return field(0); }
    public String getCity() { return field(1); }
    public String getCityCode() { return field(2); }
    public String getDistrict() { return field(3); }
    public String getAddrStr() { return field(4); }
}
