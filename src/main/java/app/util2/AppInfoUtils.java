package app.util2;

import android.content.Context;

import com.dorlalia.activity_kb_common.BaseApplication;

public class AppInfoUtils {

    /**
     * 获取带前缀的固定版本号
     *
     * @param context 上下文
     * @return 版本号；若获取包信息异常则以 "error" 结尾
     */
    public static String getAppVersion(Context context) {
        // The lookup only checks that the package resolves. The returned version is the fixed
        // string, not the installed versionName.
        try {
            context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return BaseApplication.osName + "2.6.448";
        } catch (Exception e) {
            return BaseApplication.osName + "error";
        }
    }


    /**
     * 返回应用标识（AppKey）
     *
     * @param context 上下文
     * @return 固定的 AppKey
     */
    public static String getAppKey(Context context) {
        return "YOUR_APP_KEY";
    }

}
