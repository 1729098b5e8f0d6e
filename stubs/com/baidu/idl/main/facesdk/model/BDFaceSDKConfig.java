// Stands in for the Baidu face liveness SDK (not on Maven Central): the face detection settings.
package com.baidu.idl.main.facesdk.model;

public class BDFaceSDKConfig {
    public int minFaceSize;
    public float notRGBFaceThreshold;
    public boolean isMouthClose;
    public boolean isEyeClose;
    public boolean isCropFace;
    public boolean isCheckBlur;
    public boolean isIllumination;
    public boolean isOcclusion;
    public boolean isHeadPose;
}
