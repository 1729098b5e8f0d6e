/*
 * Runs a course-timetable query screen: startup fetches the user's profile, then the term list,
 * picks the current term and sets up the header for major courses. Taps on header filter rows open
 * one shared popup list, filled by a MultiSourceAdapter built with a mode number. Picks come back
 * through onPickerItemClick, which updates the filter codes and clears shown results through
 * resetAndLoad. The search tap checks the inputs and calls loadCourseList, whose page is handed to
 * showCourseResults on the UI thread. Pages are appended when the list asks for more through
 * onLoadMore. State shared across all of this: the filter codes, kcbList as the latest page and
 * kcbItems as the rows gathered so far.
 */
package com.dorlalia.activity_kb_common.ui.activity.HYDX.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivityRe;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.Cddwbean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.GetNJBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.GetkcBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.GetzyBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.KcbListBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.KkxqBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.UserInfoBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.XnxqListBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.GetYxBean;
import com.dorlalia.activity_kb_common.ui.activity.zx.NewsReflshListView;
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
import config.DebugLog;
import config.Logger;
import config.ParamEncoder;
import config.PinyinHelper;

import network.HttpRequest;

import app.menu.ProgressHelper;

import course.CourseTableAdapter;
import course.MultiSourceAdapter;

import dialog.CourseDetailDialog;
import dialog.TeacherDialog;

import com.dorlalia.activity_kb_common.ui.activity.HYDX.view.ScheduleFilterView;
import com.dorlalia.activity_kb_common.ui.activity.HYDX.view.CourseSearchView;

/**
 * Registers itself as the click listener for header rows, as the picker callback for
 * MultiSourceAdapter, as the row-action callback for CourseTableAdapter and as the load-more
 * listener of the course list, so every user action funnels back into this activity's methods.
 */
public class KcbCxActivity extends ValvotorBtnActivityRe implements CourseTableAdapter.CourseActionListener, MultiSourceAdapter.OnRowClickListener, View.OnClickListener, NewsReflshListView.OnLoadListener {

    private Context context;
    private TextView searchText;
    private TextView hintText;
    private EditText kechengEdit;
    private RelativeLayout xueqiLayout, zhuanyekeLayout, shijianLayout;
    private FrameLayout rootView;
    private CourseSearchView headerView;
    private ScheduleFilterView filterView;
    private ListView filterList;
    private ListView ckjcList;
    private NewsReflshListView courseList;
    /**
     * tuihuiPopup is the single picker popup reused by every filter; each loader swaps a new
     * adapter into filterList before showing it, and the caller or loader sets hintText as its
     * title.
     */
    private CustomPopup tuihuiPopup, kcxqPopup, jsxqPopup;
    private CourseDetailDialog kcxqDialog;
    private TeacherDialog teacherDialog;
    private UserInfoBean userInfo;
    /**
     * Server-loaded option lists are kept in fields so that onPickerItemClick can index them with
     * the row position stored in the tapped view's tag; each is replaced on every reload.
     */
    private XnxqListBean xnxqList;
    private GetzyBean zyList;
    private GetNJBean njList;
    private GetYxBean yxList;
    private GetkcBean kcList;
    private KkxqBean kkxqList;
    /**
     * Unlike the other lists, the department list is built by hand from sorted JSON and wrapped in
     * kkdwBean, which is what the picker and onPickerItemClick read.
     */
    private List<Cddwbean.ResultSetBean> kkdwList;
    private Cddwbean kkdwBean;
    private CourseTableAdapter kcbAdapter;
    private MultiSourceAdapter filterAdapter;
    /**
     * Holds only the most recent page from the server; resetAndLoad swaps in an empty-result bean
     * and applyCourseType sets it to null.
     */
    private KcbListBean kcbList;
    /**
     * Rows gathered across pages; null tells the next showCourseResults call to build a fresh
     * adapter instead of appending.
     */
    private ArrayList<KcbListBean.ResultsetBean> kcbItems;
    /**
     * Starts empty and is set by loadTermList to the term whose dqxq flag is "1", then by a term
     * pick.
     */
    private String xnxqCode = "";
    private String xnxqName;
    /**
     * Course scope sent as kcfw: "1", "2" or "3", taken from the course-type row index plus one;
     * initViews sets "1" to match the first type.
     */
    private String kcfwScope = "";
    /**
     * Empty means no major is chosen; the search button checks this in major-course mode and each
     * term or college pick clears it again.
     */
    private String zyCode = "";
    /**
     * nj and yxCode stay null until the user profile arrives; the major row checks yxCode for null
     * before it loads majors.
     */
    private String nj;
    private String yxCode;
    private String kkdwName = "";
    private String kkxqName = "";
    /**
     * Campus code sent with scopes "2" and "3"; null until a campus is picked.
     */
    private String kkxqCode;
    private String kkdwCode = "";
    /**
     * Mirrors the list's page number; requests read courseList.getPage() directly rather than this
     * field.
     */
    public int page = 1;
    /**
     * Sent as pagenum, and a page holding exactly this many rows is taken as a sign that more may
     * follow.
     */
    public int pageSize = 20; //一次请求的条目数
    private TextView xueqiText, zhuanyekeText, zhuanyeText ,shijianText;           //学期、专业课、专业、时间

    /**
     * Shared by loadUserInfo and loadTermList: the first shows it and the second dismisses it on
     * success, so initViews must create it before loadUserInfo runs.
     */
    private ProgressHelper loadingDialog = null;

    /**
     * Fetches the majors for the current grade and college and opens the picker in mode 3; the
     * caller has already set the popup title.
     */
    private void loadMajors() {
        // 查询专业
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getMt");
        params.put("step", "getzy");
        // nj and yxCode come from the profile or earlier picks; a term pick resets nj to an empty
        // string.
        params.put("nj", nj);
        params.put("yx", yxCode);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest getZyListLoad = new HttpRequest(context);
        getZyListLoad.setUrl(url);
        getZyListLoad.setParams(params);
        getZyListLoad.setMethod("GET");
        getZyListLoad.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("KcbCxActivity", " getGetzyBean result = " + result);
                Gson gson = new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();
                zyList = gson.fromJson(result, GetzyBean.class);
                // Mode 3 routes a pick to case 3 of onPickerItemClick, which reads zyList by the
                // row index.
                filterAdapter = new MultiSourceAdapter(context, null, null, null, zyList, null, null, null, null, KcbCxActivity.this, 3);
                filterList.setAdapter(filterAdapter);
                filterAdapter.notifyDataSetChanged();
                // The popup is opened only after data has arrived; on error a toast is shown
                // instead, "暂无数据" for a JSONException and a network message for anything else.
                tuihuiPopup.show();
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
            public boolean validate(String result) {
                return false;
            }
        });
        getZyListLoad.send(context, "ksap", httpMode, false);
    }

    /**
     * Fetches the course departments for the chosen term, sorts them by name and opens the picker
     * in mode 5. The local ProgressHelper hides the field of the same name, so this spinner is
     * separate from the startup one; it is dismissed on parse failure, on error and in validate.
     */
    private void loadDepartments() {
        final ProgressHelper loadingDialog = new ProgressHelper();
        loadingDialog.show(context);
        // 查询开课单位
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_ggym");
        params.put("step", "getCddw");
        // The current term code is sent so the list matches the term being searched.
        params.put("xnxq", xnxqCode);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest getKkdwListLoad = new HttpRequest(context);
        getKkdwListLoad.setUrl(url);
        getKkdwListLoad.setParams(params);
        getKkdwListLoad.setMethod("GET");
        getKkdwListLoad.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("KcbCxActivity", " getKkdwBean result = " + result);
                try {
                    JSONObject jsonObjectResult = new JSONObject(result);
                    // A missing resultSet key makes getString throw, which lands in the catch
                    // below and shows "暂无数据" with no popup.
                    String resultStr = jsonObjectResult.getString("resultSet") == null ? "" : jsonObjectResult.getString("resultSet").trim();
                    // The resultSet value is read as text and parsed as a JSON array; each element
                    // is collected so it can be sorted.
                    JSONArray resultJsonArray = new JSONArray(resultStr);
                    List<JSONObject> resultIns = new ArrayList<JSONObject>();
                    for (int i = 0; i < resultJsonArray.length(); i++) {
                        resultIns.add(resultJsonArray.getJSONObject(i));
                    }

                    // 按名称排序
                    Collections.sort(resultIns, new Comparator<JSONObject>() {
                        @Override
                        public int compare(JSONObject object1, JSONObject object2) {
                            int i = 0;
                            try {
                                i = PinyinHelper.PinyinSortKey(object1.getString("mc")).
                                        compareTo(PinyinHelper.PinyinSortKey(object2.getString("mc")));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return i;
                        }
                    });
                    // Both the list and its wrapper are rebuilt on every load, so an earlier
                    // department list is discarded; dm and mc are trimmed and a missing key throws
                    // into the catch.
                    kkdwBean = new Cddwbean();
                    kkdwList = new ArrayList<Cddwbean.ResultSetBean>();
                    for (int i = 0; i < resultIns.size(); i++) {
                        JSONObject jsonObjectIn = resultIns.get(i);
                        String dm = jsonObjectIn.get("dm").toString().trim();
                        String mc = jsonObjectIn.get("mc").toString().trim();
                        Cddwbean.ResultSetBean bean = new Cddwbean.ResultSetBean(dm, mc);
                        kkdwList.add(bean);
                    }
                    kkdwBean.setResultSet(kkdwList);
                }catch (Exception e){
                    loadingDialog.dismiss();
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                loadingDialog.dismiss();
                // The title is set here, after success, because the click handler for this row
                // sets none.
                hintText.setText("请选择开课单位");
                // Mode 5 routes a pick to case 5 of onPickerItemClick, which reads kkdwBean.
                filterAdapter = new MultiSourceAdapter(context, null, null, null, null, null, kkdwBean, null, null, KcbCxActivity.this, 5);
                filterList.setAdapter(filterAdapter);
                filterAdapter.notifyDataSetChanged();
                tuihuiPopup.show();
            }

            @Override
            public void callbackError(Exception error) {
                loadingDialog.dismiss();
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                // validate also dismisses the spinner, so that path cannot leave it on screen.
                loadingDialog.dismiss();
                return false;
            }
        });
        getKkdwListLoad.send(context, "ksap", httpMode, false);
    }

    /**
     * Fetches the teaching campuses and opens the picker in mode 4; no term or user filter beyond
     * the user id and type is sent.
     */
    private void loadCampuses() {
        //查询开课校区
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_ggym");
        params.put("step", "getxq");
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest getKkxqListLoad = new HttpRequest(context);
        getKkxqListLoad.setUrl(url);
        getKkxqListLoad.setParams(params);
        getKkxqListLoad.setMethod("GET");
        getKkxqListLoad.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("KcbCxActivity", " getKkxqBean result = " + result);
                Gson gson = new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();
                kkxqList = gson.fromJson(result, KkxqBean.class);
                // Mode 4 routes a pick to case 4, which takes xqdm as the code and xqmc as the
                // label.
                filterAdapter = new MultiSourceAdapter(context, null, null, null, null, kkxqList, null, null, null, KcbCxActivity.this, 4);
                filterList.setAdapter(filterAdapter);
                filterAdapter.notifyDataSetChanged();
                tuihuiPopup.show();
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
            public boolean validate(String result) {
                return false;
            }
        });
        getKkxqListLoad.send(context, "ksap", httpMode, false);
    }

    /**
     * First request of the screen: shows the shared spinner, loads the profile and on success
     * chains straight into loadTermList, which dismisses the spinner; only the error path here
     * dismisses it.
     */
    private void loadUserInfo() {
        loadingDialog.show(context);
        //查询个人信息
        String url = AppConfig.currentUser.serviceUrl + "/wap/baseInfoServlet";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest getUserInfoLoad = new HttpRequest(context);
        getUserInfoLoad.setUrl(url);
        getUserInfoLoad.setParams(params);
        getUserInfoLoad.setMethod("GET");
        getUserInfoLoad.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("KcbCxActivity", "getUserInfo result = " + result);
                Gson gson = new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();
                userInfo = gson.fromJson(result, UserInfoBean.class);
                // Grade falls back from xznj to rxnj when xznj is null or empty; for example xznj
                // "" and rxnj "2020" give nj "2020".
                nj = userInfo.getXznj() != null && !userInfo.getXznj().isEmpty() ? userInfo.getXznj() : userInfo.getRxnj();
                // Seeds the major and college codes from the profile so a first search in major
                // mode can run without opening any picker.
                zyCode = userInfo.getDminfo().getZydm();
                yxCode = userInfo.getDminfo().getYxbdm();
                headerView.setYuanxi(userInfo.getYx());
                // Must follow the profile load, because applyCourseType in order 0 reads userInfo
                // for the grade and major labels.
                loadTermList();
            }

            @Override
            public void callbackError(Exception error) {
                loadingDialog.dismiss();
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        getUserInfoLoad.send(context, "ksap", httpMode, false);
    }

    /**
     * Loads the terms, marks the current one and sets the header up for major courses.
     */
    private void loadTermList() {
        //查询学年学期
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriZspjJava");
        params.put("step", "getxnxq_xl");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest getXnxqListLoad = new HttpRequest(context);
        getXnxqListLoad.setUrl(url);
        getXnxqListLoad.setParams(params);
        getXnxqListLoad.setMethod("GET");
        getXnxqListLoad.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("KcbCxActivity", " getXnxqBean result = " + result);
                Gson gson = new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls()
                        .setPrettyPrinting().create();
                xnxqList = gson.fromJson(result, XnxqListBean.class);
                // Every entry is checked, so if several carry dqxq "1" the last one wins; if none
                // does, xnxqCode stays empty and xnxqName null.
                for (int i = 0; i < xnxqList.getXnxq().size(); i++) {
                    if(xnxqList.getXnxq().get(i).getDqxq().equals("1")){
                        xnxqCode = xnxqList.getXnxq().get(i).getDm();
                        xnxqName = xnxqList.getXnxq().get(i).getMc();
                    }
                }
                // Order 0 is the first-time setup: it fills the grade and major labels from the
                // profile and adds the header to the list.
                applyCourseType("专业课", 0);
                loadingDialog.dismiss();
            }

            @Override
            public void callbackError(Exception error) {
                loadingDialog.dismiss();
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                loadingDialog.dismiss();
                return false;
            }
        });
        getXnxqListLoad.send(context, "ksap", httpMode, false);
    }

    /**
     * Fetches the colleges and opens the picker in mode 7, passing both the grade list, which is
     * null if grades were never loaded, and the college list.
     */
    private void loadColleges() {
        // 查询院系
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getMt");
        params.put("step", "getyx");
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest getYxDataLoad = new HttpRequest(context);
        getYxDataLoad.setUrl(url);
        getYxDataLoad.setParams(params);
        getYxDataLoad.setMethod("GET");
        getYxDataLoad.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("KcbCxActivity", " getYxData result = " + result);
                Gson gson = new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();
                yxList = null;
                yxList = gson.fromJson(result, GetYxBean.class);
                filterAdapter = new MultiSourceAdapter(context, null, null, njList, null, null, null,
                        null, yxList, KcbCxActivity.this, 7);
                filterList.setAdapter(filterAdapter);
                filterAdapter.notifyDataSetChanged();
                tuihuiPopup.show();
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
            public boolean validate(String result) {
                // Unlike the other loaders this one returns true from validate and is sent through
                // the three-argument send with its own key "mt_yx".
                return true;
            }
        });
        getYxDataLoad.send(context, "mt_yx", httpMode);
    }

    /**
     * Looks up views, builds the search header and option lists, wires listeners and starts the
     * profile load that drives the rest of the setup.
     */
    private void initViews() {
        titleText.setText("课程表查询");
        rightTitleIcon.setVisibility(View.INVISIBLE);
        rightTitleIcon2.setVisibility(View.INVISIBLE);
        followText.setVisibility(View.INVISIBLE);
        rootView = (FrameLayout) findViewById(R.id.rootView);
        xueqiText = (TextView) findViewById(R.id.xueqi);                      //学期
        zhuanyekeText = (TextView) findViewById(R.id.zhuanyeke);               //课程类型
        zhuanyeText = (TextView) findViewById(R.id.zhuanye);                //专业
        kechengEdit = (EditText) findViewById(R.id.kecheng);
        shijianText = (TextView) findViewById(R.id.shijian);                          //时间
        searchText = (TextView) findViewById(R.id.jiansuo);                            //检索
        xueqiLayout = (RelativeLayout) findViewById(R.id.xueqi_lay);                   //选择学期
        zhuanyekeLayout = (RelativeLayout) findViewById(R.id.zhanyeke_lay);            //专业课
        shijianLayout = (RelativeLayout) findViewById(R.id.shijian_lay);               //时间
        courseList = (NewsReflshListView) findViewById(R.id.list_kc);               //课程表列表
        tuihuiPopup = (CustomPopup) findViewById(R.id.screen_tuihui_popup);  //筛选弹窗
        kcxqPopup = (CustomPopup) findViewById(R.id.screen_kcxq_popup);           //课程详情弹窗
        jsxqPopup = (CustomPopup) findViewById(R.id.screen_jsxq_popup);           //教师详情弹窗
        hintText = (TextView) findViewById(R.id.thsm);                              //弹框标题
        filterList = (ListView) findViewById(R.id.thsmnr);                              //选择学期、专业等列表
        ckjcList = (ListView) findViewById(R.id.ckjc);

        headerView = new CourseSearchView(context);
        filterView = new ScheduleFilterView(context);
        filterAdapter = new MultiSourceAdapter(context, null, null, null, null, null, null,
                null, null, KcbCxActivity.this, 0);
        // courseInput is a static field on CourseSearchView, so these calls reach it through the
        // class; it starts greyed and disabled because major mode without the checkbox uses
        // pickers, not a typed name.
        CourseSearchView.courseInput.setTextColor(Color.parseColor("#E5E5E5"));
        CourseSearchView.courseInput.setHintTextColor(Color.parseColor("#E5E5E5"));
        CourseSearchView.courseInput.setClickable(false);
        CourseSearchView.courseInput.setEnabled(false);
        //课程类型选项
        GetkcBean.ResultSetBean bean1 = new GetkcBean.ResultSetBean("专业课");
        GetkcBean.ResultSetBean bean2 = new GetkcBean.ResultSetBean("通识选修课");
        GetkcBean.ResultSetBean bean3 = new GetkcBean.ResultSetBean("公共基础课");
        List<GetkcBean.ResultSetBean> list = new ArrayList<GetkcBean.ResultSetBean>();
        list.add(bean1);
        list.add(bean2);
        list.add(bean3);
        kcList = new GetkcBean();
        kcList.setResultSet(list);
        // Every header row and the search text report to onClick, which tells them apart by view
        // id.
        headerView.semesterLayout.setOnClickListener(this);
        headerView.categoryLayout.setOnClickListener(this);
        headerView.collegeLayout.setOnClickListener(this);
        headerView.majorLayout.setOnClickListener(this);
        headerView.timeLayout.setOnClickListener(this);
        headerView.searchText.setOnClickListener(this);
        headerView.openSemesterLayout.setOnClickListener(this);
        headerView.openUnitLayout.setOnClickListener(this);
        rootView.setOnClickListener(this);
        courseList.setContext(this);
        courseList.setPage(1);
        // Tapping the popup outside its list closes it with no pick.
        tuihuiPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tuihuiPopup.dismiss();
            }
        });
        headerView.activityCheckBox.setOnClickListener(this);
        // Scope starts at "1" to match 专业课, the type that loadTermList applies.
        kcfwScope = "1";
        // Created here because loadUserInfo shows it on its first line.
        loadingDialog = new ProgressHelper();
        loadUserInfo();
    }

    /**
     * Shows the header rows that fit a course type and sets whether the course-name input is
     * usable, then resets the result state. order 0 is the first setup from loadTermList; order 1
     * comes from a type pick and skips the profile labels and header attach.
     */
    private void applyCourseType(String kc, int order) {
        //根据不同课程加载不同筛选条件并禁用相应控件
        if (kc.equals("专业课")) {
            headerView.openSemesterLayout.setVisibility(View.GONE);
            headerView.openUnitLayout.setVisibility(View.GONE);
            headerView.collegeLayout.setVisibility(View.VISIBLE);
            headerView.majorLayout.setVisibility(View.VISIBLE);
            headerView.timeLayout.setVisibility(View.VISIBLE);
            headerView.setVisibiliti(true);
            if (headerView.activityCheckBox.isChecked()) {
                CourseSearchView.courseInput.setTextColor(Color.parseColor("#666666"));
                CourseSearchView.courseInput.setHintTextColor(Color.parseColor("#666666"));
                CourseSearchView.courseInput.setClickable(true);
                CourseSearchView.courseInput.setEnabled(true);
            } else {
                CourseSearchView.courseInput.setTextColor(Color.parseColor("#E5E5E5"));
                CourseSearchView.courseInput.setHintTextColor(Color.parseColor("#E5E5E5"));
                CourseSearchView.courseInput.setClickable(false);
                CourseSearchView.courseInput.setEnabled(false);
            }

        } else if (kc.equals("通识选修课")) {
            headerView.openSemesterLayout.setVisibility(View.VISIBLE);
            headerView.openUnitLayout.setVisibility(View.GONE);
            headerView.collegeLayout.setVisibility(View.GONE);
            headerView.majorLayout.setVisibility(View.GONE);
            headerView.timeLayout.setVisibility(View.GONE);
            headerView.setVisibiliti(false);
            // A null or blank name falls back to the placeholder label.
            if (kkxqName != null && kkxqName.trim().length() > 0) {
                headerView.setzKkxq(kkxqName);
            } else {
                headerView.setzKkxq("开课校区");
            }
            if (kkdwName != null && kkdwName.trim().length() > 0) {
                headerView.setzKkdw(kkdwName);
            } else {
                headerView.setzKkdw("开课单位");
            }
            CourseSearchView.courseInput.setTextColor(Color.parseColor("#666666"));
            CourseSearchView.courseInput.setHintTextColor(Color.parseColor("#666666"));
            CourseSearchView.courseInput.setClickable(true);
            CourseSearchView.courseInput.setEnabled(true);
        } else if (kc.equals("公共基础课")) {
            headerView.openSemesterLayout.setVisibility(View.VISIBLE);
            headerView.openUnitLayout.setVisibility(View.VISIBLE);
            headerView.collegeLayout.setVisibility(View.GONE);
            headerView.majorLayout.setVisibility(View.GONE);
            headerView.timeLayout.setVisibility(View.GONE);
            headerView.setVisibiliti(false);
            if (kkxqName != null && kkxqName.trim().length() > 0) {
                headerView.setzKkxq(kkxqName);
            } else {
                headerView.setzKkxq("开课校区");
            }
            if (kkdwName != null && kkdwName.trim().length() > 0) {
                headerView.setzKkdw(kkdwName);
            } else {
                headerView.setzKkdw("开课单位");
            }
            CourseSearchView.courseInput.setTextColor(Color.parseColor("#666666"));
            CourseSearchView.courseInput.setHintTextColor(Color.parseColor("#666666"));
            CourseSearchView.courseInput.setClickable(true);
            CourseSearchView.courseInput.setEnabled(true);
        }
        // Drops the last page so no stale result can be shown for the new type.
        kcbList = null;
        courseList.setVisibility(View.VISIBLE);
        headerView.setXueqi(xnxqName);
        // Grade and major labels come from the profile only on first setup, so a later type change
        // keeps whatever the user picked.
        if (order == 0) {
            headerView.setShijian(userInfo.getXznj() != null && !userInfo.getXznj().isEmpty() ? userInfo.getXznj() : userInfo.getRxnj());   //年级名称
            headerView.setzZhuanye(userInfo.getZy());                                                           //专业名称
        }

        if (order == 0) {
            // Only loadTermList passes order 0, and it runs once from the profile load, so the
            // header is added to the list once; the list stays empty beneath it until a search.
            courseList.addHeaderView(headerView);
            courseList.setAdapter(null);
        }

        new Thread() {
            @Override
            public void run() {
                super.run();
            }
        }.start();
    }

    /**
     * Clears shown results after a filter change without calling the server: page state goes back
     * to 1, kcbItems is nulled and an empty page is fed to showCourseResults.
     */
    private void resetAndLoad() {
        page = 1;
        kcbItems = null;
        courseList.setPage(1);
        Gson gson = new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();
        // Builds a page with an empty resultset list instead of null, so showCourseResults sees
        // size 0 rather than a missing list.
        kcbList = gson.fromJson("{\"" + "resultset" + "\":[]}", KcbListBean.class);
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Status 10001 is not 1, so the empty page shows no "暂无数据" dialog; with kcbItems
                // null a new empty adapter replaces the old rows, and 0 rows makes the footer show
                // no more data and then hide.
                showCourseResults(10001);
            }
        }.start();
    }

    /**
     * Puts the text on the clipboard as plain text; any exception is swallowed and false is
     * returned, so the caller shows no confirmation.
     */
    private boolean copyToClipboard(String content) {
        try {

            ClipboardManager cmb = (ClipboardManager) context

                    .getSystemService(Context.CLIPBOARD_SERVICE);

            cmb.setPrimaryClip(ClipData.newPlainText("Label", content));
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Requests one page of the timetable for the current filters. The page number comes from the
     * list view, so the same call serves the first search and each load-more.
     */
    private void loadCourseList() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_kc");
        params.put("step", "getSchedule_hd");
        params.put("page", courseList.getPage() + "");
        params.put("pagenum", pageSize + "");
        params.put("xh", AppConfig.getStudentId() + "");
        params.put("xnxq", xnxqCode + "");
        params.put("kcfw", kcfwScope + "");
        // Scope "1" sends either the college, major and grade filters or, with the checkbox
        // ticked, the encoded course name; it never sends both.
        if (kcfwScope.equals("1")) {
            if (!headerView.activityCheckBox.isChecked()) {
                params.put("yx", yxCode);
                params.put("zy", zyCode + "");
                params.put("nj", nj);
            } else {
                params.put("kc", ParamEncoder.encode(CourseSearchView.getKc()));
            }
        } else if (kcfwScope.equals("2")) {
            params.put("kkxq", kkxqCode);
            params.put("kc", ParamEncoder.encode(CourseSearchView.getKc()));
        } else if (kcfwScope.equals("3")) {
            params.put("kkxq", kkxqCode);
            params.put("kkdw", kkdwCode);
            params.put("kc", ParamEncoder.encode(CourseSearchView.getKc()));
        }
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest getKcbLoad = new HttpRequest(context);
        getKcbLoad.setUrl(url);
        getKcbLoad.setParams(params);
        getKcbLoad.setMethod("GET");
        getKcbLoad.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("KcbCxActivity", " getGetKcbBean result = " + result);
                Gson gson = new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();
                // The response replaces kcbList; whether it starts or extends the list depends on
                // kcbItems, which the search tap nulls and load-more leaves set.
                kcbList = gson.fromJson(result, KcbListBean.class);
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        // Status 1 marks a real response, which lets showCourseResults show "暂无数据"
                        // when the page is empty.
                        showCourseResults(1);
                    }
                }.start();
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
            public boolean validate(String result) {
                return false;
            }
        });
        getKcbLoad.send(context, "ksap", httpMode);
    }

    /**
     * Fetches the grades offered in the current term and opens the picker in mode 2.
     */
    private void loadGrades() {
        // 查询年级
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getMt");
        params.put("step", "getnj");
        params.put("xnxq", xnxqCode);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest getNjListLoad = new HttpRequest(context);
        getNjListLoad.setUrl(url);
        getNjListLoad.setParams(params);
        getNjListLoad.setMethod("GET");
        getNjListLoad.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("KcbCxActivity", " getGetnjBean result = " + result);
                Gson gson = new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();
                njList = null;
                njList = gson.fromJson(result, GetNJBean.class);
                // Mode 2 routes a pick to case 2 of onPickerItemClick; njList is also passed to
                // later college pickers.
                filterAdapter = new MultiSourceAdapter(context, null, null, njList, null, null, null, null, null, KcbCxActivity.this, 2);
                filterList.setAdapter(filterAdapter);
                filterAdapter.notifyDataSetChanged();
                tuihuiPopup.show();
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
            public boolean validate(String result) {
                return false;
            }
        });
        getNjListLoad.send(context, "ksap", httpMode, false);
    }

    /**
     * Handles a pick in the filter popup. position matches the mode number each loader passes to
     * MultiSourceAdapter: 0 term, 1 course type, 2 grade, 3 major, 4 campus, 5 department, 7 college.
     * The view tag holds the picked row index into the matching list. Every pick closes the popup
     * and clears the results shown.
     */
    @Override
    public void onPickerItemClick(View view, int position) {
        switch (position) {
            case 0:
                // The tag is cast to int and used as the index into the term list; name and code
                // come from the same entry.
                xnxqName = xnxqList.getXnxq().get((int) view.getTag()).getMc();
                xnxqCode = xnxqList.getXnxq().get((int) view.getTag()).getDm();
                headerView.setXueqi(xnxqList.getXnxq().get((int) view.getTag()).getMc());
                tuihuiPopup.dismiss();
                // A new term invalidates grade, department and major, so their codes are cleared
                // and the labels show prompts; a major-mode search then asks for a major until one
                // is picked.
                nj = "";
                headerView.setShijian("请选择年级");
                kkdwCode = "";
                kkdwName = "";
                headerView.setzKkdw("请选择开课单位");
                zyCode = "";
                headerView.setzZhuanye("请选择专业");
                resetAndLoad();
                break;
            case 1:
                // Row index 0, 1 or 2 becomes scope "1", "2" or "3".
                kcfwScope = (((int) view.getTag()) + 1)+ "";
                headerView.setZhuanyeke(kcList.getResultSet().get((int) view.getTag()).getKc());
                tuihuiPopup.dismiss();
                // Order 1 changes the visible rows without resetting the grade and major labels or
                // adding the header again.
                applyCourseType(kcList.getResultSet().get((int) view.getTag()).getKc(), 1);
                resetAndLoad();
                break;
            case 2:
                // Only the grade changes here; the chosen major is kept.
                nj = njList.getResultSet().get((int) view.getTag()).getNj();
                headerView.setShijian(njList.getResultSet().get((int) view.getTag()).getNj());
                tuihuiPopup.dismiss();
                resetAndLoad();
                break;
            case 3:
                // The dm code goes into the request and the mc name into the label.
                zyCode = zyList.getResultSet().get((int) view.getTag()).getDm();
                headerView.setzZhuanye(zyList.getResultSet().get((int) view.getTag()).getMc());
                tuihuiPopup.dismiss();
                resetAndLoad();
                break;
            case 4:
                // The campus code feeds scopes "2" and "3"; the name is kept so applyCourseType
                // can restore the label after a type change.
                kkxqCode = kkxqList.getResultset().get((int) view.getTag()).getXqdm();
                kkxqName = kkxqList.getResultset().get((int) view.getTag()).getXqmc();
                headerView.setzKkxq(kkxqList.getResultset().get((int) view.getTag()).getXqmc());
                tuihuiPopup.dismiss();
                resetAndLoad();
                break;
            case 5:
                // The name is kept for the same label restore as the campus.
                kkdwCode = kkdwBean.getResultSet().get((int) view.getTag()).getDm();
                kkdwName = kkdwBean.getResultSet().get((int) view.getTag()).getMc();
                headerView.setzKkdw(kkdwBean.getResultSet().get((int) view.getTag()).getMc());
                tuihuiPopup.dismiss();
                resetAndLoad();
                break;
            case 7:
                // A new college clears the major, since majors are loaded per college, while the
                // grade is kept.
                yxCode = yxList.getResultSet().get((int) view.getTag()).getDm();
                headerView.setYuanxi(yxList.getResultSet().get((int) view.getTag()).getMc());
                tuihuiPopup.dismiss();
                zyCode = "";
                headerView.setzZhuanye("请选择专业");
                resetAndLoad();
                break;
        }
    }

    @Override
    public void onItemAction(View view, KcbListBean.ResultsetBean item, int viewId) {
        if (viewId == 0) {                                                          //课程详情弹框
            // The keyboard is hidden first so it does not sit over the dialog; a new dialog is
            // built for each tap and replaces the field.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            kcxqDialog = new CourseDetailDialog(this, R.style.MyDialog);
            kcxqDialog.loadCourse(this, item.getKcdm());
            kcxqDialog.setCanceledOnTouchOutside(true);
            kcxqDialog.show();
        } else if (viewId == 1) {                                                   //教师详情弹框
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            teacherDialog = new TeacherDialog(this, R.style.MyDialog);
            teacherDialog.loadTeacher(this, item.getRkjsdm(), item.getRkjsxm());
            teacherDialog.setCanceledOnTouchOutside(true);
            teacherDialog.show();
        }else if(viewId == 2){                                                         //复制选课号
            // The confirmation appears only if the copy succeeded.
            if (copyToClipboard(item.getXkh())) {
                CustomDialog dialog = new CustomDialog.Builder(context)
                        .setMessage("选课号已成功复制到剪切板！")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .create();
                // Not cancelable, so only the button closes it.
                dialog.setCancelable(false);
                dialog.show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        Logger.e("KcbCxActivity", "v.getId()");
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        switch (v.getId()) {
            case R.id.xueqi_lay:
                // Term and course-type options are already held in memory, so their pickers open
                // at once without a request.
                hintText.setText("请选择学年学期");
                filterAdapter = new MultiSourceAdapter(context, xnxqList, null, null, null, null, null,
                        null, null, KcbCxActivity.this, 0);
                filterList.setAdapter(filterAdapter);
                filterAdapter.notifyDataSetChanged();
                tuihuiPopup.show();
                break;
            case R.id.zhanyeke_lay:
                hintText.setText("请选择课程类型");
                filterAdapter = new MultiSourceAdapter(context, null, kcList, null, null, null, null,
                        null, null, KcbCxActivity.this, 1);
                filterList.setAdapter(filterAdapter);
                filterAdapter.notifyDataSetChanged();
                tuihuiPopup.show();
                break;
            case R.id.jiansuo:
                // In scope "1" the checkbox picks which input is needed: ticked requires a course
                // name, unticked requires a major. For example scope "1", unticked, zyCode ""
                // shows "请选择专业" and sends nothing. Scopes "2" and "3" search with no check.
                if(kcfwScope.equals("1")&& headerView.activityCheckBox.isChecked() && CourseSearchView.getKc().equals("")){
                    CustomDialog dialog = new CustomDialog.Builder(context)
                            .setMessage("请填写课程名")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .create();
                    dialog.setCancelable(false);
                    dialog.show();
                    break;
                }
                if(kcfwScope.equals("1") && !headerView.activityCheckBox.isChecked() && zyCode.equals("")){
                    CustomDialog dialog = new CustomDialog.Builder(context)
                            .setMessage("请选择专业")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .create();
                    dialog.setCancelable(false);
                    dialog.show();
                    break;
                }

                // Resets to page 1 and nulls kcbItems so the response builds a new adapter instead
                // of appending to old rows.
                page = 1;
                kcbItems = null;
                courseList.setPage(1);
                loadCourseList();
                break;
            case R.id.activity_radio:
                // Ticked switches major mode to name search: the college, major and grade rows are
                // greyed and made unclickable, the input is enabled, focused and given the
                // keyboard. Unticked reverses this. kcfwScope is not changed; loadCourseList reads
                // the checkbox when it builds the request.
                if (headerView.activityCheckBox.isChecked()) {
                    headerView.majorText.setTextColor(Color.parseColor("#E5E5E5"));
                    headerView.collegeText.setTextColor(Color.parseColor("#E5E5E5"));
                    headerView.timeText.setTextColor(Color.parseColor("#E5E5E5"));
                    CourseSearchView.courseInput.setTextColor(Color.parseColor("#666666"));
                    CourseSearchView.courseInput.setHintTextColor(Color.parseColor("#666666"));
                    headerView.timeLayout.setClickable(false);
                    headerView.collegeLayout.setClickable(false);
                    headerView.majorLayout.setClickable(false);
                    CourseSearchView.courseInput.setClickable(true);
                    CourseSearchView.courseInput.setEnabled(true);
                    CourseSearchView.courseInput.setFocusable(true); //设置输入框可聚集
                    CourseSearchView.courseInput.setFocusableInTouchMode(true);//设置触摸聚焦
                    CourseSearchView.courseInput.requestFocus();//请求焦点
                    InputMethodManager inputManager = (InputMethodManager) CourseSearchView.courseInput.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(CourseSearchView.courseInput,0);//弹出键盘
                } else {
                    headerView.majorText.setTextColor(Color.parseColor("#666666"));
                    headerView.collegeText.setTextColor(Color.parseColor("#666666"));
                    headerView.timeText.setTextColor(Color.parseColor("#666666"));
                    CourseSearchView.courseInput.setTextColor(Color.parseColor("#E5E5E5"));
                    CourseSearchView.courseInput.setHintTextColor(Color.parseColor("#E5E5E5"));
                    headerView.timeLayout.setClickable(true);
                    headerView.collegeLayout.setClickable(true);
                    headerView.majorLayout.setClickable(true);
                    CourseSearchView.courseInput.setClickable(false);
                    CourseSearchView.courseInput.setEnabled(false);

                }
                break;
            case R.id.zhuanye_lay:
                // Majors are requested by college and grade, so with no college code yet the user
                // is asked to pick one first.
                if (yxCode == null) {
                    CustomDialog dialog = new CustomDialog.Builder(context)
                            .setMessage("请先选择院系和年级")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .create();
                    dialog.setCancelable(false);
                    dialog.show();
                    break;
                }
                hintText.setText("请选择专业");
                loadMajors();
                break;
            case R.id.kkxq_lay:
                hintText.setText("请选择开课校区");
                loadCampuses();
                break;
            case R.id.kkdw_lay:
                // No title is set here; loadDepartments sets it after the list has loaded.
                loadDepartments();
                break;
            case R.id.yuanxi_lay:
                hintText.setText("请选择院系");
                loadColleges();
                break;
            case R.id.shijian_lay:
                hintText.setText("请选择年级");
                loadGrades();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kcbcx);
        context = KcbCxActivity.this;
        initViews();
    }

    /**
     * Shows a page on the UI thread. status 1 marks a real response and allows the "暂无数据" dialog
     * on an empty page. With kcbItems null the page starts a new adapter; otherwise its rows are
     * appended to those already shown.
     */
    private void showCourseResults(int status) {
        runOnUiThread(
                new Runnable() {
                    public void run() {
                        // A null or empty resultset counts as no data; a non-empty one makes sure
                        // the list is visible.
                        if (kcbList.getResultset() == null || kcbList.getResultset().size() == 0) {
                            if (status == 1) {
                                CustomDialog dialog = new CustomDialog.Builder(context)
                                        .setMessage("暂无数据")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.cancel();
                                            }
                                        })
                                        .create();
                                dialog.setCancelable(false);
                                dialog.show();
                            }

                        } else {
                            courseList.setVisibility(View.VISIBLE);
                        }
                        // First page: the response's own list becomes kcbItems, or a new empty
                        // list if it was null, and the adapter and load-more listener are attached
                        // anew.
                        if (kcbItems == null) {
                            kcbItems = kcbList.getResultset() != null ? kcbList.getResultset() : new ArrayList<KcbListBean.ResultsetBean>();

                            kcbAdapter = new CourseTableAdapter(context, kcbItems, KcbCxActivity.this);
                            courseList.setAdapter(kcbAdapter);
                            courseList.setOnLoadListener(KcbCxActivity.this);
                            // This outer runnable already runs on the UI thread, and
                            // Activity.runOnUiThread runs the inner one at once there, so it sees
                            // the adapter just set.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    kcbAdapter.notifyDataSetChanged();
                                    // A full page hints that more rows may exist. With pageSize
                                    // 20, 20 rows leave pull-to-load on; 13 rows show no more
                                    // data, and 0 rows also hide the footer.
                                    if (kcbItems.size() == pageSize) {
                                        DebugLog.log("total小于:进来了", "11*********************************");
                                        page = courseList.getPage();
                                        DebugLog.log("page=================", page + "");
                                        courseList.showPullToLoad();
                                    } else {
                                        DebugLog.log("total大于:进来了", "$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
                                        DebugLog.log("getCount的条目：", "12*********************************" + kcbAdapter.getCount());
                                        courseList.showPullToLoad();
                                        courseList.showNoMoreData();
                                        if (kcbItems == null || kcbItems.size() <= 0) {
                                            courseList.hideFooter();
                                        }
                                    }

                                }
                            });
                        } else {
                            // Appending builds a new list of old rows plus new rows and hands it
                            // to the adapter through replaceItems, so kcbItems and the adapter
                            // share the combined list.
                            final ArrayList<KcbListBean.ResultsetBean> totalList = new ArrayList<>();
                            final ArrayList<KcbListBean.ResultsetBean> list = kcbList.getResultset() != null ? kcbList.getResultset() : new ArrayList<KcbListBean.ResultsetBean>();
                            totalList.addAll(kcbItems);
                            totalList.addAll(list);
                            kcbItems = totalList;

                            runOnUiThread(new Runnable() {
                                public void run() {

                                    kcbAdapter.replaceItems(totalList);
                                    kcbAdapter.notifyDataSetChanged();
                                    // Only the new page's size decides whether more remain: a
                                    // second page of 20 after 20 keeps loading open, while a
                                    // second page of 5 gives 25 rows and no more data.
                                    if (list.size() == pageSize) {
                                        DebugLog.log("total小于:进来了", "21*********************************");
                                        courseList.showPullToLoad();
                                    } else {
                                        DebugLog.log("total大于:进来了", "$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
                                        DebugLog.log("getCount的条目：", "22*********************************" + kcbAdapter.getCount());
                                        courseList.showPullToLoad();
                                        courseList.showNoMoreData();
                                        if (totalList == null || totalList.size() <= 0) {
                                            courseList.hideFooter();
                                        }
                                    }

                                }
                            });
                        }
                    }
                }
        );
    }

    @Override
    public void onLoadMore() {
        loadCourseList();
    }
}
