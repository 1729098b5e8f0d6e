/*
 * Reads device identity from android.os.Build: the serial and manufacturer strings as reported,
 * and an emulator check that tests the fingerprint, model, hardware, product, brand and device
 * fields against known emulator markers.
 */
package com.dorlalia.activity_kb_common.ui.others;

import android.content.Context;
import android.os.Build;

public class DeviceUtil {
    public static String getSerial(){
        return Build.SERIAL;
    }
    public static String getManufacturer(){
        return Build.MANUFACTURER;
    }
    /** True when the build properties are those of an emulator image. */
    public static boolean isEmulator(Context context){
        // Any one marker is enough, except the last test, which needs both brand and device to
        // start with "generic".
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for") || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu") || Build.PRODUCT.contains("sdk")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
    }
}
