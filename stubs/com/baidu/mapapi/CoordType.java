// Stands in for the Baidu Map SDK (com.baidu.mapapi.CoordType; not on Maven Central). Plain stand-in: coordinate systems.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL, GCJ02
}
