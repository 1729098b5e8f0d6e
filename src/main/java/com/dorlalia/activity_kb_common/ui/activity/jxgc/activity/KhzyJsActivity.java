/*
 * Shows a teacher's after-class homework status for one lesson and routes to the screens that
 * deploy, review, view, re-time or delete it. onCreate reads the lesson, course and semester from
 * the launching intent and calls loadHomeworkList, which is also run on every onResume and on
 * pull-to-refresh. loadHomeworkList fetches the class's homework list and keeps the entry whose
 * period and date match the lesson in selectedHomework. updateViews then draws either the
 * not-started state, with only a deploy button, or the started state, with review, deadline, view
 * and delete buttons. Deleting goes from onClick through showDeleteDialog and deleteHomework to
 * parseData, which reloads the list.
 */
package com.dorlalia.activity_kb_common.ui.activity.jxgc.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CourseBean;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.JxhdKciBean;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.JxhdStateByKciBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.khzy.ArrangementKhzyActivity;
import com.dorlalia.activity_kb_common.ui.khzy.CheckToProActivity;
import com.dorlalia.activity_kb_common.ui.khzy.CheckToStuActivity;
import com.dorlalia.activity_kb_common.ui.khzy.SelectOtherClassActivity;
import com.dorlalia.activity_kb_common.ui.khzy.TeaKhzyActivity;
import com.dorlalia.activity_kb_common.ui.khzy.TeaLookKhzyActivity;
import com.dorlalia.activity_kb_common.ui.khzy.XgsjDialog;
import com.dorlalia.activity_kb_common.ui.khzy.bean.DeleteBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.FailBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.TeaKhzyBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import config.DateUtil;
import util.JsonUtil;

import config.AppConfig;
import config.DateUtil2;
import config.DebugLog;
import config.Logger;
import config.PeriodFormatter;
import config.DateUtil;

/**
 * onClick serves every tappable view that updateViews wires to this activity, switching on the
 * view id.
 */
public class KhzyJsActivity extends ValvotorBtnActivity implements View.OnClickListener {
    //上一个activity传输值
    private String classmatesList;
    //课程实体类
    private CourseBean course;
    /**
     * School year and term code sent as xnxq both in the list request and in the extras for the
     * launched screens.
     */
    private String semester = "";
    private String semesterCopy = "";
    private String week = "";
    private String weekDay = "";
    /**
     * Lesson date string from the intent; it is sent as the list filter and is the day used for
     * the 08:00 start passed to the deadline dialog.
     */
    private String date = "";
    /**
     * Student count from the intent, passed on unchanged as the rs extra.
     */
    private String studentCount = "";
    private String period = "";
    private String semesterName = "";
    private String firstWeek = "";
    private String kbType = "";
    private Activity activity;
    /**
     * Last parsed list response; it is replaced on each successful load.
     */
    private TeaKhzyBean khzyResponse;
    /**
     * The lesson being shown; its period (jc) and date (rq) are what a homework entry must match
     * to be selected.
     */
    private JxhdKciBean.ResultSetBean kciResult;
    private JxhdStateByKciBean.ResultSetBean stateByKciResult;
    /**
     * Homework found for this lesson, or null when none has been deployed; updateViews picks its
     * layout from this and every review, view, delete and deadline action reads from it.
     */
    private TeaKhzyBean.DATABean.ListBean selectedHomework;
    private SwipeRefreshLayout swipeRefresh;
    private LinearLayout layTime;
    private LinearLayout layTips;
    private CustomPopup popMenu;
    private LinearLayout layAdd;
    private LinearLayout layGroupAdd;
    private LinearLayout layButton0, layButton1, layButton2;
    /**
     * Created anew each time the edit-deadline button is tapped.
     */
    private XgsjDialog editTimeDialog;
    private TextView tvCourseName, tvDateTime, tvTeacher, tvContent, tvRequirement, tvSubmitTime, tvCount,
            tvNotStarted, tvInProgress, tvEnded, tvStudentReview, tvQuestionReview, tvEditDeadline,
            tvView, tvDelete, tvDeploy, tvPopCancel;
    /**
     * Value "0" greys out the deploy button, leaves it without a click listener, and hides
     * tv_right.
     */
    private String temporaryCourseFlag = "";

    /**
     * Asks the server to delete the selected homework by its khzydm, sent as homeworkMainId. It is
     * reached only from the confirm button of showDeleteDialog, so selectedHomework is non-null
     * here.
     */
    private void deleteHomework() {
        String url = AppConfig.currentUser.serviceUrl + "wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("action", "ptzy");
        params.put("step", "deleteHomeWork");
        params.put("uuid", AppConfig.currentUser.uuid);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("homeworkMainId", selectedHomework.getKhzydm());
        params.put("source", "mobile");
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest http = new HttpRequest(activity);
        http.setUrl(url);
        http.setParams(params);
        http.setMethod("POST");
        // validate always returns true, so every response body reaches callback and parseData
        // decides the outcome.
        http.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String data) {
                DebugLog.log("deleteHomeWork", data);
                parseData(data);
            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException is reported as no data; any other failure is reported as a
                // network problem.
                if (e instanceof JSONException) {
                    ToastUtil.show(activity, "暂无数据，请稍后再试");
                } else {
                    Toast.makeText(activity, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String s) {
                return true;
            }
        });
        http.execute(activity, "ktzy", mode);
    }

    /**
     * Confirmation step before a delete: the positive button closes the dialog and then calls
     * deleteHomework, the negative button only dismisses it. Back or an outside tap also closes it
     * because it is cancelable.
     */
    private void showDeleteDialog() {
        CustomDialog dia = new CustomDialog.Builder(activity)
                .setMessage("确定要删除吗？")
                .setPositiveButton("删除",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.cancel();
                                deleteHomework();
                            }
                        }).setNegativeButton("不删除",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        }).create();
        dia.setCancelable(true);
        dia.show();
    }

    /**
     * Builds the lesson label passed as skjc to the review and view screens, in the order date,
     * week, weekday, period. For zc 5 and jc "1-2" the result is "<yyyy-MM-dd> 第5周
     * <weekday>[1-2节]", where the week part carries a space on each side.
     */
    private String getLessonTimeText() {
        String week = " 第" + selectedHomework.getZc() + "周 ";
        String day = DateUtil2.getWeekday("" + DateUtil.format(selectedHomework.getRq(), "yyyy-MM-dd"));
        String date = DateUtil.format(selectedHomework.getRq(), "yyyy-MM-dd");
        String time = "[" + selectedHomework.getJc() + "节]";
        return date + week + day + time;
    }

    /**
     * Looks up all views again on each call and restyles them from scratch, so it can run after
     * every reload. The course header comes from course and kciResult; the lower part depends on
     * whether selectedHomework is null.
     */
    private void updateViews() {
        tvCourseName = findViewById(R.id.jxgc_kcm);
        tvDateTime = findViewById(R.id.jcgc_kc);
        tvTeacher = findViewById(R.id.jxgc_js);
        tvContent = findViewById(R.id.jxgc_jsnr);
        tvRequirement = findViewById(R.id.jxgc_mdyq);
        tvCount = findViewById(R.id.jxgc_ktlx_xx);
        tvSubmitTime = findViewById(R.id.jxgc_ktlx_sj);
        tvNotStarted = findViewById(R.id.jxgc_ktlx_wfq);
        tvInProgress = findViewById(R.id.jxgc_ktlx_jxz);
        tvEnded = findViewById(R.id.jxgc_ktlx_yjs);
        tvDeploy = findViewById(R.id.jxgc_ktlx_dt);
        layTime = findViewById(R.id.sj_lay);
        layTips = findViewById(R.id.ts_lay);
        popMenu = findViewById(R.id.ktlx_pop);
        layAdd = findViewById(R.id.zjtj);
        layGroupAdd = findViewById(R.id.fztj);
        tvPopCancel = findViewById(R.id.ktlx_pop_text_qx);
        layButton0 = findViewById(R.id.an_lay_0);
        layButton1 = findViewById(R.id.an_lay_1);
        layButton2 = findViewById(R.id.an_lay_2);
        tvStudentReview = findViewById(R.id.jxgc_ktlx_zgpy);
        tvQuestionReview = findViewById(R.id.jxgc_ktlx_zdpy);
        tvEditDeadline = findViewById(R.id.jxgc_ktlx_xgsj);
        tvView = findViewById(R.id.jxgc_ktlx_ck);
        tvDelete = findViewById(R.id.jxgc_ktlx_sc);
        // All three status labels are first reset to the neutral colour, so only the one set below
        // stands out.
        tvNotStarted.setTextColor(getResources().getColor(R.color.textbtcol));
        tvInProgress.setTextColor(getResources().getColor(R.color.textbtcol));
        tvEnded.setTextColor(getResources().getColor(R.color.textbtcol));
        tvCount.setVisibility(View.VISIBLE);
        tvSubmitTime.setVisibility(View.VISIBLE);
        // A temporary lesson, flag "0", hides the right header button; any other value, including
        // null, shows it.
        if (temporaryCourseFlag != null && temporaryCourseFlag.equals("0")) {
            tv_right.setVisibility(View.GONE);
        } else {
            tv_right.setVisibility(View.VISIBLE);
        }
        //基本信息
        tvCourseName.setText("[" + course.getSkbj() + "]" + course.getKcmc());
        // Header line for the lesson, with the period passed through PeriodFormatter before the 节
        // suffix.
        tvDateTime.setText(kciResult.getRq() + " 第" + kciResult.getZc() + "周 " + DateUtil2.getWeekday(kciResult.getRq())
                + "[" + PeriodFormatter.format(activity, kciResult.getJc()) + "节]");
        tvTeacher.setText(course.getRkjs());
        tvContent.setText(kciResult.getSknr());
        tvRequirement.setText(kciResult.getMdyq());
        tvNotStarted.setText("未发起");
        tvInProgress.setText("进行中");
        tvEnded.setText("已结束");
        tvStudentReview.setText("逐个学生批阅");
        tvQuestionReview.setText("逐道题目批阅");
        tvEditDeadline.setText("修改最迟提交时间");
        tvView.setText("查看");
        tvDelete.setText("删除");
        // Action buttons start with this background; they are switched to blue_btn_radius only
        // when a homework exists.
        tvStudentReview.setBackgroundResource(R.drawable.blue_btn_radius_break_binding);
        tvQuestionReview.setBackgroundResource(R.drawable.blue_btn_radius_break_binding);
        tvEditDeadline.setBackgroundResource(R.drawable.blue_btn_radius_break_binding);
        tvView.setBackgroundResource(R.drawable.blue_btn_radius_break_binding);
        tvDelete.setBackgroundResource(R.drawable.blue_btn_radius_break_binding);
        // In the not-started state the time, tips and button rows are hidden and only the deploy
        // button is shown, which opens the add popup.
        if (selectedHomework == null) {//未发起
            tvNotStarted.setTextColor(getResources().getColor(R.color.dbrw_wd_date));
            tvDeploy.setBackground(getResources().getDrawable(R.drawable.blue_write_btn_round_radius));
            tvDeploy.setTextColor(getResources().getColor(R.color.Primary));
            tvDeploy.setText("布置");
            tvDeploy.setVisibility(View.VISIBLE);
            layTime.setVisibility(View.GONE);
            layTips.setVisibility(View.GONE);
            layButton0.setVisibility(View.GONE);
            layButton1.setVisibility(View.GONE);
            layButton2.setVisibility(View.GONE);
            // For a temporary lesson the deploy button is greyed and gets no listener here, so
            // tapping it does nothing.
            if (temporaryCourseFlag != null && temporaryCourseFlag.equals("0")) {
                tvDeploy.setBackground(getResources().getDrawable(R.drawable.blue_gray_btn_round_radius));
                tvDeploy.setTextColor(getResources().getColor(R.color.Grey3));
            } else {
                tvDeploy.setOnClickListener(this);
            }
        } else {//已发起
            // In the started state the question count and the latest submit time are shown, and
            // all five action buttons are enabled.
            layTime.setVisibility(View.VISIBLE);
            layTips.setVisibility(View.VISIBLE);
            layButton0.setVisibility(View.VISIBLE);
            layButton1.setVisibility(View.VISIBLE);
            layButton2.setVisibility(View.VISIBLE);
            tvCount.setText("  共" + selectedHomework.getCountQueNum() + "道题");
            tvSubmitTime.setText(DateUtil.format(selectedHomework.getZctjsj(), "yyyy-MM-dd HH:mm"));
            // submitFlag "2" highlights the ended label. "1" highlights in progress, and every
            // other value falls into the last branch, which also highlights in progress. Apart
            // from that colour the three branches set the same backgrounds and listeners.
            if (selectedHomework.getSubmitFlag().equals("2")) { // 结束
                tvEnded.setTextColor(getResources().getColor(R.color.dbrw_wd_date));
                tvEditDeadline.setBackgroundResource(R.drawable.blue_btn_radius);
                tvView.setBackgroundResource(R.drawable.blue_btn_radius);
                tvDelete.setBackgroundResource(R.drawable.blue_btn_radius);
                tvStudentReview.setBackgroundResource(R.drawable.blue_btn_radius);
                tvQuestionReview.setBackgroundResource(R.drawable.blue_btn_radius);
                tvDeploy.setVisibility(View.GONE);
                tvStudentReview.setOnClickListener(this);
                tvQuestionReview.setOnClickListener(this);
                tvEditDeadline.setOnClickListener(this);
                tvView.setOnClickListener(this);
                tvDelete.setOnClickListener(this);
            } else if (selectedHomework.getSubmitFlag().equals("1")) { // 进行中
                tvInProgress.setTextColor(getResources().getColor(R.color.multiple_image_select_accent));
                tvStudentReview.setBackgroundResource(R.drawable.blue_btn_radius);
                tvQuestionReview.setBackgroundResource(R.drawable.blue_btn_radius);
                tvEditDeadline.setBackgroundResource(R.drawable.blue_btn_radius);
                tvView.setBackgroundResource(R.drawable.blue_btn_radius);
                tvDelete.setBackgroundResource(R.drawable.blue_btn_radius);
                tvDeploy.setVisibility(View.GONE);
                tvStudentReview.setOnClickListener(this);
                tvQuestionReview.setOnClickListener(this);
                tvEditDeadline.setOnClickListener(this);
                tvView.setOnClickListener(this);
                tvDelete.setOnClickListener(this);
            } else {
                tvInProgress.setTextColor(getResources().getColor(R.color.multiple_image_select_accent));
                tvStudentReview.setBackgroundResource(R.drawable.blue_btn_radius);
                tvQuestionReview.setBackgroundResource(R.drawable.blue_btn_radius);
                tvEditDeadline.setBackgroundResource(R.drawable.blue_btn_radius);
                tvView.setBackgroundResource(R.drawable.blue_btn_radius);
                tvDelete.setBackgroundResource(R.drawable.blue_btn_radius);
                tvDeploy.setVisibility(View.GONE);
                tvStudentReview.setOnClickListener(this);
                tvQuestionReview.setOnClickListener(this);
                tvEditDeadline.setOnClickListener(this);
                tvView.setOnClickListener(this);
                tvDelete.setOnClickListener(this);
            }
        }
        // These listeners are attached in both states, so the header button and the popup entries
        // stay tappable even when the deploy button is disabled.
        tv_right.setOnClickListener(this);
        layAdd.setOnClickListener(this);
        layGroupAdd.setOnClickListener(this);
        popMenu.setOnClickListener(this);
        tvPopCancel.setOnClickListener(this);
    }

    /**
     * Handles the delete reply. SUCCESS "1" with DATA 1 means deleted: the selection is cleared so
     * updateViews falls back to the not-started state, and the list is reloaded. SUCCESS "1" with
     * any other DATA means students have already submitted. Any other SUCCESS shows the server's
     * MSG from a FailBean.
     */
    private void parseData(String data) {
        try {
            DeleteBean bean = JsonUtil.getInstance().fromJson(data, DeleteBean.class);
            if (bean.getSUCCESS().equals("1")) {
                if (bean.getDATA() == 1) {
                    ToastUtil.show(activity, "删除成功");
                    // Cleared here because loadHomeworkList only assigns selectedHomework on a
                    // match and never resets it, so without this line the deleted entry would stay
                    // on screen.
                    selectedHomework = null;
                    loadHomeworkList();
                } else {
                    ToastUtil.show(activity, "已有学生提交了作业，无法删除");
                }
            } else {
                FailBean failBean = JsonUtil.getInstance().fromJson(data,
                        FailBean.class);
                ToastUtil.show(activity, failBean.getMSG());
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(activity, "暂无数据，请稍后再试");
            loadHomeworkList();
        }
    }

    /**
     * Requests the teacher's homework for this class, course, semester and date, then selects the
     * entry for this lesson and redraws. The list is called from onCreate, onResume and the
     * refresh listener, so on a fresh start it runs twice.
     */
    public void loadHomeworkList() {
        String url = AppConfig.currentUser.serviceUrl + "wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("action", "ptzy");
        params.put("step", "selectXiQueHomeworkMain");
        params.put("uuid", AppConfig.currentUser.uuid);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        // teacherId is filled with the user's uuid, the same value sent as uuid.
        params.put("teacherId", AppConfig.currentUser.uuid);
        // Only page 1 with 10 entries is requested, so a matching homework beyond the first ten is
        // not found.
        params.put("currentPage", "1");
        params.put("pageSize", "10");
        params.put("classId", course.getSkbj());
        params.put("xnxq", semester);
        params.put("kcdm", course.getKcdm());
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("source", "mobile");
        params.put("date", date);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest http = new HttpRequest(this);
        http.setUrl(url);
        http.setParams(params);
        http.setMethod("POST");
        http.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String data) {
                Logger.e("listInit", " result = " + data);
                // Lenient Gson is used so that loosely formed JSON from the server still parses
                // into TeaKhzyBean.
                Gson gson = new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();
                khzyResponse = gson.fromJson(data, TeaKhzyBean.class);
                if (khzyResponse.getDATA() != null && khzyResponse.getDATA().getList() != null) {
                    // An entry matches when its normalized period equals the lesson's and its
                    // date, formatted as yyyy-MM-dd, equals the lesson's rq text. The loop does
                    // not break, so with two matching entries the later one in the list is kept.
                    // With no match the previous selectedHomework value is kept.
                    for (int i = 0; i < khzyResponse.getDATA().getList().size(); i++) {
                        TeaKhzyBean.DATABean.ListBean tempResult = khzyResponse.getDATA().getList().get(i);
                        Logger.e("time", "time1 = " + DateUtil2.formatDate("" + tempResult.getRq(), "yyyy-MM-dd"));
                        Logger.e("time", "time2 = " + kciResult.getRq());
                        if (DateUtil2.normalizePeriod(tempResult.getJc()).equals(DateUtil2.normalizePeriod(kciResult.getJc()))
                                && DateUtil2.formatDate("" + tempResult.getRq(), "yyyy-MM-dd").equals(kciResult.getRq())) {
                            selectedHomework = tempResult;
                        }
                    }
                }
                // The spinner is stopped before redrawing, whether or not a match was found.
                swipeRefresh.setRefreshing(false);
                updateViews();
                Logger.e("test_jc", DateUtil2.normalizePeriod("1"));
                Logger.e("test_jc", DateUtil2.normalizePeriod("1-1"));
                Logger.e("test_jc", DateUtil2.normalizePeriod("1--1"));
            }

            // On a load error the refresh spinner is stopped and a message is shown.
            @Override
            public void callbackError(Exception e) {
                swipeRefresh.setRefreshing(false);
                if (e instanceof JSONException) {
                    ToastUtil.show(activity, "暂无数据，请稍后再试");
                } else {
                    Toast.makeText(activity, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String s) {
                return true;
            }
        });
        http.execute(this, "ktzy", mode);
    }

    @Override
    public void onClick(View v) {
        // zjtj and fztj are the two entries of the deploy popup, and both dismiss the popup after
        // starting their screen. The review, view, deadline and delete cases read
        // selectedHomework, which is non-null because updateViews registers those buttons only in
        // the started state.
        switch (v.getId()) {
            // Opens the deploy screen with flag jxhd and the lesson's class, period, date, week
            // and course. The weekday is converted from the intent's code with weekdayFromCode.
            case R.id.zjtj:
                Intent intent = new Intent(activity, ArrangementKhzyActivity.class);
                intent.putExtra("flag", "jxhd");
                intent.putExtra("bjmc", course.getSkbjmc());
                intent.putExtra("skbjdm", course.getSkbj());
                intent.putExtra("jc", kciResult.getJc());
                intent.putExtra("rs", studentCount);
                intent.putExtra("xnxq", semester);
                intent.putExtra("rq", kciResult.getRq());
                intent.putExtra("zc", kciResult.getZc());
                intent.putExtra("kcdm", course.getKcdm());
                intent.putExtra("kcmc", course.getKcmc());
                intent.putExtra("xq", DateUtil2.weekdayFromCode(weekDay));
                // kcyhdm is sent trimmed, or as an empty string when it is null or blank, so the
                // next screen always gets a non-null value.
                if (course.getKcyhdm() != null && course.getKcyhdm().trim().length() > 0) {
                    intent.putExtra("kcyhdm", course.getKcyhdm().trim());
                } else {
                    intent.putExtra("kcyhdm", "");
                }
                activity.startActivity(intent);
                popMenu.dismiss();
                break;
            // Same lesson extras as the direct deploy but without the flag, sent to the screen for
            // deploying to other classes.
            case R.id.fztj:
                Intent intent2 = new Intent(activity, SelectOtherClassActivity.class);
                intent2.putExtra("bjmc", course.getSkbjmc());
                intent2.putExtra("skbjdm", course.getSkbj());
                intent2.putExtra("jc", kciResult.getJc());
                intent2.putExtra("rs", studentCount);
                intent2.putExtra("xnxq", semester);
                intent2.putExtra("rq", kciResult.getRq());
                intent2.putExtra("zc", kciResult.getZc());
                intent2.putExtra("kcdm", course.getKcdm());
                intent2.putExtra("kcmc", course.getKcmc());
                intent2.putExtra("xq", DateUtil2.weekdayFromCode(weekDay));
                if (course.getKcyhdm() != null && course.getKcyhdm().trim().length() > 0) {
                    intent2.putExtra("kcyhdm", course.getKcyhdm().trim());
                } else {
                    intent2.putExtra("kcyhdm", "");
                }
                activity.startActivity(intent2);
                popMenu.dismiss();
                break;
            case R.id.jxgc_ktlx_zgpy: {
                Intent intent3 = new Intent();
                // Total students is the sum of the three counts, for example 3 + 20 + 5 gives
                // "28". It is sent as a string, while the separate counts go as raw values.
                // Request code 1 is used, but no onActivityResult exists here; onResume's reload
                // refreshes the data on return.
                intent3.putExtra("stuNum", "" + (selectedHomework.getCountN() + selectedHomework.getCountY() + selectedHomework.getCountU()));
                intent3.putExtra("skjc", getLessonTimeText());
                intent3.putExtra("queNum", "" + selectedHomework.getCountQueNum());
                intent3.putExtra("zctjsj", DateUtil.format(selectedHomework.getZctjsj(), "yyyy-MM-dd HH:mm"));
                intent3.putExtra("homeworkId", selectedHomework.getKhzydm());
                intent3.putExtra("xxdm", selectedHomework.getXxdm());
                intent3.putExtra("countN", selectedHomework.getCountN());
                intent3.putExtra("countY", selectedHomework.getCountY());
                intent3.putExtra("countU", selectedHomework.getCountU());
                intent3.putExtra("skbjdm", selectedHomework.getSkbjdm());
                intent3.putExtra("kcmc", selectedHomework.getKcmc());
                intent3.putExtra("xnxq", semester);
                intent3.setClass(activity, CheckToStuActivity.class);
                startActivityForResult(intent3, 1);
                break;
            }
            case R.id.jxgc_ktlx_zdpy: {
                // Per-question review carries the same extras as per-student review except xnxq.
                Intent intent4 = new Intent();
                intent4.putExtra("stuNum", "" + (selectedHomework.getCountN() + selectedHomework.getCountY() + selectedHomework.getCountU()));
                intent4.putExtra("skjc", getLessonTimeText());
                intent4.putExtra("queNum", "" + selectedHomework.getCountQueNum());
                intent4.putExtra("zctjsj", DateUtil.format(selectedHomework.getZctjsj(), "yyyy-MM-dd HH:mm"));
                intent4.putExtra("homeworkId", selectedHomework.getKhzydm());
                intent4.putExtra("xxdm", selectedHomework.getXxdm());
                intent4.putExtra("countN", selectedHomework.getCountN());
                intent4.putExtra("countY", selectedHomework.getCountY());
                intent4.putExtra("countU", selectedHomework.getCountU());
                intent4.putExtra("kcmc", selectedHomework.getKcmc());
                intent4.putExtra("skbjdm", selectedHomework.getSkbjdm());
                intent4.setClass(activity, CheckToProActivity.class);
                startActivityForResult(intent4, 1);
                break;
            }
            case R.id.jxgc_ktlx_xgsj: {
                // The dialog is shown before setMessage fills it with the current deadline, the
                // homework id and a start time. The start time is the lesson date at 08:00, so for
                // a date parsed from "yyyy-MM-dd" it becomes "yyyy-MM-dd 08:00".
                editTimeDialog = new XgsjDialog(activity, R.style.MyDialog);
                editTimeDialog.show();
                String kssj = DateUtil.formatDate(DateUtil.parseDate(date), "yyyy-MM-dd") + " 08:00";
                editTimeDialog.setMessage(activity, DateUtil.format(selectedHomework.getZctjsj(), "yyyy-MM-dd HH:mm"),
                        selectedHomework.getKhzydm(), 2, 1, kssj);
                editTimeDialog.setCanceledOnTouchOutside(true);
                break;
            }
            case R.id.jxgc_ktlx_ck: {
                // The view screen gets the homework id under the key khzydm rather than
                // homeworkId, and receives countY and countU but not countN.
                Intent intent5 = new Intent();
                intent5.putExtra("stuNum", "" + (selectedHomework.getCountN() + selectedHomework.getCountY() + selectedHomework.getCountU()));
                intent5.putExtra("skjc", getLessonTimeText());
                intent5.putExtra("queNum", "" + selectedHomework.getCountQueNum());
                intent5.putExtra("zctjsj", DateUtil.format(selectedHomework.getZctjsj(), "yyyy-MM-dd HH:mm"));
                intent5.putExtra("khzydm", selectedHomework.getKhzydm());
                intent5.putExtra("countY", selectedHomework.getCountY());
                intent5.putExtra("countU", selectedHomework.getCountU());
                intent5.putExtra("skbjdm", selectedHomework.getSkbjdm());
                intent5.putExtra("kcmc", selectedHomework.getKcmc());
                intent5.putExtra("xnxq", semester);
                intent5.setClass(activity, TeaLookKhzyActivity.class);
                startActivityForResult(intent5, 1);
                break;
            }
            case R.id.jxgc_ktlx_sc:
                // Deletion is blocked on the client when countY + countU is above zero, for
                // example 0 + 1 gives 1 and shows the message. At zero the confirm dialog opens,
                // and the server may still refuse, which parseData reports with the same text.
                if (selectedHomework.getCountY() + selectedHomework.getCountU() > 0) {
                    ToastUtil.show(activity, "已有学生提交了作业，无法删除");
                } else {
                    showDeleteDialog();
                }
                break;
            case R.id.jxgc_ktlx_dt:
                // Only reachable in the not-started, non-temporary state, the one state where the
                // deploy button gets this listener.
                popMenu.show();
                break;
            // Tapping the popup's own area or its cancel text closes it.
            case R.id.ktlx_pop:
                popMenu.dismiss();
                break;
            case R.id.ktlx_pop_text_qx:
                popMenu.dismiss();
                break;
            // Opens TeaKhzyActivity with the lesson extras; the weekday goes under the key week
            // here instead of xq.
            case R.id.guanzhu:
                Intent intent6 = new Intent(activity, TeaKhzyActivity.class);
                intent6.putExtra("flag", "jxhd");
                intent6.putExtra("bjmc", course.getSkbjmc());
                intent6.putExtra("skbjdm", course.getSkbj());
                intent6.putExtra("jc", kciResult.getJc());
                intent6.putExtra("rs", studentCount);
                intent6.putExtra("rq", kciResult.getRq());
                intent6.putExtra("zc", kciResult.getZc());
                intent6.putExtra("xnxq", semester);
                intent6.putExtra("kcmc", course.getKcmc());
                intent6.putExtra("week", DateUtil2.weekdayFromCode(weekDay));
                if (course.getKcyhdm() != null && course.getKcyhdm().trim().length() > 0) {
                    intent6.putExtra("kcyhdm", course.getKcyhdm().trim());
                } else {
                    intent6.putExtra("kcyhdm", "");
                }
                // When kcdm is blank, the text of skbj before the first "-" is sent instead, so
                // "ABC-01" gives "ABC".
                if (course.getKcdm() != null && course.getKcdm().trim().length() > 0) {
                    intent6.putExtra("kcdm", course.getKcdm().trim());
                } else {
                    intent6.putExtra("kcdm", course.getSkbj().split("-")[0]);
                }
                activity.startActivity(intent6);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jxgc_khzy_js);
        // tvTitle, imgRight, imgRight2 and tv_right come from ValvotorBtnActivity; here the right
        // text button is labelled 统计.
        tvTitle.setText("课后作业");
        imgRight.setVisibility(View.INVISIBLE);
        imgRight2.setVisibility(View.INVISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("统计");
        activity = this;

        swipeRefresh = findViewById(R.id.swipeLayout);
        swipeRefresh.setColorSchemeResources(R.color.Primary);
        //设置手动刷新监听器
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadHomeworkList();
            }
        });

        try {
            classmatesList = getIntent().getStringExtra("classmatesList");
            semester = getIntent().getStringExtra("xnxq");
            week = getIntent().getStringExtra("zc");
            weekDay = getIntent().getStringExtra("xinq");
            date = getIntent().getStringExtra("rq");
            studentCount = getIntent().getStringExtra("rs");
            period = getIntent().getStringExtra("jc");
            semesterName = getIntent().getStringExtra("xnxqmc");
            firstWeek = getIntent().getStringExtra("first_zc");
            kbType = getIntent().getStringExtra("kbtype");
            course = getIntent().getParcelableExtra("course");
            temporaryCourseFlag = getIntent().getStringExtra("lskc");
            kciResult = (JxhdKciBean.ResultSetBean) getIntent().getSerializableExtra("jxhdkci");
            stateByKciResult = (JxhdStateByKciBean.ResultSetBean) getIntent().getSerializableExtra("jxhdstatebykci");
            // Keeps the intent's semester value in a second field alongside semester.
            semesterCopy = semester;
            DebugLog.log("gggg", course.toString());
        } catch (Exception e) {
            classmatesList = "[]";
        }
        loadHomeworkList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadHomeworkList();
    }
}
