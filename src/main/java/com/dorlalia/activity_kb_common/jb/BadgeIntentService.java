/*
 * Updates the launcher icon badge from a count sent as an intent extra. IntentService runs
 * onHandleIntent on a worker thread. onStart fetches the NotificationManager before handing the
 * intent to super, so the manager is set before onHandleIntent uses it. Each request cancels the
 * previous notification, posts a new empty one under the next id, and lets ShortcutBadger attach
 * the count to it.
 */
package com.dorlalia.activity_kb_common.jb;

import android.annotation.TargetApi;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dorlalia.activity_kb_common.R;

import me.leolin.shortcutbadger.ShortcutBadger;

import config.Logger;

/**
 * 角标服务
 */
public class BadgeIntentService extends IntentService {
    /**
     * 通知管理器
     */
    private NotificationManager notificationManager;
    /**
     * 通知ID
     */
    private int notificationId = 0;

    public BadgeIntentService() {
        super("BadgeIntentService");
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            //获取角标数
            int badgeCount = intent.getIntExtra("badgeCount", 0);
            Logger.e("TEST", "SZ" + badgeCount);
            // Removes the notification posted by the previous request before the id moves on, so
            // this instance shows at most one badge notification at a time.
            notificationManager.cancel(notificationId);
            notificationId++;
            Notification.Builder builder = new Notification.Builder(getApplicationContext())
                    .setContentTitle("").setContentText("")
                    .setSmallIcon(R.drawable.ic_launcher);
            Notification notification = builder.build();
            //刷新角标
            ShortcutBadger.applyNotification(getApplicationContext(), notification, badgeCount);
            notificationManager.notify(notificationId, notification);
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        super.onStart(intent, startId);
    }
}
