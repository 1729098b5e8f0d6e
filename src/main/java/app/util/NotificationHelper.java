/*
 * Posts one high-importance "新消息" notification with the given text and sets the launcher badge. On
 * Android O and later it first registers the "channel_id" channel with the default notification
 * sound. The builder always targets that channel id.
 */
package app.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import me.leolin.shortcutbadger.ShortcutBadger;
import com.dorlalia.activity_kb_common.R;

public class NotificationHelper {

    public static void showNotification(Context context, String message) {
        int importance = NotificationManager.IMPORTANCE_HIGH;

        // Notification channels exist only from API 26. Creating a channel with an existing id
        // does not change the sound or importance it was first created with.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "channel_id"; // 这里的id是随便定义的，只要确保在应用中唯一即可。
            AudioAttributes att = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            NotificationChannel channel = new NotificationChannel(id,
                    "新消息",
                    importance);
            channel.setDescription(message);
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            channel.setSound(soundUri, att);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, "channel_id")
                        .setSmallIcon(R.drawable.valvotor_two)
                        .setContentTitle("新消息")
                        .setContentText(message)
                        .setVibrate(new long[]{0, 1000, 1000, 1000})
                        .setPriority(0);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // The fixed id 1 makes each call replace the previous notification instead of adding
        // another.
        notificationManager.notify(1,  builder.build());

        // The badge is always set to 10, whatever the number of messages.
        ShortcutBadger.applyCount(context,  10);
    }
}
