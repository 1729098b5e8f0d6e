// Stands in for the Baidu Map SDK (com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener; not on Maven Central). Plain
// stand-in.
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
