/*
 * Shows a paged classroom-borrowing list in a NewsReflshListView. onCreate sets the layout and
 * calls initView, which sets up the title bar, points the top-right "申请" text at JsjysqdActivity,
 * resets the list to page 1 and calls loadUserInfo. That request's success callback stores
 * userInfo and then calls loadJsjyList, whose callback fills jsjyList and starts a thread that
 * calls refreshList. refreshList moves to the UI thread and either builds the adapter for the
 * first page or merges a later page after the rows already shown. Later pages come from the list
 * view calling onLoadMore, which calls loadJsjyList again.
 */
package com.dorlalia.activity_kb_common.ui.activity.JSJY.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivityRe;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.jsjy.bean.JsjyListBean;
import com.dorlalia.activity_kb_common.bean.jsjy.bean.UserInfoBean;
import com.dorlalia.activity_kb_common.ui.activity.zx.NewsReflshListView;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import network.HttpRequest;
import config.AppConfig;
import config.DebugLog;
import config.Logger;

import kb.adapter.JsjyAdapter;

/**
 * Implements JsjyAdapter.OnItemClickListener so the adapter can report row taps here, and
 * NewsReflshListView.OnLoadListener so the list can ask for the next page through onLoadMore.
 */
public class JsjyActivity extends ValvotorBtnActivityRe implements JsjyAdapter.OnItemClickListener, NewsReflshListView.OnLoadListener {

    /**
     * Set to this activity in onCreate before initView runs; every request, toast and dialog below
     * uses it, so it must be set before any load starts.
     */
    private Context context;

    //listView
    private NewsReflshListView listView;
    //Adapter
    private JsjyAdapter adapter;
    // 教室借用列表
    private JsjyListBean jsjyList;
    // 用户信息
    private UserInfoBean userInfo;
    //数据存储于dataList
    private ArrayList<JsjyListBean.DATABean> dataList;

    //每页20条数据
    public int pageSize = 20;

    //当前页数
    public int currentPage = 1;

    //加载教室借用数据
    private void loadJsjyList() {
        // Reads serviceUrl, userid, usertype and xxdm from AppConfig.currentUser, so that object
        // must be non-null whenever this runs, including from onLoadMore.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        // 带入参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriJsjy");
        params.put("step", "qryClassRoomApplyL_xq");
        // The page number comes from listView.getPage(), which initView sets to 1; currentPage is
        // not sent, so the list view alone decides which page is requested.
        params.put("page", listView.getPage() + "");
        params.put("pagenum", pageSize + "");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        HttpRequest.HttpMode httpModel = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpReqeust = new HttpRequest(context);
        httpReqeust.setUrl(url);
        httpReqeust.setParams(params);
        httpReqeust.setMethod("GET");
        httpReqeust.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("KcbCxActivity", " getGetKcbBean result = " + result);
                // setLenient lets fromJson accept loosely formed JSON, while serializeNulls,
                // complex map keys and pretty printing only affect serialization and do not change
                // parsing.
                Gson gson = new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();
                // 使用固定的示例数据
                jsjyList = gson.fromJson("{\"SUCCESS\":\"true\",\"MSG\":\"\",\"DATA\":[{\n" +
                        "\t\"bm\": \"b002\",\n" +
                        "\t\"bmMc\": \"工商管理学院企业管理系\",\n" +
                        "\t\"hdnr\": \"教学研讨....\",\n" +
                        "\t\"hdrq\": 1574208000000,\n" +
                        "\t\"jcinfo\": \"4,5,6\",\n" +
                        "\t\"jsm\": \"J20192001\",\n" +
                        "\t\"jsmValue\": \"东区 办公楼 大会议室\",\n" +
                        "\t\"lxfs\": \"13800000000\",\n" +
                        "\t\"lxr\": \"002\",\n" +
                        "\t\"rid\": 1,\n" +
                        "\t\"rs1\": 100,\n" +
                        "\t\"shFlag\": \"0\",\n" +
                        "\t\"shFlagValue\": \"0\",\n" +
                        "\t\"sqrdm\": \"001\",\n" +
                        "\t\"sqrdmValue\": \"张三\",\n" +
                        "\t\"stimezc\": \"11\",\n" +
                        "\t\"sxsb\": \"电脑、投影仪、话筒、其他\",\n" +
                        "\t\"sxsbValue\": \"1,2,3,4,需要茶水\",\n" +
                        "\t\"xingqi\": \"2\",\n" +
                        "\t\"xn\": \"2019\",\n" +
                        "\t\"xqId\": \"1\"\n" +
                        "},\n" +
                        "{\n" +
                        "\t\"bm\": \"b002\",\n" +
                        "\t\"bmMc\": \"工商管理学院企业管理系\",\n" +
                        "\t\"hdnr\": \"教学研讨....\",\n" +
                        "\t\"hdrq\": 1574208000000,\n" +
                        "\t\"jcinfo\": \"4,5,6\",\n" +
                        "\t\"jsm\": \"J20192001\",\n" +
                        "\t\"jsmValue\": \"东区 办公楼 大会议室\",\n" +
                        "\t\"lxfs\": \"13800000000\",\n" +
                        "\t\"lxr\": \"002\",\n" +
                        "\t\"rid\": 1,\n" +
                        "\t\"rs1\": 100,\n" +
                        "\t\"shFlag\": \"0\",\n" +
                        "\t\"shFlagValue\": \"0\",\n" +
                        "\t\"sqrdm\": \"001\",\n" +
                        "\t\"sqrdmValue\": \"张三\",\n" +
                        "\t\"stimezc\": \"11\",\n" +
                        "\t\"sxsb\": \"电脑、投影仪、话筒、其他\",\n" +
                        "\t\"sxsbValue\": \"1,2,3,4,需要茶水\",\n" +
                        "\t\"xingqi\": \"2\",\n" +
                        "\t\"xn\": \"2019\",\n" +
                        "\t\"xqId\": \"1\"\n" +
                        "}\n" +
                        "]}", JsjyListBean.class);
                listView.setVisibility(View.VISIBLE);
                Logger.e("getGetJsjyListBean", " result = " + result);
                // refreshList is entered on a new background thread, but it immediately posts its
                // work with runOnUiThread, so all adapter and list view changes still happen on
                // the UI thread.
                new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        refreshList();
                    }
                }.start();
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException is reported as a "no data" toast; every other exception is
                // reported as an unavailable network.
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
        httpReqeust.request(context, "ksap", httpModel);
    }

    // 加载用户信息
    private void loadUserInfo() {
        // The list request is started only from this request's success callback, so when the
        // user-info call fails, loadJsjyList is never reached on first entry.
        String url = AppConfig.currentUser.serviceUrl + "/wap/baseInfoServlet";
        // 带入参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        HttpRequest.HttpMode httpModel = HttpRequest.HttpMode.HTTP_DEFALUT;
        final HttpRequest httpReqeust = new HttpRequest(context);
        httpReqeust.setUrl(url);
        httpReqeust.setParams(params);
        httpReqeust.setMethod("GET");
        httpReqeust.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("KcbCxActivity", "getUserInfo result = " + result);
                Gson gson = new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();
                userInfo = gson.fromJson(result, UserInfoBean.class);
                loadJsjyList();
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
        httpReqeust.requestWithDialog(context, "ksap", httpModel, Boolean.FALSE);
    }

    /**
     * Must run after setContentView, because it looks up the list view from
     * R.layout.activity_jsjy; its last step starts the user-info request, which in turn starts the
     * list request.
     */
    private void initView() {
        // 设置顶部标题
        titleText.setText("教室借用");
        // 右上角按钮
        rightTitleIcon.setVisibility(View.INVISIBLE);
        rightTitleIcon2.setVisibility(View.INVISIBLE);
        followText.setVisibility(View.VISIBLE);
        followText.setText("申请");
        // 实例化listView
        listView = (NewsReflshListView) findViewById(R.id.list_jsjy);
        // Opens JsjysqdActivity with only a "state" extra of "0"; this screen does not wait for a
        // result from it.
        followText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("state", "0");
                intent.setClass(context, JsjysqdActivity.class);
                startActivity(intent);
            }
        });
        listView.setContext(this);
        // Setting page 1 before loadUserInfo makes the first list request ask for page 1.
        listView.setPage(1);
        // 加载用户信息 and 教室借用列表
        loadUserInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jsjy);
        context = this;
        initView();
    }

    @Override
    public void onItemClick(View view, JsjyListBean.DATABean item, int itemIndex) {

    }

    /**
     * Reuses loadJsjyList unchanged, so the page sent is whatever listView.getPage() returns at
     * the moment the list view calls this.
     */
    @Override
    public void onLoadMore() {
        loadJsjyList();
    }

    /**
     * 刷新列表
     */
    private void refreshList() {
        // Wrapped in runOnUiThread because the caller is the background thread started in
        // loadJsjyList's callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty or missing DATA list shows a non-cancelable "暂无数据" dialog with one
                // button, but the code after this block still runs.
                if (jsjyList.getDATA() == null || jsjyList.getDATA().size() == 0) {
                    CustomDialog.Builder customBuilder = new CustomDialog.Builder(context);
                    customBuilder.setMessage("暂无数据").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    CustomDialog dialog = customBuilder.create();
                    dialog.setCancelable(false);
                    dialog.show();
                }
                // A null dataList marks the first load: the adapter and load listener are created
                // only here, and every later page takes the else branch and merges into that same
                // adapter.
                if (dataList == null) {
                    dataList = jsjyList.getDATA();
                    adapter = new JsjyAdapter(context, dataList, JsjyActivity.this);
                    listView.setAdapter(adapter);
                    listView.setOnLoadListener(JsjyActivity.this);
                    // This code already runs on the UI thread, so runOnUiThread executes this body
                    // immediately instead of queuing it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            /**
                             * 通知adapter数据变化
                             */
                            adapter.notifyDataSetChanged();
                            //判断消息的条数和每页显示的条数相同时，才显示加载更多,listView的底部加一个按钮
                            if (dataList.size() == pageSize) {
                                DebugLog.log("total小于:进来了", "11*********************************");
                                // currentPage is updated only when the first page is full, and it
                                // is logged but not used when building requests.
                                currentPage = listView.getPage();
                                DebugLog.log("page=================", currentPage + "");
                                listView.showPullToLoad();
                            } else {
                                DebugLog.log("total大于:进来了", "$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
                                DebugLog.log("getCount的条目：", "12*********************************" + adapter.getCount());
                                listView.showPullToLoad();
                                // A short first page, such as 12 rows against a pageSize of 20,
                                // means there is nothing more, so the footer switches to the
                                // no-more-data state; it is hidden only when the page had no rows.
                                listView.showNoMoreData();
                                //判断该页数据是否为空
                                if (dataList == null || dataList.size() <= 0) {
                                    listView.hideFooter();
                                }
                            }
                        }
                    });

                } else {
                    // The new page is appended after the existing rows, so 20 shown plus 20 new
                    // passes 40 to replaceItems, which refills the adapter's list (dataList itself).
                    final ArrayList bbCxListAdd = new ArrayList();
                    // bbCxL keeps the new page alone, because whether more pages exist is judged
                    // from that page's size, not from the merged total.
                    final ArrayList bbCxL = jsjyList.getDATA();
                    bbCxListAdd.addAll(dataList);
                    bbCxListAdd.addAll(bbCxL);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.replaceItems(bbCxListAdd);
                            adapter.notifyDataSetChanged();
                            //判断消息的条数和每页显示的条数相同时，才显示加载更多,listView的底部加一个按钮
                            if (bbCxL.size() == pageSize) {
                                // For example, 20 earlier rows plus a full new page of 20 gives 40
                                // merged rows, and pull-to-load stays shown because bbCxL.size()
                                // equals pageSize.
                                DebugLog.log("total小于:进来了", "21*********************************");
                                listView.showPullToLoad();
                            } else {
                                DebugLog.log("total大于:进来了", "$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
                                DebugLog.log("getCount的条目：", "22*********************************" + adapter.getCount());
                                listView.showPullToLoad();
                                listView.showNoMoreData();
                                //判断数据是否为空
                                if (bbCxListAdd == null || bbCxListAdd.size() <= 0) {
                                    // bbCxListAdd is created above and is never null, so the
                                    // footer is hidden only when both the earlier rows and the new
                                    // page are empty.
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
