// Stands in for the Baidu Map SDK (com.baidu.mapapi.search.poi.PoiDetailResult; not on Maven Central). Plain stand-in.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
