/*
 * Static helpers that tell whether the app is in front of the user, whether a version reported by
 * a module class meets a minimum, and whether the top task belongs to this app. isAppForeground
 * combines the screen-on check with the running-process check and caches the answer for one
 * second; isVersionOk caches its answer for the rest of the process. The version text comes from a
 * class chosen by SdkConfig.productName and read by reflection. Every method catches Throwable and
 * falls back to false, "" or the last cached value.
 */
package com.baidu.liantian.util;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.PowerManager;
import android.text.TextUtils;

import com.baidu.liantian.config.SdkConfig;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

public class ForegroundChecker {
    /**
     * versionChecked and versionOk form a one-time cache filled by isVersionOk; lastCheckTime and
     * cachedForeground form the one-second cache used by isAppForeground.
     */
    public static boolean versionChecked;
    public static boolean versionOk;
    public static long lastCheckTime;
    public static boolean cachedForeground;

    public static boolean isAppForeground(Context context) {
        try {
            long ts = System.currentTimeMillis();
            // Calls at t=0 ms and t=600 ms share one result; a call at t=1200 ms recomputes. If
            // the recompute throws, neither field is updated and the old cached value is returned.
            if (ts - lastCheckTime < 1000) {
                return cachedForeground;
            }
            boolean foreground = isScreenOn2(context) && isAppProcessForeground(context);
            cachedForeground = foreground;
            lastCheckTime = ts;
        } catch (Throwable th) {
        }
        return cachedForeground;
    }

    public static boolean isScreenOn2(Context context) {
        try {
            // The literal "power" is the PowerManager service name; a missing service throws
            // inside the try and gives false.
            PowerManager powerManager = (PowerManager) context.getSystemService("power");
            return powerManager.isScreenOn();
        } catch (Throwable th) {
            return false;
        }
    }

    public static boolean isAppProcessForeground(Context context) {
        if (context != null) {
            try {
                List<ActivityManager.RunningAppProcessInfo> list = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo runningAppProcess : list) {
                    // A process counts only when it is foreground and its importance reason is
                    // REASON_UNKNOWN; other processes are skipped.
                    if (runningAppProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                            || runningAppProcess.importanceReasonCode != ActivityManager.RunningAppProcessInfo.REASON_UNKNOWN) {
                        continue;
                    }
                    String[] strings = runningAppProcess.pkgList;
                    if (strings == null || strings.length == 0) {
                        continue;
                    }
                    // Matches when any package in the process's pkgList equals this app's package;
                    // a null process list throws, is caught, and yields false.
                    if (Arrays.asList(strings).contains(context.getPackageName())) {
                        return true;
                    }
                }
            } catch (Throwable e) {
            }
        }
        return false;
    }

    public static boolean isVersionOk(Context context) {
        try {
            // Once versionChecked is set the stored answer is returned, so a version that changes
            // later in the same process is not seen.
            if (versionChecked) {
                return versionOk;
            }
            String versionStr = getModuleVersion(context);

            int currentVersion = 0;
            try {
                String[] parts = versionStr.split("\\.");
                // 至少需要 3.5.5.0 版本
                String[] minParts = "3.5.5.0".split("\\.");
                for (int i = 0; i < parts.length || i < minParts.length; i++) {
                    int v1 = i < parts.length ? Integer.parseInt(parts[i]) : 0;
                    int v2 = i < minParts.length ? Integer.parseInt(minParts[i]) : 0;
                    if (v1 > v2) {
                        currentVersion = 1;
                        break;
                    } else if (v1 < v2) {
                        currentVersion = -1;
                        break;
                    }
                }
            } catch (Throwable t) {
                // An empty or non-numeric version makes parseInt throw, which counts as too old;
                // "".split gives [""], and parseInt("") throws.
                currentVersion = -1;
            }

            // The result, including a failure to parse, is cached; only an exception outside the
            // inner try returns false without caching.
            versionChecked = true;
            versionOk = currentVersion >= 0;
            return versionOk;
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * Finds the class named by getClassName and calls its static getVersion(Context), so null is
     * passed as the receiver; an unknown product, a missing class or method, or an empty result
     * gives "".
     */
    public static String getModuleVersion(Context context) {
        try {
            String className = getClassName();
            Class<?> versionClass = Class.forName(className);
            Method getVersionMethod = versionClass.getMethod("getVersion", Context.class);
            if (getVersionMethod != null) {
                getVersionMethod.setAccessible(true);
                String result = (String) getVersionMethod.invoke(null, context);
                if (!TextUtils.isEmpty(result)) {
                    return result;
                }
            }
        } catch (Throwable e) {
        }
        return "";
    }

    /**
     * Maps each known SdkConfig.productName to a fully qualified class name; an unmatched name
     * yields "", which makes Class.forName fail in getModuleVersion.
     */
    private static String getClassName() {
        String className = "";
        if (SdkConfig.productName.equals("sofire")) {
            className = "com.baidu.sofire.ac.FH";
        } else if (SdkConfig.productName.equals("techain")) {
            className = "com.baidu.techain.ac.TH";
        } else if (SdkConfig.productName.equals("puying")) {
            className = "com.baidu.puying.ac.HH";
        } else if (SdkConfig.productName.equals("xenv")) {
            className = "com.baidu.xenv.ac.XEH";
        } else if (SdkConfig.productName.equals("liantian")) {
            className = "com.baidu.liantian.ac.LH";
        } else if (SdkConfig.productName.equals("xshield")) {
            className = "com.baidu.xshield.ac.XH";
        } else if (SdkConfig.productName.equals("xsecurity")) {
            className = "com.baidu.xsecurity.ac.XSH";
        } else if (SdkConfig.productName.equals("haotian")) {
            className = "com.baidu.haotian.ac.HTH";
        } else if (SdkConfig.productName.equals("tvshield")) {
            className = "com.baidu.tvshield.ac.TVH";
        } else if (SdkConfig.productName.equals("enan")) {
            className = "com.baidu.enan.ac.FH";
        } else if (SdkConfig.productName.equals("xface")) {
            className = "com.baidu.xface.ac.LH";
        } else if (SdkConfig.productName.equals("mshield")) {
            className = "com.baidu.mshield.ac.MH";
        }
        return className;
    }

    public static boolean isTopActivityOwnApp(Context context) {
        try {
            // Without GET_TASKS the method answers true instead of inspecting tasks.
            boolean hasPermission = checkPermission(context, Manifest.permission.GET_TASKS);
            if (!hasPermission) {
                return true;
            }

            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null || activityManager.getRunningTasks(1) == null) {
                return false;
            }

            // getRunningTasks is called a second time here; an empty list makes get(0) throw, and
            // the catch returns false.
            List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
            ActivityManager.RunningTaskInfo topTask = tasks.get(0);
            if (topTask == null) {
                return false;
            }

            ComponentName topActivity = topTask.topActivity;
            if (topActivity != null) {
                String topPackage = topActivity.getPackageName();
                return context.getPackageName().equals(topPackage);
            }
            return false;
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Counts any result other than PERMISSION_DENIED as granted, and checks this process's own pid
     * and uid; an empty permission name gives false.
     */
    private static boolean checkPermission(Context context, String permission) {
        if (TextUtils.isEmpty(permission)) {
            return false;
        }
        try {
            int myPid = android.os.Process.myPid();
            int myUid = android.os.Process.myUid();
            return context.checkPermission(permission, myPid, myUid) != PackageManager.PERMISSION_DENIED;
        } catch (Throwable th) {
        }
        return false;
    }
}
