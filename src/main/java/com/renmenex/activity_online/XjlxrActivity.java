/*
 * Collects a new contact's details from a form, checks them and submits them. Tapping the submit
 * text validates the name, the gender and the mobile length, copies every trimmed field into the
 * single contactBean created in onCreate, and starts a DataLoader. getLoadingProgressData sends
 * that bean through XzlxrSubmitApi, and dealAfterLoadingProgressData parses the reply with Gson. A
 * reply whose flag is "1" is posted on the default EventBus and closes the screen. Any other
 * reply, or a parse error, shows a dialog and leaves the form open for another try.
 */
package com.renmenex.activity_online;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zsqgbean.UserLoginInfoBean;
import com.dorlalia.activity_kb_common.bean.zsqgbean.XzlxrPassBean;
import com.dorlalia.activity_kb_common.bean.zsqgbean.XzlxrTjBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import soap.XzlxrSubmitApi;

import config.DataLoader;

import de.greenrobot.event.EventBus;

public class XjlxrActivity extends ValvotorActivity {
	private Context context;

	private String userId = "";
	private String schoolCode = "";
	private EditText nameEdit;
	private EditText genderEdit;
	private EditText positionEdit;
	private EditText birthEdit;
	private EditText departmentEdit;
	private EditText officePhoneEdit;
	private EditText mobileEdit;
	private EditText emailEdit;
	private EditText imNumberEdit;
	private EditText homeAddressEdit;
	private EditText homePhoneEdit;
	private EditText officeAddressEdit;
	private EditText hobbyEdit;
	private EditText remarkEdit;
	private TextView submitText;

	/**
	 * Created once in onCreate and reused for every submit attempt; each attempt overwrites all
	 * its fields before the request is built from it.
	 */
	private XzlxrTjBean contactBean;

	private DataLoader loader;
	/**
	 * Selects which request getLoadingProgressData builds and which reply branch runs; the shown
	 * code only ever sets it to "ver".
	 */
	private String requestType = "ver";

	/**
	 * Resets the request type and starts a new loader on each submit, so the loader field always
	 * points at the latest request whose result is read back later.
	 */
	private void reloadData() {
		requestType = "ver";
		loader = new DataLoader(context);
		loader.start();
	}

	private void bindViews() {
		nameEdit = (EditText) findViewById(R.id.activity_xzlxr_edit_xm);
		genderEdit = (EditText) findViewById(R.id.activity_xzlxr_edit_xb);
		positionEdit = (EditText) findViewById(R.id.activity_xzlxr_edit_zw);
		birthEdit = (EditText) findViewById(R.id.activity_xzlxr_edit_cs);
		departmentEdit = (EditText) findViewById(R.id.activity_xzlxr_edit_ks);
		officePhoneEdit = (EditText) findViewById(R.id.activity_xzlxr_edit_bgdh);
		mobileEdit = (EditText) findViewById(R.id.activity_xzlxr_edit_yddh);
		emailEdit = (EditText) findViewById(R.id.activity_xzlxr_edit_dzyx);
		imNumberEdit = (EditText) findViewById(R.id.activity_xzlxr_edit_jstxhm);
		homeAddressEdit = (EditText) findViewById(R.id.activity_xzlxr_edit_jtzz);
		homePhoneEdit = (EditText) findViewById(R.id.activity_xzlxr_edit_jtdh);
		officeAddressEdit = (EditText) findViewById(R.id.activity_xzlxr_edit_bgdd);
		hobbyEdit = (EditText) findViewById(R.id.activity_xzlxr_edit_ah);
		remarkEdit = (EditText) findViewById(R.id.activity_xzlxr_edit_bz);
		submitText = (TextView) findViewById(R.id.activity_xzlxr_text_tj);
		// Read from the static login bean when the views are bound, so the id used is the one
		// logged in when the screen opened.
		userId = UserLoginInfoBean.userLoginBean.getLoginName();

		submitText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in order and only the first failure is reported; an all-space entry
				// counts as empty because of the trim.
				if (nameEdit.getText().toString().trim().length() == 0) {
					CustomDialog mDialog = new CustomDialog.Builder(context).setMessage("姓名不能为空！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					}).create();
					mDialog.setCancelable(false);
					mDialog.show();
				} else if (genderEdit.getText().toString().trim().length() == 0) {
					CustomDialog mDialog = new CustomDialog.Builder(context).setMessage("姓别不能为空！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					}).create();
					mDialog.setCancelable(false);
					mDialog.show();
				} else if (mobileEdit.getText().toString().trim().length() > 0 && mobileEdit.getText().toString().trim().length() != 11) {
					CustomDialog mDialog = new CustomDialog.Builder(context).setMessage("移动电话请填写11位手机号码！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					}).create();
					mDialog.setCancelable(false);
					mDialog.show();
				} else {
					// Optional fields left blank are sent as empty strings, not null, since each
					// value comes from the trimmed text.
					contactBean.setUserid(userId);
					contactBean.setXxdm(schoolCode);
					contactBean.setXm(nameEdit.getText().toString().trim());
					contactBean.setXb(genderEdit.getText().toString().trim());
					contactBean.setZhiwu(positionEdit.getText().toString().trim());
					contactBean.setChushi(birthEdit.getText().toString().trim());
					contactBean.setKeshi(departmentEdit.getText().toString().trim());
					contactBean.setBgdh(officePhoneEdit.getText().toString().trim());
					contactBean.setYddh(mobileEdit.getText().toString().trim());
					contactBean.setDzyx(emailEdit.getText().toString().trim());
					contactBean.setJstxhm(imNumberEdit.getText().toString().trim());
					contactBean.setJtzz(homeAddressEdit.getText().toString().trim());
					contactBean.setJtdh(homePhoneEdit.getText().toString().trim());
					contactBean.setBgdd(officeAddressEdit.getText().toString().trim());
					contactBean.setAihao(hobbyEdit.getText().toString().trim());
					contactBean.setBeizhu(remarkEdit.getText().toString().trim());
					reloadData();
				}
			}
		});
	}

	@Override
	public String getLoadingProgressData() {
		// Any other request type would return an empty string instead of performing a submit.
		if (requestType.equals("ver")) {
			return XzlxrSubmitApi.submitXzlxr(contactBean);
		}
		return "";
	}

	@Override
	public void dealAfterLoadingProgressData() {
		// Always reads the loader started by the most recent reloadData.
		String Date = (String) loader.getResult();
		if (requestType.equals("ver")) {
			Log.v("TEST", "Date=" + Date);
			Log.v("TEST", "Login");
			XzlxrPassBean resultInfo = null;
			try {
				Gson gson = new GsonBuilder()
						.registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
						.create();
				// Gson returns null for a null reply string, and that null falls through to the
				// generic failure dialog below instead of throwing.
				resultInfo = gson.fromJson(Date, XzlxrPassBean.class);

				// Success means the flag, once trimmed, equals "1"; the parsed bean is posted so
				// that subscribers receive it before this screen finishes.
				if (resultInfo != null && resultInfo.getFlag() != null && resultInfo.getFlag().trim().equals("1")) {
					EventBus.getDefault().post(resultInfo);
					finish();
				} else {
					// The server's reason is shown when it is non-blank; otherwise a fixed failure
					// message is shown.
					if (resultInfo != null && resultInfo.getReason() != null && resultInfo.getReason().trim().length() > 0) {
						CustomDialog mDialog = new CustomDialog.Builder(context).setMessage(resultInfo.getReason().trim()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						}).create();
						mDialog.setCancelable(false);
						mDialog.show();
					} else {
						CustomDialog mDialog = new CustomDialog.Builder(context).setMessage("提交失败").setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						}).create();
						mDialog.setCancelable(false);
						mDialog.show();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				CustomDialog mDialog = new CustomDialog.Builder(context).setMessage("提交失败").setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				}).create();
				mDialog.setCancelable(false);
				mDialog.show();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xjlxr);
		context = this;
		tvTitle.setText("新增联系人");
		// Null when the intent carries no such extra, and that null is then copied into the bean
		// on submit.
		schoolCode = getIntent().getStringExtra("xxdm");
		contactBean = new XzlxrTjBean();
		// Must run after contactBean and context are set, because the click handler relies on
		// both.
		bindViews();
	}
}
