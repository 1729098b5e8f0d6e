// Stands in for the Baidu face liveness SDK (not on Maven Central): hands a captured image to the verify screen without putting it in an Intent.
package com.baidu.idl.face.api.utils;

public final class IntentUtil {
    private static final IntentUtil INSTANCE = new IntentUtil();
    private String imageData;

    private IntentUtil() {
    }

    public static IntentUtil getInstance() {
        return INSTANCE;
    }

    public void setImageData(String data) {
        imageData = data;
    }

    public String getImageData() {
        return imageData;
    }
}
