/*
 * Shows the list of rooms for a chosen term and building, and opens a room's detail screen when
 * one is tapped. On start it requests the term list (action getXtgn). If that request fails, or
 * its first entry has no dqxq key, it falls back to a getKb term request. It then picks a default
 * term and wires up the term and building controls. Buildings come from a kbjxl request and are
 * chosen in a popup. Rooms for the building field come from a kbjs request and are parsed into
 * BjkbData rows shown by CourseClassAdapter with a search box. The fields xnxq, xnxq_value and
 * xnxq_dqxq hold the selected term, and every request, popup and detail launch reads them.
 */
package com.dorlalia.activity_kb_common.ui.activity.new_wdjx.new_kebiao;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.BjkbData;
import com.dorlalia.activity_kb_common.bean.SelectItem;
import com.dorlalia.activity_kb_common.ui.activity.wsxk.zx.SelectionCache;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.SearchTextWatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.HttpRequest;

import config.AppConfig;
import config.DebugLog;

import app.adapter2.CourseClassAdapter;
import app.adapter2.SelectItemAdapter;

import android.widget.PopupWindow;

/**
 * Implements ClassSelectListener so that CourseClassAdapter can hand a tapped row back through
 * onClassSelected.
 */
public class JskbActivity extends ValvotorBtnActivity implements CourseClassAdapter.ClassSelectListener{

	ListView bjmcListView;                                //班级名称列表

	/**
	 * Filled by loadXtgnXnxq or loadXnxqFromServer in server order; goNextXnxq moves toward index
	 * 0 and goPrevXnxq moves toward the last index.
	 */
	private List<SelectItem> xnxqList = new ArrayList<SelectItem>();                    // 学年学期列表 ,调用服务器结果集
	private ArrayList<BjkbData> bjkbList = new ArrayList<BjkbData>();           // 课表界面srcoll展示具体情况
	private ArrayList<BjkbData> cachedBjkbList = new ArrayList<BjkbData>();
	private TextView xnxqText, buildingText;
	private TextView noXnxqText;
	/**
	 * Cleared and refilled in place by parseJxlList, so the buildingAdapter built over this same
	 * list in showBuildingPopup sees later contents.
	 */
	private List<SelectItem> jxlList = new ArrayList<SelectItem>();
	private EditText searchEdit;
	private SearchTextWatcher searchWatcher;

	CourseClassAdapter bjkbAdapter;                        //课程项适配器
	SelectItemAdapter adapter0;
	SelectItemAdapter buildingAdapter;

	private Context context = null;
	/**
	 * Both term loaders send a request only while this is "list"; initXnxqList sets it before
	 * loading.
	 */
	String listMode = "list";
	public ImageView nextButton, prevButton;            //切换上一学期和下一学期按钮
	private View popupView;
	ListView popupListView;
	/**
	 * A single PopupWindow field serves both the term popup and the building popup; each show
	 * method dismisses and discards the previous one first.
	 */
	private PopupWindow xnxqPopup;
	/**
	 * Makes the default-term selection in the term callbacks run only for the first successful
	 * load, so a later reload does not overwrite the user's choice.
	 */
	boolean firstLoad = true;                    //进入课表时首次加载学年学期
	private RelativeLayout rl_building, rl_404;            //需要隐藏显示，rl_404
	private ImageView building_down;

	String xnxq = "";                            // 向服务端传递学期，查询列表
	String xnxq_value = "";                        //展示到界面的当前学期
	/**
	 * Passed to the detail screen as the "isdq" extra in onClassSelected.
	 */
	String xnxq_dqxq = "";                        //是否当前学期标识
	String qxgz = "";
	/**
	 * Sent as the "building" parameter by loadBjkbByBuilding; in this class it is assigned only
	 * through setBuilding.
	 */
	String building = "";
	String extraFilter = "";
	private static String TAG = "JskbActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jskb_layout);

		Intent intent = getIntent();
		qxgz = intent.getStringExtra("qxgz");

		context = this;


		// Inflated once and shared by both popups; popupListView inside it switches between
		// adapter0 and buildingAdapter depending on which popup is opened.
		popupView = LayoutInflater.from(this).inflate(R.layout.normal_function_layout, null);
		rl_404 = (RelativeLayout)findViewById(R.id.layout_404);
		popupListView = (ListView) popupView.findViewById(R.id.listview_xnxq);
		bjmcListView = (ListView) findViewById(R.id.listview_bjmc);
		xnxqText = (TextView) findViewById(R.id.xnxq_tv);
		// Keeps the term fields in step with the displayed term text: when the new text differs
		// from xnxq_value, the first item whose trimmed value equals the trimmed text supplies id,
		// value and dqxq; if none matches, the fields stay as they were.
		xnxqText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!s.toString().equals(xnxq_value)) {
					if (xnxqList != null) {
						for (SelectItem item : xnxqList) {
							if (item.getValue().trim()
									.equals(xnxqText.getText().toString().trim())) {
								xnxq = item.getId();
								xnxq_value = item.getValue();
								xnxq_dqxq = item.getDqxq();
								break;
							}
						}
					}
				}
			}
		});
		nextButton = (ImageView) this.findViewById(R.id.xnxq_next);
		prevButton = (ImageView) this.findViewById(R.id.xnxq_pre);
		noXnxqText = (TextView) findViewById(R.id.tv_no_xnxq);

		// Listeners on the term text, arrows and building controls are attached only inside the
		// term response callbacks, so these controls do nothing until a term list has loaded.
		initXnxqList();

		tvTitle.setText("教室列表");

		buildingText = (TextView) findViewById(R.id.building_tv);
		rl_building = (RelativeLayout) findViewById(R.id.rl_building);
		building_down = (ImageView)findViewById(R.id.building_arrow);

		// Sends xnxq as it is at this moment, which is still the empty initial value unless the
		// term callback has already run.
		loadJxlData(this);

		this.HideRightAreaBtn();
		// setupSearch and resetSearch use this field, so they depend on onCreate having reached
		// this lookup.
		searchEdit = (EditText) this.findViewById(R.id.txl_ck_seacher);
	}

	/**
	 * 按字段排序    des:降序	asc：升序
	 * @param array : 序列
	 * @param field ：需要排序的字段
	 * @param type ：排序规则
	 * @return 排序后的序列
	 */
	private JSONArray sortJsonArray(JSONArray array, final String field, final String type) {
		// Copies the objects into a list, sorts that list with a string comparator on the given
		// field, and copies the result into a new array; the input array is not reordered.
		JSONArray sortedJsonArray = new JSONArray();
		List<JSONObject> jsonValues = new ArrayList<JSONObject>();
		try {
			for (int i = 0; i < array.length(); i++) {
				jsonValues.add(array.getJSONObject(i));
			}
		} catch (Exception e) {
		}
		Collections.sort(jsonValues, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				String valA = new String();
				String valB = new String();
				try {
					valA = (String) a.get(field);
					valB = (String) b.get(field);
				} catch (JSONException e) {
				}
				// "des" sorts descending; any other type sorts ascending. A field that is absent
				// makes get throw, and both values stay empty strings. For example, with "asc",
				// jsmc values "B2" and "A101" come out as "A101", "B2".
				if(type.equals("des")){
					return -valA.compareTo(valB);
				}else {
					return -valB.compareTo(valA);
				}
			}
		});
		for (int i = 0; i < array.length(); i++) {
			sortedJsonArray.put(jsonValues.get(i));
		}
		return sortedJsonArray;
	}

	/**
	 * The watcher is detached before the text is cleared so that setText("") does not reach the
	 * old SearchTextWatcher.
	 */
	private void resetSearch() {
		if (searchWatcher != null) {
			searchEdit.removeTextChangedListener(searchWatcher);
		}
		searchEdit.setText("");
		searchEdit.setVisibility(View.GONE);
	}

	private void initXnxqList() {
		this.listMode = "list";
		loadXtgnXnxq();
	}

	/**
	 * The term code and name go into the map at call time, so the watcher keeps the term that was
	 * selected when it was built until setupSearch runs again.
	 */
	private void setupSearch(String adapterType, ListView listView, BaseAdapter adapter) {
		searchEdit.setVisibility(View.VISIBLE);
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("xnxq", xnxq);
		data.put("xnxq_value", xnxq_value);
		searchWatcher = new SearchTextWatcher(this, adapterType, listView, adapter, null, data, "0", this);
		searchEdit.addTextChangedListener(searchWatcher);
	}

	/**
	 * A fresh PopupWindow is built on every call and handed to the existing adapter through
	 * setPopup, because the previous window has been dismissed.
	 */
	public void showBuildingPopup() {
		if (xnxqPopup != null) {
			xnxqPopup.dismiss();
			xnxqPopup = null;
		}

		xnxqPopup = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		xnxqPopup.setContentView(popupView);

		if (buildingAdapter == null) {
			buildingAdapter = new SelectItemAdapter(this.jxlList, this, xnxqPopup, buildingText, "jskb-building");
			popupListView.setAdapter(buildingAdapter);
		} else {
			popupListView.setAdapter(buildingAdapter);
			buildingAdapter.setPopup(xnxqPopup);

			if (this.bjkbList != null && bjkbList.size() > 0) {
			}
		}

		// An empty building list only produces a "no data" toast; the popup is still shown below.
		if (jxlList != null && jxlList.size() > 0) {
		} else {
			ToastUtil.show(context, "暂无数据");
		}
		xnxqPopup.setFocusable(true);
		// An empty BitmapDrawable is set as the background, which PopupWindow needs on some
		// platform versions before a touch outside can dismiss a focusable popup.
		BitmapDrawable dw = new BitmapDrawable();
		xnxqPopup.setBackgroundDrawable(dw);
		xnxqPopup.showAsDropDown(buildingText);
	}

	/**
	 * Changing the term clears the building label and the room list; the rooms are not reloaded
	 * here.
	 */
	public void onXnxqSelected(String _xnxq, String _value) {
		buildingText.setText("");
		noXnxqText.setText("");
		noXnxqText.setVisibility(View.GONE);
		clearBjkbList();
	}

	/**
	 * Empties the shared room list and pushes the current term to whichever adapter exists, then
	 * hides and clears the search box.
	 */
	public void clearBjkbList() {
		if (bjkbAdapter != null) {
			bjkbList.clear();
			bjkbAdapter.setTermCode(xnxq);
			bjkbAdapter.setTermName(xnxq_value);
			bjkbAdapter.notifyDataSetChanged();
		}

		// Also re-binds the adapter actually installed on the list view, which can be a different
		// instance from bjkbAdapter.
		if (bjmcListView.getAdapter() != null) {
			bjkbList.clear();
			((CourseClassAdapter) bjmcListView.getAdapter()).setItems(bjkbList);
			((CourseClassAdapter) bjmcListView.getAdapter()).setTermCode(xnxq);
			((CourseClassAdapter) bjmcListView.getAdapter()).setTermName(xnxq_value);
			((CourseClassAdapter) bjmcListView.getAdapter()).notifyDataSetChanged();
		}

		resetSearch();
	}

	/**
	 * Expects a JSON object whose "resultSet" holds room rows with jsbm, jsmc, rl and optionally
	 * jslxdm and jslxmc.
	 */
	public void parseBjkbList(String json) {
		searchEdit.setVisibility(View.GONE);

		try {
			// An empty response shows the 404 panel and returns before the current list is
			// touched.
			if (json.equals("")) {
				rl_404.setVisibility(View.VISIBLE);
				return;
			}

			DebugLog.log(TAG, json);

			if (bjkbList.size() >= 0 && bjkbList != null) {
				bjkbList.clear();
			}

			JSONObject jobj = new JSONObject(json);
			String jszt_mc = "";

			JSONArray ja = new JSONArray(jobj.getString("resultSet"));
			// Row example: {"jsbm":"101","jsmc":"A101","rl":"60"} has no jslxdm and no jslxmc, so
			// it becomes code "99999" with type name "其它类型". A row missing jsbm, jsmc or rl throws
			// and ends the whole parse in the catch below.
			for (int i = 0; i < ja.length(); i++) {
				String jslxdm = "";
				try {
					jslxdm = ja.getJSONObject(i).getString("jslxdm");
					if (jslxdm.isEmpty()) {
						jslxdm = "99999";
					}
				} catch (JSONException e) {
					jslxdm = "99999";
				}
				try {
					jszt_mc = ja.getJSONObject(i).getString("jslxmc");
				} catch (JSONException e) {
					jszt_mc = "其它类型";
					//服务器没返回时，设置默认值
				}
				// Also covers a type name sent as an empty string, but only when the code fell
				// back to "99999".
				if (jslxdm.trim().equals("99999") && jszt_mc.isEmpty()) {
					jszt_mc = "其它类型";
				}
				bjkbList.add(new BjkbData(ja.getJSONObject(i).getString("jsbm"),
						ja.getJSONObject(i).getString("jsmc"),
						jslxdm,
						jszt_mc,
						ja.getJSONObject(i).getString("rl")));
			}
			// A new adapter is built for every response and the search watcher is bound to it
			// before it is placed on the list view.
			bjkbAdapter = new CourseClassAdapter(this, bjkbList, xnxq, xnxq_value, "0",this);
			setupSearch("BjkbAdapter", bjmcListView, bjkbAdapter);
			bjmcListView.setAdapter(bjkbAdapter);

			if (bjkbList.size() > 0) {
				rl_404.setVisibility(View.GONE);
			} else {
				rl_404.setVisibility(View.VISIBLE);
			}
		} catch (JSONException e) {
			noXnxqText.setText(context.getString(
					R.string.server_no_data));
			noXnxqText.setVisibility(View.VISIBLE);
			return;
		}
	}

	/**
	 * Fallback term loader using action getKb. It builds items only if none are held and marks as
	 * current the item whose id matches the first returned dm.
	 */
	public void loadXnxqFromServer() {

		if (listMode.trim().equals("list")) {
			String method = "POST";
			String url = AppConfig.currentUser.serviceUrl
					+ "/wap/wapController.jsp";
			Map<String, String> map = new HashMap<>();
			map.put("userId", AppConfig.currentUser.userid);
			map.put("usertype", AppConfig.currentUser.usertype);
			map.put("action", "getKb");
			map.put("step", "xnxq");

			HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
			HttpRequest request = new HttpRequest(context);
			request.setUrl(url);
			request.setParams(map);
			request.setMethod(method);
			request.setCallback(new HttpRequest.ResponseCallback() {
						@Override
						public void callback(String result) {
							try {
								JSONObject jo = new JSONObject(result);
								JSONArray xnxqArray = jo.getJSONArray("xnxq");

								// After a failure in loadXtgnXnxq the list is null and is rebuilt
								// here. If loadXtgnXnxq came here because dqxq was missing, its
								// items are kept and only their flags change.
								if (xnxqList == null || xnxqList.size() <= 0) {     //为空或者个数为0
									xnxqList = new ArrayList<SelectItem>();

									for (int i = 0; i < xnxqArray.length(); i++) {
										JSONObject xnxq = xnxqArray.getJSONObject(i);
										String xnxqdm = xnxq.get("dm").toString().trim();
										String xnxqmc = xnxq.get("mc").toString().trim();
										SelectItem item = new SelectItem(xnxqdm, xnxqmc);
										xnxqList.add(item);
									}
								}
								// Example: if the first returned dm is "2023-2024-1", every held
								// item with that trimmed id gets dqxq "1".
								if (xnxqArray.length() > 0) {
									String currentXnxq = xnxqArray.getJSONObject(0).get("dm").toString().trim();
									for (SelectItem item : xnxqList) {
										if (currentXnxq.trim().equals(item.getId().trim())) {
											item.setDqxq("1");
										}
									}
								} else {
									// With nothing returned, the first held item is flagged
									// instead; if the list is empty too, get(0) throws and the
									// catch sets xnxqList to null.
									xnxqList.get(0).setDqxq("1");
								}
								if (xnxqList.size() > 0) {
									// The default starts at item 0 and is then overwritten by each
									// item flagged "1", so the last flagged item wins. With items
									// [A "0", B "1"], B is shown and its id goes into xnxq.
									if (firstLoad) {
										firstLoad = false;
										if (xnxqList.size() > 0) {
											xnxqText.setText(xnxqList.get(0)
													.getValue());
											xnxq = xnxqList.get(0).getId();
											xnxq_value = xnxqText.getText()
													.toString();
											xnxq_dqxq = "1";
											try {
												for (SelectItem item : xnxqList) {
													if (item.getDqxq() != null) {
														if (item.getDqxq().equals("1")) {
															xnxqText.setText(item.getValue());
															xnxq = item.getId();
															xnxq_value = xnxqText.getText().toString();
														}
													}
												}
											} catch (Exception e) {
												xnxqText.setText(xnxqList.get(0).getValue());
												xnxq = xnxqList.get(0).getId();
												xnxq_value = xnxqText.getText().toString();

												e.printStackTrace();
											}
										}
									}

									nextButton
											.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View view) {
													goNextXnxq();
												}
											});
									// Looks up the same view id that onCreate already used.
									prevButton = (ImageView) (findViewById(R.id.xnxq_pre));
									prevButton
											.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View view) {
													goPrevXnxq();
												}
											});

									// Tapping the term first clears the building choice and the
									// room list, then opens the term popup.
									xnxqText.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											onXnxqSelected(xnxq, xnxq_value);
											showXnxqPopup();
										}
									});

									buildingText.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											rl_404.setVisibility(View.GONE);
											clearBjkbList();
											showBuildingPopup();
										}
									});

									rl_building.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											rl_404.setVisibility(View.GONE);
											clearBjkbList();
											showBuildingPopup();
										}
									});

									// Unlike the building text and its row, the arrow leaves the
									// 404 panel as it is.
									building_down.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											clearBjkbList();
											showBuildingPopup();
										}
									});

								} else {
									noXnxqText.setVisibility(View.VISIBLE);
								}
							} catch (Exception e) {
								e.printStackTrace();
								xnxqList = null;
							}
						}

						@Override
						public void callbackError(Exception error) {
							// Only the error toast is shown; the term list and controls stay as
							// they were.
							Toast.makeText(
									JskbActivity.this.context,
									"当前网络连接不可用，请检查网络设置！",
									Toast.LENGTH_SHORT).show();
						}

						@Override
						public boolean validate(String result) {
							return true;
						}
					});
			request.request(context, "ssj", httpMode);
		}
	}

	/*
	 * 加载校历相关信息,页面完成时后台调用
	 */
	public void loadXtgnXnxq() {
		// Primary term loader. Each returned entry keeps its own dqxq flag, or "0" when the key is
		// absent.
		if (listMode.trim().equals("list")) {
			String method = "GET";
			String url = AppConfig.currentUser.serviceUrl
					+ "/wap/wapController.jsp";
			HashMap<String, String> param = new HashMap<String, String>();
			param.put("userId", AppConfig.currentUser.userid);
			param.put("usertype", AppConfig.currentUser.usertype);
			param.put("action", "getXtgn");
			param.put("step", "xnxq");

			HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
			HttpRequest request = new HttpRequest(context);
			request.setUrl(url);
			request.setParams(param);
			request.setMethod(method);
			request.setCallback(new HttpRequest.ResponseCallback() {
						@Override
						public void callback(String result) {
							try {

								JSONObject jo = new JSONObject(result);
								JSONArray xnxqArray = jo.getJSONArray("xnxq");
								for (int i = 0; i < xnxqArray.length(); i++) {
									JSONObject xnxq = xnxqArray.getJSONObject(i);
									String xnxqdm = xnxq.get("dm").toString().trim();
									String xnxqmc = xnxq.get("mc").toString().trim();
									SelectItem item = new SelectItem(xnxqdm, xnxqmc);

									// org.json get throws rather than return null for an absent
									// key, so the has check is what actually guards this branch.
									if ((!xnxq.has("dqxq")) || (xnxq.get("dqxq") == null)) {
										item.setDqxq("0");
									} else {
										String currentXnxq = xnxq.get("dqxq").toString().trim();
										item.setDqxq(currentXnxq);
									}
									// Items are appended without clearing first, so a second
									// successful call would duplicate the terms.
									xnxqList.add(item);
								}
								if (xnxqList.size() > 0) {
									// Only the first entry is checked: if it lacks dqxq, the
									// request falls back to loadXnxqFromServer with the items
									// built above still held.
									if (!xnxqArray.getJSONObject(0).has("dqxq")) {  //第一个key中无dqxq字段
										loadXnxqFromServer();      //重新从服务器获取数据
										return;
									}

									if (firstLoad) {
										firstLoad = false;
										if (xnxqList.size() > 0) {
											xnxqText.setText(xnxqList.get(0)
													.getValue());
											xnxq = xnxqList.get(0).getId();
											xnxq_value = xnxqText.getText()
													.toString();
											xnxq_dqxq = "1";
											try {
												for (SelectItem item : xnxqList) {
													// Every item received a dqxq value above; as in the
													// fallback loader, the last item flagged "1" becomes
													// the selection.
													if (item.getDqxq().equals("1")) {
														xnxqText.setText(item.getValue());
														xnxq = item.getId();
														xnxq_value = xnxqText.getText().toString();
														xnxq_dqxq = "1";
													}
												}
											} catch (Exception e) {
												xnxqText.setText(xnxqList.get(0).getValue());
												xnxq = xnxqList.get(0).getId();
												xnxq_value = xnxqText.getText().toString();
												// On any failure while choosing, item 0 is used and
												// marked as not current.
												xnxq_dqxq = "0";     //异常
												e.printStackTrace();
											}
										}
									}
									nextButton
											.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View view) {
													goNextXnxq();
												}
											});
									prevButton = (ImageView) (findViewById(R.id.xnxq_pre));
									prevButton
											.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View view) {
													goPrevXnxq();
												}
											});

									xnxqText.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											onXnxqSelected(xnxq, xnxq_value);
											showXnxqPopup();
										}
									});

									buildingText.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											rl_404.setVisibility(View.GONE);
											clearBjkbList();
											showBuildingPopup();
										}
									});

									rl_building.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											rl_404.setVisibility(View.GONE);
											clearBjkbList();
											showBuildingPopup();
										}
									});

									building_down.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											clearBjkbList();
											showBuildingPopup();
										}
									});

								} else {
									noXnxqText.setVisibility(View.VISIBLE);
								}
							} catch (Exception e) {
								// Setting the list to null makes loadXnxqFromServer rebuild it
								// from scratch.
								e.printStackTrace();
								xnxqList = null;
								loadXnxqFromServer();
								return;
							}
						}

						@Override
						public void callbackError(Exception error) {
							// A network failure also falls back to the getKb term request.
							loadXnxqFromServer();
							return;
						}

						@Override
						public boolean validate(String result) { return true;}
					});
			request.request(context, "ssj", httpMode);
		}
	}

	/**
	 * Each resultSet entry must carry dm, mc and xqmc; a missing key sends control to the inner
	 * catch, which sets jxlList to null.
	 */
	public void parseJxlList(String json) {

		try {
			// An empty response shows a toast and leaves the current building list untouched.
			if (json.equals("")) {
				ToastUtil.show(context, context.getString(R.string.server_no_data));
				return;
			}

			jxlList.clear();

			DebugLog.log(TAG, json);

			List<SelectItem> list = new ArrayList<SelectItem>();
			try {
				JSONObject obj = new JSONObject(json);
				JSONArray results = obj.getJSONArray("resultSet");
				for (int i = 0; i < results.length(); i++) {
					JSONObject xnxq = results.getJSONObject(i);
					String xnxqdm = xnxq.get("dm").toString().trim();
					String xnxqmc = xnxq.get("mc").toString().trim();
					String xqmc = xnxq.get("xqmc").toString().trim();
					SelectItem item = new SelectItem(xnxqdm, xnxqmc, xqmc); // 楼栋的mc是楼栋，xqmc是校区
					jxlList.add(item);
				}

			} catch (Exception e) {
				e.printStackTrace();
				jxlList = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			noXnxqText.setText(context.getString(
					R.string.server_no_data));
			noXnxqText.setVisibility(View.VISIBLE);
			rl_404.setVisibility(View.VISIBLE);
			return;
		}
	}

	/**
	 * The request and toasts use the context field, not the parameter of the same name.
	 */
	public void loadBjkbByBuilding(final Context context) {
		String method = "GET";
		String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		Map<String, String> map = new HashMap<>();
		map.put("action", "getKb");
		map.put("step", "kbjs");
		map.put("userId", AppConfig.currentUser.userid);
		map.put("usertype", AppConfig.currentUser.usertype);
		map.put("building", building);

		HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;

		HttpRequest request = new HttpRequest(this.context);
		request.setUrl(url);
		request.setParams(map);
		request.setMethod(method);
		request.setCallback(new HttpRequest.ResponseCallback() {
					@Override
					public void callback(String result) {
						DebugLog.log("limitjsonObjectRequest", result.toString());
						// 返回结果
						if (SelectionCache.jwFlag.equals("0")) {
							try {
								JSONObject oj = new JSONObject();
								JSONArray ja = new JSONArray();
								JSONObject obj = new JSONObject(result);
								JSONArray results = obj.getJSONArray("resultSet");
								ja = sortJsonArray(results, "jsmc", "asc");
								oj.put("resultSet", ja);
								result = oj.toString();
							} catch (Exception e) {
							}
						}

						// Reached for every response, sorted or not.
						parseBjkbList(result);
					}

					@Override
					public void callbackError(Exception error) {
						// A JSONException gets the "no related information" toast; any other error
						// gets the network toast.
						if (error instanceof JSONException) {
							Toast.makeText(
									JskbActivity.this.context,
									"服务器无相关信息",
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(
									JskbActivity.this.context,
									"当前网络连接不可用，请检查网络设置！",
									Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public boolean validate(String result) {return true;}
				});
		request.request(this.context, "jskb", httpMode);
	}

	/**
	 * Requests buildings for the current term with flag "1"; the response goes to parseJxlList.
	 */
	public void loadJxlData(final Context context) {
		String method = "GET";
		String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		Map<String, String> map = new HashMap<>();
		map.put("action", "getKb");
		map.put("step", "kbjxl");
		map.put("userId", AppConfig.currentUser.userid);
		map.put("usertype", AppConfig.currentUser.usertype);
		map.put("xnxq", xnxq);
		map.put("flag", "1");
		HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest request = new HttpRequest(this.context);
		request.setUrl(url);
		request.setParams(map);
		request.setMethod(method);
		request.setCallback(new HttpRequest.ResponseCallback() {
					@Override
					public void callback(String result) {
						DebugLog.log("limitjsonObjectRequest", result.toString());
						parseJxlList(result);
					}

					@Override
					public void callbackError(Exception error) {
						if (error instanceof JSONException) {
							Toast.makeText(
									JskbActivity.this.context,
									"服务器无相关信息",
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(
									JskbActivity.this.context,
									"当前网络连接不可用，请检查网络设置！",
									Toast.LENGTH_SHORT).show();
						}
					}
					@Override
					public boolean validate(String result) {
						return true;
					}
				});
		request.request(this.context, "jskb", httpMode);
	}

	/**
	 * Clears the building label and the no-term message like onXnxqSelected, but leaves the room
	 * list and the search box as they are.
	 */
	public void onXnxqReset(String xnxq, String xnxq_value) {

		DebugLog.log(TAG, "reSetXnxqXiala");
		buildingText.setText("");
		noXnxqText.setText("");
		noXnxqText.setVisibility(View.GONE);
	}

	/**
	 * Matches the displayed text against trimmed item values, and the first match sets all three
	 * term fields.
	 */
	public void syncSelectedXnxq() {
		for (SelectItem item : xnxqList) {
			if (item.getValue().trim().equals(xnxqText.getText().toString().trim())) {
				xnxq = item.getId();
				xnxq_value = item.getValue();
				xnxq_dqxq = item.getDqxq();
				break;
			}
		}
	}

	/**
	 * Scans from the end for the item whose value equals the displayed text exactly and moves to
	 * index i-1. With [T3, T2, T1] showing T2 at index 1, it selects T3 and greys the forward icon
	 * because the new index is 0. If the shown term is at index 0 or is not found, it shows the
	 * "no next term" toast.
	 */
	public void goNextXnxq() {
		// Moving forward always leaves a backward step available, so the back icon is reset to its
		// active image first.
		prevButton.setImageResource(R.drawable.ic_btn_web_back);
		for (int i = xnxqList.size() - 1; i >= 0; i--) {
			if (xnxqText.getText().toString().equals(xnxqList.get(i).getValue())) {
				if (i - 1 >= 0) {
					xnxq = xnxqList.get(i - 1).getId();
					xnxqText.setText(xnxqList.get(i - 1).getValue());
					xnxq_value = xnxqText.getText().toString();
					xnxq_dqxq = xnxqList.get(i - 1).getDqxq();
					onXnxqSelected(xnxq, xnxq_value);

					if (i - 1 == 0) {
						nextButton.setImageResource(R.drawable.ic_btn_web_forward_no);
					}

					return;
				}
			}
		}
		nextButton.setImageResource(R.drawable.ic_btn_web_forward_no);
		Toast.makeText(this, "亲，没有下一学期了哦", Toast.LENGTH_LONG).show();
		DebugLog.log("这是下学期里面", "没有下学期");
	}

	/**
	 * Mirror of goNextXnxq that moves to index i+1. With [T3, T2, T1] showing T2, it selects T1
	 * and greys the back icon because the new index is the last one.
	 */
	public void goPrevXnxq() {
		nextButton.setImageResource(R.drawable.ic_btn_web_forward);
		for (int i = 0; i < xnxqList.size(); i++) {
			DebugLog.log("第"+ i +"个学期：", xnxqList.get(i).getValue());
			if (xnxqText.getText().toString().equals(xnxqList.get(i).getValue())) {
				if (i + 1 < xnxqList.size()) {
					xnxqText.setText(xnxqList.get(i + 1).getValue());
					xnxq = xnxqList.get(i + 1).getId();
					xnxq_value = xnxqText.getText().toString();
					xnxq_dqxq = xnxqList.get(i + 1).getDqxq();
					onXnxqSelected(xnxq, xnxq_value);

					if (i + 1 == xnxqList.size() - 1) {
						prevButton.setImageResource(R.drawable.ic_btn_web_back_no);
					}

					return;
				}
			}
		}
		prevButton.setImageResource(R.drawable.ic_btn_web_back_no);
		Toast.makeText(this, "亲，没有上一学期了哦", Toast.LENGTH_LONG).show();
	}

	/**
	 * Works like showBuildingPopup but over xnxqList, and adapter0 is bound to xnxqText.
	 */
	public void showXnxqPopup() {

		if (xnxqPopup != null) {
			xnxqPopup.dismiss();
			xnxqPopup = null;
		}

		xnxqPopup = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		xnxqPopup.setContentView(popupView);

		if (adapter0 == null) {
			adapter0 = new SelectItemAdapter(this.xnxqList, this, xnxqPopup, xnxqText, "jskb-xnxq");
			popupListView.setAdapter(adapter0);
		} else {
			popupListView.setAdapter(adapter0);
			adapter0.setPopup(xnxqPopup);
			if (this.bjkbList != null && bjkbList.size() > 0) {
			}
		}

		xnxqPopup.setFocusable(true);
		BitmapDrawable dw = new BitmapDrawable();
		xnxqPopup.setBackgroundDrawable(dw);
		xnxqPopup.showAsDropDown(xnxqText);
		// Runs after the popup is shown so that the term fields match whatever text xnxqText
		// currently displays.
		syncSelectedXnxq();
	}

	/**
	 * The room's code and name are read through the BjkbData getters and passed on as jsdm and
	 * jsmc, together with the selected term fields.
	 */
	@Override
	public void onClassSelected(BjkbData bjkb) {
		Intent intent = new Intent(JskbActivity.this.context, JskbDetailActivity.class);
		intent.putExtra("jsdm", bjkb.getBjdm());
		intent.putExtra("jsmc", bjkb.getBjmc());
		intent.putExtra("xnxq", xnxq);
		intent.putExtra("xnxq_value", xnxq_value);
		intent.putExtra("isdq", xnxq_dqxq);
		JskbActivity.this.context.startActivity(intent);
	}

	/**
	 * Only stores the value; the room list changes only when loadBjkbByBuilding runs afterwards.
	 */
	public void setBuilding(String jxl_mc) {
		this.building = jxl_mc;
	}

	public void setExtraFilter(String filter) {
		this.extraFilter = filter;
	}
}
