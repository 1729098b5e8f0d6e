// Stands in for the Baidu liantian face security SDK (not on Maven Central): what a finished liveness check hands on (image data, its secured key and device id, and
// the saved file's path).
package com.baidu.liantian.ac;

public class RequestInfo {
    public String data;
    public String sKey;
    public String xDeviceId;
    public String path;
}
