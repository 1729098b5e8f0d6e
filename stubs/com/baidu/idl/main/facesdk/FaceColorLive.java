// Stands in for the Baidu face liveness SDK (not on Maven Central). Plain stand-in (face check): the native colour liveness check is not here; it never loads
// and answers nothing.
package com.baidu.idl.main.facesdk;

import android.content.Context;

import com.baidu.idl.main.facesdk.callback.Callback;
import com.baidu.idl.main.facesdk.model.BDFaceColorLiveInfo;
import com.baidu.idl.main.facesdk.model.BDFaceImageInstance;
import com.baidu.idl.main.facesdk.model.BDFaceSDKCommon;

public class FaceColorLive {

    public void initModel(Context context, Callback callback) {
        callback.onResponse(FaceAuth.NOT_AVAILABLE, "face SDK not available");
    }

    public void uninitColorLiveModel() {
    }

    public BDFaceColorLiveInfo colorLive(BDFaceSDKCommon.ColorLiveType type, BDFaceImageInstance[] images, float[] landmarks,
                                         BDFaceSDKCommon.BDFaceFaceColorLiveType[] colors) {
        return null;
    }
}
