// Stand-in for a Baidu point-of-interest detail (the stand-in search finds none).
package com.baidu.mapapi.search.core;

public class PoiDetailInfo {
    private String name;
    private String address;

    public String getName() { return name; }
    public String getAddress() { return address; }
}
