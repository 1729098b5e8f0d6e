/*
 * Shows a teacher the sign-in summary of pre-class questions (预习提问) for one class session and
 * links to the detail and list screens. onCreate reads the course, the session bean and other
 * context strings from the launching Intent, then calls loadData. loadData requests the "tea_home"
 * step. Its callback parses a YxtwBean, keeps the sign-in record whose date and period match the
 * session, and calls initViews to fill the header and status labels. Pull-to-refresh runs loadData
 * again. onClick uses the matched record or the whole bean to build the next screen's Intent.
 */
package com.dorlalia.activity_kb_common.ui.activity.jxgc.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CourseBean;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.JxhdKciBean;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.JxhdStateByKciBean;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.YxtwBean;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import config.AppConfig;
import config.DateUtil2;
import config.DebugLog;
import config.Logger;
import config.PeriodFormatter;

/*教师 预习提问签到信息*/
public class YxtwJsActivity extends ValvotorBtnActivity implements View.OnClickListener {

    /**
     * Set to this activity in onCreate before loadData runs; used for requests, toasts and
     * Intents.
     */
    private Context context;

    private CourseBean course;
    /**
     * Forwarded unchanged to the list screen; set to "[]" when reading the extras throws.
     */
    private String classmatesList;
    private String semester = "";
    private String semesterCopy = "";
    private String week = "";
    private String weekDayText = "";
    private String date = "";
    private String studentCount = "";
    private String period = "";
    private String semesterName = "";
    private String firstWeek = "";
    private String kbType = "";
    private String courseFlag = "";

    /**
     * The session passed as "jxhdkci": its rq and jc choose the sign-in record, and it fills the
     * date, content and target lines.
     */
    private JxhdKciBean.ResultSetBean kciResult;
    /**
     * The SkqdBean matched to the session, or null when none matched; it picks which of the three
     * display states initViews shows and supplies rq, jc and dm to the detail screen.
     */
    private YxtwBean.SkqdBean signInRecord;
    private JxhdStateByKciBean.ResultSetBean kciStateResult;

    private TextView courseNameText;
    private TextView dateText;
    private TextView teacherText;
    private TextView contentText;
    private TextView targetText;
    private TextView studentCountText;
    //标签
    private LinearLayout tagLayout;

    private TextView viewButton;
    private TextView unansweredText;
    private TextView waitExplainText;
    private TextView inProgressText;
    private TextView finishedText;

    /**
     * Last parsed "tea_home" response, passed whole to the list screen.
     */
    private YxtwBean yxtwBean;

    private RelativeLayout emptyImageLayout;

    private SwipeRefreshLayout refreshLayout;

    /**
     * Called after each successful response rather than from onCreate, so it reruns on every
     * refresh; it resets every label and button style before applying the current state, and needs
     * course and kciResult to be non-null.
     */
    private void initViews() {
        courseNameText = (TextView) findViewById(R.id.jxgc_kcm);
        dateText = (TextView) findViewById(R.id.jcgc_kc);
        teacherText = (TextView) findViewById(R.id.jxgc_js);
        contentText = (TextView) findViewById(R.id.jxgc_jsnr);
        targetText = (TextView) findViewById(R.id.jxgc_mdyq);
        studentCountText = (TextView) findViewById(R.id.jxgc_twrs);
        tagLayout = (LinearLayout) findViewById(R.id.bq_lay);
        viewButton = (TextView) findViewById(R.id.jxgc_ktlx_dt);
        unansweredText = (TextView) findViewById(R.id.jxgc_ktlx_wfq);
        waitExplainText = (TextView) findViewById(R.id.jxgc_ktlx_wks);
        inProgressText = (TextView) findViewById(R.id.jxgc_ktlx_jxz);
        finishedText = (TextView) findViewById(R.id.jxgc_ktlx_yjs);

        emptyImageLayout = (RelativeLayout) findViewById(R.id.screen_404_image);

        courseNameText.setText("[" + course.getSkbj() + "]" + course.getKcmc());
        // Builds "rq 第zc周 weekday[periods节]", with the weekday derived from the session date and
        // the periods formatted by PeriodFormatter.
        dateText.setText(kciResult.getRq() + " 第" + kciResult.getZc() + "周 " + DateUtil2.getWeekday(kciResult.getRq()) + "[" + PeriodFormatter.format(context, kciResult.getJc()) + "节]");
        teacherText.setText(course.getRkjs());
        contentText.setText(kciResult.getSknr());
        targetText.setText(kciResult.getMdyq());
        unansweredText.setText("未提问");
        waitExplainText.setText("待讲解");
        inProgressText.setText("进行中");
        finishedText.setText("已结束");

        // Resets all four status labels to the default colour so a highlight from an earlier
        // refresh does not remain after the state changes.
        unansweredText.setTextColor(getResources().getColor(R.color.textbtcol));
        waitExplainText.setTextColor(getResources().getColor(R.color.textbtcol));
        inProgressText.setTextColor(getResources().getColor(R.color.textbtcol));
        finishedText.setTextColor(getResources().getColor(R.color.textbtcol));
        // Only the 未提问 and 待讲解 labels stay visible on this screen.
        inProgressText.setVisibility(View.GONE);
        finishedText.setVisibility(View.GONE);
        // An lskc extra of "0" hides the right title button; null or any other value shows it.
        if (courseFlag != null && courseFlag.equals("0")) {
            tv_right.setVisibility(View.GONE);
        } else {
            tv_right.setVisibility(View.VISIBLE);
        }
        // Restores the view button's look each time, because the first branch below sets it again
        // and the others rely on this default.
        viewButton.setBackground(getResources().getDrawable(R.drawable.blue_gray_btn_round_radius));
        viewButton.setTextColor(getResources().getColor(R.color.Primary));
        viewButton.setText("查看");
        // No matching record: count shows "0人", the empty image shows, the view button hides and
        // 未提问 is highlighted.
        if (signInRecord == null) {

            studentCountText.setText("0人");
            emptyImageLayout.setVisibility(View.VISIBLE);
            viewButton.setVisibility(View.GONE);
            unansweredText.setTextColor(getResources().getColor(R.color.dbrw_wd_date));
            viewButton.setBackground(getResources().getDrawable(R.drawable.blue_gray_btn_round_radius));
            viewButton.setTextColor(getResources().getColor(R.color.Primary));
            viewButton.setText("查看");
        } else if (signInRecord.getQdzt().equals("0") || signInRecord.getQdzt().equals("")) {
            emptyImageLayout.setVisibility(View.VISIBLE);
            viewButton.setVisibility(View.GONE);
            unansweredText.setTextColor(getResources().getColor(R.color.dbrw_wd_date));
            // For example, yqdrs "12" gives "12人", and an empty yqdrs gives "0人".
            studentCountText.setText(signInRecord.getYqdrs().equals("") ? "0人" : signInRecord.getYqdrs() + "人");
        } else {
            // Any other qdzt counts as started: the empty image hides, the view button shows and
            // 待讲解 is highlighted.
            emptyImageLayout.setVisibility(View.GONE);
            viewButton.setVisibility(View.VISIBLE);
            studentCountText.setText(signInRecord.getYqdrs().equals("") ? "0人" : signInRecord.getYqdrs() + "人");
            waitExplainText.setTextColor(getResources().getColor(R.color.multiple_image_select_accent));
        }

        viewButton.setOnClickListener(this);
        tv_right.setOnClickListener(this);

    }

    /**
     * Sends a GET to serviceUrl + "/wap/wapController.jsp" with action oriJxgcYxtw and step
     * tea_home, naming the user, school, course code, class and semester; the response is handled
     * in the callback below.
     */
    public void loadData() {
        context.getSharedPreferences("personMessage",
                Context.MODE_MULTI_PROCESS);
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> requestParams1 = new HashMap<>();
        requestParams1.put("userId", AppConfig.currentUser.userid);
        requestParams1.put("usertype", AppConfig.currentUser.usertype);
        requestParams1.put("action", "oriJxgcYxtw");
        requestParams1.put("step", "tea_home");
        requestParams1.put("kcdm", course.getKcdm());
        requestParams1.put("xxdm", AppConfig.currentUser.xxdm);
        requestParams1.put("skbjdm", course.getSkbj());
        requestParams1.put("xnxq", semester);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(requestParams1);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                // Accepts every response, so parse problems are handled inside callback instead.
                return true;
            }

            @Override
            public void callback(String result) {
                Logger.e("aaa", "result="+result);
                try {
                    Gson gson = new GsonBuilder().setLenient()// json宽松
                            .enableComplexMapKeySerialization()//支持Map的key为复杂对象的形式
                            .serializeNulls().setPrettyPrinting()// 调教格式
                            .create();
                    yxtwBean = gson.fromJson(result, YxtwBean.class);
                    // Cleared before scanning so a match from an earlier refresh does not survive
                    // when the new data has none.
                    signInRecord = null;
                    if (yxtwBean.getSkqd() != null) {
                        // Scans every record without breaking, so when several match, the last one
                        // wins. A match needs equal rq and equal jc after both pass through
                        // normalizePeriod.
                        for (int i = 0; i < yxtwBean.getSkqd().size(); i++) {
                            YxtwBean.SkqdBean skqdbean = yxtwBean.getSkqd().get(i);
                            if (DateUtil2.normalizePeriod(skqdbean.getJc()).equals(DateUtil2.normalizePeriod(kciResult.getJc())) && skqdbean.getRq().equals(kciResult.getRq())) {
                                signInRecord = skqdbean;
                            }
                        }
                    }
                    refreshLayout.setRefreshing(false);
                    // initViews runs inside the try, so an exception while filling views also ends
                    // in the failure toast below.
                    initViews();
                } catch (Exception e) {
                    e.printStackTrace();
                    refreshLayout.setRefreshing(false);
                    Toast.makeText(YxtwJsActivity.this.context, "数据加载失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A network failure also stops the spinner, so the refresh indicator never stays
                // on.
                refreshLayout.setRefreshing(false);
                Toast.makeText(YxtwJsActivity.this.context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }

        });
        httpRequest.send(context, "kcyx", httpMode);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Reachable only when the button is visible, which happens only in the started state,
            // so signInRecord is non-null here. state "0" tells the detail screen to build its
            // header from jxhdkci; rq and qdrq both carry the record's date.
            case R.id.jxgc_ktlx_dt:
                intent = new Intent();
                intent.setClass(context, YxtwJsXqActivity.class);
                intent.putExtra("skbjdm", course.getSkbj());
                intent.putExtra("skbjmc", course.getSkbjmc());
                intent.putExtra("rq", signInRecord.getRq());
                intent.putExtra("jc", signInRecord.getJc());
                intent.putExtra("zc", course.getZc());
                intent.putExtra("xq", weekDayText);
                intent.putExtra("qdrq", signInRecord.getRq());
                intent.putExtra("zbdm", signInRecord.getDm());
                intent.putExtra("kcmc", course.getKcmc());
                intent.putExtra("xnxq", semester);
                intent.putExtra("jxhdkci", kciResult);
                intent.putExtra("course", course);
                intent.putExtra("state", "0");
                startActivity(intent);
                break;

            // Opens the list screen with the whole last response plus the context extras received
            // in onCreate; wdkb_flag true and kbtype "wdkb" are fixed values.
            case R.id.guanzhu:
                intent = new Intent(context, YxtwLsListActivity.class);
                intent.putExtra("course", course);
                intent.putExtra("yxtwBean", yxtwBean);
                intent.putExtra("rs", studentCount);
                intent.putExtra("classmatesList", classmatesList);
                intent.putExtra("wdkb_flag", true);
                intent.putExtra("xnxq", semester);
                intent.putExtra("kbtype", "wdkb");
                intent.putExtra("zc", week);
                intent.putExtra("jc", course.getJcxx());
                intent.putExtra("xinq", weekDayText);
                intent.putExtra("rq", date);
                intent.putExtra("jxhdkci", kciResult);
                intent.putExtra("xnxqmc", semesterName);
                ((Activity) context).startActivity(intent);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jxgc_yxtw_js);
        tvTitle.setText("预习提问");
        imgRight.setVisibility(View.INVISIBLE);
        imgRight2.setVisibility(View.INVISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("统计");
        context = YxtwJsActivity.this;

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        refreshLayout.setColorSchemeResources(R.color.Primary);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();// 刷新
            }
        });

        // If any step here throws, the fields after it keep their defaults and classmatesList
        // becomes "[]"; loadData still runs.
        try {
            classmatesList = getIntent().getStringExtra("classmatesList");
            semester = getIntent().getStringExtra("xnxq");
            week = getIntent().getStringExtra("zc");
            weekDayText = getIntent().getStringExtra("xinq");
            date = getIntent().getStringExtra("rq");
            studentCount = getIntent().getStringExtra("rs");
            period = getIntent().getStringExtra("jc");
            semesterName = getIntent().getStringExtra("xnxqmc");
            firstWeek = getIntent().getStringExtra("first_zc");
            kbType = getIntent().getStringExtra("kbtype");
            course = (CourseBean) getIntent().getParcelableExtra("course");
            courseFlag = getIntent().getStringExtra("lskc");
            kciResult = (JxhdKciBean.ResultSetBean) getIntent().getSerializableExtra("jxhdkci");
            kciStateResult = (JxhdStateByKciBean.ResultSetBean) getIntent().getSerializableExtra("jxhdstatebykci");
            semesterCopy = semester;
            DebugLog.log("gggg",course.toString());
        } catch (Exception e) {

            classmatesList = "[]";
        }

        // First load; the views are filled only once a response parses.
        loadData();
    }
}
