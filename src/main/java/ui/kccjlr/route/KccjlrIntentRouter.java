/*
 * Chooses which grade-entry activity an intent will open. Because isPbMode returns false for every
 * context, applyTarget always points the intent at KccjlrXnxqActivity.
 */
package ui.kccjlr.route;

import android.content.Context;
import android.content.Intent;

import com.dorlalia.activity_kb_common.ui.activity.kccjlr.KccjlrXnxqActivity;
import com.dorlalia.activity_kb_common.ui.activity.kccjlr.KccjlrXnxqPbActivity;

/**
 * 成绩录入入口路由器
 */
public class KccjlrIntentRouter {

    /**
     * 设置目标Activity
     *
     * @param intent 原始Intent
     * @param context 上下文
     */
    public static void applyTarget(Intent intent, Context context) {
        // setClass replaces any component already set on the intent and leaves its extras in
        // place.
        if(isPbMode(context))
            intent.setClass(context, KccjlrXnxqPbActivity.class);
        else {
            intent.setClass(context, KccjlrXnxqActivity.class);
        }
    }

    /**
     * Ignores its context and returns false.
     */
    public static boolean isPbMode(Context context) {
        return false;
    }
}
