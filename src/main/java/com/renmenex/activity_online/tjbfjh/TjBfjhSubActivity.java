/*
 * Shows a form for one school's visit plan and submits it. onCreate fills the form from intent
 * extras, falling back to today's date and the logged-in user's name, and parses the product JSON
 * into zlist. The product selector fetches the product list once, ticks the entries whose names
 * match zlist, and opens a popup. Confirming rebuilds zlist from the ticked rows, and cancelling
 * restores the adapter's backup. The action field must be set before startRequest, because getStr
 * and dealAfterLoadingProgressData both branch on it to choose the request and how the reply is
 * handled.
 */
package com.renmenex.activity_online.tjbfjh;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.zsqgbean.CpDate;
import com.dorlalia.activity_kb_common.bean.zsqgbean.ReturnCpDateList;
import com.dorlalia.activity_kb_common.bean.zsqgbean.UserLoginInfoBean;
import com.dorlalia.activity_kb_common.bean.zsqgbean.XgcpBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import app.adapters.CpAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import soap.CpListApi;
import soap.TjbfjhSubmitApi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.DataLoader;
import config.ParamEncoder;

public class TjBfjhSubActivity extends ValvotorActivity implements
		View.OnClickListener, CpAdapter.CpSelectListener {
	// 声明变量
	private TextView tjBfjh_schoolname, tjBfjh_date, tjBfjh_bfr,
			tjBfjh_xgcp_sel, tjBfjh_xz_sel, tjSubBtn;
	private EditText edit_tjBfjh_cyr, edit_tjBfjh_bfmd, edit_tjBfjh_bz;
	/**
	 * Values from the intent extras; on submit cyr, bfmd, bz and bfrq are overwritten from the
	 * form, while xxdm and bfjhdm go to the request unchanged.
	 */
	private String xxdm, xxmc, xgcp, bfrq, bfr, cyr, bfmd, bz, bfjhdm;
	private String xgcpStr = ""; // 相关产品名称，用：“；”连接
	private String xgcpdmStr = ""; // 相关产品代码，用”；“连接
	/**
	 * Currently chosen products, used for two things: matching popup rows by name and building the
	 * submitted code string.
	 */
	private List<XgcpBean> zlist = new ArrayList<>();
	private Context context;
	private TextView xc_close, xc_ok;
	private CustomPopup popup;
	private ListView listView;
	private CpAdapter adapter;
	/**
	 * Full product list; while it is empty the selector fetches it again instead of just opening
	 * the popup.
	 */
	private ArrayList<CpDate> entities;
	private ArrayList<CpDate> selectEntities;
	private DataLoader loader;
	/**
	 * Either "cplb" (fetch the product list) or "submit"; any other value is treated as submit.
	 */
	private String action;
	/**
	 * Formats today's date for display and parses the shown date back when the picker opens.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tj_bfjh_sub);
		context = TjBfjhSubActivity.this;
		// 绑定控件
		tjBfjh_schoolname = ((TextView) findViewById(R.id.bfjh_sub_xxmc));
		tjBfjh_date = ((TextView) findViewById(R.id.bfjh_tj_date));
		tjBfjh_bfr = ((TextView) findViewById(R.id.bfjh_tj_bfr));
		edit_tjBfjh_cyr = ((EditText) findViewById(R.id.bfjh_tj_cyr));
		tjBfjh_xgcp_sel = ((TextView) findViewById(R.id.bfjh_tj_xgcp));
		tjBfjh_xz_sel = ((TextView) findViewById(R.id.bfjh_xz_btn));
		tjSubBtn = ((TextView) findViewById(R.id.bfjh_tj_subbtn));
		edit_tjBfjh_bfmd = ((EditText) findViewById(R.id.bfjh_tj_bfmd));
		edit_tjBfjh_bz = ((EditText) findViewById(R.id.bfjh_tj_bz));
		popup = (CustomPopup) findViewById(R.id.activity_djbfxx_edit_custompopup);
		listView = (ListView) findViewById(R.id.mList_ygcp);
		xc_close = ((TextView) findViewById(R.id.pop_qx_button));
		xc_ok = ((TextView) findViewById(R.id.pop_qr_button));

		// 初始化产品列表和选中列表
		this.entities = new ArrayList<>();
		this.selectEntities = new ArrayList<>();
		// 建Adapter对象
		adapter = new CpAdapter(context, this);
		listView.setAdapter(adapter);

		tvTitle.setText("提交拜访计划");
		// 接收传过来的参数
		Intent intent = getIntent();
		xxdm = intent.getStringExtra("xxdm");// 学校代码
		xxmc = intent.getStringExtra("xxmc");// 学校名称
		xgcp = intent.getStringExtra("xgcp");// 相关产品Json字符串
		bfrq = intent.getStringExtra("bfrq");// 拜访日期
		bfr = intent.getStringExtra("bfr");// 拜访人
		cyr = intent.getStringExtra("cyr");// 陪访成员
		bfmd = intent.getStringExtra("bfmd");// 拜访目的
		bz = intent.getStringExtra("bz");// 备注
		bfjhdm = intent.getStringExtra("bfjhdm");// 拜访计划代码

		// 设置值
		tjBfjh_schoolname.setText(xxmc);
		// 解析相关产品
		if (!"".equals(xgcp) && xgcp != null) {
			try {
				JSONArray ja = new JSONArray(xgcp);
				for (int j = 0; j < ja.length(); j++) {
					JSONObject obj = ja.getJSONObject(j);
					XgcpBean xgcpBean = new XgcpBean();
					xgcpBean.setXgcpdm(obj.getString("xgcpdm"));
					xgcpBean.setXgcpmc(obj.getString("xgcpmc"));
					xgcpStr = xgcpStr + obj.getString("xgcpmc") + ";";
					zlist.add(xgcpBean);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Drops the trailing ";", so "X;Y;" is shown as "X;Y".
		if (!"".equals(xgcpStr)) {
			tjBfjh_xgcp_sel
					.setText(xgcpStr.substring(0, xgcpStr.length() - 1));
		}

		if ("".equals(bfrq) || bfrq == null) {
			Date curDate = new Date(System.currentTimeMillis());
			tjBfjh_date.setText(sdf.format(curDate));
		} else {
			tjBfjh_date.setText(intent.getStringExtra("bfrq"));
		}
		if (!"".equals(bfr) && bfr != null) {
			tjBfjh_bfr.setText(bfr);
		} else {
			// Needs UserLoginInfoBean.userLoginBean to be set when no visitor is passed in.
			tjBfjh_bfr.setText(UserLoginInfoBean.userLoginBean.getXm());
		}
		if (!"".equals(cyr) && cyr != null) {
			edit_tjBfjh_cyr.setText(cyr);
		}
		if (!"".equals(bfmd) && bfmd != null) {
			edit_tjBfjh_bfmd.setText(bfmd);
		}
		if (!"".equals(bz) && bz != null) {
			edit_tjBfjh_bz.setText(bz);
		}

		// 点击日期
		tjBfjh_date.setOnClickListener(this);
		// 点击选择相关产品
		tjBfjh_xz_sel.setOnClickListener(this);
		// 点击提交
		tjSubBtn.setOnClickListener(this);

		// Touching the popup or pressing cancel calls restoreSelection, the counterpart of the
		// backupSelection done on confirm, then closes without touching zlist.
		popup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				adapter.restoreSelection();
				popup.dismiss();
			}
		});
		xc_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				adapter.restoreSelection();
				popup.dismiss();

			}
		});

		// 确定选中
		xc_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The backup is taken before the ticks are read, so a later cancel returns to this
				// confirmed state.
				adapter.backupSelection();
				selectEntities.clear();
				// zlist is rebuilt from scratch, so the ticked rows fully replace the products
				// that came in with the intent.
				zlist.clear(); // 清空相关产品列表

				for (CpDate entity : adapter.getData()) {
					if (entity.getSet()) {
						selectEntities.add(entity);
					}
				}
				String xgcp = ""; // 设置相关产品字符串
				for (int i = 0; i < selectEntities.size(); i++) {
					if (i == 0) {
						// Names are decoded both for display and in zlist, which lets
						// parseCPDateData match decoded names later; two ticked rows X and Y give
						// "X;Y" with no trailing separator.
						xgcp += ParamEncoder.decode(selectEntities.get(i).getCpmc());
					} else {
						xgcp += ";"
								+ ParamEncoder.decode(selectEntities.get(i).getCpmc());
					}
					// 设置相关产品List
					XgcpBean xgcpBean = new XgcpBean();
					xgcpBean.setXgcpdm(selectEntities.get(i).getCpdm());
					xgcpBean.setXgcpmc(ParamEncoder.decode(selectEntities.get(i)
							.getCpmc()));
					zlist.add(xgcpBean);
				}
				tjBfjh_xgcp_sel.setText(xgcp); // 相关产品
				popup.dismiss();

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bfjh_tj_date: // 点击日期
			// An empty or unparsable date falls back to today, so the picker always has a start
			// date.
			bfrq = tjBfjh_date.getText().toString().trim();
			Date date;
			if ("".equals(bfrq)) {
				date = new Date();
			} else {
				try {
					date = sdf.parse(bfrq);
				} catch (ParseException e) {
					e.printStackTrace();
					date = new Date();
				}
			}
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			final int year = calendar.get(Calendar.YEAR);
			// Calendar.MONTH counts from 0, which is why onDateSet adds 1: the third month arrives
			// as 2 and is shown as 3.
			final int monthOfYear = calendar.get(Calendar.MONTH);
			final int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
			DatePickerDialog dialog = new DatePickerDialog(context,
					AlertDialog.THEME_HOLO_LIGHT,
					new DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							tjBfjh_date.setText(year + "-" + (monthOfYear + 1)
									+ "-" + dayOfMonth);
						}
					}, year, monthOfYear, dayOfMonth);
			dialog.setTitle("选择日期");
			dialog.show();
			break;
		case R.id.bfjh_xz_btn: // 点击选择相关产品
			hideKeyboard();
			// If the fetch fails, entities stays empty, so the next tap tries again.
			if (entities.size() < 1) {
				action = "cplb";
				startRequest();
			} else {
				popup.show();
			}
			break;
		case R.id.bfjh_tj_subbtn: // 点击提交
			cyr = edit_tjBfjh_cyr.getText().toString().trim();
			// Reset before joining so repeated submits don't append; codes A and B give "A;B".
			xgcpdmStr = "";
			for (int i = 0; i < zlist.size(); i++) {
				xgcpdmStr += zlist.get(i).getXgcpdm() + ";";
			}
			if (xgcpdmStr.length() > 0) {
				xgcpdmStr = xgcpdmStr.substring(0, xgcpdmStr.length() - 1);
			}
			bfmd = edit_tjBfjh_bfmd.getText().toString().trim();
			bz = edit_tjBfjh_bz.getText().toString().trim();
			// The date is read from the shown text at submit time, so the picker result is what
			// gets sent.
			bfrq = tjBfjh_date.getText().toString().trim();
			action = "submit";
			startRequest();
			break;
		}
	}

	@Override
	public Object getLoadingProgressData() {
		// Runs the request chosen by action and returns its raw reply string.
		return getStr();
	}

	@Override
	public void dealAfterLoadingProgressData() {
		// The loader result is cast to String; the product branch and the submit branch read it
		// differently.
		String data = (String) loader.getResult();
		if (action.equals("cplb")) {
			parseCPDateData(data);
		} else {
			try {
				// A reply that is missing, not JSON, or lacks flag or reason shows "提交失败".
				JSONObject object = new JSONObject(data);
				String flag = object.getString("flag");
				String reason = object.getString("reason");
				// On flag "1" the screen returns result code 1 with extra data="1" and closes;
				// otherwise it stays open and shows the reason, or "提交失败" when the reason is
				// empty.
				if ("1".equals(flag)) {
					Toast.makeText(context, R.string.tjcg, Toast.LENGTH_LONG)
							.show();
					Intent intent = new Intent();
					intent.putExtra("data", "1");
					setResult(1, intent);
					finish();
				} else {
					if (reason.equals("")) {
						reason = "提交失败";
					}
					Toast.makeText(context, reason, Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(context, "提交失败", Toast.LENGTH_LONG).show();
			}
		}
	}

	// 加载数据
	private void startRequest() {
		// A new loader is made for each request, and dealAfterLoadingProgressData reads the result
		// of the latest one.
		loader = new DataLoader(context);
		loader.start();
	}

	// 解析产品数据并显示
	private void parseCPDateData(String data) {
		// Cleared first, so a failure before addAll leaves the list empty and the next selector
		// tap fetches again.
		entities.clear(); // 清空产品
		try {
			// The reply must map onto ReturnCpDateList; its getResult list becomes entities.
			Gson gson = new GsonBuilder()
					.registerTypeAdapterFactory(
							new GsonTypeAdapterFactory<>())
					.create();
			ReturnCpDateList dates = gson
					.fromJson(data, ReturnCpDateList.class);
			Log.v("TEST", "CPLB=" + dates.getResult().toString());
			entities.addAll(dates.getResult());

			// 设置选中状态： 表单
			if (zlist.size() > 0) {
				if (zlist.size() > 1) {
					for (CpDate entity : entities) {
						int matchCount = 0;
						for (int i = 0; i < zlist.size(); i++) {
							if (ParamEncoder.decode(entity.getCpmc()).equals(
									zlist.get(i).getXgcpmc())) {
								matchCount++;
							}
						}
						if (matchCount > 0) {
							entity.setSet(true);
							entity.setOldSet(true);
						} else {
							entity.setSet(false);
							entity.setOldSet(false);

						}
					}
				} else {
					for (CpDate entity : entities) {
						if (ParamEncoder.decode(entity.getCpmc()).equals(
								zlist.get(0).getXgcpmc())) {
							entity.setSet(true);
							entity.setOldSet(true);
						} else {
							entity.setSet(false);
							entity.setOldSet(false);

						}
					}
				}
			} else {
				for (CpDate entity : entities) {
					entity.setSet(false);
					entity.setOldSet(false);
				}
			}
			// 刷新列表
			adapter.setData(entities);
			popup.show();

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context, "获取产品列表失败", Toast.LENGTH_LONG).show();
		}
	}

	// 获取参数
	private String getStr() {
		String result = "";
		// Both requests send the login name from the static login bean.
		String loginName = UserLoginInfoBean.userLoginBean.getLoginName();
		if (action.equals("cplb")) // 产品列表
		{
			result = CpListApi.fetchCpList(loginName);
		} else // 提交计划
		{
			// Sends the form values and the ";"-joined product codes built in the submit click.
			result = TjbfjhSubmitApi.submitTjbfjh(loginName, xxdm, bfrq,
					cyr, xgcpdmStr, bfmd, bz, bfjhdm);
		}
		return result;
	}

	// 隐藏键盘
	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the decor view's window token to hide the soft keyboard before the popup or loading
		// starts.
		imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}

	@Override
	public void onItemClick(int position) {
		// Only set is toggled and oldSet stays unchanged, so a tap has no effect on zlist until
		// confirm.
		if (adapter.getData().get(position).getSet()) {
			adapter.getData().get(position).setSet(false);
		} else {
			adapter.getData().get(position).setSet(true);
		}
		adapter.notifyDataSetChanged();
	}
}
