// Stands in for the Baidu face liveness SDK (not on Maven Central): how a face is cropped out of a camera image.
package com.baidu.idl.main.facesdk.model;

public class BDFaceCropParam {
    public float foreheadExtend;
    public float chinExtend;
    public float enlargeRatio;
    public int height;
    public int width;
}
