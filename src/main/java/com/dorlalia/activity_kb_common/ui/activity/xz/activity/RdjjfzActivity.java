/*
 * Shows a paged, searchable list of party-activist registration records for one academic term,
 * with a popup for picking the term. onCreate binds the views and calls loadXnxq, which fetches
 * the term list and, on its first call, makes the first term the current one. loadRdjjfzList
 * requests one page for the current term and search text, then hands the parsed reply to
 * refreshListView on the UI thread. listData is the shared state: null means nothing is shown yet,
 * so the next reply builds a new adapter; otherwise the reply is appended. The search button
 * resets listData and the page counter, and load-more requests the list view's current page.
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
import com.dorlalia.activity_kb_common.bean.xz.bean.RdjjfzListBean;
import com.dorlalia.activity_kb_common.bean.xz.bean.XnxqListBean;
import com.dorlalia.activity_kb_common.ui.activity.zx.NewsReflshListView;

import popup.PopupListAdapter;
import app.adapter4.RdjjfzListAdapter;

import network.HttpRequest;

import config.AppConfig;
import config.DebugLog;
import config.Logger;
import config.ParamEncoder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own listener for view clicks, the term popup, row clicks and the list view's
 * load-more requests.
 */
public class RdjjfzActivity extends ValvotorBtnActivity
        implements View.OnClickListener, PopupListAdapter.OnXnxqSelectListener,
        RdjjfzListAdapter.RdjjfzClickCallback, NewsReflshListView.OnLoadListener {
    private CustomPopup popup;
    private TextView yearText;
    private RelativeLayout yearSelectArea;
    /**
     * Last parsed term list; read by the popup adapter and by onXnxqSelected to map a tapped row
     * to its name and code.
     */
    private XnxqListBean xnxqData;

    private ListView popupListView;
    private TextView popupTitle;
    private PopupListAdapter popupAdapter;

    /**
     * Rows asked for per request; a reply with exactly this many rows is taken to mean more may
     * follow.
     */
    public int pageSize = 20;
    public int pageIndex = 1;

    private NewsReflshListView listView;
    private LinearLayout noDataLayout;

    private List<KxmuBean> kxmuBeans;
    private EditText searchInput;
    private TextView searchButton;

    /**
     * Rows behind the adapter. Null until the first reply arrives, and set back to null by the
     * search button so the next reply rebuilds the adapter.
     */
    private List<RdjjfzListBean.ListBean> listData;
    private RdjjfzListAdapter<RdjjfzListBean.ListBean> listAdapter;

    /**
     * Most recent list reply, written by the network callback and read by refreshListView.
     */
    private RdjjfzListBean rdjjfzData;
    private SimpleDateFormat sdfTime = new SimpleDateFormat("yyyy年MM月");
    private Context context;
    private String xnxqName;//学年学期名称
    /**
     * Code of the current term; loadRdjjfzList cuts it at fixed positions, so it needs at least
     * five characters.
     */
    private String xnxqCode;
    /**
     * 获取学年学期
     */
    private void loadXnxq(final int type) {
        String parseurl = AppConfig.currentUser.serviceUrl + "wap/wapController.jsp";
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "xz_common");
        params.put("step", "xnxq");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        HttpRequest request = new HttpRequest(context);
        request.setUrl(parseurl);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
                    @Override
                    public void callback(String result) {
                        Logger.e("RdjjfzActivity", "getXnxq result = " + result);
                        Gson gson = new GsonBuilder()
                                .setLenient()
                                .enableComplexMapKeySerialization()
                                .serializeNulls()
                                .setPrettyPrinting()
                                .create();
                        xnxqData = gson.fromJson(result, XnxqListBean.class);
                        // Only type 0 adopts the first term as the current one and shows its name;
                        // any other type just refreshes xnxqData for the popup.
                        if (type == 0) {
                            if (xnxqData.getResultSet() != null && xnxqData.getResultSet().size() > 0) {
                                xnxqCode = xnxqData.getResultSet().get(0).getDm();
                                xnxqName = xnxqData.getResultSet().get(0).getMc();
                                yearText.setText(xnxqName);
                            }
                        }
                    }

                    @Override
                    public void callbackError(Exception error) {

                    }

                    @Override
                    public boolean validate(String result) {
                        return false;
                    }
                });
        request.send(context, "XZ", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    //1.获取申请人的入党积极分子登记表列表 2.列表里点击进入该id入党登记表详情
    private void loadRdjjfzList() {
        if (xnxqCode == null) {
            return;
        }
        String parseurl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        HashMap<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "xz_OriSxzz");
        params.put("step", "getRdjjfzList_xz");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        // "pagenum" carries the page size (20) and "page" the list view's own page counter, which
        // onLoadMore and the error path rely on.
        params.put("pagenum", pageSize + "");
        params.put("page", listView.getPage() + "");
        // The term code is split by position: the first four characters go out as "xn" and the
        // fifth as "xq", so "20231" sends xn=2023 and xq=1. xnxqCode is set by loadXnxq(0) or by
        // onXnxqSelected; until then nothing is requested.
        params.put("xn", xnxqCode.substring(0,4));
        params.put("xq", xnxqCode.substring(4,5));
        // The current search box text is encoded and sent with each page, so changing it between
        // pages changes the filter mid-list.
        params.put("content", ParamEncoder.encode(searchInput.getText().toString()));

        HttpRequest request = new HttpRequest(context);
        request.setUrl(parseurl);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
                    @Override
                    public void callback(String result) {
                        Logger.e("RdjjfzActivity", "listInit result = " + result);
                        Gson gson = new GsonBuilder()
                                .setLenient()
                                .enableComplexMapKeySerialization()
                                .serializeNulls()
                                .setPrettyPrinting()
                                .create();
                        // Stored in a field rather than passed on, because refreshListView reads
                        // it from inside its posted Runnable.
                        rdjjfzData = gson.fromJson(result, RdjjfzListBean.class);
                        // The thread only calls refreshListView, which posts all of its work back
                        // to the UI thread with runOnUiThread.
                        new Thread() {
                            public void run() {
                                refreshListView(1);
                            }
                        }.start();
                    }

                    @Override
                    public void callbackError(Exception error) {
                        // With nothing loaded yet the no-data layout is shown. Otherwise the page
                        // counter is stepped back by one (for example 3 to 2) and the pull-to-load
                        // footer is shown again.
                        if (listData == null) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        } else {
                            listView.setPage(listView.getPage() - 1);
                            listView.showPullToLoad();
                        }
                    }

                    @Override
                    public boolean validate(String result) {
                        return false;
                    }
                });
        request.send(context, "ZSKY", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    /**
     * Picks its branch from listData: null builds the adapter from this reply, non-null appends
     * this reply to the rows already shown.
     */
    private void refreshListView(int mode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On a first-page load, a null or empty list swaps the list view for the no-data layout.
                if (listData == null && (rdjjfzData.getList() == null || rdjjfzData.getList().size() == 0)) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    noDataLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }

                // First-page branch: the reply's own list becomes the backing list, and a null
                // list is replaced by an empty one.
                if (listData == null) {
                    listData = rdjjfzData.getList();
                    if (listData == null) {
                        listData = new ArrayList<>();
                    }

                    //只需要第一次进入的时候新建适配器
                    listAdapter = new RdjjfzListAdapter<>(context, (ArrayList<RdjjfzListBean.ListBean>) listData, RdjjfzActivity.this);
                    listView.setAdapter(listAdapter);
                    //调用下ListView的加载更多的方法
                    listView.setOnLoadListener(RdjjfzActivity.this);
                    // Already on the UI thread here, so Activity.runOnUiThread runs this Runnable
                    // at once rather than queuing it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listAdapter.notifyDataSetChanged();
                            // A full first page, for example 20 of 20, leaves pull-to-load on; a
                            // short one, for example 13, switches the footer to no-more-data.
                            if (listData.size() == pageSize) {
                                DebugLog.log("total小于:进来了", "11*********************************");
                                //第一次列表加载如果达到pageSize的数量，记录此时的page
                                pageIndex = listView.getPage();
                                DebugLog.log("page=================", pageIndex + "");
                                //显示正在加载
                                listView.showPullToLoad();
                            } else {
                                DebugLog.log("total大于:进来了", "$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
                                DebugLog.log("getCount的条目：", "12*********************************" + listAdapter.getCount());
                                //显示已加载所有数据
                                listView.showPullToLoad();
                                listView.showNoMoreData();
                                if (listData == null || listData.size() <= 0) {
                                    //如果为0条记录，隐藏底部视图
                                    listView.hideFooter();
                                }
                            }
                        }
                    });

                } else {
                    // Append branch: a reply with no list counts as zero new rows.
                    final List<RdjjfzListBean.ListBean> newItems = rdjjfzData.getList() != null
                            ? rdjjfzData.getList() : new ArrayList<RdjjfzListBean.ListBean>();

                    // A new list holding old rows then new rows replaces listData and the
                    // adapter's items, so 20 shown plus 7 received gives 27.
                    final ArrayList<RdjjfzListBean.ListBean> datas = new ArrayList<>();
                    datas.addAll(listData);
                    datas.addAll(newItems);
                    listData = datas;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listAdapter.replaceItems(datas);
                            listAdapter.notifyDataSetChanged();
                            // Only the size of this reply decides whether more pages may follow,
                            // not the running total: 20 new rows keep pull-to-load, 7 end it.
                            if (newItems.size() == pageSize) {
                                DebugLog.log("total小于:进来了", "21*********************************");
                                //显示正在加载
                                listView.showPullToLoad();
                            } else {
                                DebugLog.log("total大于:进来了", "$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
                                DebugLog.log("getCount的条目：", "22*********************************" + listAdapter.getCount());
                                //显示已加载所有数据
                                listView.showPullToLoad();
                                listView.showNoMoreData();
                                if (datas == null || datas.size() <= 0) {
                                    //如果为0条记录，隐藏底部视图
                                    listView.hideFooter();
                                }
                            }
                        }
                    });
                }
            }
        });

    }


    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // listData is non-null at this point, so the reply goes through the append branch of
        // refreshListView.
        loadRdjjfzList();
    }

    /**
     * 点击列表item事件
     */
    @Override
    public void onRdjjfzAction(View v, RdjjfzListBean.ListBean contract, int src) {
        // The detail screen gets the current term's code and name plus the tapped record's yhzh.
        Intent intent = new Intent(this,RdjjfzXqActivity.class);
        intent.putExtra("xnxqdm",xnxqCode);
        intent.putExtra("xnxqmc",xnxqName);
        intent.putExtra("yhzh",contract.getYhzh());
    startActivity(intent);
    }

    //弹框-学年学期 点击
    @Override
    public void onXnxqSelected(View v, int viewType) {
        // The tapped view's tag is cast to int and used as an index into the term list.
        if (viewType == 0) {
            xnxqName = xnxqData.getResultSet().get((int) v.getTag()).getMc();
            xnxqCode = xnxqData.getResultSet().get((int) v.getTag()).getDm();
            yearText.setText(xnxqData.getResultSet().get((int) v.getTag()).getMc());
            popup.dismiss();
            // listData is not cleared and no request is sent, so the list stays hidden until a
            // search reloads it for the new term.
            listView.setVisibility(View.GONE);

        }
    }

    @Override
    public void onClick(View v) {
        // Only the term area is registered with this listener, in onCreate.
        switch (v.getId()) {
            case R.id.lx_re:
                popupTitle.setText("请选择学年学期");
                // A new adapter is built each time the popup opens. viewType 0 matches the only
                // case onXnxqSelected handles.
                popupAdapter = new PopupListAdapter(context, xnxqData, null, this, 0);
                popupListView.setAdapter(popupAdapter);
                popupAdapter.notifyDataSetChanged();
                popup.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are bound before loadXnxq runs, because its callback writes to yearText.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rdjjfz_lb);
        context = this;
        tvTitle.setText("入党积极分子");
        HideRightAreaBtn();

        yearSelectArea = findViewById(R.id.lx_re);
        searchInput = findViewById(R.id.kyxm_search_input);
        searchButton = findViewById(R.id.kyxm_search_btn);
        listView = findViewById(R.id.kyxm_lv);
        noDataLayout = findViewById(R.id.kyxm_nodata);
        yearText = findViewById(R.id.ym_text);
        popup = findViewById(R.id.screen_tuihui_popup);
        popupTitle = findViewById(R.id.thsm);
        popupListView = findViewById(R.id.thsmnr);

        kxmuBeans = new ArrayList<>();
        yearSelectArea.setOnClickListener(this);

        // A tap on the popup view itself closes it without changing the term.
        popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });

        // Clearing listData and resetting the page to 1 makes the reply take the first-page
        // branch, so the old rows are dropped and a new adapter is built.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listData = null;
                listView.setPage(1);
                loadRdjjfzList();
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides both the list and the no-data layout; refreshListView shows one
                // of them again after the next search.
                listView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.GONE);
            }
        });

        // Type 0 makes the first returned term the current one; no list request is made here.
        loadXnxq(0);
        listView.setContext(this);
        // The page counter starts at 1, the value the search button also resets it to.
        listView.setPage(1);
    }
}
