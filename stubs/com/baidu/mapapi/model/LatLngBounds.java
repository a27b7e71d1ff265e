// Stand-in for the Baidu map SDK's coordinate box; the code only feeds points to its builder.
package com.baidu.mapapi.model;

public class LatLngBounds {
    public static class Builder {
        public Builder include(LatLng point) {
            return this;
        }
    }
}
