// Stands in for lzyzsd's JsBridge (com.github.lzyzsd.jsbridge.CallBackFunction; not on Maven Central). Small
// working replacement: hands a handler's answer back to the page's callback.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
