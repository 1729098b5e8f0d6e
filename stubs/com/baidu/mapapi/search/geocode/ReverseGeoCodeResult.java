// Stands in for the Baidu Map SDK (com.baidu.mapapi.search.geocode.ReverseGeoCodeResult; not on Maven Central). Plain
// stand-in: the address of a coordinate.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    String address;

    public String getAddress() {
        return address;
    }
}
