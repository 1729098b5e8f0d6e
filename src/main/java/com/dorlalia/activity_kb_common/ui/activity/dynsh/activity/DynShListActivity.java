/*
 * Shows a list of pending review records fetched from the server for one lcid and systemsource,
 * both taken from the launching Intent, and sends each row's button taps to a detail or review
 * screen. onCreate reads the extras and calls initView, which wires up the list and does the first
 * load. onResume reloads and restores the row index that the scroll listener keeps in
 * scrollPosition. loadList builds the request, and its callback either fills the single shared
 * adapter or shows the empty-state layout. The activity is the adapter's ButtonClickListener, so
 * onButtonClick receives every row action.
 */
package com.dorlalia.activity_kb_common.ui.activity.dynsh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.dyn.bean.ShjlNewBean;
import com.dorlalia.activity_kb_common.ui.activity.dyn.activity.DynXqActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import com.dorlalia.activity_kb_common.ui.activity.dynsh.adapter.DynShListAdapter;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import config.Logger;

public class DynShListActivity extends ValvotorBtnActivity implements DynShListAdapter.ButtonClickListener {

	private String systemSource;
	private String lcid;
	private String signFlag;
	private String menuName;
	private RelativeLayout emptyLayout;
	private ListView listView;
	private Context context;
    private DynShListAdapter shListAdapter;
	private ShjlNewBean shjlBean;

	private void initView() {
		listView = findViewById(R.id.fragment_dyn_list);
		emptyLayout = findViewById(R.id.screen_404_image);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {};

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
								 int visibleItemCount, int totalItemCount) {
				// Only the first visible row index is kept, so restoring it in onResume returns to
				// that row, not to the exact pixel offset.
				scrollPosition = firstVisibleItem;
				Logger.e("curItem", "curItem = " + scrollPosition);
			}
		});
		// Android runs onResume after onCreate, so a fresh start issues both this load and the
		// loadList(1) in onResume.
		loadList(0);
	}

	/**
	 * status picks the send overload: 0 uses the three-argument send and 1 passes an extra false.
	 * Any other value builds the request but never sends it.
	 */
	private void loadList(int status) {
		String url = AppConfig.currentUser.serviceUrl + "/wap/xqerWorkflowShDcljl";
		Map<String, String> params = new HashMap<>();

		params.put("userId", AppConfig.currentUser.userid);
		params.put("usertype", AppConfig.currentUser.usertype);
		params.put("action", "dynsh");
		params.put("step", "xqerWorkflowShDcljl");
		params.put("lcid", lcid);
		params.put("systemsource", systemSource);
		params.put("xxdm", AppConfig.currentUser.xxdm);
		// account is the part after the first '_' when present
		if (AppConfig.currentUser.userid.contains("_")) {
			// For example, userid "u_12_3" gives yhzh "12_3", since the cut happens only at the
			// first '_'.
			params.put("yhzh", AppConfig.currentUser.userid
					.substring(AppConfig.currentUser.userid.indexOf("_") + 1,
							AppConfig.currentUser.userid.length()));
		} else {
			params.put("yhzh", AppConfig.currentUser.userid);
		}

		HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest request = new HttpRequest(context);

		request.setUrl(url);
		request.setParams(params);
		request.setMethod("GET");
		request.setCallback(new HttpRequest.ResponseCallback() {
			@Override
			public void callback(String result) {
				Logger.e("TEST", result);
				try {
					Gson gson = new Gson();
					// Gson returns null for an empty body, so a null bean or malformed JSON ends
					// in the catch below and shows a server-error toast.
					shjlBean = gson.fromJson(result,ShjlNewBean.class);
					if (shjlBean.getShlist() != null&&shjlBean.getShlist().size()>0) {
						// The adapter is created once and reused. Later loads only replace its
						// items, so the same adapter stays attached to the list.
						if (shListAdapter == null){
							shListAdapter = new DynShListAdapter(context,shjlBean.getShlist(),DynShListActivity.this);
							listView.setAdapter(shListAdapter);
						}else {
							shListAdapter.setItems(shjlBean.getShlist());
						}

						listView.setVisibility(View.VISIBLE);
						emptyLayout.setVisibility(View.GONE);
					} else {
						listView.setVisibility(View.GONE);
						emptyLayout.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					ToastUtil.show(context, "服务器异常");
				}
			}

			@Override
			public void callbackError(Exception e) {
				// A JSONException is reported as no data, and any other failure as a network
				// error.
				if (e instanceof JSONException) {
					ToastUtil.show(context, "暂无数据");
				} else {
					ToastUtil.show(context, "网络链接失败");
				}
			}

			@Override
			public boolean validate(String result) {
				return true;
			}
		});

		if(status == 0){
			request.send(context, "sxkq", mode);
		}
		if(status ==1){
			request.send(context, "sxkq", mode, false);
		}

	}

	private int scrollPosition;

	@Override
	protected void onResume() {
		super.onResume();
		loadList(1);
		// setSelection acts on whatever items the adapter holds at this moment. The reload above
		// changes them only when its callback runs.
		listView.setSelection(scrollPosition);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dyn_list);
		context = DynShListActivity.this;
		systemSource = getIntent().getStringExtra("systemsource");
		lcid = getIntent().getStringExtra("lcid");
		signFlag = getIntent().getStringExtra("sfqz");
		menuName = getIntent().getStringExtra("menuname");
		tvTitle.setText(menuName);
		imgRight.setVisibility(View.INVISIBLE);
		imgRight2.setVisibility(View.INVISIBLE);
		tv_right.setVisibility(View.INVISIBLE);

		initView();
	}

	@Override
	public void onButtonClick(View v, ShjlNewBean.ShlistBean shlistBean, String buttonText) {
		// Both actions need a non-empty btn list on the row. Any other button text does nothing.
		if (shlistBean.getBtn().size() > 0&&buttonText.equals("查看")) {
			Intent intent = new Intent(context, DynXqActivity.class);
			intent.putExtra("systemsource", systemSource);
			intent.putExtra("lcid", lcid);
			intent.putExtra("sfqz", signFlag);
			intent.putExtra("menuname", menuName);
			intent.putExtra("hidekey", shlistBean.getHidekey());
			// type records whether getHidekeyObj is a String. Anything else, including null, is
			// sent as "obj".
			if (shlistBean.getHidekeyObj() instanceof String){
				intent.putExtra("type", "string");
			}else {
				intent.putExtra("type", "obj");
			}
			// Only the view path adds state "1"; the review path leaves it out.
			intent.putExtra("state", "1");
			startActivity(intent);
		}else if(shlistBean.getBtn().size() > 0&&buttonText.equals("审核")){
			Intent intent = new Intent(context, DynShTjActivity.class);
			intent.putExtra("systemsource", systemSource);
			intent.putExtra("lcid", lcid);
			intent.putExtra("sfqz", signFlag);
			intent.putExtra("menuname", menuName);
			// DynShTjActivity reads hidekey as a string and uses type to decide whether to parse
			// it as JSON before submitting.
			intent.putExtra("hidekey", shlistBean.getHidekey());
			if (shlistBean.getHidekeyObj() instanceof String){
				intent.putExtra("type", "string");
			}else {
				intent.putExtra("type", "obj");
			}
			startActivity(intent);
		}
	}
}
