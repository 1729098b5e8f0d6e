// Stands in for the Baidu face liveness SDK (not on Maven Central): the result of a liveness check: its code (1 = passed) and what it hands on.
package com.baidu.idl.facelive.api.entity;

import com.baidu.liantian.ac.RequestInfo;

public class LivenessResult {
    private final int safetyCode;
    private final RequestInfo requestInfo;

    public LivenessResult(int safetyCode, RequestInfo requestInfo) {
        this.safetyCode = safetyCode;
        this.requestInfo = requestInfo;
    }

    public int getSafetyCode() {
        return safetyCode;
    }

    public RequestInfo getRequestInfo() {
        return requestInfo;
    }
}
