// Stands in for the Baidu liantian face security SDK (not on Maven Central). Small working replacement: reads one value of a properties file in the app's assets.
package com.baidu.liantian.check;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

public final class DeviceChecks {

    private DeviceChecks() {
    }

    /** The value of key in assets/fileName, or "" when the file or key is missing. */
    public static String readProperty(Context context, String fileName, String key, boolean encrypted) {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(fileName)) {
            properties.load(in);
        } catch (Exception e) {
            return "";
        }
        return properties.getProperty(key, "");
    }
}
