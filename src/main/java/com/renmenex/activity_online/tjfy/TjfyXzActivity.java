/*
 * Lets the user pick a date, defaulting to today, and saves it with the login name, then leaves
 * the screen when the reply's flag is "1". The save button starts a DataLoader only when the date
 * text is not blank. getLoadingProgressData builds the request from the current date text, and
 * dealAfterLoadingProgressData passes the loader's result to handleSaveResult.
 */
package com.renmenex.activity_online.tjfy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnJfxxPass;
import com.dorlalia.activity_kb_common.bean.zsqgbean.UserLoginInfoBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import ec.TjfyXzRequest;

import config.DataLoader;

import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import java.text.SimpleDateFormat;
import java.util.Date;

import picker.MonthPickerPopup;

public class TjfyXzActivity extends ValvotorActivity {

	private Context context;
	private TextView dateView, saveButton;
	private EditText zsfEdit, hzrEdit, qtfyEdit, qtfySmEdit;

	// 界面控件
	private MonthPickerPopup datePicker;
	/**
	 * Built once in onCreate with the custom type adapter factory and used to parse the save
	 * reply.
	 */
	Gson gson;
	private LinearLayout dateLayout;

	// 服务逻辑
	private DataLoader dataLoader;

	/**
	 * A flag of "1" counts as success: it shows a toast and calls onBackPressed, which finishes
	 * this screen. Any other flag keeps the screen open so the user can retry.
	 */
	private void handleSaveResult(String responseJson) {
		// 设置的后续步骤，保存后退出
		ReturnJfxxPass returnBean = gson.fromJson(responseJson, ReturnJfxxPass.class);
		if (returnBean.getResult() != null) {
			if (returnBean.getResult().getFlag() != null && returnBean.getResult().getFlag().equals("1")) {
				ToastUtil.show(context, "");
				onBackPressed();
			} else {
				// The server's memo is shown only when it has non-blank text; otherwise the fixed
				// message is used.
				if (returnBean.getResult().getMemo() != null && returnBean.getResult().getMemo().trim().length() > 0) {
					ToastUtil.show(context, returnBean.getResult().getMemo().trim());
				} else {
					ToastUtil.show(context, "");
				}
			}
		} else ToastUtil.show(context, "");
	}

	private String buildRequestData() {
		// 保存信息
		String xhm = UserLoginInfoBean.userLoginBean.getLoginName();
		// Only the login name and the trimmed date text go into the request body.
		String data = TjfyXzRequest.build(xhm, dateView.getText().toString().trim());
		Log.v("TEST", "data=" + data);
		return data;
	}

	/**
	 * Each tap on save creates and starts a new loader, so several quick taps start several saves.
	 */
	private void startLoading() {
		dataLoader = new DataLoader(context);
		dataLoader.start();
	}

	private void onDataLoaded(String responseJson) {
		Log.v("TEST", "END" + responseJson);
		handleSaveResult(responseJson);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_tjfy_xz);
		tvTitle.setText("");
		context = this;
		gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();

		// 控件初始化
		dateLayout = findViewById(R.id.tjfy_layout_gzrq);
		dateView = findViewById(R.id.tjfy_text_gzrq);
		saveButton = findViewById(R.id.tjfy_text_bc);
		zsfEdit = findViewById(R.id.tjfy_edit_zsf);
		hzrEdit = findViewById(R.id.tjfy_edit_hzr);
		qtfyEdit = findViewById(R.id.tjfy_edit_qtfy);
		qtfySmEdit = findViewById(R.id.tjfy_edit_qtfysm);

		// 控件赋值&监听
		Date currentDate = new Date();
		// Today's date in yyyy-MM-dd is the default, so the save check passes without opening the
		// picker.
		SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
		String strDate2 = format2.format(currentDate.getTime());
		dateView.setText(strDate2);
		datePicker = new MonthPickerPopup((Activity) context);
		dateLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				datePicker.show(dateView, 5);
			}
		});
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A blank date shows a toast and sends nothing.
				if (dateView.getText().toString().trim().length() > 0) {
					startLoading();
				} else {
					Toast.makeText(context, "请先选择日期", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	@Override
	public Object getLoadingProgressData() {
		return buildRequestData();
	}

	@Override
	public void dealAfterLoadingProgressData() {
		onDataLoaded((String) dataLoader.getResult());
	}
}
