// Stands in for the Baidu face liveness SDK (not on Maven Central): the outcome of one liveness action, with its measured values.
package com.baidu.idl.face.platform.model;

import com.baidu.idl.face.platform.LivenessTypeEnum;

public class ActionLiveInfo {
    private LivenessTypeEnum livenessType;
    private int status;
    private float originValue;
    private float currentValue;
    private float thresholdValue;
    private float shakeLeftThresholdValue;
    private float shakeRightThresholdValue;

    public LivenessTypeEnum getLivenessType() {
        return livenessType;
    }

    public int getStatus() {
        return status;
    }

    public float getOriginValue() {
        return originValue;
    }

    public float getCurrentValue() {
        return currentValue;
    }

    public float getThresholdValue() {
        return thresholdValue;
    }

    public float getShakeLeftThresholdValue() {
        return shakeLeftThresholdValue;
    }

    public float getShakeRightThresholdValue() {
        return shakeRightThresholdValue;
    }
}
