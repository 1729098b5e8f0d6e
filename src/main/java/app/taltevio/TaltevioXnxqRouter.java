package app.taltevio;

import android.content.Context;
import android.content.Intent;

import com.dorlalia.activity_kb_common.ui.activity.taltevio.TaltevioXnxqActivity;
import com.dorlalia.activity_kb_common.ui.activity.taltevio.TaltevioXnxqPbActivity;

/**
 * 根据 isPbMode 的结果选择学年学期页面
 * NOTE:
 * - isPbMode 为 false：TaltevioXnxqActivity
 * - isPbMode 为 true：TaltevioXnxqPbActivity
 */
public class TaltevioXnxqRouter {

    /**
     * 设置 Intent 的目标 Activity
     */
    public static void setTargetActivity(Intent intent, Context context) {
        // Only isPbMode decides the page, so switching pages needs no change here. While it
        // returns false, TaltevioXnxqPbActivity is never reached.
        if (isPbMode(context)) {
            intent.setClass(context, TaltevioXnxqPbActivity.class);
        } else {
            intent.setClass(context, TaltevioXnxqActivity.class);
        }
    }

    /**
     * 是否使用 TaltevioXnxqPbActivity，当前始终为 false
     */
    public static boolean isPbMode(Context context) {
        return false;
    }
}
