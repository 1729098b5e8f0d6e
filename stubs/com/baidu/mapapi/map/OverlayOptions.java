// Stands in for the Baidu Map SDK (com.baidu.mapapi.map.OverlayOptions; not on Maven Central). Plain stand-in: the options of
// an overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
