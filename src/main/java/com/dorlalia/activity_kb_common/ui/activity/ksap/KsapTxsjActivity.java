/*
 * Lets the user pick an exam reminder option from five rows and returns it to the caller. onCreate
 * hides the mark on every row, then shows it on the row that matches the choice saved in
 * LocalStore. Tapping a row sends its code back in the value extra with result code 2 and closes
 * the screen. KsapActivity handles that result under request code 1.
 */
package com.dorlalia.activity_kb_common.ui.activity.ksap;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;

import storage.LocalStore;

public class KsapTxsjActivity extends ValvotorBtnActivity implements View.OnClickListener{

	/**
	 * Each row's child at index 1 serves as its selected mark.
	 */
	private LinearLayout remind0Layout,remind1Layout,remind2Layout,remind3Layout,noRemindLayout;
	private String selectedValue;


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tx_0:
				selectedValue = "0";
				break;
			case R.id.tx_1:
				selectedValue = "1";
				break;
			case R.id.tx_2:
				selectedValue = "2";
				break;
			case R.id.tx_3:
				selectedValue = "3";
				break;
			case R.id.tx_f:
				selectedValue = "-1";
				break;
		}
		Intent intent = new Intent();
		intent.putExtra("value",selectedValue);
		// Result code 2 is what the caller checks before reading value.
		setResult(2,intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ksap_txsj);
		tvTitle.setText("提醒时间");

		HideRightAreaBtn();

		Intent intent=getIntent();
		noRemindLayout = (LinearLayout) findViewById(R.id.tx_f);
		remind0Layout = (LinearLayout) findViewById(R.id.tx_0);
		remind1Layout = (LinearLayout) findViewById(R.id.tx_1);
		remind2Layout = (LinearLayout) findViewById(R.id.tx_2);
		remind3Layout = (LinearLayout) findViewById(R.id.tx_3);

		noRemindLayout.getChildAt(1).setVisibility(View.INVISIBLE);
		remind0Layout.getChildAt(1).setVisibility(View.INVISIBLE);
		remind1Layout.getChildAt(1).setVisibility(View.INVISIBLE);
		remind2Layout.getChildAt(1).setVisibility(View.INVISIBLE);
		remind3Layout.getChildAt(1).setVisibility(View.INVISIBLE);

		noRemindLayout.setOnClickListener(this);
		remind0Layout.setOnClickListener(this);
		remind1Layout.setOnClickListener(this);
		remind2Layout.setOnClickListener(this);
		remind3Layout.setOnClickListener(this);

		// 显示已选项的选中图标
		intent.getStringExtra("flag");
		LocalStore ls = new LocalStore(KsapTxsjActivity.this);
		String txxs = ls.getTxxs();
		// The saved choice is read from LocalStore, not from the incoming extras. A value that
		// matches no row leaves every mark hidden.
		switch (txxs){
			case "0":
				remind0Layout.getChildAt(1).setVisibility(View.VISIBLE);
				break;
			case "1":
				remind1Layout.getChildAt(1).setVisibility(View.VISIBLE);
				break;
			case "2":
				remind2Layout.getChildAt(1).setVisibility(View.VISIBLE);
				break;
			case "3":
				remind3Layout.getChildAt(1).setVisibility(View.VISIBLE);
				break;
			case "-1":
				noRemindLayout.getChildAt(1).setVisibility(View.VISIBLE);
				break;
		}
	}

}
