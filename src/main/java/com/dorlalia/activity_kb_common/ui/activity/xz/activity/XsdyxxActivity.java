/*
 * Shows a searchable, paged list of student records for one academic term. On creation it requests
 * the term list, and the reply picks a default term: the first entry, or the entry whose dqxq is
 * "1" if one exists. It then shows that term's name. Searching and load-more both call
 * loadXsdyxxList, which sends the term, page, page size and encoded search text; its reply is
 * parsed into xsdyxxData and merged into listData by refreshListView on the UI thread. A null
 * listData marks a fresh search: the first reply builds the adapter and later replies append, and
 * tapping an entry opens a detail screen.
 */
package com.dorlalia.activity_kb_common.ui.activity.xz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.KxmuBean;
import com.dorlalia.activity_kb_common.bean.xz.bean.XnxqListBean;
import com.dorlalia.activity_kb_common.bean.xz.bean.XsdyxxListBean;
import com.dorlalia.activity_kb_common.ui.activity.zx.NewsReflshListView;

import app.adapter4.XsdyxxListAdapter;
import popup.PopupListAdapter;

import network.HttpRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import config.AppConfig;
import config.DebugLog;
import config.Logger;
import config.ParamEncoder;

/**
 * 学生党员信息活动页面
 */
public class XsdyxxActivity extends ValvotorBtnActivity implements View.OnClickListener, PopupListAdapter.OnXnxqSelectListener,
        XsdyxxListAdapter.XsdyxxClickCallback, NewsReflshListView.OnLoadListener {
    private Context context;//上下文
    private RelativeLayout yearSelectArea;//年度选择区域
    private TextView yearText;//年度显示文本
    private CustomPopup popup;//选择学年学期弹窗
    private PopupListAdapter popupAdapter;//选择学年学期弹窗适配器
    private TextView popupTitle;//选择学年学期弹窗标题
    private ListView popupListView;//选择学年学期列表
    private EditText searchInput;//搜索输入框
    private TextView searchButton;//搜索按钮
    private NewsReflshListView listView;//学生党员信息列表
    private XsdyxxListAdapter listAdapter;//学生党员信息列表适配器
    private List<KxmuBean> kxmuBeans;
    private LinearLayout noDataLayout;//无数据提示
    /**
     * Stays null until the term reply arrives; the term popup and onXnxqSelected both read their
     * entries from it.
     */
    private XnxqListBean xnxqData; //学年学期顶层数据
    /**
     * Null until the term list reply sets it, and loadXsdyxxList sends nothing while it is null;
     * it is later set by the term popup.
     */
    private String xnxqCode; //学年学期代码
    private String xnxqName; //学年学期名称
    private XsdyxxListBean xsdyxxData; //学生党员信息列表顶层数据
    /**
     * Null means nothing is shown for the current search; it holds the first page's list, then a
     * fresh combined list after each further page.
     */
    private List<XsdyxxListBean.ListBean> listData; //学生党员信息列表底层数据
    /**
     * Sent as pagenum; a reply with exactly this many items is taken as a sign that another page
     * may exist.
     */
    public int pageSize = 20;//每页条目数
    /**
     * Only written when a full first page arrives, copying listView's page; requests read
     * listView.getPage() instead.
     */
    public int pageIndex = 1; //当前页码
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月"); //时间格式化

    /* 页面创建时执行 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rdjjfz_lb);
        context = this;
        tvTitle.setText("学生党员信息");
        HideRightAreaBtn();
        //初始化控件
        yearSelectArea = (RelativeLayout) findViewById(R.id.lx_re);
        searchInput = (EditText) findViewById(R.id.kyxm_search_input);
        searchButton = (TextView) findViewById(R.id.kyxm_search_btn);
        listView = (NewsReflshListView) findViewById(R.id.kyxm_lv);
        noDataLayout = (LinearLayout) findViewById(R.id.kyxm_nodata);
        yearText = (TextView) findViewById(R.id.ym_text);
        popup = (CustomPopup) findViewById(R.id.screen_tuihui_popup);
        popupTitle = (TextView) findViewById(R.id.thsm);
        popupListView = (ListView) findViewById(R.id.thsmnr);
        kxmuBeans = new ArrayList<KxmuBean>();
        //添加事件
        yearSelectArea.setOnClickListener(this);
        popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {  // 查询按钮
            @Override
            public void onClick(View v) {
                // Clearing listData before resetting the page to 1 makes refreshListView treat the
                // reply as a new first page and rebuild the adapter rather than append to old
                // results.
                listData = null;
                listView.setPage(1);
                loadXsdyxxList();
            }
        });
        //输入框内容监听
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                ;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides both the list and the no-data view, so results for older text are
                // not left on screen until the next search.
                listView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.GONE);
            }
        });
        // 获取学年学期列表
        loadXnxq();
        // 初始化刷新数据
        listView.setContext(this);
        // The page counter kept by listView starts at 1; loadXsdyxxList sends it as the page
        // parameter.
        listView.setPage(1);
    }

    /* 加载学年学期列表 */
    private void loadXnxq() {
        String url = AppConfig.currentUser.serviceUrl + "wap/wapController.jsp";
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "xz_common");
        params.put("step", "xnxq");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("RdjjfzActivity", "getXnxq result = " + result);
                // Lenient parsing lets Gson accept slightly malformed JSON; the other builder
                // options only affect serialization.
                Gson gson = new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();
                xnxqData = gson.fromJson(result, XnxqListBean.class);
                // 默认年度和学年学期页面显示
                if (xnxqData.getResultSet() != null && xnxqData.getResultSet().size() > 0) {
                    // 默认取第一个学年学期
                    xnxqCode = xnxqData.getResultSet().get(0).getDm();
                    xnxqName = xnxqData.getResultSet().get(0).getMc();
                    yearText.setText(xnxqName);
                }
                // 更新当前学年
                for (XnxqListBean.ResultSetBean resultBean : xnxqData.getResultSet()) {
                    if (resultBean.getDqxq() != null && resultBean.getDqxq().equals("1")) {
                        xnxqCode = resultBean.getDm();
                        xnxqName = resultBean.getMc();
                        yearText.setText(xnxqName);
                        break;
                    }
                }
            }

            @Override
            public void callbackError(Exception error) {

            }

            @Override
            public boolean validate(String validateCode) {
                return false;
            }
        });
        httpRequest.request(context, "XZ", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    /* 加载学生党员信息列表 */
    private void loadXsdyxxList() {
        if (xnxqCode == null) {
            return;
        }
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "xz_OriSxzz");
        params.put("step", "getXsdyList_xz");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("pagenum", pageSize + "");
        // The page comes from listView's counter, which the search button resets to 1 before each
        // new search.
        params.put("page", listView.getPage() + "");
        // The first four characters of xnxqCode are sent as xn and the fifth as xq; until the
        // term list sets the code nothing is requested. For example, "20231" gives xn "2023" and
        // xq "1".
        params.put("xn", xnxqCode.substring(0, 4));
        params.put("xq", xnxqCode.substring(4, 5));
        // The search box text is passed through ParamEncoder before it is sent as content.
        params.put("content", ParamEncoder.encode(searchInput.getText().toString()));
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                Logger.e("XsdyxxActivity", "listInit result = " + response);
                Gson gson = new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();
                xsdyxxData = gson.fromJson(response, XsdyxxListBean.class);
                // refreshListView is started on a new thread, but all its view work is posted back
                // to the UI thread through runOnUiThread.
                new Thread() {
                    public void run() {
                        refreshListView(1);        //第一页
                    }
                }.start();
            }

            @Override
            public void callbackError(Exception e) {
                // With nothing shown yet, a failure shows the no-data view; with pages already
                // shown, it steps listView's page counter back by one and shows pull-to-load
                // again, so a later load asks for that page again.
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (listData == null) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        } else {
                            listView.setPage(listView.getPage() - 1);
                            listView.showPullToLoad();
                        }
                    }
                });
            }

            @Override
            public boolean validate(String s) {
                return false;
            }
        });
        httpRequest.request(context, "ZSKY", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    /* 调用按钮点击事件 */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lx_re) {//年度选择
            popupTitle.setText("请选择学年学期");
            // Mode 0 marks this popup as term selection; onXnxqSelected acts only on that mode.
            popupAdapter = new PopupListAdapter(context, xnxqData, null, this, 0);
            popupListView.setAdapter(popupAdapter);
            popupAdapter.notifyDataSetChanged();
            popup.show();
        }
    }

    @Override
    public void onXnxqSelected(View parent, int mode) {
        //选择学年学期改变
        if (mode == 0) {
            // 切换选择学期名称
            xnxqName = xnxqData.getResultSet().get((Integer) parent.getTag()).getMc();
            xnxqCode = xnxqData.getResultSet().get((Integer) parent.getTag()).getDm();
            yearText.setText(xnxqData.getResultSet().get((Integer) parent.getTag()).getMc());
            popup.dismiss();
            // The list is hidden but not reloaded; the new term takes effect on the next search or
            // load-more.
            listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onXsdyxxAction(View parent, XsdyxxListBean.ListBean data, int mode) {
        // 跳转到详情页面
        Intent intent = new Intent(context, XsdyxxXqActivity.class);
        // The detail screen receives the current term code and name plus the tapped entry's yhzh
        // under the keys xnxqdm, xnxqmc and yhzh.
        intent.putExtra("xnxqdm", xnxqCode);
        intent.putExtra("xnxqmc", xnxqName);
        intent.putExtra("yhzh", data.getYhzh());
        startActivity(intent);
    }

    /* 加载更多数据 */
    @Override
    public void onLoadMore() {
        // listData is not cleared here, so the reply is appended to the rows already shown.
        loadXsdyxxList();
    }

    /* 刷新列表数据 */
    private void refreshListView(final int page) {
        runOnUiThread(new Runnable() { // 发送消息之后更新UI
            public void run() {
                // The no-data view appears only when nothing was shown before and the reply has no
                // rows; an empty later page keeps the existing list visible.
                if (listData == null && (xsdyxxData.getList() == null || xsdyxxData.getList().size() == 0)) { // 如果不存在则显示无数据布局
                    noDataLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    noDataLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
                if (listData == null) {
                    // A missing list in the reply becomes an empty list so the size checks below
                    // work. The cast to ArrayList holds because Gson fills List fields with
                    // ArrayList and the fallback is one too.
                    listData = xsdyxxData.getList() != null ? xsdyxxData.getList() : new ArrayList<XsdyxxListBean.ListBean>();
                    listAdapter = new XsdyxxListAdapter<>(context, (ArrayList<XsdyxxListBean.ListBean>) listData, XsdyxxActivity.this);
                    listView.setAdapter(listAdapter);
                    listView.setOnLoadListener(XsdyxxActivity.this);
                    // This code already runs on the UI thread, so runOnUiThread executes the block
                    // at once.
                    runOnUiThread(new Runnable() {// 发送消息之后更新UI
                        public void run() {
                            listAdapter.notifyDataSetChanged();
                            // A full first page, 20 of 20, leaves pull-to-load active; a short
                            // one, say 7, marks no more data, and an empty one also hides the
                            // footer.
                            if (listData.size() == pageSize) {// 说明可能还能加载更多的数据
                                DebugLog.log("total小于:进来了", "11*********************************");
                                pageIndex = listView.getPage();
                                DebugLog.log("page=================", pageIndex + "");
                                listView.showPullToLoad();
                            } else { // 数据已经加载全部，就不用再调用加载数据的接口了
                                DebugLog.log("total大于:进来了", "$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
                                DebugLog.log("getCount的条目：", "12*********************************" + listAdapter.getCount());
                                listView.showPullToLoad();
                                listView.showNoMoreData();
                                if (listData == null || listData.size() <= 0) {
                                    listView.hideFooter();
                                }
                            }
                        }
                    });
                } else {
                    // Appending builds a new list from the old rows followed by the fetched ones,
                    // then gives it to both listData and the adapter. For example, 20 shown plus
                    // 20 fetched gives 40.
                    final List<XsdyxxListBean.ListBean> combined = new ArrayList<>();
                    final List<XsdyxxListBean.ListBean> fetched = xsdyxxData.getList() != null ? xsdyxxData.getList() : new ArrayList<XsdyxxListBean.ListBean>();
                    combined.addAll(listData);
                    combined.addAll(fetched);
                    listData = combined;
                    runOnUiThread(new Runnable() {// 发送消息之后更新UI
                        public void run() {
                            listAdapter.replaceItems(combined);
                            listAdapter.notifyDataSetChanged();
                            // The decision uses the fetched page's size, not the total. If 20 rows
                            // are shown and 5 arrive, the list grows to 25 and shows no more data;
                            // a further full page of 20 keeps pull-to-load active.
                            if (fetched.size() == pageSize) {// 说明可能还能加载更多的数据
                                DebugLog.log("total小于:进来了", "21*********************************");
                                listView.showPullToLoad();
                            } else { // 数据已经加载全部，就不用再调用加载数据的接口了
                                DebugLog.log("total大于:进来了", "$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
                                DebugLog.log("getCount的条目：", "22*********************************" + listAdapter.getCount());
                                listView.showPullToLoad();
                                listView.showNoMoreData();
                                if (combined == null || combined.size() <= 0) {
                                    listView.hideFooter();
                                }
                            }
                        }
                    });
                }
            }
        });
    }
}
