// Stands in for the Baidu Map SDK (com.baidu.mapapi.search.core.PoiDetailInfo; not on Maven Central). Plain stand-in: a place's
// details.
package com.baidu.mapapi.search.core;

public class PoiDetailInfo extends PoiInfo {
}
