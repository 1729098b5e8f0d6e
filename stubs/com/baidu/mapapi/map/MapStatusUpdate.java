// Stands in for the Baidu Map SDK (com.baidu.mapapi.map.MapStatusUpdate; not on Maven Central). Plain stand-in: a change of the
// map's status.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
