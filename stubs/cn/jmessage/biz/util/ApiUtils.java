// Stands in for JMessage's internal cn.jmessage.biz.util.ApiUtils (the JMessage IM SDK is not on Maven Central).
// Plain stand-in: the IM SDK is not available here, so it is never initialised; as in the SDK, an API call then
// reports the error to its callback and stops. Callbacks are answered on the main thread when they ask for it.
package cn.jmessage.biz.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.util.Collection;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.api.BasicCallback;

public final class ApiUtils {
    /** The SDK has not been initialised. */
    public static final int ERROR_NOT_INITIALIZED = 871308;
    /** There is no connection to the IM server. */
    public static final int ERROR_NOT_CONNECTED = 871310;

    private static final String TAG = "JMessage";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ApiUtils() {
    }

    /** Whether the SDK is ready for method; it never is, which is reported to callback (when given). */
    public static boolean checkInit(String method, BasicCallback callback) {
        Log.w(TAG, method + ": IM SDK not initialized");
        invokeCallback(callback, ERROR_NOT_INITIALIZED, "IM SDK not initialized");
        return false;
    }

    /** True when no argument is null. */
    public static boolean checkNotNull(String method, Object[] args) {
        for (Object arg : args) {
            if (arg == null) {
                Log.w(TAG, method + ": argument is null");
                return false;
            }
        }
        return true;
    }

    /** True when the collection holds something. */
    public static boolean checkNotEmpty(String method, Collection<?> collection) {
        if (collection == null || collection.isEmpty()) {
            Log.w(TAG, method + ": empty argument");
            return false;
        }
        return true;
    }

    /** The uid of the logged-in user; nobody logs in, so 0. */
    public static long getCurrentUid() {
        return 0L;
    }

    public static void invokeCallback(final BasicCallback callback, final int code, final String desc) {
        if (callback == null) {
            return;
        }
        run(callback, new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, desc);
            }
        });
    }

    public static void invokeDownloadCallback(final DownloadCompletionCallback callback, final int code,
                                              final String desc, final File file) {
        if (callback == null) {
            return;
        }
        run(callback, new Runnable() {
            @Override
            public void run() {
                callback.onComplete(code, desc, file);
            }
        });
    }

    private static void run(BasicCallback callback, Runnable answer) {
        if (callback.isRunInUIThread() && Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(answer);
        } else {
            answer.run();
        }
    }
}
