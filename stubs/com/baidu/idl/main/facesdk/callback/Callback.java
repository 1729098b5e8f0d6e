// Stands in for the Baidu face liveness SDK (not on Maven Central): the answer of a face SDK call, a code (0 = success) and a message.
package com.baidu.idl.main.facesdk.callback;

public interface Callback {
    void onResponse(int code, String message);
}
