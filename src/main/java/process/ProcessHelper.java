package process;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Ends one of the app's own processes by its process name (e.g. "com.dorlalia.activity_kb_common:ProcessName").
 */
public class ProcessHelper {

    public static void killProcess(Context context, String processName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.processName.equals(processName)) {
                android.os.Process.killProcess(info.pid);
            }
        }
    }
}
