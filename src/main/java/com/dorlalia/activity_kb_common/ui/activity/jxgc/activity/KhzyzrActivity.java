/*
 * Shows the after-class homework for one lesson session of a course. onCreate reads the course and
 * session from the intent, then loadHomework asks the server for the first page of the student's
 * weekly homework. Its callback goes to parseData, which picks the entry matching the session's
 * date, week and period, and then to initView, which fills the texts and sets up the answer
 * button. The fetch runs from onCreate, from every onResume (so twice on first launch) and on
 * pull-to-refresh. Clicks on the answer button lead to a submit or a view screen, chosen by the
 * button's current text, the homework's submitFlag and its deadline.
 */
package com.dorlalia.activity_kb_common.ui.activity.jxgc.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CourseBean;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.JxhdKciBean;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.JxhdStateByKciBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.khzy.KhzyActivity;
import com.dorlalia.activity_kb_common.ui.khzy.LookKhzyActivity;
import com.dorlalia.activity_kb_common.ui.khzy.SubmitKhzyActivity;
import com.dorlalia.activity_kb_common.ui.khzy.bean.FailBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.StuKhzyBean;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import config.DateUtil;
import util.JsonUtil;

import config.AppConfig;
import config.DateUtil2;
import config.PeriodFormatter;
import config.DebugLog;

/**
 * 描述: 课后作业
 */
public class KhzyzrActivity extends ValvotorBtnActivity implements View.OnClickListener {

    private TextView tvCourseName, tvClassTime, tvTeacher, tvContent, tvRequirement, tvQuestionCount, tvSubmitTime, tvFinished, tvInProgress, tvNotStarted, tvNotLaunched, tvAnswer;
    private Context context;
    private String classmatesList;
    /**
     * lskc set to "0" hides the tv_right button; any other value, including null, shows it.
     */
    private String xnxq = "", currentXnxq = "", zc = "", xinq = "", rq = "", rs = "", jc = "", xnxqmc = "", firstZc = "", kbtype = "", lskc = "";

    private CourseBean course;
    private JxhdKciBean.ResultSetBean jxhdKci;
    private JxhdStateByKciBean.ResultSetBean jxhdStateByKci;
    private SwipeRefreshLayout swipeLayout;

    /**
     * The homework entry matching jxhdKci from the latest response, or null when nothing matched.
     * onClick and buildClassTimeText read it.
     */
    private StuKhzyBean.DATABean.ListBean homework;
    /**
     * Replaced with a new list on every parseData call.
     */
    private ArrayList<StuKhzyBean.DATABean.ListBean> homeworkList;

    /**
     * Runs after every response, so it sets every state-dependent view explicitly on each pass
     * rather than relying on the layout defaults.
     */
    private void initView() {
        this.tvCourseName = findViewById(R.id.jxgc_kcm);
        this.tvClassTime = findViewById(R.id.jcgc_kc);
        this.tvTeacher = findViewById(R.id.jxgc_js);
        this.tvContent = findViewById(R.id.jxgc_jsnr);
        this.tvRequirement = findViewById(R.id.jxgc_mdyq);
        this.tvQuestionCount = findViewById(R.id.jxgc_ktlx_xx);
        this.tvSubmitTime = findViewById(R.id.jxgc_ktlx_sj);
        this.tvNotLaunched = findViewById(R.id.jxgc_ktlx_wfq);
        this.tvNotStarted = findViewById(R.id.jxgc_ktlx_wks);
        this.tvInProgress = findViewById(R.id.jxgc_ktlx_jxz);
        this.tvFinished = findViewById(R.id.jxgc_ktlx_yjs);
        this.tvAnswer = findViewById(R.id.jxgc_ktlx_dt);
        // Users whose type is "STU" never see the not-launched label.
        if (AppConfig.currentUser.usertype.equals("STU")) {
            this.tvNotLaunched.setVisibility(View.GONE);
        }
        this.tvQuestionCount.setVisibility(View.VISIBLE);
        this.tvSubmitTime.setVisibility(View.VISIBLE);
        String jyfs = lskc;
        if (jyfs != null && jyfs.equals("0")) {
            tv_right.setVisibility(View.GONE);
        } else {
            tv_right.setVisibility(View.VISIBLE);
        }
        tvCourseName.setText("[" + course.getSkbj() + "]" + course.getKcmc());
        // The result is the session date, then " 第<zc>周 ", then the weekday from DateUtil2, then
        // the periods passed through PeriodFormatter inside "[...节]". For example, zc "3" gives "
        // 第3周 " in the middle.
        tvClassTime.setText(jxhdKci.getRq() + " 第" + jxhdKci.getZc() + "周 " + DateUtil2.getWeekday(jxhdKci.getRq()) + "[" + PeriodFormatter.format(context, jxhdKci.getJc()) + "节]");
        tvTeacher.setText(course.getRkjs());
        tvContent.setText(jxhdKci.getSknr());
        tvRequirement.setText(jxhdKci.getMdyq());
        tvNotLaunched.setText("未发起");
        tvNotStarted.setText("未开始");
        tvInProgress.setText("进行中");
        tvFinished.setText("已结束");
        // With no matching homework, the answer button is greyed and its click listener is
        // removed.
        if (homework == null) {
            this.tvQuestionCount.setText("");
            this.tvSubmitTime.setText("");
            tvAnswer.setOnClickListener(null);
            tvNotStarted.setTextColor(getResources().getColor(R.color.dbrw_wd_date));
            tvAnswer.setBackground(getResources().getDrawable(R.drawable.blue_gray_btn_round_radius));
            tvAnswer.setTextColor(getResources().getColor(R.color.Grey3));
            tvAnswer.setText("答题");
        } else {
            // The "0"/"" and "1" cases both highlight the in-progress label; "2" highlights the
            // finished label. Only "0" or "" shows "答题", and onClick branches on that text.
            this.tvQuestionCount.setText("  共" + homework.getCountQueNum() + "道题");
            this.tvSubmitTime.setText(DateUtil.format(homework.getZctjsj(), "yyyy-MM-dd HH:mm"));
            if (homework.getSubmitFlag().equals("0") || homework.getSubmitFlag().equals("")) {
                this.tvInProgress.setTextColor(getResources().getColor(R.color.multiple_image_select_accent));
                this.tvAnswer.setBackground(getResources().getDrawable(R.drawable.blue_write_btn_round_radius));
                this.tvAnswer.setTextColor(getResources().getColor(R.color.Primary));
                this.tvAnswer.setText("答题");
                this.tvAnswer.setOnClickListener(this);
            } else if (homework.getSubmitFlag().equals("1")) {
                this.tvInProgress.setTextColor(getResources().getColor(R.color.multiple_image_select_accent));
                this.tvAnswer.setBackground(getResources().getDrawable(R.drawable.blue_write_btn_round_radius));
                this.tvAnswer.setTextColor(getResources().getColor(R.color.Primary));
                this.tvAnswer.setText("查看");
                this.tvAnswer.setOnClickListener(this);
            } else if (homework.getSubmitFlag().equals("2")) {
                this.tvFinished.setTextColor(getResources().getColor(R.color.dbrw_wd_date));
                this.tvAnswer.setBackground(getResources().getDrawable(R.drawable.blue_write_btn_round_radius));
                this.tvAnswer.setTextColor(getResources().getColor(R.color.Primary));
                this.tvAnswer.setText("查看");
                this.tvAnswer.setOnClickListener(this);
            }
        }
        // tv_right sends its clicks to this activity's onClick on every pass.
        tv_right.setOnClickListener(this);
    }


    /**
     * Requests the first page of homework for this class, course and term. Every response reaches
     * callback, because validate accepts everything. The callback parses the data and stops the
     * refresh spinner. Errors stop the spinner and show a toast.
     */
    private void loadHomework() {
        String url = AppConfig.currentUser.serviceUrl + "wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("action", "ptzy");
        params.put("step", "xqstudentHomework/selectXiQueStuWeekHomework");
        params.put("uuid", AppConfig.currentUser.uuid);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        // userCode is the part of userid after the first "_". For example, "abc_123" gives "123".
        // With no "_", indexOf returns -1 and the whole id is used.
        params.put("userCode", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        // Only one page of up to 10 entries is requested, so parseData can match only against
        // those entries.
        params.put("pageSize", "10");
        params.put("currentPage", "1");
        params.put("classId", course.getSkbj());
        params.put("course", course.getKcdm());
        params.put("xnxq", xnxq);
        params.put("source", "mobile");

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(this);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String data) {
                DebugLog.log("selectXiQueStuWeekHomework", data);
                parseData(data);
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void callbackError(Exception e) {
                swipeLayout.setRefreshing(false);
                ToastUtil.show(KhzyzrActivity.this, "加载失败");
            }

            @Override
            public boolean validate(String data) {
                return true;
            }
        });
        httpRequest.send(this, "ktzy", mode);
    }


    /**
     * Rebuilds homeworkList on each response. A response with SUCCESS other than "1" shows the
     * server's MSG as a toast. Parse exceptions are printed and shown as a toast, leaving the list
     * empty. initView runs in every case.
     */
    private void parseData(String data) {
        // Starts from a fresh empty list, so a failed or unsuccessful response leaves no entries
        // to match and homework ends up null.
        homeworkList = new ArrayList<>();
        try {
            StuKhzyBean bean = JsonUtil.getInstance().fromJson(data, StuKhzyBean.class);
            if (bean.getSUCCESS().equals("1")) {
                homeworkList.addAll(bean.getDATA().getList());
            } else {
                // On failure the same body is parsed a second time as FailBean to read its MSG.
                ToastUtil.show(this, JsonUtil.getInstance().fromJson(data, FailBean.class).getMSG());
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(this, "加载失败");
        }
        // 找出与当前课次（日期、周次、节次）对应的作业
        homework = null;
        for (int i = 0; i < homeworkList.size(); i++) {
            StuKhzyBean.DATABean.ListBean listBean = homeworkList.get(i);
            // All three must match: the converted date, the week, and the normalized period. The
            // last match wins. homework is cleared first, so a match from an earlier load does
            // not persist.
            if (DateUtil.format(listBean.getRq(), "yyyy-MM-dd").equals(jxhdKci.getRq()) && listBean.getZc().equals(jxhdKci.getZc()) && DateUtil2.normalizePeriod(listBean.getJc()).equals(DateUtil2.normalizePeriod(jxhdKci.getJc()))) {
                homework = listBean;
            }
        }
        initView();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the homework list for this class and course, passing the matched homework's
            // period or "" when there is none.
            case R.id.guanzhu: {
                Intent intent = new Intent(context, KhzyActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("bjdm", course.getSkbjmc());
                intent.putExtra("skbjdm", course.getSkbj());
                intent.putExtra("jc", homework != null ? homework.getJc() : "");
                // Uses the trimmed course code when it is non-blank. Otherwise it falls back to
                // skbj up to the first "-": "A01-2" gives "A01", and an skbj with no "-" is passed
                // whole.
                if (course.getKcdm() != null && course.getKcdm().trim().length() > 0) {
                    intent.putExtra("kcdm", course.getKcdm().trim());
                } else {
                    String[] split = course.getSkbj().split("-");
                    intent.putExtra("kcdm", split[0]);
                }
                intent.putExtra("xnxq", xnxq);
                intent.putExtra("kcmc", course.getKcmc());
                intent.putExtra("rq", rq);
                ((Activity) context).startActivity(intent);
                break;
            }
            // This case is reachable only when homework is set, since initView removes the
            // listener when homework is null.
            case R.id.jxgc_ktlx_dt: {
                // The text set by initView decides the branch: "答题" opens the submit screen, and
                // "查看" opens the view screen.
                if (tvAnswer.getText().equals("答题")) {
                    // zctjsj is compared as epoch milliseconds. Past the deadline, a toast is
                    // shown and the submit screen still opens, with flag "0" and a plain
                    // startActivity.
                    if (System.currentTimeMillis() > homework.getZctjsj()) {
                        ToastUtil.show(context, "要求提交时间已过期");
                        Intent intent = new Intent(context, SubmitKhzyActivity.class);
                        intent.putExtra("submitFlag", homework.getSubmitFlag());
                        intent.putExtra("skbjdm", homework.getSkbjdm());
                        intent.putExtra("kcmc", homework.getKcmc());
                        String zctjsj = DateUtil.format(homework.getZctjsj(), "yyyy-MM-dd HH:mm");
                        intent.putExtra("skjc", buildClassTimeText());
                        intent.putExtra("zctjsj", zctjsj);
                        intent.putExtra("queNum", homework.getCountQueNum() + "");
                        intent.putExtra("khzydm", homework.getKhzydm());
                        intent.putExtra("flag", "0");
                        context.startActivity(intent);
                    } else {
                        // Before the deadline the submit screen gets flag "1" plus the class name
                        // and is started for result with request code 1. On return, onResume
                        // reloads the homework.
                        String zctjsj = DateUtil.format(homework.getZctjsj(), "yyyy-MM-dd HH:mm");
                        Intent intent = new Intent(context, SubmitKhzyActivity.class);
                        intent.putExtra("skbjdm", homework.getSkbjdm());
                        intent.putExtra("kcmc", homework.getKcmc());
                        intent.putExtra("submitFlag", homework.getSubmitFlag());
                        intent.putExtra("skjc", buildClassTimeText());
                        intent.putExtra("zctjsj", zctjsj);
                        intent.putExtra("queNum", homework.getCountQueNum() + "");
                        intent.putExtra("khzydm", homework.getKhzydm());
                        intent.putExtra("bjmc", homework.getBjmc());
                        intent.putExtra("flag", "1");
                        ((Activity) context).startActivityForResult(intent, 1);
                    }
                } else {
                    // The view screen always gets the basic details. A score is added only when
                    // submitFlag is "2", and a submit time, formatted from cjzysj, only when it is
                    // "1".
                    Intent intent = new Intent(context, LookKhzyActivity.class);
                    intent.putExtra("submitFlag", homework.getSubmitFlag());
                    intent.putExtra("skbjdm", homework.getSkbjdm());
                    intent.putExtra("kcmc", homework.getKcmc());
                    String zctjsj = DateUtil.format(homework.getZctjsj(), "yyyy-MM-dd HH:mm");
                    intent.putExtra("skjc", buildClassTimeText());
                    intent.putExtra("zctjsj", zctjsj);
                    intent.putExtra("queNum", homework.getCountQueNum() + "");
                    intent.putExtra("khzydm", homework.getKhzydm());
                    if (homework.getSubmitFlag().equals("2")) {
                        intent.putExtra("score", homework.getHomeWorkScore());
                    }
                    if (homework.getSubmitFlag().equals("1")) {
                        intent.putExtra("tjsj", DateUtil.format(homework.getCjzysj(), "yyyy-MM-dd HH:mm"));
                    }
                    context.startActivity(intent);
                }
                break;
            }
        }
    }

    /**
     * Builds "<date> 第<zc>周 <weekday>[<jc>节]" from the matched homework. Unlike initView, it uses
     * the raw jc without PeriodFormatter. homework must be non-null when this is called.
     */
    private String buildClassTimeText() {
        String zc, xq, jc, rq;
        zc = " 第" + homework.getZc() + "周 ";
        xq = DateUtil2.getWeekday("" + DateUtil.format(homework.getRq(), "yyyy-MM-dd"));
        rq = DateUtil.format(homework.getRq(), "yyyy-MM-dd");
        jc = "[" + homework.getJc() + "节]";
        return rq + zc + xq + jc;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jxgc_ktlx);
        tvTitle.setText("课后作业");
        imgRight.setVisibility(View.INVISIBLE);
        imgRight2.setVisibility(View.INVISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("统计");
        context = this;

        // Pull-to-refresh repeats the same first-page request. The callback, success or error,
        // stops the spinner.
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        swipeLayout.setColorSchemeResources(R.color.Primary);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadHomework();
            }
        });

        // Course and session extras must be read before loadHomework, which uses the course's
        // class and course codes and the term.
        Intent intent = getIntent();
        try {
            this.classmatesList = intent.getStringExtra("classmatesList");
            this.xnxq = intent.getStringExtra("xnxq");
            this.zc = intent.getStringExtra("zc");
            this.xinq = intent.getStringExtra("xinq");
            this.rq = intent.getStringExtra("rq");
            this.rs = intent.getStringExtra("rs");
            this.jc = intent.getStringExtra("jc");
            this.xnxqmc = intent.getStringExtra("xnxqmc");
            this.firstZc = intent.getStringExtra("first_zc");
            this.kbtype = intent.getStringExtra("kbtype");
            this.lskc = intent.getStringExtra("lskc");
            this.course = intent.getParcelableExtra("course");
            this.jxhdKci = (JxhdKciBean.ResultSetBean) intent.getSerializableExtra("jxhdkci");
            this.jxhdStateByKci = (JxhdStateByKciBean.ResultSetBean) intent.getSerializableExtra("jxhdstatebykci");
            this.currentXnxq = this.xnxq;
            DebugLog.log("gggg", this.course.toString());
        } catch (Exception e) {
            this.classmatesList = "[]";
        }

        loadHomework();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, for example after the submit screen closes, so
        // the button state follows the latest submitFlag.
        loadHomework();
    }
}
