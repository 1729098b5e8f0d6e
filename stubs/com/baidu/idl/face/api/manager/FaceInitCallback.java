// Stands in for the Baidu face liveness SDK (not on Maven Central): the answer to the app of the face service's start-up.
package com.baidu.idl.face.api.manager;

public interface FaceInitCallback {
    void onCallback(int resultCode, String resultMsg);
}
