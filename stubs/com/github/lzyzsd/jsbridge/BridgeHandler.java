// Stands in for lzyzsd's JsBridge (com.github.lzyzsd.jsbridge.BridgeHandler; not on Maven Central). Small working
// replacement: a Java handler that the page calls by name.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
