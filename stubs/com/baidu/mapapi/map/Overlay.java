// Stands in for the Baidu Map SDK (com.baidu.mapapi.map.Overlay; not on Maven Central). Plain stand-in: something drawn on a
// map.
package com.baidu.mapapi.map;

public class Overlay {
    public void remove() {
    }
}
