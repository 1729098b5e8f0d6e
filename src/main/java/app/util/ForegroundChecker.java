/*
 * Decides whether this app, the home screen or the lock screen is in front, using ActivityManager,
 * PackageManager and KeyguardManager. While the public bypassCheck flag is true, each of the three
 * public checks returns true without querying anything. Otherwise isAppForeground finds the front
 * name and accepts it if it is this app's package, one of its suffixed process names, or a
 * collected system package. On SDK 21 and above it gets the name from getForegroundProcessName;
 * below that it uses the top running task. isHomeForeground compares the top task's package with
 * the launchers that getHomePackages finds.
 */
package app.util;

import config.Logger;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ForegroundChecker {
    private static PackageManager packageManager = null;
    /**
     * Defaults to true, so every check below returns true until a caller sets it to false.
     */
    public static boolean bypassCheck = true;
    /**
     * 要过滤的包名
     */
    private static List<String> systemPackages = new ArrayList<String>();

    /**
     * 判断当前应用程序处于前台还是后台
     */
    public static boolean isAppForeground(Context context) {
        if(bypassCheck){
            return true;
        }
        packageManager = context.getPackageManager();
        List<ApplicationInfo> appInfo = packageManager
                .getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);

        String pkgName = null;
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        Collections.sort(appInfo, new ApplicationInfo.DisplayNameComparator(
                packageManager));
        // 收集系统应用的包名
        for (ApplicationInfo info : appInfo) {
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                systemPackages.add(info.packageName);
            }
        }

        RunningTaskInfo taskInfo;
        int sdkVersion = 0;
        try {
            // Build.VERSION.SDK is a string; if it fails to parse, sdkVersion stays 0 and the
            // pre-21 task branch is taken.
            sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
        } catch (NumberFormatException e) {
        }
        if (sdkVersion >= 21) {
            Logger.d("pkgName=>=21");
            pkgName = ForegroundChecker.getForegroundProcessName(context);
        } else {
            List<RunningTaskInfo> lr = null;
            Logger.d("pkgName=<21");
            // Only one task is requested, so entry 0 is the top task whose activity package is
            // read.
            lr = activityManager.getRunningTasks(1);

            taskInfo = lr.get(0);

            pkgName = taskInfo.topActivity.getPackageName();
        }

        Logger.d("pkgName=" + pkgName);

        Logger.d("pkgName context.getPackageName()=" + context.getPackageName());
        // 取不到包名时视为前台
        boolean isContain = true;
        if (pkgName != null) {
            // On SDK 21 and above the name is a process name, which may carry a suffix after the
            // package. Example: package "a.b" with front process "a.b:remote" gives true, while
            // "a.b:other" gives false unless the system-package loop below matches it.
            isContain = pkgName.equals(context.getPackageName())
                    || pkgName
                    .equals(context.getPackageName() + ":ProcessName")
                    || pkgName
                    .equals(context.getPackageName() + ":mini")
                    || pkgName.equals(context.getPackageName() + ":remote")
                    || pkgName.equals(context.getPackageName() + "system")
                    || pkgName.equals(context.getPackageName() + ":pushcore")
                    || pkgName.equals(context.getPackageName() + ":pushservice");

            // A system-package match forces true even when the own-name test failed.
            for (int i = 0; i < systemPackages.size(); i++) {
                if (systemPackages.get(i).equals(pkgName)) {
                    isContain = true;
                }
            }
        }

        Logger.d("pkgName checkActivity()=" + isContain);
        return isContain;
    }
    //通过反射读取 processState，获取处于最顶层的前台进程名
    public static String getForegroundProcessName(Context context) {

        String pkgName = null;
        java.lang.reflect.Field field = null;
        int PROCESS_STATE_TOP = 2;
        Integer ProcessState = null;
        try {
            // processState is not a public field of RunningAppProcessInfo, so it is read by
            // reflection; if the lookup fails, the exception is only printed.
            field = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
        } catch (Exception e) {
            e.printStackTrace();
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appList = am.getRunningAppProcesses();
        ActivityManager.RunningAppProcessInfo currentInfo = null;
        // Picks the first process that is both IMPORTANCE_FOREGROUND and in the state the code
        // names PROCESS_STATE_TOP. It returns that process's processName, or null if none
        // qualifies, and isAppForeground treats null as foreground.
        for (int i = 0; i < appList.size(); i++) {
            ActivityManager.RunningAppProcessInfo ai = appList.get(i);
            if (ai.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                try {
                    ProcessState = field.getInt(ai);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (ProcessState != null && ProcessState == PROCESS_STATE_TOP) {
                    currentInfo = ai;
                    break;
                }
            }
        }
        if (currentInfo != null) {
            pkgName = currentInfo.processName;// 前台进程
        }
        return pkgName;
    }
    //判断是否为home前台
    //获得属于桌面的应用的应用包名称
    private static List<String> getHomePackages(Context context) {
        List<String> names = new ArrayList<String>();
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // MATCH_DEFAULT_ONLY limits the result to activities that accept the default category,
        // i.e. launchers that can answer the home intent.
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo ri : resolveInfo) {
            names.add(ri.activityInfo.packageName);
        }
        return names;
    }

    /**
     * 判断当前应用是否为桌面
     */
    public static boolean isHomeForeground(Context context) {
        if(bypassCheck){
            return true;
        }
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Like the pre-21 path above, only the top task is requested. Its top activity's package
        // is looked up in the launcher list, and that query runs twice, once for the log and once
        // for the result.
        List lr = activityManager.getRunningTasks(1);

        RunningTaskInfo taskInfo = (RunningTaskInfo) lr.get(0);


        Logger.d("pkgName= isHome" + getHomePackages(context).contains(taskInfo.topActivity.getPackageName()));
        return getHomePackages(context).contains(taskInfo.topActivity.getPackageName());
    }

    public static boolean isScreenLocked(Context context) {
        if(bypassCheck){
            return true;
        }
        KeyguardManager km = (KeyguardManager) context
                .getSystemService(Context.KEYGUARD_SERVICE);

        Logger.d("pkgName= isReflectScreen" + km.inKeyguardRestrictedInputMode());
        // True while the keyguard restricts input, as on the lock screen.
        return km.inKeyguardRestrictedInputMode();
    }
}
