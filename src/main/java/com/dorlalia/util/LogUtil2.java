package com.dorlalia.util;

import android.util.Log;

/**
 * 调试日志：带标签的 d(tag, msg) 与不带标签的 log(msg)，写入 android.util.Log。
 */
public class LogUtil2 {
	private static final String TAG = "LogUtil2";

	public static void d(String tag, Object msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void log(Object msg) {
		Log.d(TAG, String.valueOf(msg));
	}
}
