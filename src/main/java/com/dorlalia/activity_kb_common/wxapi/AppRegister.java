/*
 * Each time this receiver gets a broadcast, it logs the receipt, creates a WeChat SDK IWXAPI for
 * the configured app id and registers the app with it.
 */
package com.dorlalia.activity_kb_common.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorlalia.util.LogUtil2;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
	private IWXAPI api;
	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtil2.log("微信广播");
		api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
		api.registerApp("YOUR_WECHAT_APP_ID");
	}
}
