/*
 * Shows the logged-in user's visit-registration rows and lets each row open follow-up screens or a
 * popup of purchased products. loadData starts a new DataLoader. getLoadingProgressData supplies
 * the JSON fetched through DjbfxxListApi. dealAfterLoadingProgressData reads loader.getResult()
 * and hands it to analyzeJson, which refills mData and the list adapter. Row taps arrive through
 * the DjbfxxActionListener callbacks. When a screen started for a result returns "sta" equal to
 * "0", the whole list is fetched again.
 */
package com.renmenex.activity_online;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.zsqgbean.DjbfxxDate;
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnDjbfxxDateList;
import com.dorlalia.activity_kb_common.bean.zsqgbean.UserLoginInfoBean;
import com.dorlalia.activity_kb_common.bean.zsqgbean.Xgcp;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import app.adapters.DjbfxxAdapter;
import app.adapters.YgcpAdapter;

import java.util.ArrayList;

import soap.DjbfxxListApi;

import config.DataLoader;

// 登记拜访信息
public class DjbfxxActivity extends ValvotorActivity implements DjbfxxAdapter.DjbfxxActionListener
{
	private Context context;
	private LinearLayout noDate_layout;
	private DataLoader loader;

	/**
	 * Backing list passed to adapter.setItems; it is cleared and refilled on every successful
	 * parse rather than replaced.
	 */
	private ArrayList<DjbfxxDate> mData;
	private DjbfxxAdapter adapter;
	private ListView mListView;
	/**
	 * Content area of the purchased-products popup; its empty click listener consumes taps so only
	 * taps outside it reach the popup's own dismiss listener.
	 */
	private LinearLayout CustomPopup_layout;// 已购产品
	private ListView mListView_ygcp;// 已购产品
	private YgcpAdapter adapter_ygcp;
	private CustomPopup CustomPopup_ygcp;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_djbfxx);
		tvTitle.setText("登记拜访信息");
		context = this;

		mData = new ArrayList<DjbfxxDate>();
		adapter = new DjbfxxAdapter(context, this);
		adapter_ygcp = new YgcpAdapter(context);

		CustomPopup_ygcp = (CustomPopup) findViewById(R.id.activity_djbfxx_CustomPopup_ygcp);
		CustomPopup_layout = (LinearLayout) findViewById(R.id.activity_djbfxx_CustomPopup_layout);
		mListView = (ListView) findViewById(R.id.mList);
		mListView_ygcp = (ListView) findViewById(R.id.mList_ygcp);
		noDate_layout = (LinearLayout) findViewById(R.id.noDate_layout);
		mListView.setAdapter(adapter);
		mListView_ygcp.setAdapter(adapter_ygcp);

		loadData();

		// Tapping the popup outside its content area closes it.
		CustomPopup_ygcp.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (CustomPopup_ygcp.isShown())
					CustomPopup_ygcp.dismiss();
			}
		});

		// 拦截弹窗内容区域的点击，避免关闭弹窗
		CustomPopup_layout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
			}
		});
	}

	/**
	 * Back closes the purchased-products popup first and leaves the screen only when no popup is
	 * showing.
	 */
	@Override
	public void onBackPressed()
	{
		if (CustomPopup_ygcp.isShown())
			CustomPopup_ygcp.dismiss();
		else
			super.onBackPressed();
	}

	/**
	 * mData is cleared only after fromJson returns, so a parse error leaves the previous rows on
	 * screen. Exceptions are printed and reported to the user with a toast.
	 */
	private void analyzeJson(String json)
	{
		try
		{
			GsonBuilder builder = new GsonBuilder();
			builder.registerTypeAdapterFactory(new GsonTypeAdapterFactory<>());
			Gson gson = builder.create();

			ReturnDjbfxxDateList myData = gson.fromJson(json, ReturnDjbfxxDateList.class);
			// If the response has no result list, addAll throws after the clear, so the list ends
			// empty and the failure toast appears.
			mData.clear();
			mData.addAll(myData.getResult());
			adapter.setItems(mData);
			// An empty result shows the no-data view in place of the list.
			if (mData.size() > 0)
				noDate_layout.setVisibility(View.GONE);
			else
				noDate_layout.setVisibility(View.VISIBLE);

		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Re-sets the adapter with whatever mData holds at the point of failure.
			adapter.setItems(mData);
			Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
		}

	}

	private String initData()
	{

		// Reads the login name from the static UserLoginInfoBean.userLoginBean, so a user must be
		// logged in before this screen loads.
		return DjbfxxListApi.fetchDjbfxxList(UserLoginInfoBean.userLoginBean.getLoginName());
	}

	private void loadData()
	{
		// A new loader is created per load; the field always points at the latest one, and that is
		// the one dealAfterLoadingProgressData reads.
		loader = new DataLoader(context);
		loader.start();
	}

	private void dealWithResponse(String json)
	{
		Log.v("TEST", "END" + json);
		analyzeJson(json);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("GetTiKqjlActivity", "onActivityResultrequestCode" + requestCode + "resultCode" + resultCode);
		// requestCode and resultCode are not checked; only the "sta" extra decides whether to
		// reload.
		if (data.getStringExtra("sta").equals("0"))
		{
			loadData();
		}
	}

	@Override
	public void dealAfterLoadingProgressData()
	{
		String result = (String) loader.getResult();
		dealWithResponse(result);
	}

	@Override
	public Object getLoadingProgressData()
	{
		return initData();
	}

	@Override
	public void onDjClick(int position)
	{
		Intent intent = new Intent(context, DjbfxxEditActivity.class);
		intent.putExtra("xxdm", adapter.getItem(position).getXxdm());
		intent.putExtra("xxmc", adapter.getItem(position).getXxmc());
		intent.putExtra("cyr", adapter.getItem(position).getCyr());
		// The edit screen receives the planned visit date under the key "bfrq".
		intent.putExtra("bfrq", adapter.getItem(position).getJhbfrq());
		intent.putExtra("bfjhdm", adapter.getItem(position).getBfjhdm());
		// Joins product names with ";" in list order, e.g. names A, B, C give "A;B;C"; an empty
		// list gives "".
		String xgcpmc = "";
		for (int i = 0; i < adapter.getItem(position).getXgcp().size(); i++)
		{
			if (i == 0)
			{
				xgcpmc = xgcpmc + ((Xgcp) adapter.getItem(position).getXgcp().get(i)).getXgcpmc();
			}
			else
			{
				xgcpmc = xgcpmc + ";" + ((Xgcp) adapter.getItem(position).getXgcp().get(i)).getXgcpmc();
			}
		}
		// Codes are joined the same way and in the same order, so the n-th code matches the n-th
		// name.
		String xgcpdm = "";
		for (int i = 0; i < adapter.getItem(position).getXgcp().size(); i++)
		{
			if (i == 0)
			{
				xgcpdm = xgcpdm + ((Xgcp) adapter.getItem(position).getXgcp().get(i)).getXgcpdm();
			}
			else
			{
				xgcpdm = xgcpdm + ";" + ((Xgcp) adapter.getItem(position).getXgcp().get(i)).getXgcpdm();
			}
		}
		intent.putExtra("xgcp", xgcpmc);
		intent.putExtra("xgcpdm", xgcpdm);
		// Request code 1; on return, onActivityResult reloads the list when "sta" is "0".
		startActivityForResult(intent, 1);
	}

	@Override
	public void onBfcsClick(int position)
	{
		Intent intent = new Intent(context, KhbfqkActivity.class);
		intent.putExtra("xxdm", adapter.getItem(position).getXxdm());
		intent.putExtra("xxmc", adapter.getItem(position).getXxmc());
		startActivity(intent);
	}

	@Override
	public void onYgcpClick(int position)
	{
		// A null or empty purchased list shows a toast instead of opening an empty popup.
		if (adapter.getItem(position).getYgcp() != null && adapter.getItem(position).getYgcp().size() > 0)
		{
			adapter_ygcp.setItems(adapter.getItem(position).getYgcp());
			CustomPopup_ygcp.show();
		}
		else
		{
			Toast.makeText(context, "暂无已购产品", Toast.LENGTH_SHORT).show();
		}
	}

}
