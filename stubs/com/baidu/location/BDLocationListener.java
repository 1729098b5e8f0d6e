// Stands in for Baidu's location SDK (com.baidu.location.BDLocationListener; not on Maven Central). Plain
// stand-in: receives location results.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
