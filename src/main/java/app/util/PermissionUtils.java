/*
 * Storage permission hooks that perform no check: verify logs a debug line and returns true, and
 * request does nothing.
 */
package app.util;

import config.Logger;

import android.app.Activity;

/**
 * 权限工具类
 */
public class PermissionUtils {

    /**
     * 存储权限检查，直接返回 true
     */
    public static boolean verifyStoragePermissions(Activity activity) {
        Logger.d("verifyStoragePermissionsAndretuen=true");
        return true;

    }

    /**
     * 请求存储权限，目前不做任何处理
     */
    public static void requestStoragePermissions(Activity activity) {
    }
}
