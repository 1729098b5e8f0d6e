package com.dorlalia.activity_kb_common.ui.others;

import android.os.Build;

public class DeviceUtil {
    public static String getSerial(){
        // Recent platform releases report Build.UNKNOWN here to ordinary apps.
        return Build.SERIAL;
    }
    public static String getManufacturer(){
        return Build.MANUFACTURER;
    }
}
