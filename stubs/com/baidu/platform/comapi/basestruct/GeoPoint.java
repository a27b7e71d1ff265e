// Stand-in for the Baidu map SDK's internal Mercator point (see CoordUtil).
package com.baidu.platform.comapi.basestruct;

public class GeoPoint {
    private final double latitude;
    private final double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitudeE6() { return latitude; }
    public double getLongitudeE6() { return longitude; }
}
