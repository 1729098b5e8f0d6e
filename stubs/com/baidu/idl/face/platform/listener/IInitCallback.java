// Stands in for the Baidu face liveness SDK (not on Maven Central): the end of the face SDK's start-up.
package com.baidu.idl.face.platform.listener;

public interface IInitCallback {
    void initSuccess();

    void initFailure(int errCode, String errMsg);
}
