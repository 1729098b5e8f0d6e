// Stands in for the Baidu Map SDK (com.baidu.mapapi.map.BitmapDescriptor; not on Maven Central). Plain stand-in: an icon for
// the map, by resource id.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public void recycle() {
    }
}
