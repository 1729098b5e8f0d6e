package ui.hjcjlr.route;

import android.content.Context;
import android.content.Intent;

import com.dorlalia.activity_kb_common.ui.activity.kchjlr.KchjlrXnxqActivity;
import com.dorlalia.activity_kb_common.ui.activity.kchjlr.KchjlrXnxqPbActivity;

/**
 * 环节成绩录入入口路由器 (menu hjcjlr): points the intent at the term screen of the kchjlr module,
 * the list one or, in pb mode, the pb one, as KccjlrIntentRouter does for 成绩录入.
 */
public class HjcjlrIntentRouter {

    public static void applyTarget(Intent intent, Context context) {
        if (isPbMode(context)) {
            intent.setClass(context, KchjlrXnxqPbActivity.class);
        } else {
            intent.setClass(context, KchjlrXnxqActivity.class);
        }
    }

    /**
     * Always false, as in the other entry routers (KccjlrIntentRouter, TaltevioXnxqRouter).
     */
    public static boolean isPbMode(Context context) {
        return false;
    }
}
