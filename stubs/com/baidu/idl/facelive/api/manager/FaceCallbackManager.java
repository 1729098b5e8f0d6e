// Stands in for the Baidu face liveness SDK (not on Maven Central): holds the caller's callback of the running liveness check.
package com.baidu.idl.facelive.api.manager;

import com.baidu.idl.facelive.api.callback.LivenessCallback;

public final class FaceCallbackManager {
    private static final FaceCallbackManager INSTANCE = new FaceCallbackManager();
    public LivenessCallback mLivenessCallback;

    private FaceCallbackManager() {
    }

    public static FaceCallbackManager getInstance() {
        return INSTANCE;
    }
}
