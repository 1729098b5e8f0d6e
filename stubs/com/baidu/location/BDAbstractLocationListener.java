// Stands in for Baidu's location SDK (com.baidu.location.BDAbstractLocationListener; not on Maven Central). Plain
// stand-in: receives location results.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
