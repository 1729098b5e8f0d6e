/*
 * Lists the logged-in user's follow-up records and opens an edit screen for a tapped row. Loading
 * follows a fixed cycle. loadData starts a DataLoader. getLoadingProgressData returns the JSON
 * from DjgjqkListApi. dealAfterLoadingProgressData parses it into mData and the adapter. Both row
 * actions send the same five fields to DjgjqkEditActivity for a result. The list reloads only when
 * that screen reports "sta" as "0", which it does after a successful submit.
 */
package com.renmenex.activity_online;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zsqgbean.DjgjqkDate;
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnDjgjqkDateList;
import com.dorlalia.activity_kb_common.bean.zsqgbean.UserLoginInfoBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import app.adapters.DjgjqkAdapter;

import java.util.ArrayList;

import soap.DjgjqkListApi;

import config.DataLoader;

// 登记跟进情况
public class DjgjqkActivity extends ValvotorActivity implements DjgjqkAdapter.DjgjqkActionListener
{
	private DjgjqkAdapter adapter;
	/**
	 * Backing list for the adapter, cleared and refilled on each successful parse.
	 */
	private ArrayList<DjgjqkDate> mData;
	private ListView mListView;
	private Context context;
	private DataLoader loader;
	private LinearLayout noDate_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_djgjqk);
		context = this;
		tvTitle.setText("登记跟进情况");

		mData = new ArrayList<DjgjqkDate>();
		adapter = new DjgjqkAdapter(context, this);
		mListView = (ListView) findViewById(R.id.activity_djgjqk_list);
		mListView.setAdapter(adapter);
		noDate_layout = (LinearLayout) findViewById(R.id.noDate_layout);
		loadData();
	}

	/**
	 * On a parse failure the stack trace is printed with no toast, and the no-data view is left as
	 * it was.
	 */
	private void analyzeJson(String json)
	{
		Log.v("TEST", "DJGJQK=" + json);
		try
		{
			GsonBuilder builder = new GsonBuilder();
			builder.registerTypeAdapterFactory(new GsonTypeAdapterFactory<>());
			Gson gson = builder.create();

			ReturnDjgjqkDateList myData = gson.fromJson(json, ReturnDjgjqkDateList.class);
			mData.clear();
			mData.addAll(myData.getResult());
			adapter.setItems(mData);
			// An empty result shows the no-data view.
			if (mData.size() > 0)
				noDate_layout.setVisibility(View.GONE);
			else
				noDate_layout.setVisibility(View.VISIBLE);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	private String initData()
	{

		// Requires UserLoginInfoBean.userLoginBean to be set by a prior login.
		return DjgjqkListApi.fetchDjgjqkList(UserLoginInfoBean.userLoginBean.getLoginName());
	}

	private void loadData()
	{
		// A fresh loader per call; dealAfterLoadingProgressData reads the result from whichever
		// loader was started last.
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
		// DjgjqkEditActivity returns "1" on Back and "0" after a successful submit, so only a
		// submit triggers a reload.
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

	/**
	 * Builds exactly the same intent as onRegisterClick; the two actions differ only in which
	 * button the adapter wires to them.
	 */
	@Override
	public void onModifyClick(int position)
	{
		Intent intent = new Intent(context, DjgjqkEditActivity.class);
		// Rows are read from adapter.getItems() by position and cast to DjgjqkDate.
		intent.putExtra("code", ((DjgjqkDate) adapter.getItems().get(position)).getCode());
		intent.putExtra("xxmc", ((DjgjqkDate) adapter.getItems().get(position)).getXxmc());
		intent.putExtra("sxlb", ((DjgjqkDate) adapter.getItems().get(position)).getSxlb());
		intent.putExtra("zxsj", ((DjgjqkDate) adapter.getItems().get(position)).getZxsj());
		intent.putExtra("czzt", ((DjgjqkDate) adapter.getItems().get(position)).getCzzt());
		startActivityForResult(intent, 1);
	}

	@Override
	public void onRegisterClick(int position)
	{
		Intent intent = new Intent(context, DjgjqkEditActivity.class);
		intent.putExtra("code", ((DjgjqkDate) adapter.getItems().get(position)).getCode());
		intent.putExtra("xxmc", ((DjgjqkDate) adapter.getItems().get(position)).getXxmc());
		intent.putExtra("sxlb", ((DjgjqkDate) adapter.getItems().get(position)).getSxlb());
		intent.putExtra("zxsj", ((DjgjqkDate) adapter.getItems().get(position)).getZxsj());
		intent.putExtra("czzt", ((DjgjqkDate) adapter.getItems().get(position)).getCzzt());
		startActivityForResult(intent, 1);
	}
}
