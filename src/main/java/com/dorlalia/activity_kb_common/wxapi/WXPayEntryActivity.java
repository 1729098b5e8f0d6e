/*
 * Receives WeChat SDK callbacks and turns pay results into PayEvent posts on the default EventBus.
 * The launching intent, and any later one, goes to IWXAPI.handleIntent, which calls back onReq or
 * onResp on this activity. The window is made fully transparent and keeps the screen on while it
 * is open.
 */
package com.dorlalia.activity_kb_common.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.util.LogUtil2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * 微信支付回调main activity
 */
public class WXPayEntryActivity extends Activity implements	IWXAPIEventHandler {

    private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil2.log("WXPayEntryActivityonCreate");
		setContentView(R.layout.activity_wxpay_entry);
		// The api must exist before handleIntent here, and onNewIntent reuses this same instance.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		
		api.handleIntent(getIntent(), this);
		final Window window = getWindow();

		final WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		wlp.alpha = 0f;
		window.setAttributes(wlp);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
	@Override  
    protected void onNewIntent(Intent intent) {  
        super.onNewIntent(intent);  
        LogUtil2.log("onNewIntent");
        // Stores the new intent so later getIntent calls return it rather than the launching one.
        setIntent(intent);  
        api.handleIntent(intent, this);  
    }
	// 微信发送请求到第三方应用时，会回调到该方法
	@Override
	public void onReq(BaseReq req) {
		 LogUtil2.log("onReq="+req.getType());
	}

	// 第三方向微信发送请求，微信请求回调
	@Override
	public void onResp(BaseResp resp) {
		 LogUtil2.log("resp.getType()="+resp.getType());
		// Only pay responses post an event and finish the activity; other types are just logged
		// and the activity stays open.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				EventBus.getDefault().post(new PayEvent("0"));
				break;
			case BaseResp.ErrCode.ERR_COMM:
			case BaseResp.ErrCode.ERR_USER_CANCEL:
			case BaseResp.ErrCode.ERR_SENT_FAILED:
			case BaseResp.ErrCode.ERR_UNSUPPORT:
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
			// Every code other than ERR_OK, listed or not, posts "1".
			default:
				EventBus.getDefault().post(new PayEvent("1"));
				break;
			}
			finish();

		}
	}

}
