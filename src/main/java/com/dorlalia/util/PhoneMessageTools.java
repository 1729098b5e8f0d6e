package com.dorlalia.util;

import android.content.Context;

import com.dorlalia.activity_kb_common.ValvotorActivity;

public class PhoneMessageTools  extends ValvotorActivity{



	/**
	 * Always returns an empty string whatever the context; getSmsFooter does likewise.
	 */
	public static String getSmsHeader(Context context) {
		String smsHeader = "";

		return smsHeader;
	}

	public static String getSmsFooter(Context context) {
		String smsFooter = "";

		return smsFooter;
	}
}
