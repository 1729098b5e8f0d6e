// Stands in for the Baidu Map SDK (com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener; not on Maven Central). Plain
// stand-in.
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {
    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);

    void onGetPoiDetailResult(PoiDetailSearchResult result);

    void onGetPoiIndoorResult(PoiIndoorResult result);
}
