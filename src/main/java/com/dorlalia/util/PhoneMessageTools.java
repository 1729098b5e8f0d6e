/*
 * Static helpers that read device details through a Context. The header and footer methods always
 * return an empty string. The device mark comes from the secure-settings ANDROID_ID, and the
 * network value is the telephony operator name. A null from the platform becomes an empty string,
 * so callers never get null.
 */
package com.dorlalia.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.dorlalia.activity_kb_common.ValvotorActivity;

public class PhoneMessageTools  extends ValvotorActivity{



	public static String getSmsHeader(Context context) {
		String smsHeader = "";

		return smsHeader;
	}

	public static String getSmsFooter(Context context) {
		String smsFooter = "";

		return smsFooter;
	}

	/**
	 * 手机标识（sjbz）：设备的 ANDROID_ID，取不到时为空字符串。
	 */
	public static String getDeviceMark(Context context) {
		// Settings.Secure.getString returns null when the setting is absent, which is why the
		// result is checked on the next line.
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	/**
	 * 所属网络（sswl）：运营商名称，没有 SIM 卡时为空字符串。
	 */
	public static String getNetworkType(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// The operator name is read twice, once for the null check and once as the return value.
		// An absent TelephonyManager also yields an empty string.
		return tm == null || tm.getNetworkOperatorName() == null ? "" : tm.getNetworkOperatorName();
	}
}
