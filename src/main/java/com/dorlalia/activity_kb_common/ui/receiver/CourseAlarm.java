/*
 * Posts a course reminder notification when an alarm broadcast arrives, and can also vibrate and
 * play the default ringtone. The intent picks the path. A non-null "xl" extra becomes the
 * notification text, always rings and vibrates, and then returns. Otherwise a "course" extra is
 * shown only when a stored reminder setting exists, and that setting's vibrate and sound flags
 * choose the effects. Both paths post with id 0, so each reminder replaces one still showing.
 */
package com.dorlalia.activity_kb_common.ui.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorlalia.activity_kb_common.bean.Sktx;

import storage.LocalStore;

import config.DebugLog;

public class CourseAlarm extends BroadcastReceiver {

	/**
	 * Never changes from 0 and equals the literal id used in the course path, so both paths share
	 * one notification slot.
	 */
	private int NOTIFY_ID = 0;
	private NotificationManager notificationManager;

	@Override
	public void onReceive(Context context, Intent intent) {
        // Only the course path reads the stored setting; the xl path ignores it.
        LocalStore localStore = new LocalStore(context);
		// Both paths post on this channel. It makes no sound of its own: the ringtone and the
		// vibration below follow the stored settings.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			((NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE)).createNotificationChannel(new NotificationChannel("course_alarm", "课程提醒", NotificationManager.IMPORTANCE_LOW));
		}
		// The xl extra takes priority: when it is present, the course extra and the stored setting
		// are never consulted.
		String alarmTimes = intent.getStringExtra("xl");
		if (alarmTimes != null){
            Intent notificationIntent = new Intent();
            notificationIntent.setAction("com.skay.myapp.action");
            PendingIntent contentIntent =null;
            // Android 12 and later require an explicit mutability flag, hence FLAG_IMMUTABLE there
            // and FLAG_UPDATE_CURRENT below. Both paths use request code 1 with the same action,
            // so they resolve to one shared PendingIntent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                contentIntent = PendingIntent.getActivity(context,
                        1,
                        notificationIntent,
						PendingIntent.FLAG_IMMUTABLE);
            }else {
                contentIntent = PendingIntent.getActivity(context,
                        1,
                        notificationIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);
            }
            Notification notification = null;
            // The two branches cover every API level: 23 and up use the compat builder with the
            // channel id, and 22 and below use the framework builder. So notification is always
            // set before its flags are changed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				notification = new NotificationCompat.Builder(context, "course_alarm")
						.setAutoCancel(true)
						.setSmallIcon(android.R.drawable.stat_sys_download_done)
						.setContentTitle(alarmTimes)
						.setContentText(alarmTimes)
						.setContentIntent(contentIntent)
						.build();

			} else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
				Notification.Builder builder = new Notification.Builder(
						context)
						.setAutoCancel(true)
						.setContentIntent(contentIntent)
						.setSmallIcon(
								android.R.drawable.stat_sys_download_done)
						.setWhen(System.currentTimeMillis())
						.setContentTitle(alarmTimes)
						.setContentText(alarmTimes);
				notification = builder.build();
			}
			// An ongoing notification cannot be swiped away; auto-cancel still removes it when
			// tapped.
			notification.flags |= Notification.FLAG_ONGOING_EVENT;
			Vibrator vibrator = (Vibrator)context
			  .getSystemService(context.VIBRATOR_SERVICE);
			// The pattern is in ms: wait 100, vibrate 400, wait 100, vibrate 400. The -1 plays it
			// once without repeating.
			vibrator.vibrate(new long[]{ 100 , 400 , 100 , 400 }, -1);
			try {
				// Plays the default ringtone once on the notification stream, and the player
				// releases itself on completion. A failure such as a missing ringtone or a prepare
				// error is only printed, so the notification is still posted.
				Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
				MediaPlayer mMediaPlayer = new MediaPlayer();
				mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();
					}
				});
				mMediaPlayer.setDataSource(context, uri);
				mMediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
				mMediaPlayer.setLooping(false);
				mMediaPlayer.prepare();
				mMediaPlayer.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
			notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
			notificationManager.notify(NOTIFY_ID, notification);
            return;
        }

		// The length check (more than 5 characters) skips parsing for absent or near-empty
		// settings, and then nothing is shown at all. Otherwise the JSON becomes a Sktx holding
		// the vibrate and sound choices.
		if(localStore.getSktxSetting()!=null && localStore.getSktxSetting().length()>5){
            String freetime = localStore.getSktxSetting();
            JsonParser parser = new JsonParser();
            JsonObject   jobj = null;
            jobj = parser.parse(freetime).getAsJsonObject();
            Sktx sktx = new Gson().fromJson(jobj, Sktx.class);
            String alarmkc = intent.getStringExtra("course");


            notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);

            // The course text is also written to the debug log and shown in a long toast before
            // the notification is built.
            if (alarmkc!=null&&alarmkc.equals(null)==false){

                DebugLog.log("alarm","alarmkc="+alarmkc);
                Toast.makeText(context.getApplicationContext(),"闹铃"+alarmkc,Toast.LENGTH_LONG).show();
                Intent notificationIntent = new Intent();
                notificationIntent.setAction("com.skay.myapp.action");
                PendingIntent contentIntent =null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    contentIntent = PendingIntent.getActivity(context,
							1,
							notificationIntent,
							PendingIntent.FLAG_IMMUTABLE);
                }else {
                    contentIntent = PendingIntent.getActivity(context,
							1,
							notificationIntent,
							PendingIntent.FLAG_UPDATE_CURRENT);
                }
                Notification notification = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

					notification = new NotificationCompat.Builder(context, "course_alarm")
							.setContentTitle(alarmkc)
							.setContentText(alarmkc)
							.setAutoCancel(true)
							.setSmallIcon(android.R.drawable.stat_sys_download_done)
							.setContentIntent(contentIntent)
							.build();

                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    Notification.Builder builder = new Notification.Builder(context)
                            .setAutoCancel(true).setContentIntent(contentIntent)
                            .setSmallIcon(android.R.drawable.stat_sys_download_done)
                            .setWhen(System.currentTimeMillis())
                            .setContentTitle(alarmkc)
							.setContentText(alarmkc);
                    notification = builder.build();
                }


                // Unlike the xl path, the ongoing flag is set only when vibration is on, so with
                // vibration off the reminder can be swiped away.
                if(sktx.getVibrate()==true){
					notification.flags |= Notification.FLAG_ONGOING_EVENT;
					Vibrator vibrator = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
					vibrator.vibrate(new long[] { 100, 400, 100, 400 }, -1);
				}
                // Uses the same one-shot ringtone playback as the xl path, gated by the sound
                // setting.
                if(sktx.getSound()==true){
					try {
						Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
						MediaPlayer mMediaPlayer = new MediaPlayer();
						mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								mp.release();
							}
						});
						mMediaPlayer.setDataSource(context, uri);
						mMediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
						mMediaPlayer.setLooping(false);
						mMediaPlayer.prepare();
						mMediaPlayer.start();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
                // Id 0 equals NOTIFY_ID, so this replaces any reminder from either path.
                notificationManager.notify(0, notification);
            }

        }
	}

}
