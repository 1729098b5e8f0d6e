/*
 * Shows one class session's students in a list, lets the teacher toggle a mark on each student,
 * and sends the marked set back to the server. onCreate reads the session keys from the Intent,
 * builds the header and listeners, and ends with loadStudents, whose response fills two lists that
 * hold the same bean objects. studentList is what the adapter shows and the search box filters;
 * allStudents keeps every loaded bean and is what submit reads. The chosen sort order is kept in
 * LocalStore and applied to beans before every sort. hasChanges links item toggles, the submit
 * button and the back-press dialog.
 */
package com.dorlalia.activity_kb_common.ui.activity.ktbx;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.KtbxBjxsBean;
import com.dorlalia.activity_kb_common.bean.MyListview;
import com.dorlalia.activity_kb_common.ui.activity.huodongbao.view.SearchInput;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;

import popup.ActionPopupWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import event.MessageEvent;

import ktbx.adapter.BjxsAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import storage.LocalStore;

import config.AppConfig;
import config.ParamEncoder;
import config.PeriodFormatter;
import config.ColorUtil;
import config.DateUtil2;
import config.DensityUtil;
import config.PeriodUtils;

import de.greenrobot.event.EventBus;

/**
 * 标记学生（界面）
 */
public class KtbxBjxsActivity extends ValvotorBtnActivity {
	private Context context;
	private LinearLayout rootLayout;
	private TextView projectNameText;
	private ImageView arrowIcon;
	private LinearLayout sortTrigger;
	private ActionPopupWindow sortPopup;
	private LinearLayout sortPopupView;
	private TextView courseNameText;
	private TextView semesterText;
	private TextView weekInfoText;
	private SearchInput searchInput;
	private com.dorlalia.activity_kb_common.bean.MyListview studentListView;
	/**
	 * Beans currently shown by the adapter: the search result, or every loaded bean when the
	 * search text is empty. List positions from item clicks index into this list.
	 */
	private List<com.dorlalia.activity_kb_common.bean.KtbxBjxsBean> studentList;
	/**
	 * Every bean from the last load, in sorted order. Submit walks this list, so marks on beans
	 * hidden by the search are still sent.
	 */
	private List<com.dorlalia.activity_kb_common.bean.KtbxBjxsBean> allStudents;
	private BjxsAdapter studentAdapter;
	private LinearLayout emptyLayout;
	/**
	 * Rebuilt on each submit click as entries separated by ';', each entry being the three bean
	 * fields joined by ','.
	 */
	private String selectedEntries = "";
	private TextView sortLabel;
	/**
	 * Either "0" or "1". "0" selects the first sort label and popup row; any other value selects
	 * the second label.
	 */
	private String sortOrder = "0";
	/**
	 * Created at most once, the first time the sort popup would not fit below its trigger, and
	 * then left in the layout.
	 */
	private LinearLayout bottomSpacer;
	private LocalStore sortPrefs;
	/**
	 * Height in pixels, used to work out how much screen is left below the sort trigger.
	 */
	private int screenHeight;
	

	/**
	 * Session keys taken from the Intent extras. Most are sent unchanged with both server
	 * requests.
	 */
	private String courseCode, classCode, semesterCode, weekNumber, weekday;
	private String courseName, className, semesterName, teacherName;
	private String date, periodCode, projectCode;
	/**
	 * Read from the "bean" extra. If that JSON cannot be parsed it stays "" and is sent as an
	 * empty value.
	 */
	private String submitFlag = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ktbx_bjxs);
		context = this;
		HideRight1AreaBtn();
		tvTitle.setText("标记学生");

		sortPrefs = new LocalStore(context);
		// Read before loadStudents runs, so the first sort already uses the order saved from an
		// earlier visit.
		sortOrder = sortPrefs.getSortOrder();

		screenHeight = getResources().getDisplayMetrics().heightPixels;

		arrowIcon = (ImageView) findViewById(R.id.arr_iv);
		rootLayout = (LinearLayout) findViewById(R.id.ktbx_layout);
		sortLabel = (TextView) findViewById(R.id.pxmc_tv);

		semesterText = (TextView) findViewById(R.id.ktbx_xnxq);
		courseNameText = (TextView) findViewById(R.id.ktbx_kcmc);
		weekInfoText = (TextView) findViewById(R.id.ktbx_zcxx);
		searchInput = (SearchInput) findViewById(R.id.ktbx_search);

		sortTrigger = (LinearLayout) findViewById(R.id.xmmc_ll);
		projectNameText = (TextView) findViewById(R.id.xmmc_tv);

		studentListView = (MyListview) findViewById(R.id.bjxs_lv);
		emptyLayout = (LinearLayout) findViewById(R.id.bjxs_404);
		studentAdapter = new BjxsAdapter(
				context);
		studentListView.setAdapter(studentAdapter);
		studentList = new ArrayList<>();
		allStudents = new ArrayList<>();

		Intent intent = getIntent();
		courseCode = intent.getStringExtra("kcdm");
		courseName = intent.getStringExtra("kcmc");
		classCode = intent.getStringExtra("skbjdm");
		semesterCode = intent.getStringExtra("xnxq");
		className = intent.getStringExtra("skbjmc");
		weekNumber = intent.getStringExtra("zc");
		weekday = intent.getStringExtra("xinq");
		date = intent.getStringExtra("rq");
		periodCode = intent.getStringExtra("jc");
		semesterName = intent.getStringExtra("xnxqmc");
		projectCode = intent.getStringExtra("xmdm");
		teacherName = intent.getStringExtra("jsxm");
		// Holds a JSON object with at least "mc", shown as the project name, and "jjfbz". A parse
		// failure is only logged, and the screen still opens.
		String jsonBean = intent.getStringExtra("bean");
		try {
			JSONObject jsonObject = new JSONObject(jsonBean);
			projectNameText.setText(jsonObject.getString("mc"));
			submitFlag = jsonObject.getString("jjfbz");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Integer.parseInt(weekday);

		courseNameText.setText("[" + classCode + "]" + courseName);
		semesterText.setText(semesterName);
		String displayWeek = weekNumber;
		// Removes leading zeros for display only. For example "05" parses to 5 and shows as "5",
		// while "10" is shown as it is. weekNumber itself keeps its original form for the request.
		if (weekNumber.startsWith("0")) {
			displayWeek = ""
					+ Integer.parseInt(weekNumber);

		}
		// Builds the header line from the date, the display week, the weekday that DateUtil2
		// derives from the date, and the formatted period range.
		weekInfoText.setText(date + " 第" + displayWeek + "周 "
				+ DateUtil2.getWeekday(date) + "["
				+ PeriodFormatter.format(context, PeriodUtils.duplicateWithDash(periodCode))
				+ "节]");

		searchInput.getInput().setHint("按姓名或学号检索");

		studentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Flips "0" to "1" and any other value to "0". The bean is shared with
				// allStudents, so the change is also seen by submit.
				com.dorlalia.activity_kb_common.bean.KtbxBjxsBean bean = studentList.get(position);
				studentList.get(position)
						.setFlag(bean.getFlag().equals("0") ? "1" : "0");
				hasChanges = true;
				studentAdapter.setData(studentList);
			}
		});

		searchInput.getInput().addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The keyword is trimmed, then matched as a substring of either getXm() or
				// getYhzh(). An empty keyword matches every bean, because indexOf("") returns 0,
				// so clearing the box shows the full list again in allStudents' order.
				String keyword = s.toString().trim();
				studentList.clear();
				for (int i = 0; i < allStudents.size(); i++) {
					com.dorlalia.activity_kb_common.bean.KtbxBjxsBean student = allStudents.get(i);
					if (student.getXm().indexOf(keyword) > -1 || student.getYhzh().indexOf(keyword) > -1) {
						studentList.add(student);
					}
				}
				studentAdapter.setData(studentList);
			}
		});

		imgRight.setImageResource(R.drawable.fabiao_ok);
		imgRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Submitting needs at least one toggle since the last successful submit. Only a
				// successful response clears hasChanges.
				if (!hasChanges) {
					ToastUtil.show(context, "数据无变化，请不要重复提交！");
					return;
				}
				// Only beans with flag "1" are collected. For two marked beans the result is
				// "a,b,c;d,e,f" once the trailing ';' is cut off below.
				selectedEntries = "";
				for (int i = 0; i < allStudents.size(); i++) {
					com.dorlalia.activity_kb_common.bean.KtbxBjxsBean student = allStudents.get(i);
					if (student.getFlag().equals("1"))
						selectedEntries += student.getYhzh() + ","
								+ student.getXm() + "," + student.getXb() + ";";
				}
				// Both branches submit. An empty string is sent when nothing is marked, so
				// unmarking every student is also a valid change.
				if (selectedEntries.length() > 0) {
					selectedEntries = selectedEntries.substring(0,
							selectedEntries.length() - 1);
					submitMarks();
				} else {
					selectedEntries = "";
					submitMarks();
				}
			}
		});

		sortTrigger.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				arrowIcon.setImageResource(R.drawable.ssj_search_icon_up_hl);
				showSortPopup();

				// Calculate popup position
				int[] location = new int[2];
				sortTrigger.getLocationOnScreen(location);
				int triggerTop = location[1];
				int triggerHeight = sortTrigger.getHeight();

				// Pixels between the bottom of the trigger and the bottom of the screen.
				int spaceBelow = screenHeight - triggerTop - triggerHeight;
				sortPopup.showBelowAnchor(sortTrigger, 0, 0);

				int popupHeight = DensityUtil.dp2px(context, 180.0f);
				// If the 180dp popup is taller than that space, a white spacer of the same height
				// is added to the end of the root layout. The null check stops a second spacer
				// from being added on later clicks.
				if (popupHeight > spaceBelow && bottomSpacer == null) {
					bottomSpacer = new LinearLayout(context);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							popupHeight);
					bottomSpacer.setLayoutParams(params);
					bottomSpacer.setBackgroundColor(ColorUtil.getColor(context, R.color.white));
					rootLayout.addView(bottomSpacer);
				}

				// Dims the window while the popup is open. Both the dismiss listener and the menu
				// listener set it back to 1.
				backgroundAlpha(0.6f);
			}
		});

		// Matches the label to the order loaded from LocalStore before any list data arrives.
		if (sortOrder.equals("0")) {
			sortLabel.setText("按姓名排序");
		} else {
			sortLabel.setText("按学号排序");
		}
		loadStudents();
	}

	/**
	 * Changes the alpha of the whole activity window. 1 is fully opaque.
	 */
	public void backgroundAlpha(float alpha) {
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.alpha = alpha;
		getWindow().setAttributes(layoutParams);
	}

	/**
	 * Builds a new popup and inflates its layout again on every call. The caller shows it right
	 * after, so sortPopup always refers to the latest popup.
	 */
	public void showSortPopup() {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		int screenWidth = displayMetrics.widthPixels;

		sortPopupView = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.xspx_search_sj_poplayout_js, null);

		// Shows the check icon only on the row for the current order. Any other value leaves both
		// icons as the layout defines them.
		switch (sortOrder) {
		case "0":
			sortPopupView.findViewById(R.id.ssj_pop_fw_all_icon).setVisibility(
					View.VISIBLE);
			sortPopupView.findViewById(R.id.ssj_pop_fw_wcyd_icon)
					.setVisibility(View.GONE);
			break;
		case "1":
			sortPopupView.findViewById(R.id.ssj_pop_fw_all_icon).setVisibility(
					View.GONE);
			sortPopupView.findViewById(R.id.ssj_pop_fw_wcyd_icon)
					.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}

		// Measures the content with unspecified size limits before the popup is created, at full
		// screen width and wrap-content height.
		sortPopupView.measure(0, 0);
		sortPopup = new ActionPopupWindow(sortPopupView, screenWidth,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		sortPopup.setPressColor(ColorUtil.getColor(context, R.color.grey_6));
		sortPopup.setNormalColor(ColorUtil.getColor(context, R.color.bg_gray));
		sortPopup
				.setMenuListener(new ActionPopupWindow.MenuItemListener() {
					@Override
					public void onMenuItemSelected(View v) {
						// Maps the two row ids to orders "0" and "1". A tap anywhere else changes
						// nothing but still restores the background.
						switch (v.getId()) {
						case R.id.ssj_pop_fw_all:
							applySortOrder("0");
							break;
						case R.id.ssj_pop_fw_wcyd:
							applySortOrder("1");
							break;
						default:
							break;
						}
						backgroundAlpha(1f);
					}
				});
		sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				arrowIcon.setImageResource(R.drawable.ssj_search_icon_down_hl);
				backgroundAlpha(1f);
			}
		});
	}

	/**
	 * Keeps the label, every bean's order and the stored preference in step. After this, the next
	 * onCreate starts with the same order.
	 */
	private void applySortOrder(String order) {
		sortOrder = order;
		if (order.equals("0")) {
			sortLabel.setText("按姓名排序");
		} else {
			sortLabel.setText("按学号排序");
		}
		// Each bean gets the new order before sorting, because Collections.sort relies on the
		// beans' own compareTo. Both lists are sorted, so clearing the search later also shows the
		// new order.
		for (int i = 0; i < studentList.size(); i++) {
			studentList.get(i).setpx(sortOrder);
		}
		for (int i = 0; i < allStudents.size(); i++) {
			allStudents.get(i).setpx(sortOrder);
		}
		Collections.sort(studentList);
		Collections.sort(allStudents);
		studentAdapter.setData(studentList);
		sortPrefs.saveSortOrder(sortOrder);
	}

	/**
	 * Set by any item toggle and cleared only when a submit succeeds. A failed submit leaves it
	 * true, so the user can try again.
	 */
	private boolean hasChanges = false;

	@Override
	public void onBackPressed() {
		// Only unsent toggles trigger the confirmation dialog. Either way of leaving returns
		// result code 3 with changeFlag "0".
		if (hasChanges) {
			com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog.Builder dialog = new com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog.Builder(context);
			dialog.setMessage("本次有状态改变未提交，确定返回吗？")
					.setPositiveButton(context.getResources().getString(R.string.queren), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
							Intent resultIntent = new Intent();
							resultIntent.putExtra("changeFlag", "0");
							setResult(3, resultIntent);
							finish();
						}
					}).setNegativeButton(context.getResources().getString(R.string.cancel_qx), new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.cancel();
						}
					}).create().show();
		} else {
			Intent resultIntent = new Intent();
			resultIntent.putExtra("changeFlag", "0");
			setResult(3, resultIntent);
			finish();
		}
	}

	/**
	 * Sends the marked entries with the session keys as a GET request. Free-text values (the
	 * entries and the class, course and teacher names) go through ParamEncoder.encode, while the
	 * codes are sent as they are.
	 */
	private void submitMarks() {
		String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		Map<String, String> params = new HashMap();
		params.put("userId", AppConfig.currentUser.userid);
		params.put("usertype", AppConfig.currentUser.usertype);
		params.put("action", "oriKtbx");
		params.put("step", "tea_mark_tj");
		params.put("xmdm", projectCode);
		params.put("selectRy", ParamEncoder.encode(selectedEntries));
		params.put("xxdm", AppConfig.currentUser.xxdm);
		params.put("kcdm", courseCode);
		params.put("skbjdm", classCode);
		params.put("xnxq", semesterCode);
		params.put("rq", date);
		params.put("xq", weekday);
		params.put("zc", weekNumber);
		params.put("jc", periodCode);
		params.put("skbjmc", ParamEncoder.encode(className));
		params.put("kcmc", ParamEncoder.encode(courseName));
		params.put("jjfbz", submitFlag);
		params.put("jsxm", ParamEncoder.encode(teacherName));

		HttpRequest.HttpMode requestType = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest request = new HttpRequest(context);
		request.setUrl(url);
		request.setParams(params);
		request.setMethod("GET");
		request.setCallback(new HttpRequest.ResponseCallback() {
			@Override
			public void callback(String t) {
				try {
					JSONObject jsonObject = new JSONObject(t);
					// Only state "1" counts as success. Any other state, a missing key or an
					// unparsable body shows the failure toast and keeps the screen open.
					if (jsonObject.getString("state").equals("1")) {
						hasChanges = false;
						ToastUtil.show(context, "提交成功");
						Intent resultIntent = new Intent();
						resultIntent.putExtra("changeFlag", "1");
						setResult(3, resultIntent);
						// On success the caller gets result code 3 with changeFlag "1", and
						// EventBus subscribers also get a MessageEvent("bjxs", "1") before the
						// activity finishes.
						EventBus.getDefault().post(new MessageEvent("bjxs", "1"));
						finish();
					} else {
						ToastUtil.show(context, "提交失败");
					}
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil.show(context, "提交失败");
				}
			}

			@Override
			public void callbackError(Exception error) {
				// A JSONException shows the no-data toast. Any other error shows the network
				// message.
				if (error instanceof JSONException) {
					Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public boolean validate(String t) {
				return false;
			}
		});
		request.send(context, "ktbx", requestType);

	}

	/**
	 * Asks the server for the marking list of this class session. Its response replaces both
	 * lists, sorts them with the current order and refreshes the adapter.
	 */
	private void loadStudents() {
		String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		Map<String, String> params = new HashMap();
		params.put("userId", AppConfig.currentUser.userid);
		params.put("usertype", AppConfig.currentUser.usertype);
		params.put("action", "oriKtbx");
		params.put("step", "tea_mark_xslist");
		params.put("xxdm", AppConfig.currentUser.xxdm);
		params.put("skbjdm", classCode);
		params.put("xnxq", semesterCode);
		params.put("rq", date);
		params.put("jc", periodCode);
		params.put("xmdm", projectCode);
		
		HttpRequest.HttpMode requestType = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest request = new HttpRequest(context);
		request.setUrl(url);
		request.setParams(params);
		request.setMethod("GET");
		request.setCallback(new HttpRequest.ResponseCallback() {
			@Override
			public void callback(String t) {
				try {
					// Each bean is added to both lists, so later flag edits made through either
					// list show up in the other. A missing key throws, and the empty view and a
					// message are shown.
					studentList.clear();
					allStudents.clear();

					JSONObject jsonObject = new JSONObject(t);
					// Expects a "ktbx" array whose items each have the string fields flag, yhzh,
					// xm and xb.
					JSONArray jsonArray = jsonObject.getJSONArray("ktbx");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject item = jsonArray.getJSONObject(i);
						String flag = item.getString("flag");
						String yhzh = item.getString("yhzh");
						String xm = item.getString("xm");
						String xb = item.getString("xb");
						com.dorlalia.activity_kb_common.bean.KtbxBjxsBean tempBean = new com.dorlalia.activity_kb_common.bean.KtbxBjxsBean(flag,yhzh,xm,xb);
						// The order is set on each bean before sorting, so the sort follows the
						// current choice.
						tempBean.setpx(sortOrder);
						studentList.add(tempBean);
						allStudents.add(tempBean);
					}
					Collections.sort(studentList);
					Collections.sort(allStudents);
					studentAdapter.setData(studentList);
					// The empty view is set on success as well, so a zero-length "ktbx" array
					// shows the empty layout.
					studentListView.setEmptyView(emptyLayout);
				} catch (Exception e) {
					e.printStackTrace();
					// Lists already cleared above stay empty. Beans added before the failing item
					// stay in the lists, but the adapter is not refreshed with them.
					studentListView.setEmptyView(emptyLayout);
					Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void callbackError(Exception error) {
				if (error instanceof JSONException) {
					Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public boolean validate(String t) {
				return false;
			}
		});
		request.send(context, "ktbx", requestType);

	}
}
