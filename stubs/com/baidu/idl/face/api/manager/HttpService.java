// Stands in for the Baidu face liveness SDK (not on Maven Central): the face service's network settings; safe mode (images secured by the security module) is
// off.
package com.baidu.idl.face.api.manager;

public final class HttpService {
    private static final HttpService INSTANCE = new HttpService();
    private boolean safe = false;

    private HttpService() {
    }

    public static HttpService getInstance() {
        return INSTANCE;
    }

    public boolean isSafe() {
        return safe;
    }
}
