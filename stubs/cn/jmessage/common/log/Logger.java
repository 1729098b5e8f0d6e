// Stands in for JMessage's internal Logger (the JMessage IM SDK is not on Maven Central). Small working
// replacement: writes to the Android log.
package cn.jmessage.common.log;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
