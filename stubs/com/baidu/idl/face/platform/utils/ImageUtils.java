// Stands in for the Baidu face liveness SDK (not on Maven Central). Small working replacement: bitmap scaling.
package com.baidu.idl.face.platform.utils;

import android.graphics.Bitmap;

public final class ImageUtils {

    private ImageUtils() {
    }

    public static Bitmap scaleImage(Bitmap bitmap, int width, int height) {
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap scaleImage(Bitmap bitmap, float scale) {
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap,
                Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
