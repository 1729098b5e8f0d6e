// Stands in for the Baidu Map SDK (com.baidu.mapapi.search.geocode.GeoCoder; not on Maven Central). Plain stand-in: no
// geocoding service is available, so every query answers with a NETWORK_ERROR result.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final OnGetGeoCoderResultListener l = listener;
        if (l == null) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ReverseGeoCodeResult result = new ReverseGeoCodeResult();
                result.error = SearchResult.ERRORNO.NETWORK_ERROR;
                l.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
