/*
 * Shows the teaching-activity page for one class session: a course header, this session's content
 * and goals, and a three-column grid of service entries that each open another page. Loading runs
 * as a chain. initViews fills the header from the launching intent and calls requestMenu, which
 * moves on to loadJxhdKci whether it succeeds or fails. loadJxhdKci picks the current session and
 * then calls loadJxhdState, whose result drives refreshGrid. Pull-to-refresh restarts the chain at
 * loadJxhdKci, so the custom menus fetched at the start stay in menuList. Grid taps go to
 * onItemAction, which sends course, session and intent values to the chosen page, and the
 * title-bar text opens the session history.
 */
package com.dorlalia.activity_kb_common.ui.activity.jxgc.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.stats.CacheDbUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CourseBean;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.JxhdKciBean;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.JxhdStateByKciBean;
import com.dorlalia.activity_kb_common.bean.zdy.ZdyMenuBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyGridView;
import com.dorlalia.activity_kb_common.ui.activity.fdykp.FdykpZdyxq1Activity;
import com.dorlalia.activity_kb_common.ui.activity.frame.jw.GenerayWebActivity;
import com.dorlalia.activity_kb_common.ui.activity.jxgc.adapter.JxhdGrTbAdapter;
import com.dorlalia.activity_kb_common.ui.activity.skqd.SkdmTeaActivity;
import com.dorlalia.activity_kb_common.ui.activity.stfk.StfkCkNewActivity;
import com.dorlalia.activity_kb_common.ui.activity.stfk.StfkTjNewActivity;
import com.dorlalia.activity_kb_common.ui.activity.xueyouquan.XyqKcxqActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.DateUtil;
import config.DateUtil2;
import config.DebugLog;
import config.Logger;
import config.ParamEncoder;
import config.PeriodFormatter;
import config.PeriodUtils;
import app.util.ModuleVersionChecker;
import config.StorageConfig;

/**
 * 教学活动
 */
public class JxhdActivity extends ValvotorBtnActivity implements JxhdGrTbAdapter.OnItemActionListener {

    /**
     * Set to this activity in onCreate before initViews runs; every request, dialog and intent in
     * this class uses it, so it must be assigned first.
     */
    private Context context;
    /**
     * Pop-up panel that shows either the full session content or the full goals; the two click
     * listeners in initViews choose which inner text view is visible before calling show().
     */
    CustomPopup popup;
    private TextView popContent, popGoal;
    /*
        页面内容
     */
    private CourseBean course;
    /**
     * Latest parsed getJxhdStateByKci response; its result set becomes the grid items, and
     * refreshGrid reads it directly, so it is only used after loadJxhdState has parsed a response.
     */
    private JxhdStateByKciBean stateByKci;
    /**
     * Latest session list from getJxhdKci; grid taps and the history button search it again with
     * the same match rule used when it loaded.
     */
    private JxhdKciBean kciBean;
    /**
     * currentKci is the session matched when the list loads and feeds the content and goal texts;
     * targetKci is chosen again on each grid tap and history tap and is what those pages receive
     * as jxhdkci.
     */
    private JxhdKciBean.ResultSetBean currentKci, targetKci;
    private JxhdGrTbAdapter adapter;
    private TextView tvCourseName, tvClassName, tvPeriod, tvTeacher,
            tvContent, tvGoal;
    private ImageView arrow;
    private MyGridView gridView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Raw string from the intent that is passed on unchanged to most pages; it is set to "[]" when
     * reading the intent extras throws.
     */
    private String classmatesList;

    /************************************设置参数*/
    private String xnxq = "";
    private String xnxqCache = "";
    /**
     * Week as delivered in the intent extra zc; this value, not the cleaned number shown in the
     * header, is what the pages opened from here receive.
     */
    private String week = "";
    private String weekday = "";
    private String date = "";
    private String studentCount = "";
    private String period = "";
    private String xnxqName = "";
    private String firstWeek = "";
    private String kbType = "";


    /**
     * Custom menus from requestMenu; refreshGrid appends them after the service items each time it
     * rebuilds the adapter, and parseMenus clears the list before refilling it.
     */
    private List<ZdyMenuBean> menuList = new ArrayList<>();


    /**
     * Fetches the custom menus for this course and then continues with loadJxhdKci on both success
     * and error, so the session and grid still load without menus. The whole course object is sent
     * as Gson JSON passed through ParamEncoder.
     */
    private void requestMenu() {
        menuList.clear();
        // Every request in this class goes to the same controller endpoint under the user's
        // service URL and is told apart only by its action and step parameters.
        String serviceUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> param = new HashMap<>();
        param.put("userId", AppConfig.currentUser.userid);
        param.put("usertype", AppConfig.currentUser.usertype);
        param.put("action", "kcfw");
        param.put("step", "menu");
        // Date and term are read from the intent again into locals that hide the fields of the
        // same names; they are the same extras initViews stored.
        String date = getIntent().getStringExtra("rq");
        String xnxq = getIntent().getStringExtra("xnxq");
        param.put("xnxq", xnxq);
        param.put("rq", date);
        param.put("dataset", ParamEncoder.encode(new Gson().toJson(course)));
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(serviceUrl);
        httpRequest.setParams(param);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                // parseMenus catches its own parse errors, so bad menu JSON does not block the
                // chain; only an exception thrown while starting loadJxhdKci is printed here and
                // ends the chain.
                try {
                    Logger.d("result=" + result);
                    parseMenus(result);
                    loadJxhdKci();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }

            @Override
            public void callbackError(Exception ex) {
                // A failed menu request still loads the sessions, with menuList left empty.
                loadJxhdKci();
            }
        });
        httpRequest.execute(context, "HOME_JRKB", mode);
    }


    // 加载教学活动状态
    private void loadJxhdState() {
        // Asks for the service entries of one session, identified by course, class, date, period
        // and teacher; it runs only from loadJxhdKci's success callback, after currentKci and the
        // texts have been set.
        String serviceUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> param = new HashMap<String, String>();
        param.put("userId", AppConfig.currentUser.userid);
        param.put("usertype", AppConfig.currentUser.usertype);
        param.put("action", "oriJxhd");
        param.put("step", "getJxhdStateByKci");
        param.put("xnxq", xnxq);
        param.put("kcdm", course.getKcdm());
        param.put("skbjdm", course.getSkbj());
        // date is the intent extra rq, while jc here is the course's own period code, not the
        // intent extra jc.
        param.put("rq", date);
        param.put("jc", course.getJcdm());
        param.put("jsgh", course.getJsdm());

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest http = new HttpRequest(context);
        http.setUrl(serviceUrl);
        http.setParams(param);
        http.setMethod("GET");
        http.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String result) {
                Logger.e("TEST2", result);
                // Lenient parsing; the pretty-print, null and complex-map-key options only affect
                // serialization, which this callback never does.
                Gson gson = new GsonBuilder()
                        .setLenient()
                        .enableComplexMapKeySerialization()
                        .serializeNulls()
                        .setPrettyPrinting()
                        .create();
                stateByKci = gson.fromJson(result, JxhdStateByKciBean.class);
                // The live-class entry is kept only when all of these hold: the course is present,
                // its live type is "3", the user type is STU and DateUtil reports the date as
                // today; in every other case each serviceMeeting item is dropped before the grid
                // is built.
                if (course != null && course.getLiveType() != null && course.getLiveType().equals("3") && AppConfig.currentUser.usertype.equals("STU") && DateUtil.isToday(date)) {

                } else {
                    if (stateByKci != null && stateByKci.getResultSet() != null && stateByKci.getResultSet().size() > 0) {
                        // 非直播课次时去掉直播入口
                        Iterator<JxhdStateByKciBean.ResultSetBean> iterator = stateByKci.getResultSet().iterator();
                        // Removal goes through the iterator so items can be dropped while walking
                        // the list, e.g. [serviceSkqd, serviceMeeting, serviceKtlx] becomes
                        // [serviceSkqd, serviceKtlx].
                        while (iterator.hasNext()) {
                            if (iterator.next().getService().equals("serviceMeeting"))
                                iterator.remove();
                        }
                    }
                }


                // The refresh spinner is stopped here and also in the error callbacks of both
                // requests.
                refreshGrid();
                refreshLayout.setRefreshing(false);
            }

            @Override
            public boolean validate(String result) {
                return true;
            }

            @Override
            public void callbackError(Exception ex) {
                // Both error kinds stop the spinner and leave the grid on its previous adapter; a
                // JSONException shows the no-data toast and any other exception the
                // network-failure toast.
                refreshLayout.setRefreshing(false);
                if (ex instanceof JSONException) {
                    ToastUtil.show(context, "暂无数据");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }
        });
        http.execute(context, "hksq", mode);
    }

    // 加载当前教学活动课次
    private void loadJxhdKci() {
        // Fetches every session of this course and class in the term; it runs after the menu
        // request and on each pull-to-refresh, and on success always goes on to loadJxhdState.
        String serviceUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> param = new HashMap<String, String>();
        param.put("userId", AppConfig.currentUser.userid);
        param.put("usertype", AppConfig.currentUser.usertype);
        param.put("action", "oriJxhd");
        param.put("step", "getJxhdKci");
        param.put("xnxq", xnxq);
        param.put("kcdm", course.getKcdm());
        param.put("skbjdm", course.getSkbj());
        param.put("jsgh", course.getJsdm());

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest http = new HttpRequest(context);
        http.setUrl(serviceUrl);
        http.setParams(param);
        http.setMethod("GET");
        http.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String result) {
                Logger.e("TEST1", result);

                Gson gson = new GsonBuilder()
                        .setLenient()
                        .enableComplexMapKeySerialization()
                        .serializeNulls()
                        .setPrettyPrinting()
                        .create();
                kciBean = gson.fromJson(result, JxhdKciBean.class);
                // A session matches when its period equals the course's jcxx after both pass
                // through DateUtil2.normalizePeriod and its date equals the list's currentsj; the
                // loop does not stop at the first match, so with two matches the later one wins.
                if (kciBean != null && kciBean.getResultSet() != null && kciBean.getResultSet().size() > 0)
                    for (int i = 0; i < kciBean.getResultSet().size(); i++) {
                        JxhdKciBean.ResultSetBean kci = kciBean.getResultSet().get(i);

                        if (DateUtil2.normalizePeriod(kci.getJc()).equals(DateUtil2.normalizePeriod(course.getJcxx())) && kci.getRq().equals(kciBean.getCurrentsj())) {
                            // Each match overwrites both the inline and the pop-up texts, so a
                            // refresh that finds no match leaves the earlier texts and currentKci
                            // in place.
                            currentKci = kci;
                            // 填入数据
                            tvContent.setText(currentKci.getSknr());
                            popContent.setText(currentKci.getSknr());
                            tvGoal.setText(currentKci.getMdyq());
                            popGoal.setText(currentKci.getMdyq());
                        }
                    }
                // With no list or fewer than two sessions the history button is hidden, e.g. a
                // one-session list hides it while a two-session list leaves it as it was.
                if (kciBean == null || kciBean.getResultSet() == null || kciBean.getResultSet().size() < 2) {
                    tv_right.setVisibility(View.INVISIBLE);
                }

                // Runs even when no session matched, so the grid still loads.
                loadJxhdState();
            }

            @Override
            public boolean validate(String result) {
                return true;
            }

            @Override
            public void callbackError(Exception ex) {
                // Stops the spinner without calling loadJxhdState, so the grid keeps its earlier
                // content.
                refreshLayout.setRefreshing(false);
                if (ex instanceof JSONException) {
                    ToastUtil.show(context, "暂无数据");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }
        });
        http.execute(context, "hksq", mode);
    }

    // 初始化各项控件
    private void initViews() {
        //设置参数
        try {
            // Each extra is read straight into its field; if anything in this block throws, the
            // fields already read keep their values and only classmatesList is reset.
            classmatesList = getIntent().getStringExtra("classmatesList");//同学列表
            xnxq = getIntent().getStringExtra("xnxq");
            week = getIntent().getStringExtra("zc");
            weekday = getIntent().getStringExtra("xinq");
            date = getIntent().getStringExtra("rq");
            studentCount = getIntent().getStringExtra("rs");
            period = getIntent().getStringExtra("jc");
            xnxqName = getIntent().getStringExtra("xnxqmc");
            firstWeek = getIntent().getStringExtra("first_zc");
            kbType = getIntent().getStringExtra("kbtype");
            // course arrives as a Parcelable, and every later step dereferences it without
            // checking.
            course = getIntent().getParcelableExtra("course");

            xnxqCache = xnxq;
            DebugLog.log("gggg", course.toString());
        } catch (Exception e) {
            classmatesList = "[]";
        }


        // Views are looked up only after the extras are read, because the header text below is
        // built from course.
        tvCourseName = findViewById(R.id.jxgc_kcm);
        tvClassName = findViewById(R.id.jxgc_skbj);
        tvPeriod = findViewById(R.id.jcgc_kc);
        tvTeacher = findViewById(R.id.jxgc_js);
        tvContent = findViewById(R.id.jxgc_jsnr);
        tvGoal = findViewById(R.id.jxgc_mdyq);
        arrow = findViewById(R.id.arrow);
        gridView = findViewById(R.id.item_1);
        // The header puts the class code in brackets before the course name, e.g. skbj "C1" and
        // kcmc "Maths" give "[C1]Maths".
        tvCourseName.setText("[" + course.getSkbj() + "]" + course.getKcmc());


        // When the course carries no class name, the merged class names are fetched by class code,
        // and loadClassNames fills this line in later.
        if (course.getSkbjmc() != null && !course.getSkbjmc().isEmpty())
            tvClassName.setText(course.getSkbjmc());
        else
            loadClassNames(course.getSkbj());
        // Tapping the content line opens the pop-up with only the content visible, and an empty
        // line does nothing; the goal listener below does the same for the goals.
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tvContent.getText().toString().isEmpty()) {
                    popGoal.setVisibility(View.GONE);
                    popContent.setVisibility(View.VISIBLE);
                    popup.show();
                }

            }
        });
        tvGoal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tvGoal.getText().toString().isEmpty()) {
                    popGoal.setVisibility(View.VISIBLE);
                    popContent.setVisibility(View.GONE);
                    popup.show();
                }
            }
        });
        // This local week hides the field: it only feeds the header, while the field from the
        // intent is what later pages receive.
        String week = course.getZc();

        // A numeric zc loses its leading zeros, e.g. "05" becomes "5"; a value that fails to parse
        // is shown as it came.
        if (!(course.getZc() == null || course.getZc().isEmpty())){
            try {
                int week2 = Integer.parseInt(course.getZc());
                week = week2 + "";
            } catch (Exception e) { }

        }
            // The line is built from the date, the week, the weekday from DateUtil2 and the period
            // description, e.g. week "5" and jcxxMs "1-2" give "<date> 第5周 <weekday>[1-2节]".
            tvPeriod.setText(date + " 第" + week + "周 " + DateUtil2.getWeekday(date) + "[" + course.getJcxxMs() + "节]");
        tvTeacher.setText(course.getRkjs());

        arrow.setVisibility(View.INVISIBLE);

        // Starts the load chain; it has to come after the lookups above because the callbacks
        // write into these views.
        requestMenu();
    }

    // 刷新gridview
    private void refreshGrid() {
        // The adapter is rebuilt on every load, so a pull-to-refresh shows the new stateByKci. If
        // the state result set is empty, no grid is built and the custom menu items are not shown
        // either.
        if (stateByKci.getResultSet() != null && stateByKci.getResultSet().size() > 0) {
            // A fresh adapter starts with only the state items and then receives one wrapped item
            // per custom menu, so menus are not repeated across refreshes, e.g. 4 services and 2
            // menus give 6 cells in two rows of three.
            gridView.setNumColumns(3);
            adapter = new JxhdGrTbAdapter(
                    context,
                    stateByKci.getResultSet(),
                    1, this);
            if (!menuList.isEmpty()) {
                List<JxhdStateByKciBean.ResultSetBean> items = new ArrayList<>();
                for (ZdyMenuBean zdyMenuBean : menuList) {
                    items.add(new JxhdStateByKciBean.ResultSetBean(zdyMenuBean));
                }
                adapter.addItems(items);
            }
            gridView.setAdapter(adapter);
        }
    }

    /*
      item监听
     */
    @Override
    public void onItemAction(View view, JxhdStateByKciBean.ResultSetBean rsb, int position) {

        // Custom menu items carry a ZdyMenuBean and are handled before any session lookup: tzlx
        // "html" opens the web page with the link fields, and any other value opens the survey
        // page with the flow fields.
        if (rsb.getZdyMenuBean() != null) {
            if (rsb.getZdyMenuBean().getTzlx().equals("html")) {
                Intent it = new Intent(context, GenerayWebActivity.class);
                it.putExtra("title", rsb.getZdyMenuBean().getName());
                it.putExtra("ljdz", rsb.getZdyMenuBean().getLjdz());
                it.putExtra("ljfs", rsb.getZdyMenuBean().getLjfs());
                it.putExtra("type", rsb.getZdyMenuBean().getType());
                it.putExtra("content", rsb.getZdyMenuBean().getContent());
                it.putExtra("menuName", rsb.getZdyMenuBean().getMenuName());
                startActivity(it);
            } else {
                //服务调查
                Intent intent = new Intent();
                intent.setClass(context, FdykpZdyxq1Activity.class);// 服务调查
                intent.putExtra("name", rsb.getZdyMenuBean().getName());
                intent.putExtra("systemsource", rsb.getZdyMenuBean().getSystemsource());
                intent.putExtra("lcid", rsb.getZdyMenuBean().getLcid());
                intent.putExtra("mHidekey", rsb.getZdyMenuBean().getHidekey());
                intent.putExtra("tjlx", rsb.getZdyMenuBean().getTjlx());
                intent.putExtra("step", rsb.getZdyMenuBean().getStep());
                intent.putExtra("dataset", rsb.getZdyMenuBean().getDataset());
                startActivity(intent);
            }
            // Returning here keeps menu taps out of the session check and the service switch
            // below.
            return;
        }
        // Cleared first so a session chosen by an earlier tap cannot carry over; the same match
        // rule as in loadJxhdKci picks the session, and the last match wins.
        targetKci = null;
        if (kciBean != null && kciBean.getResultSet() != null && kciBean.getResultSet().size() > 0)
            for (int i = 0; i < kciBean.getResultSet().size(); i++) {
                JxhdKciBean.ResultSetBean kci = kciBean.getResultSet().get(i);
                if (DateUtil2.normalizePeriod(kci.getJc()).equals(DateUtil2.normalizePeriod(course.getJcxx())) && kci.getRq().equals(kciBean.getCurrentsj())) {
                    targetKci = kci;
                }
            }
        // With no matching session no page opens; the dialog cannot be cancelled with back or
        // outside taps and closes only through its OK button.
        if (targetKci == null) {
            CustomDialog dialog = new CustomDialog.Builder(context)
                    .setMessage("课次信息有误！")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.cancel();
                        }
                    }).create();
            dialog.setCancelable(false);
            dialog.show();
        } else
            switch (rsb.getService()) {
                case "serviceSkqd":
                    // --------------------------------------------------------------
                    CacheDbUtil.recordMenuClick(context, "frmskqd");
                    // Students and other user types open different check-in pages. The student
                    // page gets the shared extras, including classmatesList and the tapped item,
                    // while the other page takes period and date from targetKci rather than from
                    // the intent.
                    if (AppConfig.currentUser.usertype.equals("STU")) {
                        // 跳转到签到主页/学生
                        Intent intent = new Intent(context,
                                SkqdzrActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 关闭当前的在整个backstack之顶的所有Activity
                        intent.putExtra("course", course);
                        intent.putExtra("jxhdkci", targetKci);
                        intent.putExtra("rs", studentCount);
                        intent.putExtra("classmatesList", classmatesList);
                        intent.putExtra("wdkb_flag", true);
                        intent.putExtra("xnxq", xnxq);
                        intent.putExtra("kbtype", "wdkb");
                        intent.putExtra("zc", week);
                        intent.putExtra("jc", period);
                        intent.putExtra("xinq", weekday);
                        intent.putExtra("rq", date);
                        intent.putExtra("rs", studentCount);
                        intent.putExtra("xnxqmc", xnxqName);
                        intent.putExtra("lskc", "1");
                        intent.putExtra("jxhdstatebykci", rsb);

                        startActivity(intent);
                    } else {
                        // 跳转到签到页面教师
                        Intent intent = new Intent(context, SkdmTeaActivity.class);
                        intent.putExtra("zc", week);
                        intent.putExtra("jc", targetKci.getJc());
                        intent.putExtra("xinq", weekday);
                        intent.putExtra("rq",  targetKci.getRq());
                        intent.putExtra("xnxq", xnxq);
                        intent.putExtra("kcmc", course.getKcmc());
                        // The period label is the course's jcxx passed through
                        // PeriodUtils.duplicateWithDash and PeriodFormatter, with "节" appended.
                        intent.putExtra("zhoushu", PeriodFormatter.format(context, PeriodUtils.duplicateWithDash(course.getJcxx()))
                                + "节");
                        intent.putExtra("bjmc", course.getSkbj());
                        // The course code falls back to the whole class code when kcdm is null or
                        // blank.
                        if (!(course.getKcdm() == null || course.getKcdm().trim().length() <= 0)) {
                            intent.putExtra("kcdm", course.getKcdm());
                        } else {
                            intent.putExtra("kcdm", course.getSkbj());
                        }
                        intent.putExtra("skbj", course.getSkbj());
                        intent.putExtra("xf", course.getXf());
                        intent.putExtra("rs", studentCount);
                        intent.putExtra("jsxm", course.getRkjs());
                        intent.putExtra("jsgh", course.getJsdm());
                        intent.putExtra("skbjmc", course.getSkbjmc());
                        intent.putExtra("time", studentCount);
                        intent.putExtra("course", course);
                        intent.putExtra("jxhdkci", targetKci);

                        startActivity(intent);
                    }
                    break;
                case "serviceKtlx":
                    // --------------------------------------------------------------
                    CacheDbUtil.recordMenuClick(context, "frmktlx");
                    // Student and teacher pages receive the same extras; only the target class
                    // differs, and the next case follows the same pattern.
                    if (AppConfig.currentUser.usertype.equals("STU")) {
                        Intent intent = new Intent(context, KtlxzrActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 关闭当前的在整个backstack之顶的所有Activity
                        intent.putExtra("course", course);
                        intent.putExtra("jxhdkci", targetKci);
                        intent.putExtra("rs", studentCount);
                        intent.putExtra("classmatesList", classmatesList);
                        intent.putExtra("wdkb_flag", true);
                        intent.putExtra("xnxq", xnxq);
                        intent.putExtra("kbtype", "wdkb");
                        intent.putExtra("zc", week);
                        intent.putExtra("jc", period);
                        intent.putExtra("xinq", weekday);
                        intent.putExtra("rq", date);
                        intent.putExtra("rs", studentCount);
                        intent.putExtra("xnxqmc", xnxqName);
                        intent.putExtra("jxhdstatebykci", rsb);
                        intent.putExtra("lskc", "1");

                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, KtlxJsActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 关闭当前的在整个backstack之顶的所有Activity
                        intent.putExtra("course", course);
                        intent.putExtra("jxhdkci", targetKci);
                        intent.putExtra("rs", studentCount);
                        intent.putExtra("classmatesList", classmatesList);
                        intent.putExtra("wdkb_flag", true);
                        intent.putExtra("xnxq", xnxq);
                        intent.putExtra("kbtype", "wdkb");
                        intent.putExtra("zc", week);
                        intent.putExtra("jc", period);
                        intent.putExtra("xinq", weekday);
                        intent.putExtra("rq", date);
                        intent.putExtra("rs", studentCount);
                        intent.putExtra("xnxqmc", xnxqName);
                        intent.putExtra("jxhdstatebykci", rsb);
                        intent.putExtra("lskc", "1");

                        startActivity(intent);
                    }


                    break;
                case "serviceYxtw":
                    // --------------------------------------------------------------
                    CacheDbUtil.recordMenuClick(context, "frmyxtw");
                    if (AppConfig.currentUser.usertype.equals("STU")) {
                        Intent intent = new Intent(context, YxtwzrActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 关闭当前的在整个backstack之顶的所有Activity
                        intent.putExtra("course", course);
                        intent.putExtra("jxhdkci", targetKci);
                        intent.putExtra("rs", studentCount);
                        intent.putExtra("classmatesList", classmatesList);
                        intent.putExtra("wdkb_flag", true);
                        intent.putExtra("xnxq", xnxq);
                        intent.putExtra("kbtype", "wdkb");
                        intent.putExtra("zc", week);
                        intent.putExtra("jc", period);
                        intent.putExtra("xinq", weekday);
                        intent.putExtra("rq", date);
                        intent.putExtra("rs", studentCount);
                        intent.putExtra("xnxqmc", xnxqName);
                        intent.putExtra("jxhdstatebykci", rsb);
                        intent.putExtra("lskc", "1");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, YxtwJsActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 关闭当前的在整个backstack之顶的所有Activity
                        intent.putExtra("course", course);
                        intent.putExtra("jxhdkci", targetKci);
                        intent.putExtra("rs", studentCount);
                        intent.putExtra("classmatesList", classmatesList);
                        intent.putExtra("wdkb_flag", true);
                        intent.putExtra("xnxq", xnxq);
                        intent.putExtra("kbtype", "wdkb");
                        intent.putExtra("zc", week);
                        intent.putExtra("jc", period);
                        intent.putExtra("xinq", weekday);
                        intent.putExtra("rq", date);
                        intent.putExtra("rs", studentCount);
                        intent.putExtra("xnxqmc", xnxqName);
                        intent.putExtra("jxhdstatebykci", rsb);
                        intent.putExtra("lskc", "1");

                        startActivity(intent);
                    }


                    break;
                case "serviceKhzy":
                    // --------------------------------------------------------------
                    CacheDbUtil.recordMenuClick(context, "frmkhzy");
                    // intent is declared inside this case but, under Java switch scoping, stays
                    // visible to the cases after it; each later case assigns it before use.
                    Intent intent;
                    if (AppConfig.currentUser.usertype.equals("STU")) {
                        intent = new Intent(context, KhzyzrActivity.class);
                    } else {
                        intent = new Intent(context, KhzyJsActivity.class);
                    }
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 关闭当前的在整个backstack之顶的所有Activity
                    intent.putExtra("course", course);
                    intent.putExtra("jxhdkci", targetKci);
                    intent.putExtra("rs", studentCount);
                    intent.putExtra("classmatesList", classmatesList);
                    intent.putExtra("wdkb_flag", true);
                    intent.putExtra("xnxq", xnxq);
                    intent.putExtra("kbtype", "wdkb");
                    intent.putExtra("zc", week);
                    intent.putExtra("jc", period);
                    intent.putExtra("xinq", weekday);
                    intent.putExtra("rq", date);
                    intent.putExtra("rs", studentCount);
                    intent.putExtra("xnxqmc", xnxqName);
                    intent.putExtra("jxhdstatebykci", rsb);
                    intent.putExtra("lskc", "1");

                    startActivity(intent);
                    break;
                case "serviceStfk":
                    // --------------------------------------------------------------

                    if (AppConfig.currentUser.usertype.equals("STU")) {
                        CacheDbUtil.recordMenuClick(context, "frmxsckstfk");
                    } else {
                        CacheDbUtil.recordMenuClick(context, "ckstfk");
                    }
                    intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 关闭当前的在整个backstack之顶的所有Activity
                    // The new feedback pages need both a non-empty StorageConfig.version and an
                    // "ot" module version of at least 1.2, with a missing version counted as "0",
                    // e.g. "1.3" picks the new pages while "1.1" or no version picks the old ones.
                    String ort = ModuleVersionChecker.getModuleVersion(context, "ot");
                    if (ort == null || ort.isEmpty()) {
                        ort = "0";
                    }
                    if (StorageConfig.version != null && StorageConfig.version.length() > 0 && Double.parseDouble(ort) >= 1.2) {
                        if (AppConfig.currentUser.usertype.equals("STU")) {
                            intent.setClass(context, StfkTjNewActivity.class);// 新学生端
                        } else {
                            intent.setClass(context, StfkCkNewActivity.class);// 新教师端

                        }
                        intent.putExtra("skbjdm", course.getSkbj());// 上课班级代码
                        intent.putExtra("skbjmc", course.getSkbjmc());// 上课班级名称
                        intent.putExtra("jc", course.getJcxx());// 节次
                        intent.putExtra("zc", week);// 周次
                        intent.putExtra("xnxq", xnxq);// 学年学期
                        if (!(course.getKcdm() == null || course.getKcdm().trim().length() <= 0)) {
                            intent.putExtra("kcdm", course.getKcdm().trim()); // 课程代码
                        } else {
                            // Without a course code, the part of the class code before the first
                            // dash is used, e.g. "K100-02" gives "K100".
                            intent.putExtra("kcdm", course.getSkbj().split("-")[0]);// 课程代码
                        }

                        intent.putExtra("kcmc", course.getKcmc()); // 课程名称
                        intent.putExtra("rq",date); // 日期
                        intent.putExtra("xq", weekday);// 星期
                        intent.putExtra("jsxm", course.getRkjs());// 老师
                        intent.putExtra("jsdm", course.getJsdm()); //老师工号

                        // Content is read from the on-screen text, so it is whatever loadJxhdKci
                        // last filled in, or empty.
                        intent.putExtra("sknr", tvContent.getText().toString());//授课内容


                    } else {
                        if (AppConfig.currentUser.usertype.equals("STU")) {
                            intent.setClass(context, StfkzrActivity.class);

                        } else {
                            intent.setClass(context, StfkJsActivity.class);

                        }
                        intent.putExtra("course", course);
                        intent.putExtra("jxhdkci", targetKci);
                        intent.putExtra("rs", studentCount);
                        intent.putExtra("classmatesList", classmatesList);
                        intent.putExtra("wdkb_flag", true);
                        intent.putExtra("xnxq", xnxq);
                        intent.putExtra("kbtype", "wdkb");
                        intent.putExtra("zc", week);
                        intent.putExtra("jc", period);
                        intent.putExtra("xinq", weekday);
                        intent.putExtra("rq", date);
                        intent.putExtra("rs", studentCount);
                        intent.putExtra("xnxqmc", xnxqName);
                        intent.putExtra("jxhdstatebykci", rsb);
                        // Only the old pages also receive the session list's currentsj.
                        intent.putExtra("currentsj", kciBean.getCurrentsj());
                        intent.putExtra("lskc", "1");
                    }

                    startActivity(intent);
                    break;
                case "serviceMeeting":
                    // --------------------------------------------------------------
                    CacheDbUtil.recordMenuClick(context, "live");

                    // This case is reachable only when loadJxhdState kept the serviceMeeting item.
                    // Content and goals come from currentKci, with null fields sent as empty
                    // strings, and both extras are left out when no session matched at load time.
                    intent = new Intent(context, JxgcZbktActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 关闭当前的在整个backstack之顶的所有Activity
                    intent.putExtra("course", course);
                    intent.putExtra("jxhdkci", targetKci);
                    intent.putExtra("rs", studentCount);
                    intent.putExtra("classmatesList", classmatesList);
                    intent.putExtra("wdkb_flag", true);
                    intent.putExtra("xnxq", xnxq);
                    intent.putExtra("skbjdm", course.getSkbj());
                    intent.putExtra("skbjmc", course.getSkbjmc());
                    intent.putExtra("kcmc", course.getKcmc());
                    intent.putExtra("kcdm", course.getKcdm());
                    intent.putExtra("xq", weekday);
                    intent.putExtra("jsxm", course.getRkjs());
                    intent.putExtra("jc", course.getJcxx());
                    if (currentKci != null) {
                        intent.putExtra("jsnr", currentKci.getSknr() != null ? currentKci.getSknr() : "");
                        intent.putExtra("mdyq", currentKci.getMdyq() != null ? currentKci.getMdyq() : "");
                    }
                    intent.putExtra("kbtype", "wdkb");
                    intent.putExtra("zc", week);
                    intent.putExtra("xinq", weekday);
                    intent.putExtra("rq", date);
                    intent.putExtra("rs", studentCount);
                    intent.putExtra("xnxqmc", xnxqName);
                    intent.putExtra("jxhdstatebykci", rsb);
                    startActivity(intent);
                    break;
                case "serviceJxzy":
                    // --------------------------------------------------------------
                    CacheDbUtil.recordMenuClick(context, "frmxyq");

                    // Teacher info is sent as a JSON array holding one object with jsdm and jsxm;
                    // a JSONException while filling it is only printed, and the object is still
                    // added.
                    JSONObject jsinfo0 = new JSONObject();
                    JSONArray jsinfo2 = new JSONArray();
                    try {
                        jsinfo0.put("jsdm", course.getJsdm());
                        jsinfo0.put("jsxm", course.getRkjs());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jsinfo2.put(jsinfo0);
                    String jsinfo = jsinfo2.toString();

                    intent = new Intent(context, XyqKcxqActivity.class);// 新版教学资源

                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 关闭当前的在整个backstack之顶的所有Activity
                    intent.putExtra("title", "教学资源");
                    // The bjmc extra carries the course name here; the class name goes in skbjmc.
                    intent.putExtra("bjdm", course.getSkbj());
                    intent.putExtra("bjmc", course.getKcmc());
                    intent.putExtra("bjlx", "1");
                    intent.putExtra("xnxq", xnxq);
                    intent.putExtra("jsxm", course.getRkjs());
                    intent.putExtra("jsinfo", jsinfo);

                    intent.putExtra("jsdm", course.getJsdm());
                    intent.putExtra("skbjdm", course.getSkbj());
                    intent.putExtra("skbjmc", course.getSkbjmc());
                    intent.putExtra("jxhdkci", targetKci);

                    intent.putExtra("course", course);
                    if (course.getKcdm() != null && course.getKcdm().trim().length() > 0) {
                        intent.putExtra("kcdm", course.getKcdm().trim());
                    } else {
                        // Same dash-split fallback for the course code as in the feedback case.
                        intent.putExtra("kcdm", course.getSkbj().split("-")[0]);
                    }
                    intent.putExtra("kcmc", course.getKcmc());
                    intent.putExtra("codemode", "jxhd");// 加载方式字段

                    startActivity(intent);
                    break;
                case "serviceKtbx":
                    // --------------------------------------------------------------
                    CacheDbUtil.recordMenuClick(context, "frmktbx");
                    // Built like the live-class case, with lskc "1" added.
                    intent = new Intent(context, JxgcKtbxActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 关闭当前的在整个backstack之顶的所有Activity
                    intent.putExtra("course", course);
                    intent.putExtra("jxhdkci", targetKci);
                    intent.putExtra("rs", studentCount);
                    intent.putExtra("classmatesList", classmatesList);

                    intent.putExtra("wdkb_flag", true);
                    intent.putExtra("xnxq", xnxq);

                    intent.putExtra("skbjdm", course.getSkbj());
                    intent.putExtra("skbjmc", course.getSkbjmc());
                    intent.putExtra("kcmc", course.getKcmc());
                    intent.putExtra("kcdm", course.getKcdm());
                    intent.putExtra("xq", weekday);
                    intent.putExtra("jsxm", course.getRkjs());
                    intent.putExtra("jc", course.getJcxx());
                    intent.putExtra("lskc", "1");
                    if (currentKci != null) {
                        intent.putExtra("jsnr", currentKci.getSknr() != null ? currentKci.getSknr() : "");
                        intent.putExtra("mdyq", currentKci.getMdyq() != null ? currentKci.getMdyq() : "");
                    }
                    intent.putExtra("kbtype", "wdkb");
                    intent.putExtra("zc", week);
                    intent.putExtra("xinq", weekday);
                    intent.putExtra("rq", date);
                    intent.putExtra("rs", studentCount);
                    intent.putExtra("xnxqmc", xnxqName);
                    intent.putExtra("jxhdstatebykci", rsb);


                    startActivity(intent);
                    break;
                default:
                    break;
            }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jxgc);
        tvTitle.setText("教学过程");
        // The base activity's title-bar views are used right after setContentView; the right-hand
        // text becomes the history button.
        imgRight.setVisibility(View.INVISIBLE);
        imgRight2.setVisibility(View.INVISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("历史课次");
        // Order matters: context, the pop-up views and refreshLayout are all assigned before
        // initViews starts the network chain, whose callbacks use them.
        context = this;
        popup=findViewById(R.id.pop_msg);
        popContent = findViewById(R.id.pop_jsnr);
        popGoal = findViewById(R.id.pop_mdyq);
        popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the open pop-up closes it.
                if(popup.isShown()){
                    popup.dismiss();
                }

            }
        });
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        refreshLayout.setColorSchemeResources(R.color.Primary);
        refreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Refresh restarts at loadJxhdKci, not requestMenu, so the menus from the
                        // first load are reused.
                        loadJxhdKci();
                    }
                }
        );
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 历史课次
                if (kciBean != null && kciBean.getResultSet() != null && kciBean.getResultSet().size() > 0) {
                    for (int i = 0; i < kciBean.getResultSet().size(); i++) {
                        JxhdKciBean.ResultSetBean kci = kciBean.getResultSet().get(i);

                        if (DateUtil2.normalizePeriod(kci.getJc()).equals(DateUtil2.normalizePeriod(course.getJcxx())) && kci.getRq().equals(kciBean.getCurrentsj())) {
                           if(i<kciBean.getResultSet().size()-1){
                               targetKci=kciBean.getResultSet().get(i+1);
                           }else {
                               targetKci=kci;
                           }
                        }
                    }
                    // targetKci is not cleared before this search, so a value left by an earlier
                    // tap is kept when nothing matches; the first entry becomes the target only
                    // when it is still null.
                    if(targetKci==null){
                        targetKci=kciBean.getResultSet().get(0);
                        // Both branches start the history page with the same extras; they differ
                        // only in how targetKci was chosen.
                        Intent intent = new Intent(context, JxhdLsActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 关闭当前的在整个backstack之顶的所有Activity
                        intent.putExtra("course", course);
                        intent.putExtra("jxhdkci", targetKci);
                        intent.putExtra("rs", studentCount);
                        intent.putExtra("classmatesList", classmatesList);

                        intent.putExtra("wdkb_flag", true);
                        intent.putExtra("xnxq", xnxq);
                        intent.putExtra("kbtype", "wdkb");
                        intent.putExtra("zc", week);
                        intent.putExtra("jc", period);
                        intent.putExtra("xinq", weekday);
                        intent.putExtra("rq", date);
                        intent.putExtra("rs", studentCount);
                        intent.putExtra("xnxqmc", xnxqName);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(context, JxhdLsActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 关闭当前的在整个backstack之顶的所有Activity
                        intent.putExtra("course", course);
                        intent.putExtra("jxhdkci", targetKci);
                        intent.putExtra("rs", studentCount);
                        intent.putExtra("classmatesList", classmatesList);

                        intent.putExtra("wdkb_flag", true);
                        intent.putExtra("xnxq", xnxq);
                        intent.putExtra("kbtype", "wdkb");
                        intent.putExtra("zc", week);
                        intent.putExtra("jc", period);
                        intent.putExtra("xinq", weekday);
                        intent.putExtra("rq", date);
                        intent.putExtra("rs", studentCount);
                        intent.putExtra("xnxqmc", xnxqName);
                        startActivity(intent);
                    }
                }

            }
        });

        initViews();
    }

    /**
     * Fetches the merged classes for a class code and writes their names, joined by commas, into
     * the class-name line; on failure the line is left unchanged.
     */
    void loadClassNames(String kcdm) {
        String serviceUrl =
                AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> param = new HashMap<String, String>();
        param.put("userId", AppConfig.currentUser.userid);
        param.put("usertype", AppConfig.currentUser.usertype);
        param.put("action", "oriCk");
        param.put("step", "gethbbj");
        param.put("xnxq", xnxq);
        param.put("skbjdm", kcdm);
        // An empty term skips the request. Otherwise the first four characters go in xn and the
        // fifth in xq_m, so a term shorter than five characters throws here.
        if (param.get("xnxq").isEmpty()) return;
        String xn = param.get("xnxq").substring(0, 4);
        String xq = param.get("xnxq").substring(4, 5);
        param.put("xn", xn);
        param.put("xq_m", xq);

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest http = new HttpRequest(context);
        http.setUrl(serviceUrl);
        http.setParams(param);
        http.setMethod("GET");
        http.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String result) {
                try {
                    JSONObject jo = new JSONObject(result);
                    JSONArray ja = jo.getJSONArray("resultSet");
                    String classNames = "";
                    // Names are joined with commas and no spaces, e.g. rows "A" and "B" give
                    // "A,B"; an empty array leaves the line untouched.
                    for (int i = 0; i < ja.length(); i++) {
                        jo = ja.getJSONObject(i);
                        if (!classNames.isEmpty()) {
                            classNames += ",";
                        }
                        classNames += jo.getString("bjmc");
                    }
                    if (!classNames.isEmpty()) {
                        tvClassName.setText(classNames.trim());//拿到合班班级
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public boolean validate(String arg0) {
                return false;
            }

            @Override
            public void callbackError(Exception ex) {
            }
        });
        http.execute(context, "ksap", mode);
    }

    /**
     * Rebuilds menuList from a JSON object. Each entry of "result" becomes a survey menu with flow
     * fields, and each entry of "resulthtml" becomes a link menu marked tzlx "html". Any error,
     * such as a missing key, stops parsing but keeps what was already added, e.g. a response
     * without "resulthtml" still yields its "result" menus.
     */
    public void parseMenus(String json) {
        menuList.clear();
        // Null or empty input leaves the list empty.
        if (json == null || json.isEmpty()) return;
        try {
            JSONObject object = new JSONObject(json);
            JSONArray array = object.getJSONArray("result");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                ZdyMenuBean menu = new ZdyMenuBean();
                // getString throws when a field is missing, which ends parsing at that entry and
                // drops it along with everything after it.
                menu.setName(obj.getString("name"));
                menu.setSystemsource(obj.getString("systemsource"));
                menu.setLcid(obj.getString("lcid"));
                menu.setHidekey(obj.getString("hidekey"));
                menu.setTjlx(obj.getString("tjlx"));
                menu.setStep(obj.getString("step"));
                menu.setDataset(obj.getString("dataset"));
                menuList.add(menu);
            }
            array = object.getJSONArray("resulthtml");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                ZdyMenuBean menu = new ZdyMenuBean();
                menu.setTzlx("html");
                menu.setName(obj.getString("name"));
                menu.setContent(obj.getString("content"));
                menu.setLjdz(obj.getString("ljdz"));
                menu.setLjfs(obj.getString("ljfs"));
                menu.setType(obj.getString("type"));
                menu.setMenuName(obj.getString("menuName"));
                menuList.add(menu);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}
