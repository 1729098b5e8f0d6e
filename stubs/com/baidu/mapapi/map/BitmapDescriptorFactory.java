// Stands in for the Baidu Map SDK (com.baidu.mapapi.map.BitmapDescriptorFactory; not on Maven Central). Plain stand-in.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
