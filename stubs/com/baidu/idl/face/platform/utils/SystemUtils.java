// Stands in for the Baidu face liveness SDK (not on Maven Central). Small working replacement: tells an emulator from a device by its build properties.
package com.baidu.idl.face.platform.utils;

import android.os.Build;

public final class SystemUtils {

    private SystemUtils() {
    }

    public static boolean checkEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk");
    }
}
