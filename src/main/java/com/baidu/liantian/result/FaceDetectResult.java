/*
 * Plain data holder pairing a face feature vector with its image and the face SDK's color-liveness
 * type; every field starts null.
 */
package com.baidu.liantian.result;

import android.graphics.Bitmap;

import com.baidu.idl.main.facesdk.model.BDFaceSDKCommon;

public class FaceDetectResult {
    public float[] features;
    public Bitmap image;
    public BDFaceSDKCommon.BDFaceFaceColorLiveType liveType;

    public FaceDetectResult() {
    }
}
