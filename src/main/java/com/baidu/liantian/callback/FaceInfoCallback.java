/*
 * Single-method callback through which a caller is handed an array of face SDK FaceInfo records.
 */
package com.baidu.liantian.callback;

import com.baidu.idl.main.facesdk.FaceInfo;

public interface FaceInfoCallback {
    void onFacesDetected(FaceInfo[] faces);

}
