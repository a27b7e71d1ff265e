// Stand-in for the Baidu map coordinate helper: degrees to and from spherical Mercator metres.
package com.baidu.mapapi.model;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Plain spherical Mercator, unlike Baidu's ll2mc, which gives its own BD09 Mercator metres.
 */
public class CoordUtil {
    private static final double HALF = 20037508.34;

    public static GeoPoint ll2mc(LatLng latLng) {
        double x = latLng.longitude * HALF / 180;
        double y = Math.log(Math.tan((90 + latLng.latitude) * Math.PI / 360)) / (Math.PI / 180) * HALF / 180;
        return new GeoPoint(y, x);
    }

    public static LatLng mc2ll(GeoPoint point) {
        double lon = point.getLongitudeE6() / HALF * 180;
        double lat = 180 / Math.PI * (2 * Math.atan(Math.exp(point.getLatitudeE6() / HALF * Math.PI)) - Math.PI / 2);
        return new LatLng(lat, lon);
    }
}
