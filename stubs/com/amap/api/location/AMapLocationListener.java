// Stands in for AMap's location SDK (com.amap.api.location.AMapLocationListener; not on Maven Central). Plain
// stand-in: receives location results.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
