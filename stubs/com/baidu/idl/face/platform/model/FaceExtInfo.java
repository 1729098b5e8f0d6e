// Stands in for the Baidu face liveness SDK (not on Maven Central): a tracked face with its landmark points.
package com.baidu.idl.face.platform.model;

public class FaceExtInfo {
    private float[] landmarks;

    public FaceExtInfo(float[] landmarks) {
        this.landmarks = landmarks;
    }

    public float[] getmLandmarks() {
        return landmarks;
    }
}
