/*
 * Shows a student the courses they have not yet applied for and lets them apply for or cancel each
 * one. onCreate builds the filter header, the load-more footer and the pickers, then calls
 * loadSessionInfo; its reply fills the header, decides whether applying is enabled and calls
 * loadPersonalInfo, whose parseStudentInfo pre-fills grade, major and college. The search button
 * loads page 1, and scrolling to the end loads later pages while hasMore holds; lastRequest lets
 * loadCourses drop replies to superseded requests. courseKind ("1", "2" or "3") decides which
 * filter rows are shown, which pickers open and which parameters are sent. The first row of
 * sessionList supplies xn and xq to every course, apply and cancel request, and apply results come
 * back as EventBus events.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.EventZghydxPass;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.TjPassListBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.WxkcsqBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.WxkcsqListBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.YxkcsqSjdList;
import com.dorlalia.activity_kb_common.bean.SelectItem;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.adapter.WxkcsqAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.InputPopup;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.DateUtil;
import config.Logger;
import config.ParamEncoder;
import config.PinyinHelper;

import de.greenrobot.event.EventBus;

import network.HttpRequest;

import dialog.CourseDetailDialog;
import dialog.TeacherDialog;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

/**
 * Receives row actions from WxkcsqAdapter (course, teacher, apply, cancel) and list scroll events
 * that drive paging.
 */
public class WxzkcsqActivity extends ValvotorBtnActivity implements
		WxkcsqAdapter.WxkcsqActionListener, AbsListView.OnScrollListener {

	/**
	 * This activity itself; it is the Context for every request and dialog, and it is also the
	 * object passed to EventBus.unregister.
	 */
	private Context context;
	int retryCount = 0;
	private WxkcsqAdapter adapter;
	/**
	 * The filter header is added to the list as a header view, so it scrolls with the results.
	 */
	private View headerView;
	LinearLayout collegeLayout;
	TextView collegeText;
	TextView timeText;
	TextView searchButton;
	LinearLayout typeLayout;
	TextView typeText;
	LinearLayout gradeLayout;
	TextView gradeText;
	LinearLayout majorLayout;
	TextView majorText;
	TextView majorLine;
	LinearLayout courseLayout;
	TextView courseText;
	CheckBox courseCheckBox;
	LinearLayout collegeSelectLayout;
	private TextView collegeSelectText;
	private TextView collegeLine;
	private TextView termText;
	/**
	 * The footer shows the load-more text and progress, and stays hidden until a page has returned
	 * rows.
	 */
	private View footerView;
	private LinearLayout loadMoreLayout;
	private ProgressBar loadMoreProgress;
	private TextView loadMoreText;
	/**
	 * Only one page request may run at a time; resetLoading clears this once a page request has
	 * finished.
	 */
	public boolean isLoading = false;
	// parameters of the latest page request; a reply to any other request is ignored
	private String lastRequest;
	/**
	 * The 1-based page sent as "page". It is reset to 1 by the search button and after a course
	 * name is typed.
	 */
	private int pageNum = 1;
	// position just past the last visible item
	public int firstVisibleItem;
	/**
	 * The list's total count, including the header and footer, as last reported by onScroll.
	 */
	public int totalItemCount;
	private TextView applyStatusText;
	private TextView statusView;
	private TextView applyButtonView;
	/**
	 * The row whose apply screen was last opened; together with the three TextViews above, it is
	 * updated when the apply event arrives.
	 */
	private WxkcsqBean selectedBean;
	/**
	 * Derived in loadSessionInfo from sfsqsdn and isnjsx, then passed to adapter.setActionEnabled.
	 */
	private String applyFlag = "0";

	/**
	 * The course type picker is built in onCreate; the others stay null until their list has been
	 * fetched once.
	 */
	private ListPickerDialog courseTypePicker;
	private ListPickerDialog gradePicker;
	private ListPickerDialog majorPicker;
	private ListPickerDialog collegePicker;
	private ListPickerDialog campusPicker;
	private ListPickerDialog unitPicker;

	/**
	 * Set true only by the search button. It becomes false when a page returns fewer than 20 rows
	 * or none, or when any filter changes. Scroll paging needs it to be true, and a page reply
	 * that arrives while it is false is dropped.
	 */
	private boolean hasMore = false;

	/**
	 * Each items list and its names list are filled together, so a picker position indexes both.
	 */
	private List<String> courseTypeNames = new ArrayList<>();
	private List<SelectItem> gradeItems = new ArrayList<>();
	private List<SelectItem> majorItems = new ArrayList<>();
	private List<SelectItem> collegeItems = new ArrayList<>();
	private List<SelectItem> campusItems = new ArrayList<>();
	private List<SelectItem> unitItems = new ArrayList<>();

	private List<String> gradeNames = new ArrayList<>();
	private List<String> majorNames = new ArrayList<>();
	private List<String> campusNames = new ArrayList<>();
	private List<String> unitNames = new ArrayList<>();
	private List<String> collegeNames = new ArrayList<>();

	/**
	 * Null until the session reply parses. Its first row's xn and xq are required by the search
	 * button, loadCourses and the applied-courses screen.
	 */
	private YxkcsqSjdList sessionList;

	/**
	 * Equals the course type picker's position + 1. "1" filters by grade, major and college, or by
	 * course name when the checkbox is on; "2" filters by campus; "3" filters by campus and unit.
	 */
	private String courseKind = "1";

	/**
	 * These are the filter ids that loadCourses sends; an empty string means nothing is chosen.
	 */
	private String gradeId = "";
	private String majorId = "";
	private String campusId = "";
	private String unitId = "";
	private String collegeId = "";

	/**
	 * Holds the last choice for each filter, so switching the course type can restore its text.
	 * Campus and unit are replaced by the picked item, while grade, major and college have their
	 * id and value copied in.
	 */
	private SelectItem selectedCampus = new SelectItem();
	private SelectItem selectedUnit = new SelectItem();
	private SelectItem selectedGrade = new SelectItem();
	private SelectItem selectedMajor = new SelectItem();
	private SelectItem selectedCollege = new SelectItem();

	/**
	 * These are filled by WxzkcsqActivity$$ViewBinder when ButterKnife.bind runs.
	 */
	@Bind(R.id.akcxk_list)
	ListView mAkcxkList;
	@Bind(R.id.activity_akcxk_home)
	LinearLayout mActivityAkcxkHome;
	@Bind(R.id.image)
	ImageView mImage;
	@Bind(R.id.text)
	TextView mText;
	@Bind(R.id.layout_404)
	RelativeLayout mLayout404;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_akcxk_home);
		// bind must follow setContentView, because the binder looks the ids up in the inflated
		// layout.
		ButterKnife.bind(this);


		// Registration is needed for onEventMainThread to receive apply results; onDestroy undoes
		// it.
		EventBus.getDefault().register(this);

		tvTitle.setText("未选课程申请");

		context = this;

		HideRight1AreaBtn();
		HideRightAreaBtn();

		tv_right.setText("已申请课程");
		tv_right.setVisibility(View.VISIBLE);
		tv_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent intent = new Intent(context, YsqkcActivity.class);
					// The applied-courses screen opens only when the first session row has a
					// non-blank xn and xq; otherwise the click does nothing.
					if (sessionList != null && sessionList.getResultset()!=null && sessionList.getResultset().size()>0 &&
							sessionList.getResultset().get(0).getXn() != null
							&& sessionList.getResultset().get(0).getXq() != null
							&& sessionList.getResultset().get(0).getXn().trim().length() > 0
							&& sessionList.getResultset().get(0).getXq().trim().length() > 0) {
						intent.putExtra("xn", sessionList.getResultset().get(0).getXn());
						intent.putExtra("xq", sessionList.getResultset().get(0).getXq());
						startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// The content stays hidden until loadSessionInfo's callback makes it visible.
		mActivityAkcxkHome.setVisibility(View.GONE);

		headerView = getLayoutInflater().inflate(
				R.layout.heart_wxzkcsq_home, null);

		LayoutInflater inflater = LayoutInflater.from(this);
		footerView = inflater.inflate(R.layout.loaderview, null);
		loadMoreLayout = footerView.findViewById(R.id.loadmore);
		loadMoreProgress = footerView
				.findViewById(R.id.loadmore_Progress);
		loadMoreText = footerView.findViewById(R.id.loadmore_TextView);

		collegeText = headerView.findViewById(R.id.xkhxk_text_yx);
		collegeLayout = headerView.findViewById(R.id.xkhxk_layout_yx);
		timeText = headerView.findViewById(R.id.xkhxk_text_sj);

		typeText = headerView
				.findViewById(R.id.heart_akcxk_text_tj1);
		typeLayout = headerView
				.findViewById(R.id.heart_akcxk_layout_tj1);
		gradeText = headerView
				.findViewById(R.id.heart_akcxk_text_tj2);
		gradeLayout = headerView
				.findViewById(R.id.heart_akcxk_layout_tj2);
		majorText = headerView
				.findViewById(R.id.heart_akcxk_text_tj3);
		majorLine = headerView
				.findViewById(R.id.heart_akcxk_line_tj3);
		majorLayout = headerView
				.findViewById(R.id.heart_akcxk_layout_tj3);
		courseText = headerView
				.findViewById(R.id.heart_akcxk_text_tj4);
		courseLayout = headerView
				.findViewById(R.id.heart_akcxk_layout_tj4);
		searchButton = headerView
				.findViewById(R.id.heart_akcxk_text_js);

		collegeSelectText = headerView
				.findViewById(R.id.heart_akcxk_text_tj_yx);
		collegeSelectLayout = headerView
				.findViewById(R.id.heart_akcxk_layout_tj_yx);
		collegeLine = headerView
				.findViewById(R.id.heart_akcxk_line_yxb);

		courseCheckBox = headerView
				.findViewById(R.id.heart_akcxk_check_tj4);
		termText = headerView
				.findViewById(R.id.akcxk_text_xnxq);

		// Switches course type "1" between searching by course name and searching by grade and
		// major. The results are cleared, and updateFilterViews(true) opens the name input when
		// the box becomes checked.
		courseCheckBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						hasMore = false;
						adapter.clearItems();
						loadMoreLayout.setVisibility(View.GONE);

						updateFilterViews(true);
					}
				});


		courseText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// For course type "1" the name can only be typed while the checkbox is on; types
				// "2" and "3" always accept it.
				if (!courseCheckBox.isChecked()) {
					if (courseKind.equals("1")) {
						return;
					}
				}

				final InputPopup inputPopup = new InputPopup(
						context, courseText.getHint().toString(),
						courseText.getText().toString());
				inputPopup
						.setItemSelectListener(new InputPopup.ItemSelectListener() {
							@Override
							public void onItemSelect(String value) {
								courseText.setText(value);

								// Typing a name resets paging and clears the results but does not
								// search; the search button has to be pressed.
								pageNum = 1;
								hasMore = false;
								adapter.clearItems();
								loadMoreLayout
										.setVisibility(View.GONE);

								inputPopup.dismiss();
							}
						});
				inputPopup
						.setMode(1);
				inputPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
				inputPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
				inputPopup.showAt(courseText);

				// The soft keyboard is toggled 100 ms after the popup is shown, so that it comes
				// up for the popup's input field.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						InputMethodManager inputManager = (InputMethodManager) context
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						inputManager.toggleSoftInput(0,
								InputMethodManager.HIDE_NOT_ALWAYS);
					}
				}, 100);
			}
		});

		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Only course type "1" has a required field: the course name when the checkbox is
				// on, otherwise the major.
				if (courseKind.trim().equals("1")) {
					if (courseCheckBox.isChecked()) {
						if (courseText.getText().toString().trim()
								.equals("")) {
							ToastUtil
									.show(context, "课程不允许为空");
							return;
						}
					} else {
						if (majorText.getText().toString().trim()
								.equals("")) {
							ToastUtil
									.show(context, "专业不允许为空");
							return;
						}
					}
				}

				// The request needs xn and xq from the session, so searching does nothing until
				// the session has loaded.
				if (sessionList == null
						|| sessionList.getResultset() == null
						|| sessionList.getResultset().size() <= 0
						|| sessionList.getResultset().get(0).getXn() == null
						|| sessionList.getResultset().get(0).getXq() == null) {
					return;
				}

				// hasMore must be true before loadCourses runs; otherwise its callback discards
				// the reply.
				hasMore = true;
				adapter.clearItems();
				loadMoreLayout.setVisibility(View.GONE);
				pageNum = 1;
				loadCourses();
			}
		});

		// The header and footer are added before setAdapter, which older Android versions require.
		mAkcxkList.addHeaderView(headerView, null, true);
		mAkcxkList.addFooterView(footerView);

		loadMoreLayout.setVisibility(View.GONE);
		adapter = new WxkcsqAdapter(context,
				this);
		mAkcxkList.setAdapter(adapter);
		mAkcxkList.setOnScrollListener(this);

		// The order of these names defines courseKind: position 0 gives "1", 1 gives "2" and 2
		// gives "3".
		courseTypeNames.add("专业课");
		courseTypeNames.add("通识选修课");
		courseTypeNames.add("公共基础课");
		courseTypePicker = new ListPickerDialog(
				courseTypeNames, context, new OnItemClickListener() {
					@Override
					public void onItemClick(int position) {
						courseKind = "" + (position + 1);
						typeText.setText(courseTypeNames.get(position));

						hasMore = false;
						adapter.clearItems();
						loadMoreLayout.setVisibility(View.GONE);

						// Colours are reset before the rows are shown or hidden. In case 0,
						// gradeId and majorId are restored from the remembered grade and major;
						// cases 1 and 2 leave them unchanged and reuse the grade row for the
						// campus and the major row for the unit.
						updateFilterViews(false);

						switch (position) {
						case 0:
							majorLayout.setVisibility(View.VISIBLE);
							majorLine.setVisibility(View.VISIBLE);

							gradeId = selectedGrade.getId();
							majorId = selectedMajor.getId();
							gradeText.setText(selectedGrade
									.getValue());
							majorText.setText(selectedMajor
									.getValue());
							gradeText.setHint("年级");
							majorText.setHint("专业");

							collegeSelectLayout.setVisibility(View.VISIBLE);
							collegeLine.setVisibility(View.VISIBLE);
							courseCheckBox
									.setVisibility(View.VISIBLE);

							break;
						case 1:
							gradeText.setHint("开课校区");
							majorLayout.setVisibility(View.GONE);
							majorLine.setVisibility(View.GONE);

							gradeText.setText(selectedCampus
									.getValue());

							collegeSelectLayout.setVisibility(View.GONE);
							collegeLine.setVisibility(View.GONE);
							courseCheckBox.setVisibility(View.GONE);

							break;
						case 2:
							gradeText.setHint("开课校区");
							majorText.setHint("开课单位");
							majorLayout.setVisibility(View.VISIBLE);
							majorLine.setVisibility(View.VISIBLE);

							gradeText.setText(selectedCampus
									.getValue());
							majorText.setText(selectedUnit.getValue());

							collegeSelectLayout.setVisibility(View.GONE);
							collegeLine.setVisibility(View.GONE);
							courseCheckBox.setVisibility(View.GONE);
							break;
						default:
							break;
						}


					}
				}, 1, "",
				true);
		typeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (courseTypePicker != null) {
					courseTypePicker.show();
					hideKeyboard();
				}
			}
		});

		gradeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The grade row opens the grade picker for type "1" and the campus picker for
				// types "2" and "3". The first tap, or a tap while the list is empty, fetches the
				// list and shows the picker from the callback; later taps reuse the cached picker.
				switch (courseKind) {
				case "1":
					if (courseCheckBox.isChecked()) {
						return;
					}
					if (gradePicker == null || gradeItems == null
							|| gradeItems.size() <= 0
							|| gradeNames == null
							|| gradeNames.size() <= 0) {
						loadGradeList();
					} else {
						gradePicker.show();
						hideKeyboard();
					}
					break;
				case "2":
					if (campusPicker == null
							|| campusItems == null
							|| campusItems.size() <= 0
							|| campusNames == null
							|| campusNames.size() <= 0) {
						loadCampusList();
					} else {
						campusPicker.show();
						hideKeyboard();
					}
					break;
				case "3":
					if (campusPicker == null
							|| campusItems == null
							|| campusItems.size() <= 0
							|| campusNames == null
							|| campusNames.size() <= 0) {
						loadCampusList();
					} else {
						campusPicker.show();
						hideKeyboard();
					}
					break;

				default:
					break;
				}
			}
		});

		majorLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The major row opens majors for type "1" and units for type "3"; type "2" hides
				// this row, so it has no case.
				switch (courseKind) {
				case "1":
					if (courseCheckBox.isChecked()) {
						return;
					}
					if (majorPicker == null || majorItems == null
							|| majorItems.size() <= 0
							|| majorNames == null
							|| majorNames.size() <= 0) {
						loadMajorList();
					} else {
						majorPicker.show();
						hideKeyboard();
					}
					break;

				case "3":
					if (unitPicker == null || unitItems == null
							|| unitItems.size() <= 0
							|| unitNames == null
							|| unitNames.size() <= 0) {
						loadUnitList();
					} else {
						unitPicker.show();
						hideKeyboard();
					}
					break;

				default:
					break;
				}
			}
		});

		collegeSelectLayout
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The college picker applies only to type "1" and is blocked while
						// searching by course name.
						switch (courseKind) {
						case "1":
							if (courseCheckBox.isChecked()) {
								return;
							}
							if (collegePicker == null
									|| collegeItems == null
									|| collegeItems.size() <= 0
									|| collegeNames == null
									|| collegeNames.size() <= 0) {
								loadCollegeList();
							} else {
								collegePicker.show();
								hideKeyboard();
							}
							break;
						default:
							break;
						}
					}
				});

		// Blank defaults let a course type switch show empty text before the profile reply has
		// filled these in.
		selectedGrade.setId("");
		selectedGrade.setValue("");
		selectedMajor.setId("");
		selectedMajor.setValue("");
		selectedCampus.setId("");
		selectedCampus.setValue("");
		selectedUnit.setId("");
		selectedUnit.setValue("");

		typeText.setText("专业课");

		// Starts the chain: session, then personal info, then pre-filled filters.
		loadSessionInfo();
	}

	/**
	 * For type "1", when the checkbox is on, the grade, major and college rows are greyed out and
	 * the course name text is dark; when it is off, the colours are reversed. Other types keep
	 * every row white. With autoTrigger set, the name input opens as soon as name search is turned
	 * on.
	 */
	public void updateFilterViews(boolean autoTrigger) {
		if (courseKind.equals("1")) {
			if (courseCheckBox.isChecked()) {
				majorLayout.setBackgroundColor(Color.parseColor("#e9e9e9"));
				collegeSelectLayout
						.setBackgroundColor(Color.parseColor("#e9e9e9"));
				gradeLayout.setBackgroundColor(Color.parseColor("#e9e9e9"));

				courseText.setTextColor(Color.parseColor("#333333"));

				if (autoTrigger) {
					courseText.performClick();
				}
			} else {
				courseText.setTextColor(Color.parseColor("#e9e9e9"));

				majorLayout.setBackgroundColor(Color.parseColor("#ffffff"));
				collegeSelectLayout
						.setBackgroundColor(Color.parseColor("#ffffff"));
				gradeLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			}
		} else {
			majorLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			collegeSelectLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			gradeLayout.setBackgroundColor(Color.parseColor("#ffffff"));
		}

	}

	/**
	 * Fetches the current application session. A reply with rows fills the header and sets
	 * applyFlag; a reply with no rows, or one that fails to parse, shows the 404 layout.
	 */
	private void loadSessionInfo() {
		String url = AppConfig.currentUser.serviceUrl
				+ "/wap/wapController.jsp";
		Map<String, String> params = new HashMap<>();
		params.put("userId", AppConfig.currentUser.userid);
		params.put("usertype", AppConfig.currentUser.usertype);
		params.put("action", "oriHd_wsxk");
		params.put("step", "getWxkcsq_hd");
		params.put("xh", AppConfig.getXh());

		HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest httpRequest = new HttpRequest(context);
		httpRequest.setUrl(url);
		httpRequest.setParams(params);
		httpRequest.setMethod("GET");
		httpRequest.setCallback(new HttpRequest.ResponseCallback() {
			@Override
			public void callback(String result) {
				Logger.e("TEST", result);
				mActivityAkcxkHome.setVisibility(View.VISIBLE);
				mLayout404.setVisibility(View.GONE);
				try {
					Gson gson = new GsonBuilder()
							.registerTypeAdapterFactory(
									new GsonTypeAdapterFactory())
							.create();
					sessionList = gson.fromJson(
							result, YxkcsqSjdList.class);
					if ( sessionList!=null&& sessionList.getResultset()!=null && sessionList.getResultset().size()>0) {
						if (sessionList.getResultset().get(0).getXnxqmc() != null
								&& sessionList.getResultset().get(0).getXnxqmc().trim().length() > 0) {
							termText.setVisibility(View.VISIBLE);
							termText.setText(sessionList.getResultset().get(0).getXnxqmc().trim());
						} else {
							termText.setVisibility(View.GONE);
						}

						// The header shows the count, the credits and the budget total from the
						// first session row.
						collegeText.setText(sessionList.getResultset().get(0).getYxms()
								+ "门﹑"
								+ sessionList.getResultset().get(0).getYxxf()
								+ "学分;课程学分费用预算总额："
								+ sessionList.getResultset().get(0).getYxfy()
								+ "元");
						timeText.setText(DateUtil.formatTime(
								sessionList.getResultset().get(0).getKssj(),
								16)
								+ " ~ "
								+ DateUtil.formatTime(
										sessionList.getResultset().get(0)
												.getJssj(),
										16));

						// Example: sfsqsdn "1" with isnjsx "1" gives "1"; sfsqsdn "1" with any
						// other isnjsx gives "0" and shows njmsg in red if it is non-blank. When
						// sfsqsdn is not "1", the server value is kept and "not application time"
						// is shown, with njmsg added when isnjsx is not "1".
						applyFlag = sessionList.getResultset().get(0).getSfsqsdn();
						if (applyFlag != null && applyFlag.equals("1")) {
							timeText.setVisibility(View.GONE);

							if (sessionList.getResultset().get(0).getIsnjsx() != null
									&& sessionList.getResultset().get(0)
											.getIsnjsx().equals("1")) {
								applyFlag = "1";
							} else {
								applyFlag = "0";
								if (sessionList.getResultset().get(0).getNjmsg() != null
										&& sessionList.getResultset().get(0)
												.getNjmsg().trim().length() > 0) {
									timeText.setVisibility(View.VISIBLE);
									timeText.setTextColor(Color
											.parseColor("#ff5535"));
									timeText.setText(sessionList.getResultset()
											.get(0).getNjmsg());
								}
							}

							loadPersonalInfo();
						} else {
							timeText.setTextColor(Color.parseColor("#ff5535"));
							timeText.setVisibility(View.VISIBLE);
							if (sessionList.getResultset().get(0).getIsnjsx() != null
									&& sessionList.getResultset().get(0)
											.getIsnjsx().equals("1")) {
								timeText.setText("非申请时间！");
							} else {
								timeText.setText("非申请时间！"
										+ (sessionList.getResultset().get(0)
												.getNjmsg() != null ? "\n" + sessionList.getResultset().get(0)
												.getNjmsg() : ""));
							}

							loadPersonalInfo();
						}

						// Rows are enabled or disabled by the final applyFlag, after both branches
						// above have adjusted it.
						adapter.setActionEnabled(applyFlag);
					} else {
						mLayout404.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					mLayout404.setVisibility(View.VISIBLE);
					e.printStackTrace();
				}
			}

			@Override
			public void callbackError(Exception error) {
				// On a failed request the content is shown, but the 404 layout is not; only a
				// toast explains the failure.
				mActivityAkcxkHome.setVisibility(View.VISIBLE);
				if (error instanceof org.json.JSONException)
					ToastUtil
							.show(context, "服务器无数据返回");
				else {
					ToastUtil.show(context,
							"网络链接失败");
				}
			}

			@Override
			public boolean validate(String json) {
				return true;
			}
		});
		httpRequest.execute(context, "zghydx", httpMode);
	}

	/**
	 * Requests one page of courses. Every type sends the same keys (nj, zy, kc, kkxq, kkdw), with
	 * empty strings for the filters that type does not use, plus the page, the page size and the
	 * session's xn and xq.
	 */
	private void loadCourses() {
		if (sessionList == null ||sessionList.getResultset()==null|| sessionList.getResultset().size()<=0) {
			return;
		}

		String url = AppConfig.currentUser.serviceUrl
				+ "/wap/wapController.jsp";
		Map<String, String> params = new HashMap<>();
		params.put("userId", AppConfig.currentUser.userid);
		params.put("usertype", AppConfig.currentUser.usertype);
		params.put("action", "oriHd_wsxk");
		params.put("step", "getWxkcsq_kc_hd");
		params.put("xh", AppConfig.getXh());

		// kcfw tells the server which course type the filters belong to.
		params.put("kcfw", courseKind);

		switch (courseKind) {
		case "1":
			if (courseCheckBox.isChecked()) {
				// The course name is passed through ParamEncoder before being sent; ids are sent
				// as they are.
				params.put("kc", ParamEncoder.encode(courseText.getText()
						.toString().trim()));
				params.put("nj", "");
				params.put("zy", "");
			} else {
				params.put("nj", gradeId);
				params.put("zy", majorId);
				params.put("kc", "");
			}

			params.put("kkxq", "");
			params.put("kkdw", "");
			break;
		case "2":
			params.put("nj", "");
			params.put("zy", "");
			params.put("kkdw", "");

			params.put("kkxq", campusId);
			params.put("kc", ParamEncoder.encode(courseText.getText()
					.toString().trim()));
			break;
		case "3":
			params.put("nj", "");
			params.put("zy", "");
			params.put("kkxq", campusId);
			params.put("kkdw", unitId);

			params.put("kc", ParamEncoder.encode(courseText.getText()
					.toString().trim()));
			break;

		default:
			break;
		}

		// Page size 20; the callback treats a shorter page as the last one.
		params.put("pagenum", "20");
		params.put("page", pageNum + "");
		params.put("xn", sessionList.getResultset().get(0).getXn());
		params.put("xq", sessionList.getResultset().get(0).getXq());
		// A later call overwrites lastRequest, so the reply to an earlier request no longer
		// matches sent and is ignored.
		final String sent = params.toString();
		lastRequest = sent;

		HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest httpRequest = new HttpRequest(context);
		httpRequest.setUrl(url);
		httpRequest.setParams(params);
		httpRequest.setMethod("GET");
		httpRequest.setCallback(new HttpRequest.ResponseCallback() {
			@Override
			public void callback(String result) {
				Logger.e("TEST", result);
				try {
					Gson gson = new GsonBuilder()
							.registerTypeAdapterFactory(
									new GsonTypeAdapterFactory())
							.create();
					WxkcsqListBean wxkcsqListBean = gson
							.fromJson(result,
									WxkcsqListBean.class);

					if (!sent.equals(lastRequest) || !hasMore) {
						return;
					}
					// Clearing lastRequest makes sure only one reply is accepted for this request.
					lastRequest = null;

					if (wxkcsqListBean != null && wxkcsqListBean.getResultset() != null
							&& wxkcsqListBean.getResultset().size() > 0) {
						loadMoreLayout.setVisibility(View.VISIBLE);

						adapter.addItems(wxkcsqListBean
								.getResultset());

							// Example: a page of 20 rows leaves more to load, while a page of 7
							// ends paging and shows "no more data".
							if (wxkcsqListBean.getResultset().size() < 20) {
								hasMore = false;
								loadMoreText.setText("没有更多数据了");
								loadMoreProgress.setVisibility(View.GONE);
							} else {
								loadMoreText.setText("上拉加载更多数据");
								loadMoreProgress.setVisibility(View.GONE);
							}
					} else {
						hasMore = false;
						loadMoreText.setText("没有更多数据了");
						loadMoreProgress.setVisibility(View.GONE);

						// An empty first page shows a toast and hides the footer; an empty later
						// page keeps the footer with its end message.
						if (pageNum == 1) {
							ToastUtil.show(context,
									"暂时没有数据");
							loadMoreLayout
									.setVisibility(View.GONE);
						} else {
							loadMoreLayout.setVisibility(View.VISIBLE);
						}
					}

					// The page number advances only after a response parses. A failed request or
					// parse clears the loading guard without advancing.
					pageNum++;
					resetLoading();
				} catch (Exception e) {
					resetLoading();
					loadMoreText.setText("上拉加载更多数据");
					loadMoreProgress.setVisibility(View.GONE);
					e.printStackTrace();
				}

			}

			@Override
			public void callbackError(Exception error) {
				resetLoading();
				loadMoreText.setText("上拉加载更多数据");
				loadMoreProgress.setVisibility(View.GONE);
				if (error instanceof org.json.JSONException)
					ToastUtil
							.show(context, "服务器无数据返回");
				else {
					ToastUtil.show(context,
							"网络链接失败");
				}
			}

			@Override
			public boolean validate(String json) {
				return true;
			}
		});
		httpRequest.execute(context, "zghydx", httpMode);
	}

	@Override
	public void onCourseClick(WxkcsqBean wxkcsqBean) {
		// Opens a dialog that loads the course's details by its kcdm.
		CourseDetailDialog dialog = new CourseDetailDialog(
				this, R.style.MyDialog);
		dialog.loadCourse(this, wxkcsqBean.getKcdm());
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	@Override
	public void onTeacherClick(WxkcsqBean wxkcsqBean) {
		// Opens a dialog that loads the teacher by rkjsdm and rkjsxm.
		TeacherDialog dialog = new TeacherDialog(this,
				R.style.MyDialog);
		dialog.loadTeacher(this, wxkcsqBean.getRkjsdm(),
				wxkcsqBean.getRkjsxm());
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	@Override
	public void onApply(TextView statusText, TextView applyButton,
                        TextView hasApply, WxkcsqBean wxkcsqBean) {
		// The row's views and bean are kept so onEventMainThread can mark this row pending once
		// the apply screen reports success.
		applyStatusText = statusText;
		statusView = hasApply;
		applyButtonView = applyButton;
		selectedBean = wxkcsqBean;

		Intent intent = new Intent(context, YxzkcsqSqactivity.class);
		Gson gson = new GsonBuilder().registerTypeAdapterFactory(
				new GsonTypeAdapterFactory())
				.create();
		String dataSource = gson.toJson(selectedBean);
		// The row is serialised with the same Gson setup used for parsing and passed under "date",
		// with type "0" and the session's xn and xq.
		intent.putExtra("date", dataSource);
		intent.putExtra("type", "0");
		intent.putExtra("xn", sessionList.getResultset().get(0).getXn());
		intent.putExtra("xq", sessionList.getResultset().get(0).getXq());
		startActivity(intent);
	}

	@Override
	public void onCancel(final TextView statusView,
	                     final TextView applyButton, final TextView hasApplyButton, final WxkcsqBean wxkcsqBean) {
		// Cancelling goes straight to the server, and the given row views are updated in its
		// callback.
		cancelApply(wxkcsqBean, statusView, applyButton, hasApplyButton);
	}

	/**
	 * Hides the soft keyboard from the whole window; it is called whenever a picker opens.
	 */
	public void hideKeyboard() {
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(getWindow().getDecorView()
						.getWindowToken(), 0);
	}

	@Override
	protected void onDestroy() {
		// Unregisters the same object that onCreate registered (context is this activity).
		EventBus.getDefault().unregister(context);
		super.onDestroy();
	}

	/**
	 * EventBus delivers this handler on the main thread, so it can touch views. A success event
	 * from the apply screen marks the stored row as "待受理". A success event from the
	 * applied-courses screen re-runs the search, but only when results are currently shown.
	 */
	public void onEventMainThread(EventZghydxPass event) {
		Logger.e("TEST", "mtest=" + event);
		if (event != null && event.getTag().equals("YxzkcsqSqactivity")
				&& event.getStatue().equals("1")) {
			selectedBean.setSqzt("待受理");
			statusView.setVisibility(View.VISIBLE);
			applyButtonView.setVisibility(View.GONE);
			applyStatusText.setText("待受理");
		} else if (event != null
				&& event.getTag().equals("YsqkcActivity")
				&& event.getStatue().equals("1")) {
			if (adapter != null && adapter.getItems() != null
					&& adapter.getItems().size() > 0) {
				searchButton.performClick();
			}

		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Example: with item 5 first and 8 visible, 13 is stored, which equals a totalItemCount of
		// 13 when the footer is in view.
		this.firstVisibleItem = firstVisibleItem + visibleItemCount;
		this.totalItemCount = totalItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The next page loads only once scrolling has stopped at the end, more pages remain and no
		// page request is running.
		if (hasMore && this.firstVisibleItem == this.totalItemCount
				&& scrollState == SCROLL_STATE_IDLE) {
			if (!isLoading) {
				isLoading = true;
				loadMore();
			}
		}
	}

	public void resetLoading() {
		this.isLoading = false;
	}

	public void loadMore() {
		// Shows the loading state in the footer before the request starts.
		loadMoreText.setText("正在加载");
		loadMoreProgress.setVisibility(View.VISIBLE);
		loadCourses();
	}

	/**
	 * Fetches grades; each entry's nj is both its id and its text.
	 */
	private void loadGradeList() {
		String url = AppConfig.currentUser.serviceUrl
				+ "/wap/wapController.jsp";
		Map<String, String> params = new HashMap<>();
		params.put("userId", AppConfig.currentUser.userid);
		params.put("usertype", AppConfig.currentUser.usertype);
		params.put("action", "getMt");
		params.put("step", "getnj");
		params.put("xnxq", "");

		HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest httpRequest = new HttpRequest(context);
		httpRequest.setUrl(url);
		httpRequest.setParams(params);
		httpRequest.setMethod("GET");
		httpRequest.setCallback(new HttpRequest.ResponseCallback() {
			@Override
			public void callback(String result) {
				Logger.e("TEST", result);

				// The lists are cleared before parsing, so a failed parse leaves them empty and
				// the next tap fetches again.
				gradeItems.clear();
				gradeNames.clear();

				try {
					JSONObject object = new JSONObject(result);
					String resultSet = object.getString("resultSet") == null ? ""
							: object.getString("resultSet").trim();

					// resultSet is read as a string and parsed again as a JSON array.
					JSONArray array = new JSONArray(resultSet);
					for (int i = 0; i < array.length(); i++) {
						JSONObject item = array.getJSONObject(i);
						String id = item.get("nj").toString().trim();
						String value = item.get("nj").toString().trim();

						SelectItem selectItem = new SelectItem(id, value);
						gradeItems.add(selectItem);
						gradeNames.add(value);
					}

					// The picker is rebuilt on each fetch, over the refilled lists.
					gradePicker = new ListPickerDialog(gradeNames,
							context, new OnItemClickListener() {
								@Override
								public void onItemClick(int position) {
									gradeId = gradeItems.get(position).getId();
									selectedGrade.setId(gradeItems.get(position)
											.getId());
									selectedGrade
											.setValue(gradeItems
													.get(position).getValue());
									gradeText.setText(gradeNames.get(position));
									// The major list depends on the grade (loadMajorList sends
									// nj), so picking a grade clears the major and its cached
									// list.
									majorId = "";
									selectedMajor.setId("");
									selectedMajor.setValue("");
									majorItems.clear();
									majorText.setText("");

									hasMore = false;
									adapter.clearItems();
									loadMoreLayout
											.setVisibility(View.GONE);

								}
							}, 1, "", true);
					if (gradeItems != null && gradeItems.size() > 0
							&& gradeNames != null && gradeNames.size() > 0) {
						gradePicker.show();
					} else {
						CustomDialog.Builder builder = new CustomDialog.Builder(
								context)
								.setTitle("暂无年级信息！")
								.setPositiveButton("确定",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.cancel();
											}
										});
						CustomDialog dialog = builder.create();
						dialog.setCancelable(false);
						dialog.show();
					}

					hideKeyboard();


				} catch (Exception e) {
				}
			}

			@Override
			public void callbackError(Exception error) {
				// A JSONException is reported as "no grade info"; any other failure is reported as
				// "failed to get grade info".
				if (error instanceof org.json.JSONException) {
					CustomDialog.Builder builder = new CustomDialog.Builder(
							context)
							.setTitle("暂无年级信息！")
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.cancel();
										}
									});
					CustomDialog dialog = builder.create();
					dialog.setCancelable(false);
					dialog.show();
				} else {
					CustomDialog.Builder builder = new CustomDialog.Builder(
							context)
							.setTitle("年级信息获取失败！")
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.cancel();
										}
									});
					CustomDialog dialog = builder.create();
					dialog.setCancelable(false);
					dialog.show();
				}
			}

			@Override
			public boolean validate(String json) {
				return true;
			}
		});
		httpRequest.execute(context, "mt_nj", httpMode);
	}

	/**
	 * Fetches colleges, each as a dm code and an mc name.
	 */
	private void loadCollegeList() {
		String url = AppConfig.currentUser.serviceUrl
				+ "/wap/wapController.jsp";
		Map<String, String> params = new HashMap<>();
		params.put("userId", AppConfig.currentUser.userid);
		params.put("usertype", AppConfig.currentUser.usertype);
		params.put("action", "getMt");
		params.put("step", "getyx");

		HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest httpRequest = new HttpRequest(context);
		httpRequest.setUrl(url);
		httpRequest.setParams(params);
		httpRequest.setMethod("GET");
		httpRequest.setCallback(new HttpRequest.ResponseCallback() {
			@Override
			public void callback(String result) {
				Logger.e("TEST", result);

				collegeItems.clear();
				collegeNames.clear();

				try {
					JSONObject object = new JSONObject(result);
					String resultSet = object.getString("resultSet") == null ? ""
							: object.getString("resultSet").trim();

					JSONArray array = new JSONArray(resultSet);
					for (int i = 0; i < array.length(); i++) {
						JSONObject item = array.getJSONObject(i);
						String id = item.get("dm").toString().trim();
						String value = item.get("mc").toString().trim();

						SelectItem selectItem = new SelectItem(id, value);
						collegeItems.add(selectItem);
						collegeNames.add(value);
					}

					collegePicker = new ListPickerDialog(collegeNames,
							context, new OnItemClickListener() {
								@Override
								public void onItemClick(int position) {
									collegeId = collegeItems.get(position).getId();
									selectedCollege.setId(collegeItems
											.get(position).getId());
									selectedCollege.setValue(collegeItems.get(
											position).getValue());
									collegeSelectText.setText(collegeNames
											.get(position));
									// The major list is filtered by college (loadMajorList sends
									// yx), so picking a college clears the major.
									majorId = "";
									selectedMajor.setId("");
									selectedMajor.setValue("");
									majorItems.clear();
									majorText.setText("");
									hasMore = false;
									adapter.clearItems();
									loadMoreLayout.setVisibility(View.GONE);
								}
							}, 1, "", true);

					if (collegeNames.size() > 0) {
						collegePicker.show();
					} else {
						CustomDialog.Builder builder = new CustomDialog.Builder(
								context)
								.setTitle("暂无院系信息！")
								.setPositiveButton("确定",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.cancel();
											}
										});
						CustomDialog dialog = builder.create();
						dialog.setCancelable(false);
						dialog.show();
					}

					hideKeyboard();

				} catch (Exception e) {
				}
			}

			// Request failures show nothing and leave the lists as they were.
			@Override
			public void callbackError(Exception error) {
			}

			@Override
			public boolean validate(String json) {
				return true;
			}
		});
		httpRequest.execute(context, "mt_yx", httpMode);
	}

	/**
	 * Fetches the majors filtered by the remembered grade and college ids; either may be empty.
	 */
	private void loadMajorList() {
		String url = AppConfig.currentUser.serviceUrl
				+ "/wap/wapController.jsp";
		Map<String, String> params = new HashMap<>();
		params.put("userId", AppConfig.currentUser.userid);
		params.put("usertype", AppConfig.currentUser.usertype);
		params.put("action", "getMt");
		params.put("step", "getzy");
		params.put("nj", selectedGrade.getId());
		params.put("yx", selectedCollege.getId());

		HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest httpRequest = new HttpRequest(context);
		httpRequest.setUrl(url);
		httpRequest.setParams(params);
		httpRequest.setMethod("GET");
		httpRequest.setCallback(new HttpRequest.ResponseCallback() {
			@Override
			public void callback(String result) {
				Logger.e("TEST", result);

				majorItems.clear();
				majorNames.clear();

				try {
					JSONObject object = new JSONObject(result);
					String resultSet = object.getString("resultSet") == null ? ""
							: object.getString("resultSet").trim();

					JSONArray array = new JSONArray(resultSet);
					for (int i = 0; i < array.length(); i++) {
						JSONObject item = array.getJSONObject(i);
						String id = item.get("dm").toString().trim();
						String value = item.get("mc").toString().trim();

						SelectItem selectItem = new SelectItem(id, value);
						majorItems.add(selectItem);
						majorNames.add(value);
					}

					majorPicker = new ListPickerDialog(majorNames,
							context, new OnItemClickListener() {
								@Override
								public void onItemClick(int position) {
									majorId = majorItems.get(position).getId();
									selectedMajor.setId(majorItems
											.get(position).getId());
									selectedMajor.setValue(majorItems.get(
											position).getValue());
									majorText.setText(majorNames.get(position));
									hasMore = false;
									adapter.clearItems();
									loadMoreLayout
											.setVisibility(View.GONE);
								}
							}, 1, "", true);

					if (majorNames.size() > 0) {
						majorPicker.show();
					} else {
						CustomDialog.Builder builder = new CustomDialog.Builder(
								context)
								.setTitle("暂无专业信息！")
								.setPositiveButton("确定",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.cancel();
											}
										});
						CustomDialog dialog = builder.create();
						dialog.setCancelable(false);
						dialog.show();
					}

					hideKeyboard();

				} catch (Exception e) {
				}
			}

			@Override
			public void callbackError(Exception error) {
			}

			@Override
			public boolean validate(String json) {
				return true;
			}
		});
		httpRequest.execute(context, "mt_zy", httpMode);
	}

	/**
	 * Fetches campuses, used by types "2" and "3" alike; this reply's key is "resultset" in
	 * lowercase, and its fields are xqdm and xqmc.
	 */
	private void loadCampusList() {
		String url = AppConfig.currentUser.serviceUrl
				+ "/wap/wapController.jsp";
		Map<String, String> params = new HashMap<>();
		params.put("userId", AppConfig.currentUser.userid);
		params.put("usertype", AppConfig.currentUser.usertype);
		params.put("action", "oriHd_ggym");
		params.put("step", "getxq");

		HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest httpRequest = new HttpRequest(context);
		httpRequest.setUrl(url);
		httpRequest.setParams(params);
		httpRequest.setMethod("GET");
		httpRequest.setCallback(new HttpRequest.ResponseCallback() {
			@Override
			public void callback(String result) {
				Logger.e("TEST", result);

				campusItems.clear();
				campusNames.clear();

				try {
					JSONObject object = new JSONObject(result);
					String dataString = object.getString("resultset") == null ? ""
							: object.getString("resultset").trim();

					JSONArray array = new JSONArray(dataString);
					for (int i = 0; i < array.length(); i++) {
						JSONObject item = array.getJSONObject(i);
						String id = item.get("xqdm").toString().trim();
						String value = item.get("xqmc").toString().trim();

						SelectItem selectItem = new SelectItem(id, value);
						campusItems.add(selectItem);
						campusNames.add(value);
					}

					campusPicker = new ListPickerDialog(campusNames,
							context, new OnItemClickListener() {
								@Override
								public void onItemClick(int position) {
									campusId = campusItems.get(position).getId();
									// The picked item object itself becomes selectedCampus, so
									// switching the course type restores its name.
									selectedCampus = campusItems.get(position);
									gradeText.setText(campusNames
											.get(position));
									hasMore = false;
									adapter.clearItems();
									loadMoreLayout
											.setVisibility(View.GONE);
								}
							}, 1, "", true);

					if (campusNames.size() > 0) {
						campusPicker.show();
					} else {
						CustomDialog.Builder builder = new CustomDialog.Builder(
								context)
								.setTitle("暂无开课校区信息！")
								.setPositiveButton("确定",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.cancel();
											}
										});
						CustomDialog dialog = builder.create();
						dialog.setCancelable(false);
						dialog.show();
					}

					hideKeyboard();


				} catch (Exception e) {
				}
			}

			@Override
			public void callbackError(Exception error) {
			}

			@Override
			public boolean validate(String json) {
				return true;
			}
		});
		httpRequest.execute(context, "hydx", httpMode);
	}

	/**
	 * Fetches the units that offer courses, sorts them by name and fills the unit picker.
	 */
	private void loadUnitList() {
		String url = AppConfig.currentUser.serviceUrl
				+ "/wap/wapController.jsp";
		Map<String, String> params = new HashMap<>();
		params.put("userId", AppConfig.currentUser.userid);
		params.put("usertype", AppConfig.currentUser.usertype);
		params.put("action", "oriHd_ggym");
		params.put("step", "getCddw");
		params.put("xnxq", "");

		HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest httpRequest = new HttpRequest(context);
		httpRequest.setUrl(url);
		httpRequest.setParams(params);
		httpRequest.setMethod("GET");
		httpRequest.setCallback(new HttpRequest.ResponseCallback() {
			@Override
			public void callback(String result) {
				Logger.e("TEST", result);

				unitItems.clear();
				unitNames.clear();

				try {
					JSONObject object = new JSONObject(result);
					String resultSet = object.getString("resultSet") == null ? ""
							: object.getString("resultSet").trim();

					JSONArray array = new JSONArray(resultSet);

					List<JSONObject> objects =new ArrayList<>();

					for (int i = 0; i < array.length(); i++) {
						JSONObject item = array.getJSONObject(i);
						objects.add(item);
					}

					// order units by the sort key of their names
					Collections.sort(objects, new Comparator<JSONObject>() {
						@Override
						public int compare(JSONObject o1, JSONObject o2) {
							// If reading mc fails, the comparator returns 0, so that pair keeps no
							// particular order.
							int result = 0;
							try {
								result= PinyinHelper.PinyinSortKey(o1.getString("mc")).compareTo(PinyinHelper.PinyinSortKey(o2.getString("mc")));;
							} catch (Exception e) {
								e.printStackTrace();
							}
							return result;
						}
					});

					for (int i = 0; i < objects.size(); i++) {
						JSONObject item = objects.get(i);
						String id = item.get("dm").toString().trim();
						String value = item.get("mc").toString().trim();

						SelectItem selectItem = new SelectItem(id, value);
						unitItems.add(selectItem);
						unitNames.add(value);
					}

					unitPicker = new ListPickerDialog(unitNames,
							context, new OnItemClickListener() {
								@Override
								public void onItemClick(int position) {
									unitId = unitItems.get(position).getId();
									selectedUnit = unitItems.get(position);
									majorText.setText(unitNames
											.get(position));

									hasMore = false;
									adapter.clearItems();
									loadMoreLayout
											.setVisibility(View.GONE);
								}
							}, 1, "", true);

					if (unitNames.size() > 0) {
						unitPicker.show();
					} else {
						CustomDialog.Builder builder = new CustomDialog.Builder(
								context)
								.setTitle("暂无开课单位信息！")
								.setPositiveButton("确定",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.cancel();
											}
										});
						CustomDialog dialog = builder.create();
						dialog.setCancelable(false);
						dialog.show();
					}

					hideKeyboard();

				} catch (Exception e) {
				}
			}

			@Override
			public void callbackError(Exception error) {
			}

			@Override
			public boolean validate(String json) {
				return true;
			}
		});
		httpRequest.execute(context, "hydx", httpMode);
	}

	/**
	 * Fetches the student's profile from baseInfoServlet to pre-fill the grade, major and college
	 * filters. A failed request clears those choices and shows a network toast, but does not
	 * change the texts already shown.
	 */
	private void loadPersonalInfo() {
		String url = AppConfig.currentUser.serviceUrl
				+ "/wap/baseInfoServlet";
		Map<String, String> params = new HashMap<>();
		params.put("userId", AppConfig.currentUser.userid);
		params.put("usertype", AppConfig.currentUser.usertype);
		params.put("step", "list");

		HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest httpRequest = new HttpRequest(context);
		httpRequest.setUrl(url);
		httpRequest.setParams(params);
		httpRequest.setMethod("GET");
		httpRequest.setCallback(new HttpRequest.ResponseCallback() {
			@Override
			public void callback(String result) {
				Logger.d("result=" + result);
				parseStudentInfo(1, result);
			}

			@Override
			public void callbackError(Exception error) {
				selectedGrade.setId("");
				selectedGrade.setValue("");
				selectedMajor.setId("");
				selectedMajor.setValue("");
				selectedCollege.setId("");
				selectedCollege.setValue("");

				Toast.makeText(context, "当前网络连接不可用，请检查网络设置！",
						Toast.LENGTH_SHORT).show();
			}

			@Override
			public boolean validate(String json) {
				return true;
			}
		});
		httpRequest.execute(context, "grxx", httpMode);
	}

	/**
	 * Reads zy, xznj and yx from the profile. Codes in dminfo, when non-blank, override the
	 * college id and the major id taken from zy.
	 */
	public void parseStudentInfo(int seq, String result) {
		try {
			JSONObject object = new JSONObject(result);
			String major = object.getString("zy");
			String grade = object.getString("xznj");
			String college = object.getString("yx");

			if (major != null && major.contains("]")) {
				// id is the text before "]" without its first character
				String majorPrefix = major.split("]")[0];
				// Example: a zy of "[0801]Name" splits to "[0801", giving the id "0801"; the full
				// zy string is still used as the displayed value.
				String majorId = majorPrefix != null && majorPrefix.length() > 0
						? majorPrefix.substring(1, majorPrefix.length()) : "";

				selectedMajor.setId(majorId);
			} else {
				selectedMajor.setId(major);
			}

			if (object.has("dminfo")) {
				JSONObject dmObject = object.getJSONObject("dminfo");
				if (dmObject.has("yxbdm") && dmObject.getString("yxbdm")!=null && dmObject.getString("yxbdm").trim().length() > 0 ) {
					selectedCollege.setId(dmObject.getString("yxbdm"));
				}

				if (dmObject.has("zydm") && dmObject.getString("zydm")!=null && dmObject.getString("zydm").trim().length() > 0 ) {
					selectedMajor.setId(dmObject.getString("zydm"));
				}
			}

			// The grade is both id and value, matching the way loadGradeList builds its items.
			selectedGrade.setId(grade);
			selectedGrade.setValue(grade);
			selectedMajor.setValue(major);
			selectedCollege.setValue(college);

			// gradeId and majorId are synced with the defaults because loadCourses sends those
			// fields, not the selected items.
			gradeId = selectedGrade.getId();
			majorId = selectedMajor.getId();
			gradeText.setText(selectedGrade.getValue());
			majorText.setText(selectedMajor.getValue());
			collegeSelectText.setText(selectedCollege.getValue());

		} catch (JSONException e) {
			selectedGrade.setId("");
			selectedGrade.setValue("");
			selectedMajor.setId("");
			selectedMajor.setValue("");
			selectedCollege.setId("");
			selectedCollege.setValue("");
			e.printStackTrace();
		}
	}

	/**
	 * Asks the server to cancel the application for this course (xkh, with lx "0"). A flag of "1"
	 * returns the row to "未申请" and shows a success dialog; otherwise bz, or a generic message, is
	 * shown as a toast.
	 */
	private void cancelApply(WxkcsqBean wxkcsqBean,TextView statusView ,final TextView applyButton,final TextView hasApplyButton) {
		String url = AppConfig.currentUser.serviceUrl
				+ "/wap/wapController.jsp";
		Map<String, String> params = new HashMap<>();
		params.put("userId", AppConfig.currentUser.userid);
		params.put("usertype", AppConfig.currentUser.usertype);
		params.put("action", "oriHd_wsxk");
		params.put("step", "qxsq_hd");
		params.put("xh", AppConfig.getXh());
		params.put("xkh", wxkcsqBean.getXkh());
		params.put("lx", "0");
		params.put("xn", sessionList.getResultset().get(0).getXn());
		params.put("xq", sessionList.getResultset().get(0).getXq());

		HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest httpRequest = new HttpRequest(context);
		httpRequest.setUrl(url);
		httpRequest.setParams(params);
		httpRequest.setMethod("GET");
		httpRequest.setCallback(new HttpRequest.ResponseCallback() {
			@Override
			public void callback(String result) {
				Logger.e("TEST", result);

				try {
					Gson gson = new GsonBuilder()
							.registerTypeAdapterFactory(
									new GsonTypeAdapterFactory())
							.create();
					TjPassListBean tjPassListBean = gson
							.fromJson(result, TjPassListBean.class);

					// A reply with no rows changes nothing and shows no message.
					if (tjPassListBean != null && tjPassListBean.getResultset()!=null && tjPassListBean.getResultset().size()>0) {
						if (tjPassListBean.getResultset().get(0).getFlag().trim().equals("1")) {
							wxkcsqBean.setSqzt("未申请");
							applyButton.setVisibility(View.VISIBLE);
							hasApplyButton.setVisibility(View.GONE);
							statusView.setText(wxkcsqBean.getSqzt());

							CustomDialog.Builder builder = new CustomDialog.Builder(context)
									.setTitle("取消成功！")
									.setPositiveButton("确定",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													dialog.cancel();
												}
											});
							CustomDialog dialog = builder.create();
							dialog.setCancelable(false);
							dialog.show();
						} else {
							if (tjPassListBean.getResultset().get(0).getBz() != null
									&& tjPassListBean.getResultset().get(0).getBz().trim().length() > 0) {
								ToastUtil
										.show(context,
												tjPassListBean.getResultset().get(0).getBz().trim());
							} else {
								ToastUtil
										.show(context, "取消失败");
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void callbackError(Exception error) {
				if (error instanceof org.json.JSONException)
					ToastUtil
							.show(context, "服务器无数据返回");
				else {
					ToastUtil.show(context,
							"网络链接失败");
				}
			}

			@Override
			public boolean validate(String json) {
				return true;
			}
		});
		httpRequest.execute(context, "zghydx", httpMode);
	}
}
