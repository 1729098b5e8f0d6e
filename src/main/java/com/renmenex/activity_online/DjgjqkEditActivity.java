/*
 * Edit screen for one follow-up record. The record's key and display fields arrive as intent
 * extras. The string Mode is shared by initData and analyzeJson and selects both the request sent
 * and the parser used. "date" fetches the detail, fills the text box and builds label/value rows
 * in a collapsible panel. "tj", set by the submit button, sends the edited text and on success
 * returns "sta" "0" and finishes. Back always returns "sta" "1".
 */
package com.renmenex.activity_online;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zsqgbean.DjgjqkXqDate;
import com.dorlalia.activity_kb_common.bean.zsqgbean.Gjrwxq;
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnDate;
import com.dorlalia.activity_kb_common.bean.zsqgbean.UserLoginInfoBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import soap.DjgjqkDetailApi;
import soap.DjgjqkSubmitApi;

import config.DataLoader;
import config.ParamEncoder;

// 登记跟进情况
public class DjgjqkEditActivity extends ValvotorActivity
{
	private Context context;
	private DataLoader loader;
	/**
	 * Overwritten from the intent in onCreate; a missing extra leaves the field null.
	 */
	private String code = "";// 主键
	private String xxmc = "";// 学校名称
	private String sxlb = "";// 学校类别
	private String zxsj = "";// 最新更新时间
	private String czzt = "";// 操作状态

	private TextView activity_djgjqk_edit_xxmc;
	private TextView activity_djgjqk_edit_sxlb;
	private TextView activity_djgjqk_edit_zxsj;
	private EditText activity_djgjqk_edit_gjqk;
	private TextView activity_djgjqk_edit_tj;

	// 展开更多信息
	private LinearLayout activity_djgjqk_edit_layout_gdxx;
	private ImageView activity_djgjqk_edit_image_gdxx;
	private LinearLayout Layout_Zdy;
	/**
	 * Whether the extra-info panel is currently expanded.
	 */
	private boolean isOpen = false;

	/**
	 * Starts as "date" and is set only to "tj", never back, so the detail request runs once and
	 * any later load is a submit.
	 */
	private String Mode = "date";// tj:提交；date:加载跟进信息详情
	/**
	 * Set by the detail parse; expansion of the panel is allowed only when it is "1".
	 */
	private String isDate = "0";// 是否有数据， 1:有；0:无

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_djgjqk_edit);
		activity_djgjqk_edit_xxmc = (TextView) findViewById(R.id.activity_djgjqk_edit_xxmc);
		activity_djgjqk_edit_sxlb = (TextView) findViewById(R.id.activity_djgjqk_edit_sxlb);
		activity_djgjqk_edit_zxsj = (TextView) findViewById(R.id.activity_djgjqk_edit_zxsj);
		activity_djgjqk_edit_gjqk = (EditText) findViewById(R.id.activity_djgjqk_edit_gjqk);
		activity_djgjqk_edit_tj = (TextView) findViewById(R.id.activity_djgjqk_edit_tj);

		activity_djgjqk_edit_layout_gdxx = (LinearLayout) findViewById(R.id.activity_djgjqk_edit_layout_gdxx);
		activity_djgjqk_edit_image_gdxx = (ImageView) findViewById(R.id.activity_djgjqk_edit_image_gdxx);
		Layout_Zdy = (LinearLayout) findViewById(R.id.Layout_Zdy);

		context = this;
		tvTitle.setText("登记跟进情况");
		Intent intent = getIntent();
		code = intent.getStringExtra("code");
		xxmc = intent.getStringExtra("xxmc");
		sxlb = intent.getStringExtra("sxlb");
		zxsj = intent.getStringExtra("zxsj");
		czzt = intent.getStringExtra("czzt");
		Log.v("TEST", "code=" + code);

		activity_djgjqk_edit_layout_gdxx.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Log.v("TEST", isDate);
				// Collapsing is always allowed; expanding needs detail rows, otherwise a "no data"
				// toast is shown.
				if (isOpen)
				{
					Layout_Zdy.setVisibility(View.GONE);
					activity_djgjqk_edit_image_gdxx
							.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_down));
					isOpen = !isOpen;
				}
				else
				{
					if (isDate.equals("1"))
					{
						Layout_Zdy.setVisibility(View.VISIBLE);
						activity_djgjqk_edit_image_gdxx
								.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_up));
						isOpen = !isOpen;
					}
					else
					{
						Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		activity_djgjqk_edit_tj.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Mode must change before loadData so initData takes the submit branch and
				// analyzeJson parses a ReturnDate.
				Mode = "tj";
				loadData();
				// This toast appears at once on tap, before any response arrives.
				Toast.makeText(context, "提交", Toast.LENGTH_SHORT).show();
			}
		});
		loadData();

	}

	@Override
	public void onBackPressed()
	{
		// Result code 0 is used for Back and for success alike; callers tell them apart by "sta".
		Intent intent = new Intent();
		intent.putExtra("sta", "1");
		// Set before super.onBackPressed finishes the activity so the caller receives this result.
		setResult(0, intent);
		super.onBackPressed();
	}

	private void analyzeJson(String json)
	{
		Log.v("TEST", "json=" + json);
		if (Mode.equals("date"))
		{
			try
			{
				GsonBuilder builder = new GsonBuilder();
				builder.registerTypeAdapterFactory(new GsonTypeAdapterFactory<>());
				Gson gson = builder.create();
				DjgjqkXqDate myData = gson.fromJson(json, DjgjqkXqDate.class);

				// Header texts come from the intent extras decoded with ParamEncoder.decode; only
				// the follow-up text comes from the response.
				activity_djgjqk_edit_xxmc.setText(ParamEncoder.decode(xxmc));
				activity_djgjqk_edit_sxlb.setText(ParamEncoder.decode(sxlb));
				activity_djgjqk_edit_zxsj.setText(ParamEncoder.decode(zxsj));
				activity_djgjqk_edit_gjqk.setText(ParamEncoder.decode(myData.getResult().getGjqk()));

				// Rows are appended to Layout_Zdy without clearing it, which holds because the
				// detail is loaded only once.
				if (myData.getResult().getGjrwxq() != null && myData.getResult().getGjrwxq().size() > 0)
				{
					isDate = "1";
					for (Gjrwxq item : myData.getResult().getGjrwxq())
					{
						LinearLayout linearL = new LinearLayout(context);
						linearL.setOrientation(LinearLayout.HORIZONTAL);
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						// setMargins takes pixels, so these spacings are not scaled by screen
						// density.
						layoutParams.setMargins(0, 10, 20, 10);
						linearL.setLayoutParams(layoutParams);

						TextView t1 = new TextView(context);
						// Label cell: decoded label plus a full-width colon, right-aligned against
						// its value.
						t1.setText(ParamEncoder.decode(item.getBq()) + "：");
						t1.setTextColor(Color.parseColor("#666666"));
						t1.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
						t1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
						LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						layoutParams1.setMargins(0, 0, 20, 0);
						t1.setLayoutParams(layoutParams1);

						// Value cell: decoded content, left-aligned, darker than the label.
						TextView t2 = new TextView(context);
						t2.setText(ParamEncoder.decode(item.getNr()));
						t2.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
						t2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
						t2.setTextColor(Color.parseColor("#333333"));
						LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						layoutParams2.setMargins(0, 0, 20, 0);
						t2.setLayoutParams(layoutParams2);

						linearL.addView(t1);
						linearL.addView(t2);
						Layout_Zdy.addView(linearL);
					}
				}
				else
				{
					isDate = "0";
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else if (Mode.equals("tj"))
		{
			try
			{
				GsonBuilder builder = new GsonBuilder();
				builder.registerTypeAdapterFactory(new GsonTypeAdapterFactory<>());
				Gson gson = builder.create();
				ReturnDate myData = gson.fromJson(json, ReturnDate.class);

				// Success requires flag exactly "1"; a null or other flag shows the server's
				// reason and keeps the screen open.
				if (myData.getFlag() != null && myData.getFlag().equals("1"))
				{
					Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();
					Intent intent = new Intent();
					// "sta" "0" tells DjgjqkActivity to reload its list.
					intent.putExtra("sta", "0");
					setResult(0, intent);
					finish();
				}
				else
				{
					Toast.makeText(context, myData.getReason(), Toast.LENGTH_SHORT).show();
				}

			}
			catch (Exception e)
			{
				// Covers malformed responses and any exception thrown during parsing.
				e.printStackTrace();
				Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

	private String initData()
	{
		// Returned unchanged if Mode is neither value.
		String json="";
		String userid=UserLoginInfoBean.userLoginBean.getLoginName();
		if(Mode.equals("date"))
			json=DjgjqkDetailApi.fetchDjgjqkDetail(userid,code);
		else if(Mode.equals("tj"))
			json= DjgjqkSubmitApi.submitDjgjqk(userid,code, ParamEncoder.encode(activity_djgjqk_edit_gjqk.getText().toString()),czzt);
		return json;
	}

	private void loadData()
	{
		// Each load uses a new loader, and dealAfterLoadingProgressData reads the latest one.
		loader = new DataLoader(context);
		loader.start();
	}

	private void dealWithResponse(String json)
	{
		Log.v("TEST", "END" + json);
		analyzeJson(json);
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

}
