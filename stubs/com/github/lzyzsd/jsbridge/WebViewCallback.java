// Stands in for the page-load listener of the JsBridge fork the app uses (BridgeWebView.setmCallBackWebcline; no
// artifact on Maven Central). Small working replacement: told when a page finished loading or failed.
package com.github.lzyzsd.jsbridge;

public interface WebViewCallback {
    void onReceivedError(String url);

    void onPageFinished(String url);
}
