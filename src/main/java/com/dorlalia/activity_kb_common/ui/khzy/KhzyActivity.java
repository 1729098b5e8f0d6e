/*
 * Shows a paged list of homework entries for the course and class passed in the launching Intent,
 * loading each page of 10 rows from the server. getMsg reads the extras and derives xh from the
 * user id, initView and initData bind the views and the adapter, and getHomeWork posts the request
 * whose response parseData turns into rows. currentPage, loadFinished and stuKhzyList are shared
 * by every path. Pull-to-refresh and onActivityResult reset them to page 1, and scrolling to the
 * bottom asks for the next page.
 */
package com.dorlalia.activity_kb_common.ui.khzy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.MyListview;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.khzy.adapter.KhzylbAdapter;
import com.dorlalia.activity_kb_common.ui.khzy.bean.FailBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.StuKhzyBean;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import util.JsonUtil;
import util.StatusBarUtil;

import config.AppConfig;
import config.ColorUtil;
import config.DebugLog;
import config.Logger;

public class KhzyActivity extends ValvotorBtnActivity implements AbsListView.OnScrollListener {
    /**
     * 课后作业列表
     * xqstudentHomework/selectXiQueStuWeekHomework
     */
    private boolean loadFinished = true;
    /**
     * A 1-based page number sent as currentPage. The scroll handler raises it before requesting,
     * and each failure path lowers it again so the same page is asked for next time.
     */
    private int currentPage = 1;
    String kcmc, kcdm, skbjdm, bjdm, xnxq;
    ArrayList<StuKhzyBean.DATABean.ListBean> stuKhzyList;
    private KhzylbAdapter adapter;
    private Context m_context;
    /**
     * Static, so it keeps the last value set by any instance. LookKhzyActivity reads it for its
     * debug log.
     */
    public static String xh = "";
    private TextView TvCourse;
    private MyListview lv_khzylb;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout nodataPg;
    String TAG = "KhzyActivity";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request code 1 that came back RESULT_OK reloads the list from page 1.
        // Any other result leaves the list unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The spinner is turned on by hand because no swipe started this reload. The request
            // callback turns it off.
            refreshLayout.setRefreshing(true);
            currentPage = 1;
            loadFinished = true;
            getHomeWork();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_khzy);
        m_context = KhzyActivity.this;
        StatusBarUtil.setColor(KhzyActivity.this ,ColorUtil.getColor(KhzyActivity.this, R.color.zy_title));
        // The order matters: initView must run before initData, which uses TvCourse and lv_khzylb.
        // getMsg must run before both, because initData shows skbjdm and kcmc.
        getMsg();
        initView();
        initData();
        getHomeWork();

    }

    private void getMsg() {
        Intent intent = getIntent();
        kcmc = intent.getStringExtra("kcmc");
        kcdm = intent.getStringExtra("kcdm");
        skbjdm = intent.getStringExtra("skbjdm");
        bjdm = intent.getStringExtra("bjdm");
        xnxq = intent.getStringExtra("xnxq");
        xh = AppConfig.currentUser.userid;
        // Keeps the part after the first underscore, so "ab_123" gives "123". With no underscore,
        // indexOf returns -1, so the substring starts at 0 and the whole id is kept.
        xh = xh.substring(xh.indexOf("_") + 1, xh.length());
    }

    private void initData() {
        tvTitle.setText("课后作业");
        imgRight.setVisibility(View.GONE);
        imgRight2.setVisibility(View.GONE);
        TvCourse.setText("[" + skbjdm + "]" + kcmc);
        // The adapter holds this same list instance. parseData changes it in place and then calls
        // notifyDataSetChanged.
        stuKhzyList = new ArrayList<StuKhzyBean.DATABean.ListBean>();
        adapter = new KhzylbAdapter(KhzyActivity.this, stuKhzyList);
        lv_khzylb.setAdapter(adapter);
        lv_khzylb.setOnScrollListener(this);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes parseData clear the old rows, so a refresh replaces
                // the list instead of appending to it.
                currentPage = 1;
                loadFinished = true;
                getHomeWork();
            }
        });
    }

    /**
     * 加载课后作业列表
     */
    private void getHomeWork() {
        String url = AppConfig.currentUser.serviceUrl + "wap/wapController.jsp";
        Map<String, String> requestParam = new HashMap<String, String>();
        requestParam.put("action", "ptzy");
        requestParam.put("step", "xqstudentHomework/selectXiQueStuWeekHomework");//student
        requestParam.put("uuid", AppConfig.currentUser.uuid);
        requestParam.put("userId", AppConfig.currentUser.userid);
        requestParam.put("usertype", AppConfig.currentUser.usertype);
        requestParam.put("userCode", xh);
        // This page size must match the 10 that parseData uses to detect the last page.
        requestParam.put("pageSize", "10");
        requestParam.put("currentPage", currentPage + "");
        requestParam.put("classId", skbjdm);
        requestParam.put("course", kcdm);
        requestParam.put("xnxq", xnxq);
        requestParam.put("source", "mobile");
        DebugLog.log(TAG, "userId=" + AppConfig.currentUser.userid);
        DebugLog.log(TAG, "usertype=" + AppConfig.currentUser.usertype);
        DebugLog.log(TAG, "userCode=" + xh);
        DebugLog.log(TAG, "classId=" + skbjdm);
        DebugLog.log(TAG, "course=" + kcdm);
        DebugLog.log(TAG, "xnxq=" + xnxq);

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(KhzyActivity.this);
        request.setUrl(url);
        request.setParams(requestParam);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String data) {
                DebugLog.log("selectXiQueStuWeekHomework", data);
                parseData(data);
                // Clears the spinner whether the swipe or onActivityResult started it.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void callbackError(Exception ex) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // Undoes the increment made by the scroll handler, so the next scroll to the
                // bottom asks for the same page. Page 1 never drops below 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                // A JSONException is reported as no data. Any other exception is reported as a
                // network problem.
                if (ex instanceof JSONException) {
                    ToastUtil.show(KhzyActivity.this, "暂无数据，请稍后再试");
                } else {
                    Toast.makeText(KhzyActivity.this, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public boolean validate(String data) {
                return true;
            }
        });
        request.execute(KhzyActivity.this, "ktzy", mode);
    }

    private void initView() {
        refreshLayout = findViewById(R.id.swipe_refresh);
        lv_khzylb = findViewById(R.id.lv_khzylb);
        // The header counts as row 0, so getCount in onScrollStateChanged includes it.
        View header = View.inflate(KhzyActivity.this, R.layout.lv_header_khzylb, null);
        lv_khzylb.addHeaderView(header);
        TvCourse = findViewById(R.id.tv_course);
        nodataPg = findViewById(R.id.scwd_nodata);
    }

    private void parseData(String data) {
        try {
            // Clearing happens before parsing and is shown at once, so the list is emptied even if
            // parsing then throws.
            if (currentPage == 1) {
                stuKhzyList.clear();
                adapter.notifyDataSetChanged();
            }
            StuKhzyBean bean = JsonUtil.getInstance().fromJson(data, StuKhzyBean.class);
            if (bean.getSUCCESS().equals("1")) {
                //成功
                stuKhzyList.addAll(bean.getDATA().getList());
                // A short page marks the end. For example, with 23 rows the pages hold 10, 10 and
                // 3 rows, and the third sets loadFinished false. With exactly 20 rows, it is the
                // empty third page that ends the list.
                if (bean.getDATA().getList().size() < 10) {//判断最后一页的数据
                    loadFinished = false;
                }
                adapter.notifyDataSetChanged();
            } else {
                // When SUCCESS is not "1", the same text is read again as FailBean to show its
                // MSG.
                FailBean failBean = JsonUtil.getInstance().fromJson(data, FailBean.class);
                ToastUtil.show(KhzyActivity.this, failBean.getMSG());
                if (currentPage > 1) {
                    currentPage--;
                }
            }
            // Shows the no-data view whenever nothing is listed, including after a page-1 failure
            // whose list was already cleared.
            if (stuKhzyList != null && stuKhzyList.size() > 0) {
                nodataPg.setVisibility(View.GONE);
            } else {
                nodataPg.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (currentPage > 1) {
                currentPage--;
            }
            ToastUtil.show(KhzyActivity.this, "暂无数据，请稍后再试");
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            //获得最后一个可见条目的索引
            int lastVisiblePosition = lv_khzylb.getLastVisiblePosition();

            // Checks only when the last adapter position (header included) is visible.
            if (lastVisiblePosition == lv_khzylb.getCount() - 1) {
                //拿到最后一个条目的view对象
                View lastItemView = lv_khzylb.getChildAt(lv_khzylb.getLastVisiblePosition() - lv_khzylb.getFirstVisiblePosition());
                // 获取listview的高度
                int listViewHeight = lv_khzylb.getHeight();
                // 最后一个itemView的底部坐标
                int itemViewBottom = lastItemView.getBottom();
                // The next page is loaded only when the last row's bottom edge sits exactly on the
                // list's bottom, that is, when the row is fully shown.
                if (listViewHeight == itemViewBottom) {
                    Logger.e("onScrollStateChanged", "滑到底部了");
                    if (loadFinished) {
                        currentPage++;
                        getHomeWork();
                    } else {
                        // "No more data" is shown only after at least one extra page was loaded. A
                        // single short first page stays silent.
                        if (currentPage > 1) {
                            Toast.makeText(m_context, "没有更多数据", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        }
    }

    /**
     * Left empty because all loading is driven from onScrollStateChanged. The method exists only
     * to satisfy OnScrollListener.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
