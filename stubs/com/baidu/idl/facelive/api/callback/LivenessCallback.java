// Stands in for the Baidu face liveness SDK (not on Maven Central): the result of a liveness check and its events along the way.
package com.baidu.idl.facelive.api.callback;

import com.baidu.idl.facelive.api.entity.LivenessResult;
import com.baidu.idl.facelive.api.entity.LivenessStatus;

public interface LivenessCallback {
    void onLivenessResult(LivenessResult result);

    void onLivenessStatus(LivenessStatus status);
}
