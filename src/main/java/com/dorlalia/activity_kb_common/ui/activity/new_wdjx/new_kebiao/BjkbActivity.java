/*
 * Class list screen driven by a chain of server calls and shared selection state. loadXnxqList
 * fetches the terms, picks the first one on the first response and wires up the term arrows and
 * both pickers. Changing the term rebuilds the grade year list and empties the class list.
 * loadClassList sends the current term and grade, and parseClassList builds a fresh
 * CourseClassAdapter with a search filter attached. Both pickers share one popup list view, and
 * tapping a class opens BjkbDetailActivity with that class and the current term.
 */
package com.dorlalia.activity_kb_common.ui.activity.new_wdjx.new_kebiao;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.BjkbData;
import com.dorlalia.activity_kb_common.bean.SelectItem;
import com.dorlalia.activity_kb_common.ui.view.new_view.SearchTextWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.HttpRequest;

import config.AppConfig;
import config.DebugLog;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import config.Logger;

import app.adapter2.CourseClassAdapter;
import app.adapter2.SelectItemAdapter;

/**
 * 班级列表：按学年学期和年级查询班级，点击进入班级详情
 */
public class BjkbActivity extends ValvotorBtnActivity implements CourseClassAdapter.ClassSelectListener {

	private static String TAG = "BjkbActivity";

	/**
	 * Recreated on every picker show; both pickers store their window here.
	 */
	private PopupWindow popupWindow;
	/**
	 * Each picker adapter is created on its first show and afterwards reused, bound to each new
	 * window through setPopup.
	 */
	SelectItemAdapter xnxqAdapter;
	SelectItemAdapter njAdapter;

	// 学年学期
	private TextView xnxqTextView;
	// 年级
	private TextView njTextView;
	public ImageView nextImageView;
	public ImageView preImageView;
	// 年级下拉图标
	private ImageView njArrowImage;
	private RelativeLayout njLayout;
	private TextView emptyTextView;

	// 学年学期
	private List<SelectItem> xnxqList = new ArrayList<SelectItem>();

	// 年级
	private List<SelectItem> njList = new ArrayList<SelectItem>();

	// 班级
	private ArrayList<BjkbData> classList = new ArrayList<BjkbData>();
	ListView popupListView;
	private View popupView;

	ListView classListView;

	CourseClassAdapter classAdapter;

	/**
	 * True until the first non-empty term response. Only that response picks the first term and
	 * builds the grade list; later responses keep the current choice.
	 */
	boolean firstLoad = true;
	
	//入口参数
	String qxgz = "";

	String listType = "list";
	
	/**
	 * Selected term code. resetNjList and loadClassList read its first four characters as a year
	 * and its fifth as a term digit, so "20231" gives year 2023 and term 1.
	 */
	String xnxq = "";
    String xnxqName = "";
	String paraxnxq = "";
	/**
	 * Selected grade id, set by switchItem or setNj and sent as nj in the class list request.
	 */
	String nj = "";
	String njName = "";
	/**
	 * Assigned to the activity in onCreate; every request and toast goes through it, so none of
	 * them may run before onCreate.
	 */
	private Context context ;
	
	private EditText searchEditText;
	private SearchTextWatcher searchWatcher;
	
	/**
	 * 清除已存在的过滤器
	 */
	private void clearSearch() {
		// 搜索相关
		if (searchWatcher != null) searchEditText.removeTextChangedListener(searchWatcher);
		// The watcher is removed first so that emptying the text does not fire it and refilter the
		// list; searchEditText must already be assigned.
		searchEditText.setText("");
		searchEditText.setVisibility(View.GONE);
	}

	/**
	 * 添加搜索框文本过滤器
	 */
	private void setupSearch(String from, ListView targetListView, BaseAdapter adapter) {
		searchEditText.setVisibility(View.VISIBLE);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("xnxq", xnxq);
		map.put("xnxq_value", xnxqName);
		// The map carries the current term code and name. Each call replaces searchWatcher with a
		// new watcher bound to the given list view and adapter.
		searchWatcher = new SearchTextWatcher(this, from, targetListView, adapter, null, map, "1", this);
		searchEditText.addTextChangedListener(searchWatcher);
	}
	/**
	 * 根据学年学期和年级获取班级列表json
	 */
	public void loadClassList(Context context) {
		emptyTextView.setText("");
		emptyTextView.setVisibility(View.GONE);
		String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		Map<String, String> map = new HashMap<String, String>();
		map.put("action", "getKb");
		map.put("step", "bjlb");
		map.put("userId", AppConfig.currentUser.userid);
		map.put("usertype", AppConfig.currentUser.usertype);

		map.put("xnxq", xnxq);
		map.put("nj", nj);
		// The code is split only when it is longer than four characters: "20231" sends xn "2023"
		// and xq "1". A shorter or empty code sends both as empty.
		if (xnxq != null && !xnxq.isEmpty() && xnxq.length() > 4) {
			map.put("xn", xnxq.substring(0, 4));
			map.put("xq", xnxq.substring(4, 5));
		} else {
			map.put("xn", "");
			map.put("xq", "");
		}
		// get 方式传入 jstj为空
		map.put("jstj", "");
		HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest request = new HttpRequest(this.context);
		request.setUrl(url);
		request.setParams(map);
		request.setMethod("GET");
		request.setResponseCallback(new HttpRequest.ResponseCallback() {
			@Override
			public void callback(String response) {
				DebugLog.log("limitjsonObjectRequest", response.toString());
				parseClassList(response);
			}

			@Override
			public void callbackError(Exception error) {
				// A JSONException is reported as no data; any other failure is reported as a lost
				// network connection.
				if (error instanceof JSONException) {
					Toast.makeText(BjkbActivity.this.context, "暂无数据", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(BjkbActivity.this.context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public boolean validate(String result) {
				// Every response is accepted and passed to parseClassList, including an empty
				// string.
				return true;
			}

		});
		request.execute(this.context, "bjkb", httpMode);
	}
	/**
	 * 解析返回的班级列表
	 */
	public void parseClassList(String charSequence) {
		// The search box stays hidden until a successful parse attaches a new watcher and shows it
		// again.
		searchEditText.setVisibility(View.GONE);
		try {
			// An empty response only shows a toast; classList and the current adapter stay
			// untouched.
			if (charSequence.equals("")) {
				ToastUtil.show(context, context.getString(R.string.server_no_data));
			} else {
				if (classList.size() >= 0 && classList != null) {
					classList.clear();
				}
				JSONObject jsonObject = new JSONObject(charSequence);
				// getString returns the value's JSON text, so resultSet parses whether it arrives
				// as an array or as a string holding one. A missing key throws into the catch.
				JSONArray array = new JSONArray(jsonObject.getString("resultSet"));
				for (int i = 0; i < array.length(); i++) {
					// Rows with fdyxm must also carry fdydh and fdygh. Otherwise the whole parse
					// falls into the catch, which empties classList.
					if(array.getJSONObject(i).has("fdyxm")){
						classList.add(new BjkbData(array.getJSONObject(i).getString("bjdm"), array.getJSONObject(i).getString("bjmc"),
						array.getJSONObject(i).getString("fdydh"),array.getJSONObject(i).getString("fdyxm"),array.getJSONObject(i).getString("fdygh"),
						""));
					}else {
						// Rows without fdyxm still need bjdm and bjmc; a missing key throws and
						// empties the whole list.
						classList.add(new BjkbData(array.getJSONObject(i).getString("bjdm"), array.getJSONObject(i).getString("bjmc")));
					}

				}
				// A new adapter is built on every response. An empty resultSet gives an empty list
				// without showing the no-data text.
				classAdapter = new CourseClassAdapter(BjkbActivity.this, classList,xnxq, xnxqName, "1",BjkbActivity.this);
				
				// 设置监听器
				setupSearch("BjkbAdapter",classListView, classAdapter);
								
				classListView.setAdapter(classAdapter);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Only JSON errors reach here. Clearing classList and notifying the previous adapter
			// blanks the visible list before the no-data text is shown.
			classList.clear();
			if (classAdapter != null) {
				classAdapter.notifyDataSetChanged();
			}
			emptyTextView.setText(context.getString(R.string.server_no_data));
			emptyTextView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 刷新班级列表
	 */
	public void refreshList() {
		// classList is cleared in place and the new term code and name are pushed to the adapter,
		// so the list shows empty until the next parse and later taps carry the new term.
		if (classAdapter != null) {
			classList.clear();
			classAdapter.setTermCode(xnxq);
			classAdapter.setTermName(xnxqName);
			classAdapter.notifyDataSetChanged();
		}
		// Requires the list view's adapter to be a CourseClassAdapter, the only adapter type this
		// class sets on it.
		if (classListView.getAdapter() != null) {
			classList.clear();
			((CourseClassAdapter) classListView.getAdapter()).setItems(classList);
			((CourseClassAdapter) classListView.getAdapter()).setTermCode(xnxq);
			((CourseClassAdapter) classListView.getAdapter()).setTermName(xnxqName);
			((CourseClassAdapter) classListView.getAdapter()).notifyDataSetChanged();
		}
		clearSearch();
		
	}

	/**
	 * Fetches the terms by POST. A non-empty response replaces xnxqList and installs the picker
	 * click listeners again.
	 */
	public void loadXnxqList() {
		// 调用服务
		String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

		// 入参
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", AppConfig.currentUser.userid);
		map.put("usertype", AppConfig.currentUser.usertype);
		map.put("action", "getKb");
		map.put("step", "xnxq");
		HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest request = new HttpRequest(context);
		request.setUrl(url);
		request.setParams(map);
		request.setMethod("POST");
		request.setResponseCallback(new HttpRequest.ResponseCallback() {
			@Override
			public boolean validate(String result) {
				return true;
			}

			@Override
			public void callback(String response) {
					List<SelectItem> xnxqListTemp = new ArrayList<SelectItem>();
					try {
						JSONArray xnxqArray;
						JSONObject responseJSON = new JSONObject(response);
						xnxqArray = responseJSON.getJSONArray("xnxq");
						for (int i = 0; i < xnxqArray.length(); i++) {
							JSONObject xnxq = xnxqArray.getJSONObject(i);
							// Each entry needs dm and mc. Any failure, including a missing xnxq
							// array, nulls the whole list so that the empty text is shown.
							String id = xnxq.get("dm").toString().trim();
							String value = xnxq.get("mc").toString().trim();
							SelectItem entity = new SelectItem(id, value);
							xnxqListTemp.add(entity);
						}
					} catch (Exception e) {
						e.printStackTrace();
						xnxqListTemp = null;
					}
					// The field is replaced rather than refilled. The anonymous listeners read the
					// field at click time, so they see the new list.
					xnxqList = xnxqListTemp;
					if (xnxqList != null && xnxqList.size() > 0) {
						if (firstLoad) {
							firstLoad = false;
							if (xnxqList.size() > 0) {
								xnxqTextView.setText(xnxqList.get(0).getValue());
								xnxq = xnxqList.get(0).getId();
								xnxqName = xnxqTextView.getText().toString();
								DebugLog.log("xnxqList===========", "getId==========" + xnxqList.get(0).getId()
										+ "getgetInfo=============" + xnxqList.get(0).getInfo() + "getvalue=========="
										+ xnxqList.get(0).getValue());
								resetNjList(xnxq, xnxqName);
							}
						}
						// The arrows step through the terms in server order. switchItem updates
						// the term, rebuilds the grade list and toggles the arrow icons.
						nextImageView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								switchItem("xnxq", xnxqList, true, xnxqTextView, preImageView, nextImageView);
							}
						});

						preImageView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								switchItem("xnxq", xnxqList, false, xnxqTextView, preImageView, nextImageView);
							}
						});

						xnxqTextView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Rebuilding the grade list first clears the grade label and the
								// class list, and then the term picker opens.
								resetNjList(xnxq, xnxqName);
								showXnxqPopup();
							}
						});
					
						njArrowImage.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// All three grade controls empty the class list and close search
								// before opening the grade picker.
								refreshList();
								showNjPopup();
							}
						});

						njLayout.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								refreshList();
								showNjPopup();
							}
						});
					
					njTextView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							refreshList();
							showNjPopup();
						}
					});
				
					} else {
						// The view keeps whatever text it last held; this path sets none.
						emptyTextView.setVisibility(View.VISIBLE);
					}
			}

			@Override
			public void callbackError(Exception error) {
				Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
			}
		});
		request.execute(context,"ssj",httpMode);
	}

	/**
	 * Builds a new focusable popup over the shared popupView on each call. The shared
	 * popupListView is switched to njAdapter, because the term picker uses the same list view.
	 */
	public void showNjPopup() {
		popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setContentView(popupView);
		if (njAdapter==null){
			njAdapter = new SelectItemAdapter(njList, this, popupWindow, njTextView,"bjkb-nj");
			popupListView.setAdapter(njAdapter);
		}else {
			popupListView.setAdapter(njAdapter);
			njAdapter.setPopup(popupWindow);
			if (classList != null && classList.size() > 0) {
			}
		}
		popupWindow.setFocusable(true);
		// A background drawable lets the focusable popup close on outside touches on older Android
		// releases.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAsDropDown(njTextView);
	}

	/**
	 * Fills njList with descending years derived from the term code, then clears the grade label
	 * and the class list. A nonzero term digit starts one year later and adds a seventh entry:
	 * "20231" gives 2024 down to 2018, and "20230" gives 2023 down to 2018. The code needs five
	 * characters, the first four and the fifth being digits, or substring or Integer.valueOf
	 * throws. A null or empty code leaves njList empty.
	 */
	public void resetNjList(String xnxq, String xnxqText) {
		DebugLog.log(TAG, "reSetNj");
		// Cleared in place, which keeps the same list object that showNjPopup hands to njAdapter.
		njList.clear();
		if (null != xnxq && xnxq.length() > 0) {
			String xn = xnxq.substring(
					0,
					4);
			String xn2str = xnxq.substring(
					4,
					5);
			xn2str = xn2str.length() > 0 ? xn2str : "0";
			Logger.d("xn=" + xn);
			Logger.d("xn2=" + xn2str);
			int xnNum = Integer.valueOf(xn)
					+ (Integer.valueOf(xn2str) > 0 ? 1 : 0);
			Logger.d("xnNum=" + xnNum);
			for (int i = 0; i < 6
					+ (Integer.valueOf(xn2str) > 0 ? 1
							: 0); i++) {
				String xnTemp = (xnNum - i) + "";
				String value = (xnNum - i) + "";
				SelectItem selectItem = new SelectItem(
						xnTemp, value);
				njList.add(selectItem);
			}
		}
		njTextView.setText("");
		emptyTextView.setText("");
		emptyTextView.setVisibility(View.GONE);
		refreshList();
	}

	/**
	 * Builds the same year list without the term adjustment: always six years counting down from
	 * the first four characters, so "20231" gives 2023 down to 2018. The class list is left alone.
	 */
	public void resetYearList(String xnxq, String xnxqText) {
		DebugLog.log(TAG, "reSetXnxqXiala");
		njList.clear();
		if (null != xnxq && xnxq.length() > 0) {
			String xn = xnxq.substring(0,
					4);
			int xnNum = Integer.valueOf(xn);
			for (int i = 0; i < 6; i++) {
				String xnTemp = (xnNum - i) + "";
				String value = (xnNum - i) + "";
				SelectItem selectItem = new SelectItem(
						xnTemp, value);
				njList.add(selectItem);
			}
		}
		njTextView.setText("");
		emptyTextView.setText("");
		emptyTextView.setVisibility(View.GONE);
	}

	/**
	 * Moves the selection one step by matching the label text against item values. For "xnxq" it
	 * updates the term and the grade list; for "nj" it updates the grade and empties the classes.
	 * Going forward from B in A,B,C shows C and greys the next arrow because C is last. From C the
	 * loop breaks and greys the next arrow. A label containing "请选择" jumps to the first item. A
	 * label that matches nothing keeps the selection and only greys the arrow for that direction.
	 */
	public void switchItem(String xnxqriqi, List<SelectItem> xnxqList, boolean isNext,
						   TextView xnxqTextView, ImageView preImageView, ImageView nextImageView) {
		// Moving forward always re-enables the back arrow before the search starts.
		if (isNext) {
			preImageView.setImageResource(R.drawable.ic_btn_web_back);
			for (int i = 0; i < xnxqList.size(); i++) {
				DebugLog.log("第" + i + "个学期：", xnxqList.get(i).getValue());
				if (xnxqTextView.getText().toString().equals(xnxqList.get(i).getValue())) {
					if (i + 1 < xnxqList.size()) {
						xnxqTextView.setText(xnxqList.get(i + 1).getValue());
					} else{
						break;
					}
					if (xnxqriqi.equals("xnxq")) {
						xnxq = xnxqList.get(i + 1).getId();
						xnxqName = xnxqTextView.getText().toString();
						resetNjList(xnxq, xnxqName);
					} else if (xnxqriqi.equals("nj")) {
						nj = xnxqList.get(i + 1).getId();
						njName = xnxqTextView.getText().toString();
						refreshList();
					}
					if (i + 1 == xnxqList.size() - 1) {
						nextImageView.setImageResource(R.drawable.ic_btn_web_forward_no);
					}
					return;
				} else if (xnxqTextView.getText().toString().contains("请选择")) {
					xnxqTextView.setText(xnxqList.get(0).getValue());
					if (xnxqriqi.equals("xnxq")) {
						xnxq = xnxqList.get(0).getId();
						xnxqName = xnxqTextView.getText().toString();
						resetNjList(xnxq, xnxqName);
					} else if (xnxqriqi.equals("nj")) {
						nj = xnxqList.get(0).getId();
						njName = xnxqTextView.getText().toString();
						refreshList();
					}
					// With a single item the loop goes on and falls through to grey the next
					// arrow.
					if (xnxqList.size() > 1) {
						return;
					}
				}
			}
			nextImageView.setImageResource(R.drawable.ic_btn_web_forward_no);
			DebugLog.log("这是下学期里面", "没有下学期");
		} else {
			nextImageView.setImageResource(R.drawable.ic_btn_web_forward);
			// Scans backward from the end. A placeholder label is set to the first item without
			// returning, so the scan reaches index 0, breaks there and greys the back arrow. For
			// A,B,C: i=2 sets A, i=1 skips, and i=0 matches and breaks.
			for (int i = xnxqList.size() - 1; i >= 0; i--) {
				if (xnxqTextView.getText().toString().equals(xnxqList.get(i).getValue())) {
					if (i - 1 >= 0) {
						xnxqTextView.setText(xnxqList.get(i - 1).getValue());
					} else{
						break;
					}
					if (xnxqriqi.equals("xnxq")) {
						xnxq = xnxqList.get(i - 1).getId();
						xnxqName = xnxqTextView.getText().toString();
						resetNjList(xnxq, xnxqName);
					} else if (xnxqriqi.equals("nj")) {
						nj = xnxqList.get(i - 1).getId();
						njName = xnxqTextView.getText().toString();
						refreshList();
					}
					if (i - 1 == 0) {
						preImageView.setImageResource(R.drawable.ic_btn_web_back_no);
					}
					return;
				}else if (xnxqTextView.getText().toString().contains("请选择")) {
					xnxqTextView.setText(xnxqList.get(0).getValue());
					if (xnxqriqi.equals("xnxq")) {
						xnxq = xnxqList.get(0).getId();
						xnxqName = xnxqTextView.getText().toString();
						resetNjList(xnxq, xnxqName);
					} else if (xnxqriqi.equals("nj")) {
						nj = xnxqList.get(0).getId();
						njName = xnxqTextView.getText().toString();
						refreshList();
					}
				}
			}
			preImageView.setImageResource(R.drawable.ic_btn_web_back_no);
		}
	}

	public void setXnxqName(String xnxqName) {
		this.xnxqName = xnxqName;
	}

	public void setNj(String nj) {
		this.nj = nj;
	}

	public void setNjName(String njName) {
		this.njName = njName;
	}

	/**
	 * Rebuilding the grade list for the new code also empties the class list; xnxqName is not
	 * changed here.
	 */
	public void setXnxq(String data) {

		xnxq = data;

		resetNjList(data, xnxqName);
		
	}

	/**
	 * Works like showNjPopup but for terms. xnxqAdapter is built over whatever xnxqList holds at
	 * its first show.
	 */
	public void showXnxqPopup() {
		popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setContentView(popupView);
		if (xnxqAdapter==null){
			xnxqAdapter = new SelectItemAdapter(xnxqList, this, popupWindow, xnxqTextView,"bjkb-xnxq");
			popupListView.setAdapter(xnxqAdapter);
		}else {
			popupListView.setAdapter(xnxqAdapter);
			xnxqAdapter.setPopup(popupWindow);
			if (classList != null && classList.size() > 0) {
			}
		}
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAsDropDown(xnxqTextView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bjkb_layout);
		qxgz = getIntent().getStringExtra("qxgz");
		context=this;
		// The popup content is inflated once and reused by both pickers.
		popupView = LayoutInflater.from(BjkbActivity.this).inflate(R.layout.normal_function_layout, null);
		popupListView = (ListView) popupView.findViewById(R.id.listview_xnxq);
		classListView = (ListView) findViewById(R.id.listview_bjmc);
		xnxqTextView = (TextView) findViewById(R.id.xnxq_tv);
		nextImageView = (ImageView) findViewById(R.id.xnxq_next);
		preImageView = (ImageView) findViewById(R.id.xnxq_pre);
		njTextView = (TextView) findViewById(R.id.nj_tv);
		njArrowImage = (ImageView) findViewById(R.id.nj_arrow);
		njLayout = (RelativeLayout) findViewById(R.id.rl_nj);
		emptyTextView = (TextView) findViewById(R.id.tv_no_xnxq);
		// Starts the term request. Its response calls resetNjList and refreshList, which use
		// searchEditText, so that field must be set before the response arrives.
		loadInitialData();
		
		tvTitle.setText("班级列表");
		HideRightAreaBtn();
		
		 // 搜索框
	    searchEditText = (EditText) findViewById(R.id.txl_ck_seacher);

	}

	private void loadInitialData() {
		loadXnxqList();
	}

	@Override
	public void onClassSelected(BjkbData data) {
		
            // Passes the class code and name, the current term code and name, isdq "0" and the
            // three fdy values. A row parsed without fdyxm leaves those values as the two-argument
            // constructor set them.
            Intent intent = new Intent(context, BjkbDetailActivity.class);
            intent.putExtra("bjdm", data.getBjdm());
            intent.putExtra("bjmc", data.getBjmc());
            intent.putExtra("xnxq", xnxq);
            intent.putExtra("xnxq_value", xnxqName);
            intent.putExtra("isdq", "0");
            intent.putExtra("fdydh", data.getFdydh());
            intent.putExtra("fdyxm", data.getFdyxm());
            intent.putExtra("fdygh", data.getFdygh());
            context.startActivity(intent);
	
	
	}

}
