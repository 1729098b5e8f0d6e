/*
 * Shows the fee summary screen. onCreate copies the xn, xq and funcid extras from the launching
 * intent into fields. loadFeeInfo then sends them, with the current user's id and type, as a GET
 * to the service's wap controller using action xzjf and step getjfxx. A successful reply is only
 * written to the log, and nothing from it is put into the inflated layout. Failures appear as
 * short toasts.
 */
package com.dorlalia.activity_kb_common.ui.activity.wsjf.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import config.Logger;

public class WsjfHzActivity extends ValvotorActivity {

	private Context context;

	private String schoolYear = "";
	private String term = "";
	private String funcId = "";

	/**
	 * Each call builds a fresh parameter map and request. The three intent values go out as xn, xq
	 * and funcid exactly as stored, so a missing extra is put into the map as null.
	 */
	private void loadFeeInfo() {
		String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		Map<String,String> params = new HashMap<String, String>();
		params.put("userId", AppConfig.currentUser.userid);
		params.put("usertype", AppConfig.currentUser.usertype);
		params.put("action", "xzjf");
		params.put("step", "getjfxx");
		params.put("xn", schoolYear);
		params.put("xq", term);
		params.put("funcid", funcId);
		HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest request = new HttpRequest(context);
		request.setUrl(url);
		request.setParams(params);
		request.setMethod("GET");
		request.setCallback(new HttpRequest.ResponseCallback() {
			@Override
			public void callback(String r) {
				try {
					Logger.d("result=" + r);
				} catch (Exception ee) {
					ee.printStackTrace();
					ToastUtil.show(context, "返回值有误");
				}
			}

			@Override
			public void callbackError(Exception e) {
				if (e instanceof JSONException) {
					Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public boolean validate(String r) {
				return false;
			}
		});
		request.execute(context, "wsjf", httpMode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wsjf_hz);
		// Set before loadFeeInfo runs, because that method passes it to the request and to every
		// toast.
		context = this;
		tvTitle.setText("交费汇总");
		schoolYear = getIntent().getStringExtra("xn");
		term = getIntent().getStringExtra("xq");
		funcId = getIntent().getStringExtra("funcid");
		loadFeeInfo();
	}
}
