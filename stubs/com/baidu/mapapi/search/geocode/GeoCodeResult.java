// Stands in for the Baidu Map SDK (com.baidu.mapapi.search.geocode.GeoCodeResult; not on Maven Central). Plain stand-in.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
