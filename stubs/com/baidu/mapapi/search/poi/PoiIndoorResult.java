// Part of the Baidu place search stand-in (see PoiSearch): indoor places (never asked for).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
