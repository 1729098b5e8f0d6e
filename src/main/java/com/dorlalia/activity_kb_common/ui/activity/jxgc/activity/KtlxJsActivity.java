/*
 * Shows a teacher the in-class exercises of one class session and lets them assign, start, end,
 * view or delete them. loadLessons fetches every exercise for the teaching class and term, keeps
 * those whose date and period match the session in jxhdKci, and resolves which one is selected.
 * refreshLessonView then draws the course header, the exercise list and the status-dependent
 * buttons. Start, end and delete go through confirmLessonAction and updateLessonState, and a
 * successful result calls loadLessons again. dayLessons, selectedLesson and selectedIndex are
 * shared by all of these and persist across reloads.
 */
package com.dorlalia.activity_kb_common.ui.activity.jxgc.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CourseBean;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.KtlxTeaKcjcBean;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.JxhdKciBean;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.JxhdStateByKciBean;
import com.dorlalia.activity_kb_common.ui.activity.ktlx.KtlxLxxqActivity;
import com.dorlalia.activity_kb_common.ui.activity.ktlx.SelectByOthActivity;
import com.dorlalia.activity_kb_common.ui.activity.ktlx.TeaKtlxActivity;
import com.dorlalia.activity_kb_common.ui.activity.ktlx.XztmActivity;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.HttpRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.DateUtil2;
import config.DebugLog;
import config.Logger;
import config.PeriodFormatter;

import app.teaching.adapter.KtlxTeaAdapter;

/**
 * Reads the "course" parcelable and the "jxhdkci" serializable from the launching intent; almost
 * every method uses them, and the session date and period in jxhdKci decide which exercises
 * appear.
 */
public class KtlxJsActivity extends ValvotorBtnActivity implements View.OnClickListener{

	private Context context;

	//练习详情
	private ListView lessonList;
	private TextView finishedText;
	private TextView ongoingText;
	private TextView unstartedText;
	private TextView notIssuedText;
	private TextView answerButton;
	private TextView startButton;
	private TextView endButton;
	private TextView viewButton;
	private TextView deleteButton;

	//选择提目
	private CustomPopup popupMenu;
	private TextView popCancelText;
	private LinearLayout addSingleLayout;
	private LinearLayout addGroupLayout;
	private SwipeRefreshLayout refreshLayout;

	private CourseBean course;
	private String classmatesList;
	private String termCode = "";// xnxq
	private String termCodeCopy = "";
	private String week = ""; // zc
	private String weekday = ""; // xq
	private String date = ""; // rq
	private String studentCount = "";// rs
	private String section = "";// jc
	private String termName = "";
	private String firstWeek="";
	private String timetableType = "";
	/**
	 * Holds the "lskc" extra. When it equals "0", the statistics action is hidden and the action
	 * buttons are locked, except that viewing stays possible for running or ended exercises.
	 */
	private String tempCourseFlag = "";

	private KtlxTeaKcjcBean selectedLesson;//被选中的练习
	private KtlxTeaAdapter lessonAdapter;
	private JxhdKciBean.ResultSetBean jxhdKci;
	private JxhdStateByKciBean.ResultSetBean jxhdStateByKci;
	/**
	 * Every exercise returned for the class and term; it is replaced on each response.
	 */
	private List<KtlxTeaKcjcBean> allLessons;
	/**
	 * Exercises matching this session, in server order. Their positions are the list rows, so
	 * selectedIndex indexes into this list.
	 */
	private List<KtlxTeaKcjcBean> dayLessons = new ArrayList<KtlxTeaKcjcBean>();
    private TextView titleText;
    private TextView lessonTitleText;
	private TextView courseInfoText;
	private TextView teacherText;
	private TextView contentText;
	private TextView goalText;




    /**
     * Row of the selected exercise in dayLessons, or -1 for none. It is kept across reloads so the
     * same row stays selected after an action or a refresh.
     */
    private int  selectedIndex=-1;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jxgc_ktlx_js);
		tvTitle.setText("课堂练习");
		imgRight.setVisibility(View.INVISIBLE);
		imgRight2.setVisibility(View.INVISIBLE);
		tv_right.setVisibility(View.VISIBLE);
		tv_right.setText("统计");
		context = this;
		refreshLayout = findViewById(R.id.swipeLayout);
		refreshLayout.setColorSchemeResources(R.color.Primary);
		// Pull-to-refresh reloads; both request callbacks stop the spinner.
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadLessons();
			}
		});
		// All extras are read inside one try. If a read throws (for example, course.toString() on
		// a null course), the rest are skipped and classmatesList falls back to "[]". Fields read
		// before the throw keep their values.
		try {
			classmatesList = getIntent().getStringExtra("classmatesList");
			termCode = getIntent().getStringExtra("xnxq");
			week = getIntent().getStringExtra("zc");
			// The weekday arrives under the "xinq" key and is later forwarded to the editors as
			// "xq".
			weekday = getIntent().getStringExtra("xinq");
			date = getIntent().getStringExtra("rq");
			studentCount = getIntent().getStringExtra("rs");
			section = getIntent().getStringExtra("jc");
			termName = getIntent().getStringExtra("xnxqmc");
			firstWeek=getIntent().getStringExtra("first_zc");
			timetableType=getIntent().getStringExtra("kbtype");
			course = getIntent().getParcelableExtra("course");
			tempCourseFlag=getIntent().getStringExtra("lskc");

			jxhdKci = (JxhdKciBean.ResultSetBean) getIntent().getSerializableExtra("jxhdkci");
			jxhdStateByKci = ( JxhdStateByKciBean.ResultSetBean) getIntent().getSerializableExtra("jxhdstatebykci");
			termCodeCopy = termCode;
			DebugLog.log("gggg",course.toString());
		} catch (Exception e) {
			classmatesList = "[]";
		}
		loadLessons();
	}



	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume picks up exercises added or changed in the editor and detail
		// screens this activity opens.
		loadLessons();
	}

	/**
	 * Sends a GET to wapController.jsp with action "oriKtlx" and step "tea_home", keyed by user,
	 * school code, teaching-class code and term. The response is parsed into allLessons and
	 * filtered into dayLessons, the selection is resolved, and then refreshLessonView redraws.
	 */
	private void loadLessons() {
		String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		Map<String, String> map = new HashMap<>();
		map.put("userId", AppConfig.currentUser.userid);
		map.put("usertype", AppConfig.currentUser.usertype);
		map.put("action", "oriKtlx");
		map.put("step", "tea_home");
		map.put("xxdm", AppConfig.currentUser.xxdm);
	//作为教师管理所授课程的课堂练习，在“skbjdm”参数为教师授课班级代码
		map.put("skbjdm", course.getSkbj());
		map.put("xnxq", termCode);
		Logger.e("aaa","xnxq = "+termCode);
		Logger.e("aaa","skbjdm = "+course.getSkbj());

		HttpRequest.HttpMode s = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest req = new HttpRequest(context);
		req.setUrl(url);
		req.setParams(map);
		req.setMethod("GET");
		req.setCallback(new HttpRequest.ResponseCallback() {
			@Override
			public void callback(String responseData) {
				// allLessons is replaced before parsing. A failed parse therefore leaves it partly
				// filled, while dayLessons and the screen keep the previous load.
				allLessons = new ArrayList<KtlxTeaKcjcBean>();
				try {
					// The spinner is stopped before parsing so it ends even when parsing throws.
					refreshLayout.setRefreshing(false);
					// The body must be a JSON object with a "ktlx" array. Otherwise a
					// JSONException is thrown, caught below and only logged.
					JSONArray items = new JSONObject(responseData).getJSONArray("ktlx");

					for (int i = 0; i < items.length(); i++) {
						JSONObject item = items.getJSONObject(i);
						String status = item.getString("zt");
						// Each item must carry all twelve keys, because getString throws on a
						// missing one and aborts the whole parse, including the view refresh. The
						// status "zt" stays a string; refreshLessonView switches on "0", "1" and
						// "2".
						KtlxTeaKcjcBean lessonModel = new KtlxTeaKcjcBean(item.getString("tmgs"), item.getString("jc"), item.getString("rq"), item.getString("lxdm"), item.getString("isfz"), item.getString("zc"), item.getString("lxbt"), item.getString("djrs"), item.getString("txsj"), item.getString("xq"), item.getString("dtsj"), status);
						// The jcxx label is rq, zc, xq and jc joined by single spaces.
						lessonModel.setJcxx(lessonModel.getRq()+" "+lessonModel.getZc()+" "+lessonModel.getXq()+" "+lessonModel.getJc());
						allLessons.add(lessonModel);
					}
						//筛选出当前课次（同一节次、同一日期）的练习
						if (allLessons!=null){
							// Cleared so that a session with no match ends with a null selection,
							// which the view shows as the "布置" (assign) state.
							selectedLesson = null;
							dayLessons = new ArrayList<KtlxTeaKcjcBean>();
							for   (int   m = 0; m < allLessons.size() ; m++)   {
								KtlxTeaKcjcBean daylessonModel=allLessons.get(m);
								// Both periods pass through DateUtil2.normalizePeriod before
								// comparing, so different spellings of the same period match.
								// Dates must be equal as strings. After the loop, selectedLesson
								// is the last match.
								String dayjc=DateUtil2.normalizePeriod(daylessonModel.getJc());
								String jc=  DateUtil2.normalizePeriod(jxhdKci.getJc());
								String dayrq=daylessonModel.getRq();
								String rq=jxhdKci.getRq();
								if (dayjc.equals(jc)  &&  dayrq.equals(rq)){
									selectedLesson = daylessonModel;
									dayLessons.add(selectedLesson);
								}
							}

							// Among the matches, the last one with status "1" (running) wins. For
							// example, statuses [0,1,1] give selectedIndex 2. When none is
							// running, selectedIndex keeps its earlier value from a row tap or a
							// previous load.
							if(dayLessons.size()>0){
								for   (int   m = 0; m < dayLessons.size() ; m++) {
								if (dayLessons.get(m).getZt().equals("1")){
									selectedIndex=m;
									selectedLesson=dayLessons.get(m);
									}

								}
							}else {
								// With no match the index is cleared, so the restoring step below
								// is skipped.
								selectedIndex=-1;
							}

							// Restoring by index overrides the last matching lesson picked in the
							// filter loop. An index past the end of dayLessons (the last lesson was
							// deleted) is moved to the last lesson.
							if  (selectedIndex!=-1 && dayLessons.size()>0){
								//恢复选中位置上的练习
								if (selectedIndex >= dayLessons.size()) {
									selectedIndex = dayLessons.size() - 1;
								}
								selectedLesson=dayLessons.get(selectedIndex);
							}
						}
					// Rendering happens only after the whole response parsed without error.
					refreshLessonView();
				} catch (Exception ex) {
					Logger.e("Exception", ex.toString());
				}
			}

			@Override
			public void callbackError(Exception ex) {
				refreshLayout.setRefreshing(false);
				// A JSONException shows the "no data" toast; any other error is reported as a
				// network failure.
				if (ex instanceof JSONException) {
					Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public boolean validate(String responseData) {
				return false;
			}
		});
		req.execute(context, "ktlx", s);
	}

	/**
	 * 刷新详情
	 */
	private void refreshLessonView() {
		// 绑定课次课程基本信息
		lessonTitleText = (TextView) this.findViewById(R.id.jxgc_kcm);
		// Views are looked up again on every call, including after each row tap. This method is
		// the one place that resets the whole screen from course, jxhdKci, dayLessons and
		// selectedLesson.
		courseInfoText = (TextView) this.findViewById(R.id.jcgc_kc);
		teacherText = (TextView) this.findViewById(R.id.jxgc_js);
		contentText = (TextView) this.findViewById(R.id.jxgc_jsnr);
		goalText = (TextView) this.findViewById(R.id.jxgc_mdyq);
		// 班级课堂练习信息
		titleText = (TextView) this.findViewById(R.id.jxgc_ktlx_xx);
		// 练习状态及操作按钮
		notIssuedText = (TextView) this.findViewById(R.id.jxgc_ktlx_wfq);
		unstartedText = (TextView) this.findViewById(R.id.jxgc_ktlx_wks);
		ongoingText = (TextView) this.findViewById(R.id.jxgc_ktlx_jxz);
		finishedText = (TextView) this.findViewById(R.id.jxgc_ktlx_yjs);
		answerButton = (TextView) this.findViewById(R.id.jxgc_ktlx_dt);
		lessonList = (ListView) this.findViewById(R.id.ktlx_list);
		startButton = (TextView) this.findViewById(R.id.jxgc_ktlx_ks);
		endButton = (TextView) this.findViewById(R.id.jxgc_ktlx_js);
		viewButton = (TextView) this.findViewById(R.id.jxgc_ktlx_ck);
		deleteButton = (TextView) this.findViewById(R.id.jxgc_ktlx_sc);

		// 添加
		popupMenu = (CustomPopup) this.findViewById(R.id.ktlx_pop);
		addSingleLayout = (LinearLayout) this.findViewById(R.id.zjtj);
		addGroupLayout = (LinearLayout) this.findViewById(R.id.fztj);
		popCancelText = (TextView) this.findViewById(R.id.ktlx_pop_text_qx);

		// Header text: the teaching-class code in brackets, followed by the course name.
		lessonTitleText.setText("[" + course.getSkbj() + "]" + course.getKcmc());
		// Session line: the date, "第<zc>周", the weekday computed by DateUtil2.getWeekday from the
		// date, and the period formatted by PeriodFormatter inside "[…节]".
		courseInfoText.setText(jxhdKci.getRq()+" 第"+jxhdKci.getZc() +"周 "+ DateUtil2.getWeekday(jxhdKci.getRq())+"["+PeriodFormatter.format(context,jxhdKci.getJc()) +"节]");
		teacherText.setText(course.getRkjs());
		contentText.setText(jxhdKci.getSknr());
		goalText.setText(jxhdKci.getMdyq());

		//头部状态
		notIssuedText.setText("未发起");
		unstartedText.setText("已布置");
		ongoingText.setText("进行中");
		finishedText.setText("已结束");

		//底部按钮
		startButton.setText("开始");
		endButton.setText("结束");
		viewButton.setText("查看");
		deleteButton.setText("删除");

		// All status labels and action buttons are first reset to the neutral colour and
		// background, so highlights from an earlier selection do not survive a redraw. The
		// branches below recolour only what applies.
		notIssuedText.setTextColor(getResources().getColor(R.color.textbtcol));
		unstartedText.setTextColor(getResources().getColor(R.color.textbtcol));
		ongoingText.setTextColor(getResources().getColor(R.color.textbtcol));
		finishedText.setTextColor(getResources().getColor(R.color.textbtcol));

		startButton.setBackground(getResources().getDrawable(R.drawable.blue_btn_radius_break_binding));
		endButton.setBackground(getResources().getDrawable(R.drawable.blue_btn_radius_break_binding));
		viewButton.setBackground(getResources().getDrawable(R.drawable.blue_btn_radius_break_binding));
		deleteButton.setBackground(getResources().getDrawable(R.drawable.blue_btn_radius_break_binding));


		// The running and ended labels are always hidden. Every status case below highlights the
		// "已布置" label instead.
		ongoingText.setVisibility(View.GONE);
		finishedText.setVisibility(View.GONE);




		String tempFlag=tempCourseFlag;
		// A "lskc" value of "0" hides the statistics action in the title bar.
		if (tempFlag!=null && tempFlag.equals("0")){
			tv_right.setVisibility(View.GONE);
		}else {
			tv_right.setVisibility(View.VISIBLE);
		}



		// A new adapter is built on each redraw and given the session list and the current
		// selection.
		lessonAdapter = new KtlxTeaAdapter(context);
		lessonList.setAdapter(lessonAdapter);
		lessonAdapter.setData(dayLessons, selectedLesson);




		// 点击切换选中的练习
		lessonList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// The tapped position and exercise are stored so a later reload restores the same
				// row, and then the whole screen is redrawn.
				selectedIndex = position;
				selectedLesson = dayLessons.get(position);
				lessonAdapter.setSelected(selectedLesson);
				refreshLessonView();
			}
		});




		if (dayLessons.size() > 0) {
			lessonList.setVisibility(View.VISIBLE);
		} else {
			lessonList.setVisibility(View.GONE);
		}

		// In Android, setOnClickListener makes a view clickable. These listeners are therefore
		// attached before the clickability rules below; moving them after the branches would
		// re-enable every button.
		startButton.setOnClickListener(this);
		endButton.setOnClickListener(this);
		viewButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		answerButton.setOnClickListener(this);



		// With no exercise for the session, "未发起" is highlighted and the main button reads "布置". A
		// "lskc" of "0" locks all five buttons; otherwise only the main button, which opens the
		// add popup, is clickable.
		if (selectedLesson==null){
			notIssuedText.setTextColor(getResources().getColor(R.color.dbrw_wd_date));
			answerButton.setBackground(getResources().getDrawable(R.drawable.blue_btn_radius));
			answerButton.setTextColor(getResources().getColor(R.color.cropiwa_default_grid_color));
			answerButton.setText("布置");

			String tempFlag1=tempCourseFlag;
			if (tempFlag1!=null && tempFlag1.equals("0")){
				startButton.setBackground(getResources().getDrawable(R.drawable.blue_btn_radius_break_binding));
				endButton.setBackground(getResources().getDrawable(R.drawable.blue_btn_radius_break_binding));
				viewButton.setBackground(getResources().getDrawable(R.drawable.blue_btn_radius_break_binding));
				deleteButton.setBackground(getResources().getDrawable(R.drawable.blue_btn_radius_break_binding));
				answerButton.setBackground(getResources().getDrawable(R.drawable.blue_btn_radius_break_binding));

				startButton.setClickable(false);
				endButton.setClickable(false);
				viewButton.setClickable(false);
				deleteButton.setClickable(false);
				answerButton.setClickable(false);

			}else{
				startButton.setBackground(getResources().getDrawable(R.drawable.blue_btn_radius_break_binding));
				endButton.setBackground(getResources().getDrawable(R.drawable.blue_btn_radius_break_binding));
				viewButton.setBackground(getResources().getDrawable(R.drawable.blue_btn_radius_break_binding));
				deleteButton.setBackground(getResources().getDrawable(R.drawable.blue_btn_radius_break_binding));
				answerButton.setBackground(getResources().getDrawable(R.drawable.blue_btn_radius));

				startButton.setClickable(false);
				endButton.setClickable(false);
				viewButton.setClickable(false);
				deleteButton.setClickable(false);
				answerButton.setClickable(true);
			}



		}else {
			// The title is filled in and then hidden.
			titleText.setText(selectedLesson.getLxbt() + "(共" + selectedLesson.getTmgs() + "道题)");
			titleText.setVisibility(View.GONE);




			String status = selectedLesson.getZt();
			switch (status) {
				// Not started: start and add are enabled. A "lskc" of "0" locks every button.
				case "0": // 未开始
					unstartedText.setTextColor(getResources().getColor(R.color.multiple_image_select_accent));
					answerButton.setBackground(getResources().getDrawable(R.drawable.blue_btn_radius));
					startButton.setBackground(getResources().getDrawable(R.drawable.blue_btn_radius));
					answerButton.setTextColor(getResources().getColor(R.color.cropiwa_default_grid_color));
					startButton.setTextColor(getResources().getColor(R.color.cropiwa_default_grid_color));
					answerButton.setText("新增");

					String tempFlag2=tempCourseFlag;
					if (tempFlag2!=null && tempFlag2.equals("0")){
						answerButton.setBackground(getResources().getDrawable(R.drawable.blue_btn_radius_break_binding));
						startButton.setBackground(getResources().getDrawable(R.drawable.blue_btn_radius_break_binding));

						startButton.setClickable(false);
						endButton.setClickable(false);
						viewButton.setClickable(false);
						deleteButton.setClickable(false);
						answerButton.setClickable(false);
					}else{
						startButton.setClickable(true);
						endButton.setClickable(false);
						viewButton.setClickable(false);
						deleteButton.setClickable(false);
						answerButton.setClickable(true);
					}

					break;
				// Running: end, view and add are enabled; delete keeps the plain background and
				// stays disabled. With "lskc" "0" only view remains clickable.
				case "1": // 进行中
					unstartedText.setTextColor(getResources().getColor(R.color.multiple_image_select_accent));
					answerButton.setBackground(getResources().getDrawable(R.drawable.blue_btn_radius));
					viewButton.setBackground(getResources().getDrawable(R.drawable.blue_btn_radius));
					deleteButton.setBackground(getResources().getDrawable(R.drawable.blue_btn_radius));
					endButton.setBackground(getResources().getDrawable(R.drawable.blue_btn_radius));

					answerButton.setTextColor(getResources().getColor(R.color.cropiwa_default_grid_color));
					viewButton.setTextColor(getResources().getColor(R.color.cropiwa_default_grid_color));
					deleteButton.setTextColor(getResources().getColor(R.color.cropiwa_default_grid_color));
					endButton.setTextColor(getResources().getColor(R.color.cropiwa_default_grid_color));

					answerButton.setText("新增");

					String tempFlag1=tempCourseFlag;
					if (tempFlag1!=null && tempFlag1.equals("0")){
						answerButton.setBackground(getResources().getDrawable(R.drawable.blue_btn_radius_break_binding));
						deleteButton.setBackground(getResources().getDrawable(R.drawable.blue_btn_radius_break_binding));
						endButton.setBackground(getResources().getDrawable(R.drawable.blue_btn_radius_break_binding));

						startButton.setClickable(false);
						endButton.setClickable(false);
						viewButton.setClickable(true);
						deleteButton.setClickable(false);
						answerButton.setClickable(false);
					}else{
						deleteButton.setBackground(getResources().getDrawable(R.drawable.blue_btn_radius_break_binding));

						startButton.setClickable(false);
						endButton.setClickable(true);
						viewButton.setClickable(true);
						deleteButton.setClickable(false);
						answerButton.setClickable(true);
					}


					break;

				// Ended: view, delete and add are enabled. With "lskc" "0" only view remains
				// clickable.
				case "2": // 已结束
					unstartedText.setTextColor(getResources().getColor(R.color.multiple_image_select_accent));

					answerButton.setBackground(getResources().getDrawable(R.drawable.blue_btn_radius));
					viewButton.setBackground(getResources().getDrawable(R.drawable.blue_btn_radius));
					deleteButton.setBackground(getResources().getDrawable(R.drawable.blue_btn_radius));

					answerButton.setTextColor(getResources().getColor(R.color.cropiwa_default_grid_color));
					viewButton.setTextColor(getResources().getColor(R.color.cropiwa_default_grid_color));
					deleteButton.setTextColor(getResources().getColor(R.color.cropiwa_default_grid_color));

					answerButton.setText("新增");


					String tempFlag3=tempCourseFlag;
					if (tempFlag3!=null && tempFlag3.equals("0")){
						answerButton.setBackground(getResources().getDrawable(R.drawable.blue_btn_radius_break_binding));
						viewButton.setBackground(getResources().getDrawable(R.drawable.blue_btn_radius_break_binding));
						deleteButton.setBackground(getResources().getDrawable(R.drawable.blue_btn_radius_break_binding));

						startButton.setClickable(false);
						endButton.setClickable(false);
						viewButton.setClickable(true);
						deleteButton.setClickable(false);
						answerButton.setClickable(false);
					}else{
						startButton.setClickable(false);
						endButton.setClickable(false);
						viewButton.setClickable(true);
						deleteButton.setClickable(true);
						answerButton.setClickable(true);
					}


					break;
			}

		



		}



		// These listeners are attached on every redraw. They come after the branches because the
		// clickability rules above do not touch these views.
		tv_right.setOnClickListener(this);
		addSingleLayout.setOnClickListener(this);
		addGroupLayout.setOnClickListener(this);
		popupMenu.setOnClickListener(this);
		popCancelText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Opens TeaKtlxActivity with FLAG_ACTIVITY_CLEAR_TOP, passing the course codes, the
			// teaching-class code and name, the term, and state "1".
			case R.id.guanzhu:
				Intent intent5 = new Intent(context, TeaKtlxActivity.class);
				intent5.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent5.putExtra("kcdm",course.getKcdm());
				intent5.putExtra("kcmc",course.getKcmc());
				intent5.putExtra("skbjdm",course.getSkbj());
				intent5.putExtra("xnxq", termCode);
				intent5.putExtra("skbjmc",course.getSkbjmc());
				intent5.putExtra("state", "1");
				((Activity) context).startActivity(intent5);
				break;
			case R.id.jxgc_ktlx_dt://主操作按钮
				// The main button only shows the popup; its two entries choose the editor.
				popupMenu.show();
				break;
			case R.id.jxgc_ktlx_ck://查看
				openLessonDetail();
				break;
			case R.id.jxgc_ktlx_sc://删除
				// Delete, end and start all go through confirmation with codes "0", "2" and "1".
				// They read selectedLesson, and these buttons are made clickable only when an
				// exercise is selected.
				confirmLessonAction("0",selectedLesson.getLxdm());
				break;

			case R.id.jxgc_ktlx_js://结束
				confirmLessonAction("2",selectedLesson.getLxdm());
				break;
			case R.id.jxgc_ktlx_ks://开始
				confirmLessonAction("1",selectedLesson.getLxdm());
				break;

			case R.id.zjtj:
				// 输入题目信息
				Intent intent1 = new Intent(context, XztmActivity.class);
				// Opens XztmActivity with type "1" to enter questions for a new exercise.
				intent1.putExtra("type", "1");
				intent1.putExtra("skbjdm", course.getSkbj());
				intent1.putExtra("kcmc", course.getKcmc());
				intent1.putExtra("kcdm", course.getKcdm());
				// The course key is trimmed; a null or blank value is sent as an empty string.
				if (course.getKcyhdm() != null && course.getKcyhdm().trim().length() > 0) {
					intent1.putExtra("kcyhdm", course.getKcyhdm().trim());
				} else {
					intent1.putExtra("kcyhdm", "");
				}
				intent1.putExtra("rs", studentCount);
				intent1.putExtra("xnxq", termCode);

				// Period, week and date come from the selected exercise, or from the session in
				// jxhdKci when none is selected.
				intent1.putExtra("jc", selectedLesson==null? jxhdKci.getJc(): selectedLesson.getJc());
				intent1.putExtra("zc", selectedLesson==null? jxhdKci.getZc(): selectedLesson.getZc());
				intent1.putExtra("rq", selectedLesson==null? jxhdKci.getRq(): selectedLesson.getRq());
				intent1.putExtra("xq", weekday);
				startActivity(intent1);
				popupMenu.dismiss();
				break;
			case R.id.fztj:
				// 输入题目信息
				Intent intent2 = new Intent(context, SelectByOthActivity.class);
				// Opens SelectByOthActivity with the same course and session extras as the other
				// entry, without the type extra.
				intent2.putExtra("skbjdm", course.getSkbj());
				intent2.putExtra("xnxq", termCode);
				intent2.putExtra("kcmc", course.getKcmc());
				intent2.putExtra("kcdm", course.getKcdm());
				if (course.getKcyhdm() != null && course.getKcyhdm().trim().length() > 0) {
					intent2.putExtra("kcyhdm", course.getKcyhdm().trim());
				} else {
					intent2.putExtra("kcyhdm", "");
				}
				intent2.putExtra("rs", studentCount);
				intent2.putExtra("xq", weekday);
				intent2.putExtra("jc", selectedLesson==null? jxhdKci.getJc(): selectedLesson.getJc());
				intent2.putExtra("zc", selectedLesson==null? jxhdKci.getZc(): selectedLesson.getZc());
				intent2.putExtra("rq", selectedLesson==null?jxhdKci.getRq(): selectedLesson.getRq());
				context.startActivity(intent2);
				popupMenu.dismiss();
				break;
			// Tapping the popup background or its cancel text closes the popup.
			case R.id.ktlx_pop:
				popupMenu.dismiss();
				break;
			case R.id.ktlx_pop_text_qx:
				popupMenu.dismiss();
				break;
			default:
				break;
		}
	}

	/**
	 * The exercise's isfz value is sent under the "sffz" key, together with its code and title.
	 */
	private void openLessonDetail() {
		//教师查看单个练习详情
		Intent intent = new Intent(context, KtlxLxxqActivity.class);
		intent.putExtra("sffz", selectedLesson.getIsfz());
		intent.putExtra("lxdm", selectedLesson.getLxdm());
		intent.putExtra("lxmc", selectedLesson.getLxbt());
		startActivity(intent);
	}

	/**
	 * Picks the prompt text by action code; an unknown code leaves the message empty. The request
	 * is sent only from the positive button.
	 */
	private void confirmLessonAction(final String action, final String lessonCode) {
		String message = "";
		switch (action) {
			case "0":
				message = "确定删除练习";
				break;
			case "1":
				message = "确定开始练习";
				break;
			case "2":
				message = "确定结束练习";
				break;
			default:
				break;
		}

		CustomDialog ad = new CustomDialog.Builder(context).setMessage(message).setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
				// The dialog is closed before the request is sent.
				updateLessonState(action, lessonCode);
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
			}
		}).create();
		// Not cancelable, so the back key and outside taps do not close it; only the two buttons
		// do.
		ad.setCancelable(false);
		ad.show();
	}

	/**
	 * 启动，结束，删除练习
	 * @param action	"0"-删除、	"1"-启动、	"2"-结束
	 * @param lessonCode selectedLesson.getLxdm()
	 */
	private void updateLessonState(String action, String lessonCode) {
		// Builds the same base request as loadLessons, with the exercise code and term. The step
		// chosen by the action code is "tea_dellx", "tea_start" or "tea_end".
		String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
		Map<String, String> map = new HashMap<>();
		map.put("userId", AppConfig.currentUser.userid);
		map.put("usertype", AppConfig.currentUser.usertype);
		map.put("action", "oriKtlx");
		map.put("lxdm", lessonCode);
		map.put("xnxq", termCode);

		switch (action) {
			case "0":
				map.put("step", "tea_dellx");
				break;
			case "1":
				map.put("step", "tea_start");
				break;
			case "2":
				map.put("step", "tea_end");
				break;
		}

		HttpRequest.HttpMode s = HttpRequest.HttpMode.HTTP_DEFALUT;
		HttpRequest req = new HttpRequest(context);
		req.setUrl(url);
		req.setParams(map);
		req.setMethod("GET");
		req.setCallback(new HttpRequest.ResponseCallback() {
			@Override
			public void callback(String responseData) {
				Logger.d(responseData);
				try {
					JSONObject items = new JSONObject(responseData);
					// Success requires a "state" key equal to "1"; any other reply shows "操作失败". A
					// body that is not JSON is only printed.
					if (items.has("state") && items.getString("state").equals("1")) {
						// The selection is cleared and the list reloaded. selectedIndex is kept,
						// so the reload restores the same row when no exercise is running.
						selectedLesson = null;
						loadLessons();
					} else {
						Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			@Override
			public void callbackError(Exception ex) {
				if (ex instanceof JSONException) {
					Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public boolean validate(String responseData) {
				return false;
			}
		});
		req.execute(context, "ktlx", s);
	}
}
