/*
 * Lists fee payment records. onCreate reads xn, xq and funcid from the intent and binds the views,
 * then loadChargeDetail sends a GET with action xzjf and step getchargedetail. The callback clears
 * the record container, parses the reply with Gson into a JfjlList and hands it to showChargeList.
 * showChargeList adds one JfjlOption row per entry and shows a placeholder panel only when the
 * list is empty. Parse or UI errors in the callback show a bad-return toast, and request failures
 * show a no-data or network toast.
 */
package com.dorlalia.activity_kb_common.ui.activity.wsjf.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.wsjf.JfjlBean;
import com.dorlalia.activity_kb_common.bean.wsjf.JfjlList;
import com.dorlalia.activity_kb_common.ui.activity.wsjf.option.JfjlOption;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;

public class WsjfLsActivity extends ValvotorActivity {

	private Context context;
	@Bind(R.id.screen_wsjf_myTextview)
	LinearLayout screen_wsjf_myTextview;
	@Bind(R.id.layout_wsjf_fyjllayout)
	LinearLayout layout_wsjf_fyjllayout;

	private String schoolYear = "";
	private String term = "";
	private String funcId = "";

	private void loadChargeDetail() {
		String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		Map<String,String> params = new HashMap<String, String>();
		params.put("userId", AppConfig.currentUser.userid);
		params.put("usertype", AppConfig.currentUser.usertype);
		params.put("action", "xzjf");
		params.put("step", "getchargedetail");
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
					// Cleared before parsing, so repeated loads do not append duplicates, and a
					// reply that fails to parse leaves the list empty instead of showing old rows.
					layout_wsjf_fyjllayout.removeAllViews();
					// The custom type adapter factory is registered on each parse. A malformed
					// body throws here and falls to the catch below.
					Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
					JfjlList jfjlList = gson.fromJson(r, JfjlList.class);
					showChargeList(jfjlList);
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

	/**
	 * Rows are added in result-set order. For example, three entries give three JfjlOption views
	 * and hide the placeholder, while zero entries add nothing and show it. Since this runs inside
	 * the callback's try, any exception here ends in the bad-return toast.
	 */
	private void showChargeList(JfjlList jfjlList) {

		// view生成
		for (int i = 0; i < jfjlList.getResultSet().size(); i++) {
			JfjlOption jfjlOption = new JfjlOption(context);
			jfjlOption.setUi((JfjlBean) jfjlList.getResultSet().get(i));
			layout_wsjf_fyjllayout.addView(jfjlOption);
		}
		// 显示无交费信息(暂无数据)
		if (jfjlList.getResultSet().isEmpty()) {
			screen_wsjf_myTextview.setVisibility(View.VISIBLE);
		} else {
			screen_wsjf_myTextview.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wsjf_ls);
		context = this;
		tvTitle.setText("交费记录");
		// Must follow setContentView, which inflates the views it binds, and must come before
		// loadChargeDetail, whose callback uses the bound containers.
		ButterKnife.bind(this);
		schoolYear = getIntent().getStringExtra("xn");
		term = getIntent().getStringExtra("xq");
		funcId = getIntent().getStringExtra("funcid");
		loadChargeDetail();
	}
}
