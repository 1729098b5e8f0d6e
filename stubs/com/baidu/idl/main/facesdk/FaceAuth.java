// Stands in for the Baidu face liveness SDK (not on Maven Central). Plain stand-in (face check): the native licence check is not here, so initLicense fails.
package com.baidu.idl.main.facesdk;

import android.content.Context;

import com.baidu.idl.main.facesdk.callback.Callback;
import com.baidu.idl.main.facesdk.model.BDFaceSDKCommon;

public class FaceAuth {
    public static final int NOT_AVAILABLE = -1;

    public void setActiveLog(BDFaceSDKCommon.BDFaceLogInfo logInfo, boolean open) {
    }

    public void setCoreConfigure(BDFaceSDKCommon.BDFaceCoreRunMode mode, int threads) {
    }

    public void initLicense(Context context, String key, String value, boolean online, Callback callback) {
        callback.onResponse(NOT_AVAILABLE, "face SDK not available");
    }
}
