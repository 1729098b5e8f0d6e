// Stands in for the Baidu face liveness SDK (not on Maven Central). Plain stand-in (face check): the native action check is not here; it never loads and
// answers nothing.
package com.baidu.idl.main.facesdk;

import android.content.Context;

import com.baidu.idl.main.facesdk.callback.Callback;
import com.baidu.idl.main.facesdk.model.BDFaceActionInfo;
import com.baidu.idl.main.facesdk.model.BDFaceImageInstance;
import com.baidu.idl.main.facesdk.model.BDFaceSDKCommon;

public class FaceActionLive {

    public void initActionLiveModel(Context context, String eyeModel, String mouthModel, Callback callback) {
        callback.onResponse(FaceAuth.NOT_AVAILABLE, "face SDK not available");
    }

    public void uninitActionLiveModel() {
    }

    public BDFaceActionInfo actionLive(BDFaceSDKCommon.BDFaceActionLiveType type, BDFaceImageInstance image,
                                       float[] landmarks, boolean reset) {
        return null;
    }

    public void clearHistory() {
    }
}
