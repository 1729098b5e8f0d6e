// Stands in for the Baidu face liveness SDK (not on Maven Central). Plain stand-in (face check): the native cropper is not here; it never loads and crops nothing.
package com.baidu.idl.main.facesdk;

import com.baidu.idl.main.facesdk.callback.Callback;
import com.baidu.idl.main.facesdk.model.BDFaceCropParam;
import com.baidu.idl.main.facesdk.model.BDFaceImageInstance;

public class FaceCrop {

    public void initFaceCrop(Callback callback) {
        callback.onResponse(FaceAuth.NOT_AVAILABLE, "face SDK not available");
    }

    public void uninitFaceCrop() {
    }

    public BDFaceImageInstance cropFaceByLandmarkIsOutofBoundary(BDFaceImageInstance image, float[] landmarks, BDFaceCropParam param) {
        return null;
    }

    public BDFaceImageInstance cropFaceByLandmarkParamInstance(BDFaceImageInstance image, float[] landmarks, BDFaceCropParam param) {
        return null;
    }
}
