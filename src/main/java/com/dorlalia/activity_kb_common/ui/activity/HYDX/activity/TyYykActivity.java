/*
 * Shows the signed-in user a searchable, paged list of physical education and English courses.
 * Start-up runs a fixed chain: initView builds the two fixed course categories, loadUserInfo
 * fetches the user profile, and its success callback calls loadCddwList. That method loads the
 * undertaking units, sorts them, and attaches the search header through resetHeadView. Choices
 * made in the popup lists are written into cddwCode and kclbName. The search button and list
 * load-more both call loadTyyyList, which sends those filters with the current page and passes the
 * parsed reply to showResultList. userInfo must be loaded before either request runs, because both
 * read fields from it.
 */
package com.dorlalia.activity_kb_common.ui.activity.HYDX.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivityRe;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.Cddwbean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.GetkcBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.TsjykcxItemBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.TyyyBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.UserInfoBean;
import com.dorlalia.activity_kb_common.ui.activity.zx.NewsReflshListView;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.HttpRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.DebugLog;
import config.Logger;
import config.ParamEncoder;
import config.PinyinHelper;

import course.MultiSourceAdapter;
import course.TyyyAdapter;

import ui.course.view.CourseSearchView;

/**
 * Serves as the click handler for the header and background, the row picker for both popup lists,
 * and the load-more listener for the course list.
 */
public class TyYykActivity extends ValvotorBtnActivityRe implements
        View.OnClickListener, MultiSourceAdapter.OnRowClickListener,
        NewsReflshListView.OnLoadListener {

    private Activity activity;
    private CourseSearchView headView;
    private TyyyAdapter adapter;

    private NewsReflshListView courseList;
    private EditText courseNameEdit;
    private FrameLayout rootView;

    private TextView popupHint;
    private ListView popupListView;
    private MultiSourceAdapter popupAdapter;

    /**
     * Rows shown for the first page of the current search; it is null until a search's first reply
     * arrives, and showResultList uses that null to tell a new search from a load-more.
     */
    private ArrayList<TyyyBean.ResultsetBean> resultList;

    // 获取承担单位前的个人信息bean
    private UserInfoBean userInfo;
    // 课程类别
    private GetkcBean kcBean;
    // 获取承担单位bean
    private Cddwbean cddwBean;
    /**
     * Undertaking units sorted by pinyin; cddwBean wraps this same list and is what the unit popup
     * reads.
     */
    private List<Cddwbean.ResultSetBean> cddwResultSet;
    // 查询获得课程资料bean
    private TyyyBean tyyyBean;

    // 承担单位代码
    private String cddwCode = "";
    // 课程类别名称
    private String kclbName = "";
    private List<TsjykcxItemBean> itemList = new ArrayList<TsjykcxItemBean>();
    /**
     * Set back to 1 by each new search and copied from the list view after a full first page; the
     * value sent to the server comes from courseList.getPage(), not from this field.
     */
    public int page = 1;
    /**
     * Sent as the page size and compared with each reply's row count: exactly 20 rows means
     * another page may exist.
     */
    public int pageSize = 20;
    private CustomPopup popup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tyyyk);
        activity = this;
        initView();
    }

    /**
     * Wires the header's unit, category and search controls to onClick before the header is
     * attached. The header only appears after both start-up requests finish, so a search cannot
     * run before userInfo is set.
     */
    private void initView() {
        titleText.setText("体育、英语课信息");
        rightTitleIcon.setVisibility(View.INVISIBLE);
        rightTitleIcon2.setVisibility(View.INVISIBLE);
        followText.setVisibility(View.INVISIBLE);
        rootView = (FrameLayout) findViewById(R.id.rootView);
        courseList = (NewsReflshListView) findViewById(R.id.list_kc);
        courseNameEdit = (EditText) findViewById(R.id.kcmc);
        courseList.setContext(this);
        courseList.setPage(1);
        popupHint = (TextView) findViewById(R.id.thsm);
        popupListView = (ListView) findViewById(R.id.thsmnr);
        popup = (CustomPopup) findViewById(R.id.screen_tuihui_popup);
        headView = new CourseSearchView(activity);
        // The category choices are built locally rather than fetched; their labels are also the
        // values loadTyyyList compares against to pick the kclb code.
        GetkcBean.ResultSetBean tyResult = new GetkcBean.ResultSetBean("体育");
        GetkcBean.ResultSetBean yyResult = new GetkcBean.ResultSetBean("英语");
        List<GetkcBean.ResultSetBean> kcList = new ArrayList<>();
        kcList.add(tyResult);
        kcList.add(yyResult);
        kcBean = new GetkcBean();
        kcBean.setResultSet(kcList);
        // 背景
        rootView.setOnClickListener(this);
        // 承担单位
        headView.cddw_lay.setOnClickListener(this);
        // 课程类别
        headView.kclb_lay.setOnClickListener(this);
        // 搜索
        headView.jiansuo.setOnClickListener(this);
        // 隐藏选择弹窗
        popup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                popup.dismiss();
            }
        });
        // Starts the request chain; everything else that needs the server waits on this reply.
        loadUserInfo();
    }

    /**
     * 获取用户个人信息
     */
    private void loadUserInfo() {
        // Sends userId and usertype to the base-info endpoint; the parsed profile supplies rxnj
        // for the unit request and xh for course searches.
        String url = AppConfig.currentUser.serviceUrl
                + "/wap/baseInfoServlet";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(activity);
        request.setUrl(url);// 设置请求的地址
        request.setParams(params);// 设置参数
        request.setMethod("GET");// 设置请求类型 有：GET POST
        request.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TyYykActivity", "getUserInfo result = " + result);
                Gson infoBean = new GsonBuilder().setLenient()
                        .enableComplexMapKeySerialization().serializeNulls()
                        .setPrettyPrinting().create();
                // The reply is parsed leniently; only the parse step is needed here, since the
                // pretty-printing and null-serializing options affect output only.
                userInfo = infoBean
                        .fromJson(result, UserInfoBean.class);
                // Chained from the success callback so userInfo is set before loadCddwList reads
                // it; on error the chain stops and the header is never attached.
                loadCddwList();
            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException is reported as "no data"; any other failure is reported as a
                // network problem. The same split is used by every request in this class.
                if (e instanceof JSONException) {
                    Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "当前网络连接不可用，请检查网络设置！",
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        request.send(activity, "ksap", httpMode);
    }

    /**
     * 获取承担单位
     */
    private void loadCddwList() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_ggym");
        params.put("step", "getCddw");
        // The term parameter is filled from the profile's rxnj value.
        params.put("xnxq", userInfo.getRxnj());
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(activity);
        request.setUrl(url);// 设置请求的地址
        request.setParams(params);// 设置参数
        request.setMethod("GET");// 设置请求类型 有：GET POST
        request.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TyYykActivity", " getCddwBean result = " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A reply without a resultSet key throws inside getString, which lands in the
                    // catch below; the header is still attached afterwards, but cddwBean stays
                    // unset.
                    String resultObj = jsonObject.getString("resultSet") == null ? ""
                            : jsonObject.getString("resultSet").trim();
                    JSONArray jsonArray = new JSONArray(resultObj);
                    List<JSONObject> arrayList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        arrayList.add(jsonArray.getJSONObject(i));
                    }
                    // 按名称拼音排序
                    Collections.sort(arrayList, new Comparator<JSONObject>() {
                        @Override
                        public int compare(JSONObject obj1, JSONObject obj2) {
                            // A comparison that throws, for example because an entry lacks mc,
                            // counts as equal, so that pair keeps no defined order instead of
                            // aborting the sort.
                            int flag = 0;
                            try {
                                // Sorts by the pinyin key of each unit's name, so Chinese names
                                // appear in alphabetical order of their romanisation rather than
                                // by character code.
                                flag = PinyinHelper
                                        .PinyinSortKey(obj1.getString("mc"))
                                        .compareTo(
                                                PinyinHelper.PinyinSortKey(obj2
                                                        .getString("mc")));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return flag;
                        }
                    });
                    // A fresh list replaces any earlier one; each entry keeps the trimmed dm code,
                    // which is later sent as cddwdm, and the trimmed mc name, which is shown in
                    // the popup.
                    cddwBean = new Cddwbean();
                    cddwResultSet = new ArrayList<>();
                    for (int i = 0; i < arrayList.size(); i++) {
                        // An entry missing dm or mc throws here, so the whole unit list is
                        // abandoned and the "no data" toast is shown.
                        String dm = arrayList.get(i).get("dm").toString().trim();
                        String mc = arrayList.get(i).get("mc").toString().trim();
                        cddwResultSet.add(new Cddwbean.ResultSetBean(dm, mc));
                    }
                    cddwBean.setResultSet(cddwResultSet);
                } catch (Exception e) {
                    Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                }
                // Runs after both success and parse failure, so the search header is attached in
                // either case.
                resetHeadView(0);
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "当前网络连接不可用，请检查网络设置！",
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        request.send(activity, "ksap", httpMode);
    }

    /**
     * 获取体育英语课
     */
    private void loadTyyyList() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map params = new HashMap();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_tsjyk");
        params.put("step", "getTyyyxx_hd");
        // 学号
        params.put("xh", userInfo.getXh());
        // 承担单位
        params.put("cddwdm", cddwCode);
        // 课程名称
        params.put("kcmc", ParamEncoder.encode(headView.getKcmc()));
        // 课程类别
        if ((kclbName.equals("体育"))){
            // Maps the chosen category label to the server code: "体育" sends 0, "英语" sends 1, and
            // no choice sends an empty value.
            params.put("kclb", "0");
        }else if ((kclbName.equals("英语"))){
                params.put("kclb", "1");
        }else  {
            params.put("kclb", "");
        }
        // 第几页
        params.put("page", "" + (courseList.getPage() + ""));
        // 每页多少条
        params.put("pagenum", "" + pageSize + "");
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(activity);
        request.setUrl(url);// 设置请求的地址
        request.setParams(params);// 设置参数
        request.setMethod("GET");// 设置请求类型 有：GET POST
        request.setResponseCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String result) {
                Logger.e("TyYykActivity", " getGetTyyyBean result = "
                        + result);
                Gson tyyyGson = new GsonBuilder().setLenient()
                        .enableComplexMapKeySerialization().serializeNulls()
                        .setPrettyPrinting().create();
                tyyyBean = tyyyGson
                        .fromJson(result, TyyyBean.class);
                // 显示头部的总数
                headView.totle.setVisibility(View.VISIBLE);
                // Shows the total count from kcms, or "0" when the reply has none.
                headView.setTotle((tyyyBean.getKcms() == null ? "0" : tyyyBean
                        .getKcms()));
                // The worker thread only hands off to showResultList, which immediately posts all
                // its work back to the UI thread.
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        showResultList();
                    }
                };
                thread.start();
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "当前网络连接不可用，请检查网络设置！",
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        request.send(activity, "ksap", httpMode);
    }

    /**
     * 查询结果
     */
    private void showResultList() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty or missing result set shows a modal "no data" dialog, then still
                // continues below so the list footer is updated.
                if (tyyyBean.getResultset() == null || tyyyBean.getResultset().size() == 0) {
                    final CustomDialog tis;
                    tis = new CustomDialog.Builder(activity).setMessage("暂无数据")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    dialog.cancel();
                                }
                            }).create();
                    tis.setCancelable(false);
                    tis.show();
                }
                // A null resultList means this reply is page one of a new search, so a new adapter
                // is created and load-more is enabled. A non-null list means the reply is an extra
                // page to append.
                if (resultList == null) {
                    resultList = tyyyBean.getResultset();
                    adapter = new TyyyAdapter(TyYykActivity.this, resultList);
                    courseList.setAdapter(adapter);
                    courseList.setOnLoadListener(TyYykActivity.this);

                    // 再次切换到uitl线程
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();

                            // A full page keeps pull-to-load active. For example, 20 rows out of
                            // 20 leaves loading open, while 7 rows switches to "no more data".
                            if (resultList != null && resultList.size() == pageSize) {
                                DebugLog.log("total小于:进来了",
                                        "11*********************************");
                                page = courseList.getPage();

                                DebugLog.log("page=================", page + "");
                                courseList.showPullToLoad();
                            } else {
                                DebugLog.log("total大于:进来了",
                                        "$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");

                                DebugLog.log("getCount的条目：",
                                        "12*********************************"
                                                + adapter.getCount());

                                courseList.showPullToLoad();
                                courseList.showNoMoreData();

                                // With no rows at all, the footer is hidden entirely instead of
                                // showing "no more data".
                                if (resultList == null || resultList.size() <= 0) {

                                    courseList.hideFooter();
                                }
                            }

                        }
                    });

                } else {

                    // Builds a new combined list of the earlier rows followed by the new page and
                    // hands it to the adapter.
                    final ArrayList<TyyyBean.ResultsetBean> comeList = new ArrayList<>();

                    final ArrayList<TyyyBean.ResultsetBean> moreList = tyyyBean
                            .getResultset() == null ? new ArrayList<TyyyBean.ResultsetBean>()
                            : tyyyBean.getResultset();
                    comeList.addAll(resultList);
                    comeList.addAll(moreList);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.replaceItems(comeList);
                            adapter.notifyDataSetChanged();// 刷新
                            // Only the size of the newly fetched page decides whether more may
                            // follow, not the combined total.
                            if (moreList.size() == pageSize) {
                                DebugLog.log("total小于:进来了",
                                        "21*********************************");
                                courseList.showPullToLoad();
                            } else {
                                DebugLog.log("total大于:进来了",
                                        "$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
                                DebugLog.log("getCount的条目：",
                                        "22*********************************"
                                                + adapter.getCount());
                                courseList.showPullToLoad();
                                courseList.showNoMoreData();

                                if (comeList == null || comeList.size() <= 0) {

                                    courseList.hideFooter();
                                }

                            }
                        }
                    });
                }

            }
        });
    }

    /**
     * 重置头部
     *
     * @param state
     */
    private void resetHeadView(int state) {
        // Clears the previous reply and detaches the adapter. State 0 also adds the search header,
        // which happens once, after the unit list loads.
        Logger.e("TyYykActivity", " resetHeadView state0 = " + state);
        tyyyBean = null;
        courseList.setAdapter(null);
        courseList.setVisibility(View.VISIBLE);
        headView.totle.setVisibility(View.GONE);
        if (state == 0) {
            Logger.e("TyYykActivity", " resetHeadView state1 = " + state);
            courseList.addHeaderView(headView);
        }
    }

    @Override
    public void onPickerItemClick(View view, int pickerType) {
        // pickerType matches the last argument passed to MultiSourceAdapter in onClick: 1 for
        // category, 5 for unit. The clicked row's tag is its index in the list that was shown.
        switch (pickerType) {
            // 课程类别
            case 1:
                headView.setKclb(kcBean.getResultSet().get((int) view.getTag())
                        .getKc());
                headView.kclb.setTextColor(Color.parseColor("#333333"));
                popup.dismiss();
                // Stores the chosen label so loadTyyyList can turn it into a category code.
                kclbName = kcBean.getResultSet().get((int) view.getTag())
                        .getKc();
                break;
            // 承担单位
            case 5:
                headView.setcddw(cddwBean.getResultSet().get((int) view.getTag()).getMc());
                headView.cddw.setTextColor(Color.parseColor("#333333"));
                headView.kclb.setTextColor(Color.parseColor("#666666"));
                popup.dismiss();
                // Choosing a unit resets the course-name and category labels in the header to
                // their placeholder text.
                headView.setKcmc("课程名称");
                headView.setKclb("课程类别");
                // Stores the unit code sent as cddwdm on the next search.
                cddwCode = cddwBean.getResultSet().get((int) view.getTag()).getDm();
                break;
        }
    }

    @Override
    public void onLoadMore() {
        Logger.e("TEST", "loadNextPage2=" + page);
        // Load-more reuses the search request; the page sent is whatever courseList.getPage()
        // holds, and showResultList appends the reply because resultList is already set.
        loadTyyyList();

    }

    @Override
    public void onClick(View v) {

        // Any tracked click first hides the soft keyboard, so the popup or results are not covered
        // by it.
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

        int id = v.getId();
        // 选择承担单位
        if (id == R.id.cddw_lay) {
            // The unit popup reads cddwBean, which is unset if the unit request failed.
            popupHint.setText("请选择承担单位");
            popupAdapter = new MultiSourceAdapter(activity, null, null,
                    null, null, null, cddwBean, null, null, this, 5);
            popupListView.setAdapter(popupAdapter);
            popupAdapter.notifyDataSetChanged();
            popup.show();
        }
        // 选择课程类别
        else if (id == R.id.kclb_lay) {
            // The category popup always has the two local entries built in initView.
            popupHint.setText("请选择课程类别");
            popupAdapter = new MultiSourceAdapter(activity, null, kcBean,
                    null, null, null, null, null, null, this, 1);
            popupListView.setAdapter(popupAdapter);
            popupAdapter.notifyDataSetChanged();
            popup.show();
        }
        // 开始搜索
        else if (id == R.id.jiansuo) {
            // A new search restarts from page 1 in both this field and the list view.
            page = 1;
            courseList.setPage(page);
            // Clearing resultList makes showResultList treat the reply as a fresh first page
            // instead of appending it to earlier results.
            resultList = null;
            loadTyyyList();
        }
    }
}
