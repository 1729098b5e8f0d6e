// Stands in for the Baidu face liveness SDK (not on Maven Central): the end of the liveness module's start-up.
package com.baidu.idl.facelive.api.callback;

public interface InitCallback {
    void onSuccess(int code, String msg);

    void onError(int code, String msg);
}
