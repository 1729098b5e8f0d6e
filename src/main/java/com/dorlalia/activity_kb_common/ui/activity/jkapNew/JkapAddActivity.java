/*
 * Form for creating or editing one exam entry and for deleting an existing one. onCreate reads the
 * exam code from the dm extra: an empty code means a new entry, while any other value switches to
 * edit mode, pre-fills the fields from intent extras and shows the delete banner. loadTerms fills
 * the term list that buildTermPicker turns into a dialog; onClick validates the form and calls
 * saveExam, or confirms and calls deleteExam. On a state of "1" both write requests toast, set
 * result code 2, leave the screen and broadcast com.set.jkap.
 */
package com.dorlalia.activity_kb_common.ui.activity.jkapNew;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.SelectItem;
import com.renmenex.wegit.ClearableEditText;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.DateUtil2;
import config.DrawableUtil;
import config.ParamEncoder;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

public class JkapAddActivity extends ValvotorBtnActivity implements View.OnClickListener {
	private Context context;
	private TextView titleView;
	private ClearableEditText nameEdit;
	private TextView termView;
	private TextView startTimeView;
	private TextView endTimeView;
	private ClearableEditText placeEdit;
	private ClearableEditText memoEdit;
	private LinearLayout delBanner;
	private TextView delButton;
	private ListPickerDialog termPicker;
	/**
	 * Format the start and end text must match at save time; onClick parses both with it.
	 */
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	/**
	 * Terms in server order; picker positions index directly into this list.
	 */
	private List<SelectItem> terms = new ArrayList<SelectItem>();
	/**
	 * Term code sent on save: from the xnxqdm extra in edit mode, the first loaded term in add
	 * mode, or the picker.
	 */
	private String termCode = "";
	private String placeholder = "";
	/**
	 * Empty for a new entry, otherwise the code of the entry being edited; sent as dm on save and
	 * delete.
	 */
	private String examCode = "";

	private boolean pickingStart;

	/**
	 * Posts delCustomer with the given code under both dm and code. Only a state of "1" closes the
	 * screen; any other state shows the server's msg and keeps the form open.
	 */
	void deleteExam(String roundCode) {
		final String SERVER = AppConfig.currentUser.serviceUrl
				+ "/wap/wapController.jsp";

		HashMap<String, String> map = new HashMap<String, String>();

		map.put("action", "oriJkap");
		map.put("step", "delCustomer");
		map.put("userId", AppConfig.currentUser.userid);
		map.put("usertype", AppConfig.currentUser.usertype);
		map.put("dm", roundCode);
		map.put("code", roundCode);

		HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest request = new HttpRequest(this.context);

		request.setCallback(new HttpRequest.ResponseCallback() {
			@Override
			public boolean validate(String rs) {
				return true;
			}

			@Override
			public void callback(String rs) {
				try {
					JSONObject json = new JSONObject(rs);
					if (json.getString("state").equals("1")) {
						ToastUtil.show(context,
								getText(R.string.success_007), Toast.LENGTH_SHORT);
						// setResult has to come before onBackPressed for the caller to receive
						// code 2 with the noapp intent.
						Intent intent = new Intent("noapp");
						setResult(2, intent);
						onBackPressed();
						// 发送广播
						BaseApplication.broadcastManager.sendBroadcast(new Intent("com.set.jkap"));
					} else {
						ToastUtil.show(context, json
								.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void callbackError(Exception e) {

			}

		});
		request.setParams(map);
		request.setMethod("POST");
		request.setUrl(SERVER);

		request.execute(context, "ksap", mode);
	}

	/**
	 * Posts addCustomer for both new and edited entries, with examCode as dm, empty for a new one.
	 * Free-text values go through ParamEncoder.encode, while termCode and examCode are read from
	 * fields rather than parameters and sent unencoded.
	 */
	public void saveExam(String examName, String term, String startTime,
			String endTime, String place, String memo) {
		final String SERVER = AppConfig.currentUser.serviceUrl
				+ "/wap/wapController.jsp";

		HashMap<String, String> map = new HashMap<String, String>();

		map.put("action", "oriJkap");
		map.put("step", "addCustomer");
		map.put("userId", AppConfig.currentUser.userid);
		map.put("usertype", AppConfig.currentUser.usertype);
		map.put("xxdm", AppConfig.currentUser.xxdm);
		map.put("kcmc", ParamEncoder.encode(examName));
		map.put("xnxq", termCode);
		map.put("xnxqname", ParamEncoder.encode(term));
		map.put("kssjqs", ParamEncoder.encode(startTime));
		map.put("kssjjs", ParamEncoder.encode(endTime));
		map.put("ksdd", ParamEncoder.encode(place));
		map.put("dm", examCode);
		map.put("memo", ParamEncoder.encode(memo));

		HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest request = new HttpRequest(this.context);

		request.setCallback(new HttpRequest.ResponseCallback() {
			@Override
			public boolean validate(String rs) {
				return true;
			}

			@Override
			public void callback(String rs) {
				try {
					JSONObject json = new JSONObject(rs);
					// Same success path as deleteExam; only the success string differs.
					if (json.getString("state").equals("1")) {
						ToastUtil.show(context,
								getText(R.string.success_005), Toast.LENGTH_SHORT);
						Intent intent = new Intent("noapp");
						setResult(2, intent);
						onBackPressed();
						// 发送广播
						BaseApplication.broadcastManager.sendBroadcast(new Intent("com.set.jkap"));
					} else {
						ToastUtil.show(context, json
								.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void callbackError(Exception e) {

			}

		});
		request.setParams(map);
		request.setMethod("POST");
		request.setUrl(SERVER);

		request.execute(context, "ksap", mode);
	}

	/**
	 * validate accepts the response only when it is an object holding an xnxq array; the callback
	 * appends each dm and mc pair to terms, rebuilds the picker and, in add mode, preselects the
	 * first term.
	 */
	public void loadTerms() {
		final String SERVER = AppConfig.currentUser.serviceUrl
				+ "/wap/wapController.jsp";

		HashMap<String, String> map = new HashMap<String, String>();

		map.put("userId", AppConfig.currentUser.userid);
		map.put("usertype", AppConfig.currentUser.usertype);
		map.put("action", "getKb");
		map.put("step", "xnxq");

		HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest request = new HttpRequest(this.context);

		request.setCallback(new HttpRequest.ResponseCallback() {
			@Override
			public boolean validate(String rs) {
				try {
					JSONArray json = new JSONObject(rs)
							.getJSONArray("xnxq");
				} catch (JSONException e) {
					e.printStackTrace();
					return false;
				}
				return true;
			}

			@Override
			public void callback(String rs) {
				try {
					JSONArray json = new JSONObject(rs)
							.getJSONArray("xnxq");
					for (int i = 0; i < json.length(); i++) {
						JSONObject m_t = (JSONObject) json.get(i);
						String dm = m_t.get("dm").toString().trim();
						String mc = m_t.get("mc").toString().trim();
						SelectItem temp = new SelectItem(dm, mc);
						terms.add(temp);
					}
					buildTermPicker();
					// Edit mode keeps the term passed in the intent instead of overwriting it.
					if ("".equals(examCode)) {
						SelectItem term = terms.get(0);
						String item = term.getValue();
						termView.setText(item);
						termCode = term.getId();
					}
				} catch (Exception e) {
					// Any failure, including terms.get(0) on an empty list, clears terms;
					// buildTermPicker then returns early, so tapping the term field shows the
					// no-term toast.
					e.printStackTrace();
					terms.clear();
					buildTermPicker();
				}
			}

			@Override
			public void callbackError(Exception e) {
				if (e instanceof JSONException) {
				}
			}

		});
		request.setParams(map);
		request.setMethod("GET");
		request.setUrl(SERVER);

		request.executeWithCache(context, "KB_XNXQ", mode);
	}

	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindow().getDecorView()
				.getWindowToken(), 0);
	}

	/**
	 * Builds a new dialog listing term names in the same order as terms, so the clicked position
	 * picks the matching SelectItem and updates termView and termCode together. With no terms it
	 * returns without touching termPicker.
	 */
	public void buildTermPicker() {
		List<String> data = new ArrayList<String>();
		if (terms.size() == 0) {
			return;
		}
		for (int i = 0; i < terms.size(); i++) {
			data.add(terms.get(i).getValue());
		}
		termPicker = new ListPickerDialog(data, this.context,
				new OnItemClickListener() {

					@Override
					public void onItemClick(int position) {
						SelectItem term = terms.get(position);
						String item = term.getValue();
						termView.setText(item);
						termCode = term.getId();
					}
				}, 1, "", true);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_imgv_right_icon:
			String examName = nameEdit.getText().toString().trim();
			String term = termView.getText().toString().trim();
			String startTime = startTimeView.getText().toString().trim();
			String endTime = endTimeView.getText().toString().trim();
			String place = placeEdit.getText().toString().trim();
			String memo = memoEdit.getText().toString().trim();

			// Place and memo are optional; the other four fields must be non-blank after trimming.
			if ("".equals(examName) || "".equals(term) || "".equals(startTime)
					|| "".equals(endTime)) {
				ToastUtil.show(context, "还有必填项未填写内容");
			} else {
				try {
					Date start = dateFormat.parse(startTime);
					Date end = dateFormat.parse(endTime);
					// Only a start strictly later than the end is rejected, so equal times pass;
					// text that fails to parse shows the format toast and nothing is sent.
					if (start.getTime() > end.getTime()) {
						ToastUtil.show(context, "开始时间不能大于结束时间");
						return;
					}
				} catch (ParseException e) {
					ToastUtil.show(context, "时间格式不正确");
					return;
				}

				saveExam(examName, term, startTime, endTime, place, memo);
			}
			break;
		case R.id.ksap_add_qssj:
			pickingStart = true;
			// An empty start field hands the end time to the picker instead; the end-time branch
			// mirrors this with the start time.
			String pickerStart = startTimeView.getText().toString().trim();
			if (pickerStart.equals("")) {
				pickerStart = endTimeView.getText().toString().trim();
			}
			DateUtil2.showDatePicker(this.context, pickerStart, "1", startTimeView, null);
			hideKeyboard();
			break;
		case R.id.ksap_add_jssj:
			pickingStart = false;
			String pickerEnd = endTimeView.getText().toString().trim();
			if (pickerEnd.equals("")) {
				pickerEnd = startTimeView.getText().toString().trim();
			}
			DateUtil2.showDatePicker(this.context, pickerEnd, "1", endTimeView,
					null);
			hideKeyboard();
			break;
		case R.id.ksap_add_xnxq:
			// Terms stay empty both after a failed load and while the request is still pending, so
			// both cases get this toast.
			if (terms.size() == 0) {
				ToastUtil.show(context, "未获取到学年学期数据");
				return;
			}
			if (termPicker != null) {
				termPicker.show();
			}
			hideKeyboard();
			break;
		case R.id.ksap_add_del:
			// 删除逻辑
			final CustomDialog dialog;
			// Non-cancelable confirmation; only the positive button calls deleteExam, with the
			// current examCode.
			CustomDialog.Builder b = new CustomDialog.Builder(
					this.context)
					.setMessage("确定删除该门考试吗？").setPositiveButton("确定",
							new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();
									deleteExam(examCode);
								}
							}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();
								}
							});
			dialog = b.create();
			dialog.setCancelable(false);
			dialog.show();

			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jkap_add);
		context = this;

		titleView = (TextView) findViewById(R.id.tv_center);

		nameEdit = (ClearableEditText) findViewById(R.id.ksap_add_ksmc);
		termView = (TextView) findViewById(R.id.ksap_add_xnxq);
		startTimeView = (TextView) findViewById(R.id.ksap_add_qssj);
		endTimeView = (TextView) findViewById(R.id.ksap_add_jssj);
		placeEdit = (ClearableEditText) findViewById(R.id.ksap_add_ksdd);
		memoEdit = (ClearableEditText) findViewById(R.id.ksap_add_bz);
		delBanner = (LinearLayout) findViewById(R.id.ksap_add_del_banner);
		delButton = (TextView) findViewById(R.id.ksap_add_del);

		Intent intent = getIntent();
		// A missing dm extra gives null, which does not equal "" and so also takes the edit
		// branch.
		examCode = intent.getStringExtra("dm");
		if ("".equals(examCode)) {
			tvTitle.setText("添加监考安排");
			delBanner.setVisibility(View.GONE);
		} else {
			// 此为编辑考试情况
			tvTitle.setText("修改监考安排");
			delBanner.setVisibility(View.VISIBLE);
			nameEdit.setText(intent.getStringExtra("ksmc"));
			termView.setText(intent.getStringExtra("xnxq"));
			// The greedy pattern replaces everything from the first ( to the last ) with one
			// space, so "A(B)C" becomes "A C"; the result still has to parse with dateFormat when
			// saving.
			startTimeView.setText(intent.getStringExtra("qssj").replaceAll(
					"\\(.*\\)", " "));
			endTimeView.setText(intent.getStringExtra("jssj").replaceAll(
					"\\(.*\\)", " "));
			placeEdit.setText(intent.getStringExtra("ksdd"));
			memoEdit.setText(intent.getStringExtra("memo"));
			// Edit mode takes the term code from the intent, and the loadTerms callback leaves it
			// in place.
			termCode = intent.getStringExtra("xnxqdm");
		}

		HideRight1AreaBtn();
		imgRight.setImageDrawable(DrawableUtil.getDrawable(this.context,
				R.drawable.fabiao_ok));
		startTimeView.setOnClickListener(this);
		endTimeView.setOnClickListener(this);
		termView.setOnClickListener(this);
		imgRight.setOnClickListener(this);
		delButton.setOnClickListener(this);
		// Terms load last because the callback reads examCode, set above, to decide whether to
		// preselect the first term.
		loadTerms();

	}

}
