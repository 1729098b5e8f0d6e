/*
 * Screen for adding a timetable note (mode 1) or maintaining an existing one (mode 2). onCreate
 * reads the semester, week limit, period layout and preset values from intent extras, then calls
 * initData and initViews, which depend on those fields. The user picks weeks in WeekSelectDialog,
 * picks periods in ScheduleSectionPicker and types up to 200 characters. Shared fields such as
 * weekText, periodText, weekType and content carry the selection from the dialogs to the top-right
 * submit button, which posts to wapController.jsp. After a successful save the screen broadcasts
 * "BEIZHU" and "timesetting", then finishes with result 2 and a BeiZhuBean; a delete finishes with
 * result 1 and the note code.
 */
package com.dorlalia.activity_kb_common.ui.activity.beizhu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.BeiZhuBean;
import com.dorlalia.activity_kb_common.ui.activity.frame.CourseTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.picker2.ScheduleSectionPicker;
import widget.WeekSelectDialog;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.DateUtil;
import config.DebugLog;
import config.DisplayWidthUtils;
import config.ParamEncoder;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import network.HttpRequest;
import storage.LocalStore;

/**
 * Also the click listener for the rl_zhou, rl_jie, rl_jiaoshi and bt_delete rows, which initViews
 * registers by casting context, and the TextWatcher that caps the note length.
 */
public class BeizhuWhActivity extends ValvotorBtnActivity implements
		OnClickListener, TextWatcher {
	private final String label = "发送广播";
	private TextView tipView;
	private EditText contentEdit;
	private Context context;
	private TextView courseView;
	private WeekSelectDialog weekDialog;
	private boolean mSelectorZhouFlag[] = new boolean[25];
	/**
	 * One entry per week from the week dialog: index i-1 stands for week i, and 1 means the week
	 * is selected.
	 */
	private ArrayList<Integer> weekFlags;
	/**
	 * Starts as "0" in initData; the submit handler overwrites it with the dialog's value before
	 * sending it as zslx.
	 */
	private String weekType = "";
	/**
	 * The note's code, read from the "dm" extra in mode 2 only; it is sent by updateNote and
	 * deleteNote.
	 */
	private String code;
	// 处理模式 1为添加备注 2为维护备注
	private int mode;
	// 学年学期
	private String semester = "";
	/**
	 * Built only in the week dialog's confirm handler: two-digit week numbers, each followed by
	 * ';'. For example, weeks 3 and 12 give "03;12;".
	 */
	private StringBuilder SelZc = new StringBuilder();
	private TextView jieciView;
	// 当前周
	private int currentWeek = 1;
	// 当前节次
	private int currentJc = 1;
	/**
	 * With currentWeek and currentJc, this seeds ScheduleSectionPicker; rl_jie refreshes all three
	 * from a "week-start-end" string before each picker opens.
	 */
	private int endJc = 1;
	// 原有上课节次
	private String periodText = "";
	/**
	 * Mode 1 only: "currentweek-currentjc-endjc" from the extras, which initViews passes through
	 * DisplayWidthUtils.convertPeriodSpec.
	 */
	private String weekJcSpec;
	// 原有周
	private String weekText = "";
	/**
	 * Preset from the "content" extra, then replaced by the edit text on each submit.
	 */
	private String content = "";
	/**
	 * Upper week limit handed to every WeekSelectDialog; it is 25 until onCreate parses "maxzc".
	 */
	private int maxWeek = 25;
	/**
	 * Set from the "maxjc" extra, then possibly replaced in initData by the locally stored value.
	 */
	private int maxJieci = 0;
	private ScheduleSectionPicker sectionDialog;
	private ArrayList<Integer> pendingWeeks = new ArrayList<Integer>();
	/**
	 * Period-layout values read from same-named extras, left at 0 when absent, and only passed
	 * through to ScheduleSectionPicker and DisplayWidthUtils.
	 */
	private int zwjc=0,swjd=0,xwjd=0,zsjc=0,bwjc=0,wsjc=0;
	private int zwjcStart=0;
	private int zsjcStart=0;
	private int bwjcStart=0;
	private int wsjcStart=0;
	private String jcFlag="1";
	/**
	 * When this equals "ck", initData keeps maxJieci from the intent instead of the locally stored
	 * value.
	 */
	private String type="";

	/**
	 * The "BEIZHU" broadcast goes out before the JSON is read, so it is sent even if the response
	 * lacks a "bz" field. If any getString throws JSONException, only the stack trace is printed,
	 * and the activity stays open with no result set.
	 */
	public void finishWithResult(String userJson) {
		// 重新初始化一下课表信息
		Intent intent = new Intent("BEIZHU");
		intent.putExtra("beizhu", "KEBIAOBEIZHU");
		BaseApplication.broadcastManager.sendBroadcast(intent);

		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(userJson);
			JSONObject bz = jsonObj.getJSONObject("bz");
			String content = bz.getString("content");
			String jczxx = bz.getString("jczxx");
			String zslx = bz.getString("zslx");
			String whsj = bz.getString("whsj");
			String dm = bz.getString("dm");
			String zcxx = bz.getString("zcxx");
			zcxx = DateUtil.formatZcxx(zcxx);

			// Returns result code 2 with the saved note as a BeiZhuBean. zcxx is converted by
			// DateUtil.formatZcxx first.
			Intent mintent = new Intent("noapp");
			BeiZhuBean mBeiZhuBean = new BeiZhuBean();
			mBeiZhuBean.setBznr(content);
			mBeiZhuBean.setDm(dm);
			mBeiZhuBean.setJczxx(jczxx);
			mBeiZhuBean.setWhsj(whsj);
			mBeiZhuBean.setZslx(zslx);
			mBeiZhuBean.setZcxx(zcxx);
			mintent.putExtra("ret_bean", mBeiZhuBean);

			((Activity) context).setResult(2, mintent);
			((Activity) context).finish();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Extras are read first because initData and initViews use mode, type, maxWeek and the period
	 * fields. getExtras() must be non-null. The optional keys are guarded by hasExtra, so their
	 * field defaults hold when the keys are absent.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_whbeizhu);

		// 处理模式 1为添加备注 2为维护备注
		mode = getIntent().getExtras().getInt("flag");
		// 获取学年学期及最大周次信息
		semester = getIntent().getExtras().getString("xnxq");

		// maxzc arrives as a string. A missing or non-numeric value falls back to
		// CourseTable.DEFAULT_MAX_ZC.
		try {
			maxWeek = Integer
					.parseInt(getIntent().getExtras().getString("maxzc"));
		} catch (Exception e) {
			maxWeek = CourseTable.DEFAULT_MAX_ZC;
			e.printStackTrace();
		}
		// Bundle.getInt returns 0 for a missing "maxjc".
		maxJieci = getIntent().getExtras().getInt("maxjc");
		if(getIntent().hasExtra("type")){
			type=getIntent().getExtras().getString("type");
		}
		if(getIntent().hasExtra("zsjc")){
			zsjc=getIntent().getExtras().getInt("zsjc");
		}
		if(getIntent().hasExtra("zwjc")){
			zwjc=getIntent().getExtras().getInt("zwjc");
		}
		if(getIntent().hasExtra("bwjc")){
			bwjc=getIntent().getExtras().getInt("bwjc");
		}
		if(getIntent().hasExtra("wsjc")){
			wsjc=getIntent().getExtras().getInt("wsjc");
		}
		if(getIntent().hasExtra("swjd")){
			swjd=getIntent().getExtras().getInt("swjd");
		}
		if(getIntent().hasExtra("xwjd")){
			xwjd=getIntent().getExtras().getInt("xwjd");
		}
		if(getIntent().hasExtra("zwjcStart")){
			zwjcStart=getIntent().getExtras().getInt("zwjcStart");
		}
		if(getIntent().hasExtra("zsjcStart")){
			zsjcStart=getIntent().getExtras().getInt("zsjcStart");
		}
		if(getIntent().hasExtra("bwjcStart")){
			bwjcStart=getIntent().getExtras().getInt("bwjcStart");
		}
		if(getIntent().hasExtra("wsjcStart")){
			wsjcStart=getIntent().getExtras().getInt("wsjcStart");
		}
		if(getIntent().hasExtra("jcflag")){
			jcFlag=getIntent().getExtras().getString("jcflag");
		}

		// Must be set before initData, which builds LocalStore and WeekSelectDialog from this
		// context.
		context = this;

		initData();

		// 设置右上角按钮图标
		imgRight.setImageResource(R.drawable.fabiao_ok);
		btnBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				BeizhuWhActivity.this.onBackPressed();
			}
		});
		// In both modes the handler re-reads the week type, the note text and the period shown in
		// jieciView. It calls the server only when weekText is non-empty and periodText is not
		// null.
		imgRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mode == 1) {
					weekType = weekDialog.getWeekType();
					content = contentEdit.getText().toString();
					// Converts the displayed period text back into a request value using the four
					// start offsets; a null result blocks the request.
					periodText = DisplayWidthUtils.parsePeriodText(
							jieciView.getText().toString().trim(), zsjcStart,
							zwjcStart, bwjcStart, wsjcStart);
					if (content == null || content.equals("")) {
						Toast.makeText(context, "内容不能为空", Toast.LENGTH_SHORT)
								.show();
					} else {
						content = ParamEncoder.encode(content);
						if (weekText.length() > 0 && periodText != null
								&& content != null && weekType != null) {
							addNote(context, semester, periodText, weekText,
									weekType, content);
						} else {
							Toast.makeText(context, "内容不能为空",
									Toast.LENGTH_SHORT).show();
						}
					}
				} else if (mode == 2) {
					weekType = weekDialog.getWeekType();
					content = contentEdit.getText().toString();
					periodText = DisplayWidthUtils.parsePeriodText(
							jieciView.getText().toString().trim(), zsjcStart,
							zwjcStart, bwjcStart, wsjcStart);
					if (weekText.length() > 0 && periodText != null
							&& content != null && weekType != null) {
						updateNote(context, semester, periodText, weekText,
								weekType, ParamEncoder.encode(content), code);
					} else {
						Toast.makeText(context, "内容不能为空", Toast.LENGTH_SHORT)
								.show();
					}
					
				}
				// The selected period is held statically on ScheduleSectionPicker. It is cleared after
				// every submit attempt, even when validation stopped the request.
				if(sectionDialog != null) {
					ScheduleSectionPicker.resetSelectedText("");
				}
			}
		});
		HideRight1AreaBtn();
		initViews();
	}
		
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_jiaoshi:
			this.findViewById(R.id.et_edit).setVisibility(View.VISIBLE);
			break;
		case R.id.rl_zhou:
			if (weekDialog != null) {
				weekDialog.dismiss();
			}
			// A fresh dialog is built on every click from the current weekText, so it opens on the
			// last confirmed selection and is limited to maxWeek.
			weekDialog = new WeekSelectDialog(context, weekText, maxWeek);
			weekDialog.initWeeks();
			weekDialog.show();
			// Window attributes are changed after show() so the dialog spans the full width with
			// its content height, no decor padding and a transparent background.
			WindowManager.LayoutParams lp = weekDialog.getWindow().getAttributes();
			Window window = weekDialog.getWindow();
			window.getDecorView().setPadding(0, 0, 0, 0);
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(lp);
			window.setBackgroundDrawableResource(android.R.color.transparent);
			weekDialog
					.setOnWeekSelectListener(new WeekSelectDialog.OnWeekSelectListener() {
						// 确定按钮监听器，点击确定后获取数据将其显示出来
						@Override
						public void onConfirm() {
							// Example: flags [1,1,0,…,0,1] for weeks 1, 2 and 10 produce
							// "01;02;10;". That string becomes both the formatted label and
							// weekText.
							weekFlags = weekDialog.getWeekFlags();
							SelZc.setLength(0);
							for (int i = 1; i <= weekFlags.size(); i++) {
								if (weekFlags.get(i - 1) == 1) {
									if (i < 10) {
										SelZc.append("0" + i + ";");
									} else {
										SelZc.append(i + ";");
									}
								}
							}
							courseView.setText(DisplayWidthUtils.formatWeekText(SelZc.toString()));
							weekText = SelZc.toString();
						}
						// 重置按钮监听器，按原有周次重置
						@Override
						public void onRestore() {														
							// Restores the dialog to weekText, which holds the last confirmed
							// selection or, before any confirm, the "yxzs" extra.
							weekDialog.resetWeeks(weekText);
						}
					});
			break;
		case R.id.rl_jie:
			// Keyboard-hiding failures are swallowed, and the picker is opened in finally, so it
			// still appears if hiding fails.
			try{
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(contentEdit.getWindowToken(),0);
			}catch(Exception e){
				e.printStackTrace();
			}
			finally {
				// This local variable shadows the field: mode 1 takes the period from weekJcSpec,
				// mode 2 from the field.
				String periodText = "";
				if(mode == 1) {
					periodText  = weekJcSpec;
				}else {
					periodText  = this.periodText;
				}
				if (!periodText.equals("")) {
					// Example: "3-1-2" gives currentWeek 3, currentJc 1 and endJc 2. Too few parts
					// or a non-numeric part throws a RuntimeException, which is caught, so the
					// previous values stay.
					try {
						String[] param = periodText.split("-");
						int week = Integer.parseInt(param[0].trim());
						int startJc = Integer.parseInt(param[1].trim());
						int lastJc = Integer.parseInt(param[2].trim());
						currentWeek = week;
						currentJc = startJc;
						endJc = lastJc;
					} catch (RuntimeException e) {
						e.printStackTrace();
					}
				}
				// A new picker is created on each click. Assigning the field also tells the submit
				// handler and updatePeriodText that a picker has been opened.
				sectionDialog = new ScheduleSectionPicker(
						(Activity) context, currentWeek, currentJc, endJc,
						maxJieci,swjd,xwjd,zsjc,zsjcStart,zwjc,zwjcStart,bwjc,bwjcStart,wsjc,wsjcStart,jcFlag);
				sectionDialog.show();
			}
			//设置选中的节次，currentWeek表示当前周，currentJc原有选择的节次
			
			// 弹出对话框
			break;

		}
	}

	/**
	 * Unless type is "ck", a stored kbjs value overrides maxJieci; for example, "12" gives 12.
	 * Blank, "0" and "与教务系统一致" leave it unchanged, and a non-numeric value sets it to 0.
	 */
	public void initData() {
		LocalStore sp = new LocalStore(context);
		if(!type.equals("ck")) {
			try {
				if(sp.getKbjs()!=null&&sp.getKbjs().length()>0&&!sp.getKbjs().trim().equals("0") && !sp.getKbjs().trim().equals("与教务系统一致")) {
					maxJieci = Integer.parseInt(sp.getKbjs().trim());
				}
			} catch (Exception e) {
				maxJieci = 0;
				e.printStackTrace();
			}
		}
		
		// The "yxzs" and "content" extras are required here, since toString() is called on them
		// directly.
		weekText = getIntent().getExtras().getString("yxzs")
				.toString();
		content = getIntent().getExtras().getString("content")
				.toString();
		if(mode == 1) {
			// If "endjc" is absent, "currentjc" is reused, so currentweek "3" and currentjc "5"
			// give "3-5-5".
			weekJcSpec = getIntent().getExtras().getString("currentweek")
				.toString() + "-"
				+ getIntent().getExtras().getString("currentjc").toString()
				+ "-"
				+ ((getIntent().getExtras().getString("endjc")!=null)?
						getIntent().getExtras().getString("endjc"):getIntent().getExtras().getString("currentjc")).toString();
		}
		weekFlags = new ArrayList<Integer>();
		weekType = "0";

		// Built here so the submit handler can call getWeekType even when the user never opens the
		// week dialog.
		weekDialog = new WeekSelectDialog(context, weekText, maxWeek);
		weekDialog.initWeeks();
	}

	/**
	 * Takes the picker's static selection once a picker exists. If the result is still null or
	 * empty, it falls back to the "yxjc" extra, or to "选择" when that extra is empty, then formats
	 * the value into jieciView.
	 */
	public void updatePeriodText() {
		try {
			if(sectionDialog != null) {
				periodText = ScheduleSectionPicker.getSelectedText();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (periodText == null || periodText.equals("")) {
			periodText = getIntent().getExtras().getString("yxjc")
					.equals("") ? "选择" : getIntent().getExtras()
					.getString("yxjc");
		}
		jieciView.setText(DisplayWidthUtils.formatPeriodText(
				maxJieci, periodText,zsjc, zsjcStart, zwjc, zwjcStart, 
				bwjc, bwjcStart, wsjc, wsjcStart, swjd, xwjd, jcFlag));
	}

	/**
	 * Wires the row clicks and looks up the views. Mode 1 shows the preset period and hides the
	 * delete button; mode 2 loads the note code, wires delete and shows the saved period. Finally
	 * it fills the week label.
	 */
	public void initViews() {

		this.findViewById(R.id.rl_zhou).setOnClickListener(
				(OnClickListener) context);
		this.findViewById(R.id.rl_jie)
				.setOnClickListener((OnClickListener) context);
		this.findViewById(R.id.rl_jiaoshi).setOnClickListener(
				(OnClickListener) context);
		this.findViewById(R.id.bt_delete).setOnClickListener(
				(OnClickListener) context);

		courseView = (TextView) this.findViewById(R.id.tv_yxcourse);
		jieciView = (TextView) this.findViewById(R.id.tv_yxjieci);
		contentEdit = (EditText) this.findViewById(R.id.et_edit);
		tipView = (TextView) findViewById(R.id.tv_bz_tip);

		contentEdit.addTextChangedListener(this);
		// Mode 2 never sets weekJcSpec, so the conversion runs only in mode 1.
		if(weekJcSpec!=null&&!weekJcSpec.isEmpty()) {
			weekJcSpec = DisplayWidthUtils.convertPeriodSpec(
				maxJieci, weekJcSpec, zsjc, zsjcStart, zwjc, zwjcStart, 
				bwjc, bwjcStart, wsjc, wsjcStart, swjd, xwjd, jcFlag);			
		}
		if (mode == 1) {
			tvTitle.setText("添加课表备注");
			Button btn = (Button) findViewById(R.id.bt_delete);
			btn.setVisibility(View.GONE);
			if (weekJcSpec.length() > 0) {
				jieciView.setText(DisplayWidthUtils
						.formatPeriodText(maxJieci, weekJcSpec,zsjc, zsjcStart, zwjc, zwjcStart, 
								bwjc, bwjcStart, wsjc, wsjcStart, swjd, xwjd, jcFlag));
			}
			if (content != null && contentEdit != null) {
				contentEdit.setText(content);
			}
		} else {
			tvTitle.setText("维护课表备注");
			Button btn = (Button) findViewById(R.id.bt_delete);
			btn.setVisibility(View.VISIBLE);
			code = getIntent().getExtras().getString("dm");
			// Replaces the activity-level listener registered above; onClick has no bt_delete
			// case.
			btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					DebugLog.log("BeizhuWhActivity", "删除备注收到的代码" + code);
					deleteNote(code, semester);
				}
			});
			// When reached from onCreate no picker has been opened yet, so periodText comes from
			// the "yxjc" fallback below.
			try {
				if(sectionDialog != null) {
					periodText = ScheduleSectionPicker.getSelectedText();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (periodText == null || periodText.equals("")) {
				periodText = getIntent().getExtras().getString("yxjc")
						.equals("") ? "选择" : getIntent().getExtras()
						.getString("yxjc").toString();
			}
			if (periodText.length() > 0) {
				jieciView.setText(DisplayWidthUtils.formatPeriodText(
						maxJieci, periodText,zsjc, zsjcStart, zwjc, zwjcStart, 
						bwjc, bwjcStart, wsjc, wsjcStart, swjd, xwjd, jcFlag));
			}
			if (content != null && contentEdit != null) {
				contentEdit.setText(content);
			}
		}
		if (weekDialog.getWeekType().equals(1)) {
			courseView.setText("01-25周");
		} else if (weekDialog.getWeekType().equals(2)) {
			courseView
					.setText("01-25[单周]");
		} else if (weekDialog.getWeekType().equals(3)){
			courseView
					.setText("01-25[双周]");
		}else {		
			// SelZc is filled only by the week dialog's confirm handler. Until then the label
			// shows the "yxzs" extra, or "选择" when it is missing, and weekText is reset to that
			// value.
			String selected = SelZc.toString();
			if (selected.length() > 0) {
				courseView.setText(DisplayWidthUtils.formatWeekText(selected));
			} else {					
				weekText = getIntent().getExtras().getString("yxzs") == null ? "选择"
						: getIntent().getExtras().getString("yxzs").toString();
				if(weekText!=null) {
					courseView.setText(DisplayWidthUtils.formatWeekText(weekText.toString()));
				}
			}
		}
	}

	/**
	 * Parameters are built into a POST to wapController.jsp with step "add_bz" and an empty dm;
	 * updateNote sends the same step with the note's code. validate always returns true, so every
	 * response reaches callback. There, state "1" finishes the screen, and any other state or a
	 * parse failure shows a failure toast.
	 */
	public void addNote(Context context, String xnxq, String jczxx,
			String zcxx, String zslx, String bznr) {
		String urlStr = AppConfig.currentUser.serviceUrl
				+ "/wap/wapController.jsp"; // 接口地址
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", AppConfig.currentUser.userid);
		map.put("usertype", AppConfig.currentUser.usertype);
		map.put("action", "getKb");
		map.put("step", "add_bz");
		map.put("xnxq", xnxq);
		map.put("zcxx", zcxx);
		map.put("jczxx", jczxx);
		map.put("zslx", zslx);
		map.put("content", bznr);
		map.put("dm", "");
		map.put("uuid", AppConfig.currentUser.userid);
		map.put("xxdm", AppConfig.currentUser.xxdm);

		HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT; // 网络请求方式
		HttpRequest httpRequest = new HttpRequest(context);
		httpRequest.setUrl(urlStr); // 设置URL
		httpRequest.setParams(map); // 设置参数
		httpRequest.setMethod("POST");
		httpRequest.setCallback(new HttpRequest.ResponseCallback() {
			@Override
			public boolean validate(String result) {

				return true;
			}
			@Override
			public void callback(String res) {
				JSONObject jsonObj;
				try {
					jsonObj = new JSONObject(res);
					String state = jsonObj.getString("state");
					if (state.equals("1")) {
						// finish() does not stop this method, so the "timesetting" broadcast is
						// still sent after finishWithResult returns.
						finishWithResult(res);
						Intent intent = new Intent("timesetting");
						BaseApplication.broadcastManager.sendBroadcast(intent);
					} else {
						Toast.makeText(context, "备注添加失败", Toast.LENGTH_SHORT)
								.show();
					}

				} catch (Exception e) {
					Toast.makeText(context, "备注添加失败", Toast.LENGTH_SHORT)
							.show();
					e.printStackTrace();
				}
			}
			@Override
			public void callbackError(Exception e) {
				Toast.makeText(context, "当前网络连接不可用，请检查网络设置！",
						Toast.LENGTH_SHORT).show();
			}
		});
		// 发送请求
		httpRequest.sendWithLoading(context, "bz", httpMode,
				getString(R.string.loading_005));
	}

	/**
	 * Sends the single code as both dm and dmArr in a GET request with step "delete_bz", and uses
	 * send without a loading message.
	 */
	public void deleteNote(String code, String xnxq) {
		String urlStr = AppConfig.currentUser.serviceUrl
				+ "/wap/wapController.jsp"; // 接口地址
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", AppConfig.currentUser.userid);
		map.put("usertype", AppConfig.currentUser.usertype);
		map.put("action", "getKb");
		map.put("step", "delete_bz");
		map.put("xnxq", xnxq);
		map.put("dm", code);
		map.put("dmArr", code);
		map.put("uuid", AppConfig.currentUser.userid);
		map.put("xxdm", AppConfig.currentUser.xxdm);

		HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT; // 网络请求方式
		HttpRequest httpRequest = new HttpRequest(context);
		httpRequest.setUrl(urlStr); // 设置URL
		httpRequest.setParams(map); // 设置参数
		httpRequest.setMethod("GET");
		httpRequest.setCallback(new HttpRequest.ResponseCallback() {
			@Override
			public boolean validate(String result) {

				return true;
			}

			@Override
			public void callback(String res) {
				// 广播
				Intent rintent = new Intent("BEIZHU");
				rintent.putExtra("beizhu", "KEBIAOBEIZHU");
				BaseApplication.broadcastManager.sendBroadcast(rintent);
				Intent timesetttingintent = new Intent("timesetting");
				BaseApplication.broadcastManager.sendBroadcast(timesetttingintent);
				Intent intent = new Intent("noapp");
				intent.putExtra("XGDM", code);
				((Activity) context).setResult(1, intent);
				finish();
			}

			@Override
			public void callbackError(Exception e) {
				Toast.makeText(context, "当前网络连接不可用，请检查网络设置！",
						Toast.LENGTH_SHORT).show();
			}
		});
		// 发送请求
		httpRequest.send(context, "bz", httpMode);
	}

	// 根据所选周次得出周数类型：2单周，3双周，1全部，0其他
	public String computeWeekType() {
		// Index 0 is week 1, so odd weeks sit at even indices. Examples: [1,0,1,0] gives "2",
		// [0,1,0,1] gives "3", [1,1,1] gives "1" and [1,1,0] gives "0". Checks run in that order,
		// so [1] gives "2" rather than "1", and an empty list also gives "2". Each branch also
		// stores the value in weekType.
		ArrayList<Integer> flags = weekDialog.getWeekFlags();
		boolean isValid = true;
		for (int i = 0; i < flags.size(); i++) {
			if (i % 2 == 0) {
				if (flags.get(i) != 1) {
					isValid = false;
					break;
				}
			} else {
				if (flags.get(i) != 0) {
					isValid = false;
					break;
				}
			}
		}
		if (isValid) // 单周有效
		{
			weekType = "2";
			return "2";
		}
		isValid = true;
		for (int i = 0; i < flags.size(); i++) {
			if (i % 2 == 0) {
				if (flags.get(i) != 0) {
					isValid = false;
					break;
				}
			} else {
				if (flags.get(i) != 1) {
					isValid = false;
					break;
				}
			}
		}
		if (isValid)// 双周有效
		{
			weekType = "3";
			return "3";
		}

		isValid = true;
		for (int i = 0; i < flags.size(); i++) {
			if (flags.get(i) != 1) {
				isValid = false;
				break;
			}

		}

		if (isValid) {
			weekType = "1";
			return "1";
		}
		weekType = "0";
		return "0";
	}
	
	/**
	 * Same request as addNote, but dm carries the existing note code. On state "1" it shows a
	 * success toast before finishWithResult, and it uses a different loading text.
	 */
	public void updateNote(Context context, String xnxq, String jczxx,
			String zcxx, String zslx, String bznr, String dm) {
		String urlStr = AppConfig.currentUser.serviceUrl
				+ "/wap/wapController.jsp"; // 接口地址
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", AppConfig.currentUser.userid);
		map.put("usertype", AppConfig.currentUser.usertype);
		map.put("action", "getKb");
		map.put("step", "add_bz");
		map.put("xnxq", xnxq);
		map.put("zcxx", zcxx);
		map.put("jczxx", jczxx);
		map.put("zslx", zslx);
		map.put("content", bznr);
		map.put("dm", dm);
		map.put("uuid", AppConfig.currentUser.userid);
		map.put("xxdm", AppConfig.currentUser.xxdm);

		HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT; // 网络请求方式
		HttpRequest httpRequest = new HttpRequest(context);
		httpRequest.setUrl(urlStr); // 设置URL
		httpRequest.setParams(map); // 设置参数
		httpRequest.setMethod("POST");
		httpRequest.setCallback(new HttpRequest.ResponseCallback() {
			@Override
			public boolean validate(String result) {

				return true;
			}

			@Override
			public void callback(String res) {
				JSONObject jsonObj;
				try {
					jsonObj = new JSONObject(res);
					String state = jsonObj.getString("state");
					if (state.equals("1")) {
						ToastUtil
								.show(context,
										getText(R.string.success_004),
										Toast.LENGTH_SHORT);
						finishWithResult(res);

						Intent intent = new Intent("timesetting");
						BaseApplication.broadcastManager.sendBroadcast(intent);

					} else {
						Toast.makeText(context, "备注修改失败", Toast.LENGTH_SHORT)
								.show();
					}

				} catch (Exception e) {
					Toast.makeText(context, "备注修改失败", Toast.LENGTH_SHORT)
							.show();
					e.printStackTrace();
				}
			}

			@Override
			public void callbackError(Exception e) {
				Toast.makeText(context, "当前网络连接不可用，请检查网络设置！",
						Toast.LENGTH_SHORT).show();
			}
		});
		// 发送请求
		httpRequest.sendWithLoading(context, "bz", httpMode,
				getString(R.string.loading_002));
	}
	
	@Override
	public void afterTextChanged(Editable arg0) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	/**
	 * Cap on note length that onTextChanged enforces and counts down in the hint.
	 */
	private int maxLength = 200;

	/**
	 * The hint shows 200 minus the current length; for example, 150 characters show "还可输入50字". If
	 * a paste pushes the length to 230 with the cursor at 230, the text is cut to its first 200
	 * characters, and the cursor is clamped to 200. setText calls this watcher again with 200
	 * characters, so the hint ends at 0 and no further cut happens.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		tipView.setHint("还可输入" + (maxLength - s.toString().length()) + "字");
		Editable editable = contentEdit.getText();
		int len = editable.length();

		if (len > maxLength) {
			int selEndIndex = Selection.getSelectionEnd(editable);
			String text = editable.toString();
			// 截取新字符串
			String newStr = text.substring(0, maxLength);
			contentEdit.setText(newStr);
			editable = contentEdit.getText();

			// 新字符串的长度
			int newLen = editable.length();
			// 旧光标位置超过字符串长度
			if (selEndIndex > newLen) {
				selEndIndex = editable.length();
			}
			// 设置新光标所在的位置
			Selection.setSelection(editable, selEndIndex);
		}
	}
}
