// Stands in for the Baidu face liveness SDK (not on Maven Central). Plain stand-in (face check): the native detector is not here; its models never load and it
// finds no face.
package com.baidu.idl.main.facesdk;

import android.content.Context;

import com.baidu.idl.main.facesdk.callback.Callback;
import com.baidu.idl.main.facesdk.model.BDFaceImageInstance;
import com.baidu.idl.main.facesdk.model.BDFaceSDKCommon;
import com.baidu.idl.main.facesdk.model.BDFaceSDKConfig;

public class FaceDetect {

    public void loadConfig(BDFaceSDKConfig config) {
    }

    public void initModel(Context context, String detectModel, String alignModel, BDFaceSDKCommon.DetectType detectType,
                          BDFaceSDKCommon.AlignType alignType, Callback callback) {
        callback.onResponse(FaceAuth.NOT_AVAILABLE, "face SDK not available");
    }

    public void initQuality(Context context, String blurModel, String occlusionModel, Callback callback) {
        callback.onResponse(FaceAuth.NOT_AVAILABLE, "face SDK not available");
    }

    public FaceInfo[] track(BDFaceSDKCommon.DetectType type, BDFaceImageInstance image) {
        return null;
    }

    public void uninitModel() {
    }
}
