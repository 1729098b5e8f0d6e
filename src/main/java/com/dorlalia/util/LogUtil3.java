package com.dorlalia.util;

import android.util.Log;

/**
 * 调试日志：log(tag, msg) 写入 android.util.Log。
 */
public class LogUtil3 {

	public static void log(String tag, Object msg) {
		Log.i(tag, String.valueOf(msg));
	}
}
