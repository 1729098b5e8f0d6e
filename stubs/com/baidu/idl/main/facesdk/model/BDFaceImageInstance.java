// Stands in for the Baidu face liveness SDK (not on Maven Central). Plain stand-in: a camera image held by the native face SDK, which is not here; no image is
// ever made, and compressing one gives no data.
package com.baidu.idl.main.facesdk.model;

import android.content.Context;

public class BDFaceImageInstance {

    public String getCompressBase64(boolean isFull, int quality) {
        return "";
    }

    public String getCompressSec(Context context, boolean isFull, int quality) {
        return "";
    }
}
