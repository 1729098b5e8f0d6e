// Stands in for the Baidu Map SDK (com.baidu.mapapi.model.LatLng; not on Maven Central). Plain stand-in: a coordinate pair.
package com.baidu.mapapi.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
