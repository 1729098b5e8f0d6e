// Stands in for lzyzsd's JsBridge (com.github.lzyzsd.jsbridge.DefaultHandler; not on Maven Central). Small working
// replacement: answers messages the page sends without a handler name, as the library does.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("DefaultHandler response data");
        }
    }
}
