// Part of the Baidu place search stand-in (see PoiSearch): what and where to search.
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {
    public PoiCitySearchOption city(String city) { return this; }
    public PoiCitySearchOption keyword(String keyword) { return this; }
    public PoiCitySearchOption pageNum(int pageNum) { return this; }
    public PoiCitySearchOption pageCapacity(int pageCapacity) { return this; }
}
