// Part of the Baidu place search stand-in (see PoiSearch): a place's details (never asked for).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
    public String getName() { return null; }
    public String getAddress() { return null; }
}
