/*
 * Shows a paged list of repair orders for the current user, fetched from the wap controller and
 * rendered through LsbxAdapter inside a PullDownView. onCreate binds the views, registers with
 * EventBus and loads page one. Pull-to-refresh resets pageNum and calls refreshList, and load-more
 * calls loadNextPage with the current pageNum. All three requests share pageNum and bxdList: a
 * response that arrives while pageNum is 1 replaces the rows, and later pages are appended.
 * showList and showEmpty swap between the list and the 404 layout, and tapping a row opens
 * BxdActivity.
 */
package com.dorlalia.activity_kb_common.ui.activity.BXCL.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.BXCL.bean.BxdBean;
import com.dorlalia.activity_kb_common.bean.BXCL.bean.BxdEvent;
import com.dorlalia.activity_kb_common.bean.BXCL.bean.ReturnBxbeanList;
import com.dorlalia.activity_kb_common.ui.activity.BXCL.adapter.LsbxAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.bbs.PullDownView;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;

import de.greenrobot.event.EventBus;

/**
 * Acts as both the adapter's row-click listener and the pull view's refresh and load-more
 * listener, so every user action arrives as a callback on this activity.
 */
public class LsbxActivity extends ValvotorActivity implements LsbxAdapter.OnLsbxClickListener, PullDownView.OnPullDownListener {
    @Bind(R.id.lsbx_list)
    PullDownView mPullDownView;
    /**
     * Taken from mPullDownView in onCreate rather than bound by id; the adapter is attached to
     * this list.
     */
    ListView listView;
    @Bind(R.id.activity_lsbx)
    LinearLayout mActivityWdbx;
    @Bind(R.id.image_wai)
    ImageView mImageWai;
    @Bind(R.id.layout_404)
    RelativeLayout mLayout404;

    /**
     * Set to this in onCreate and used for requests, toasts, the intent and EventBus
     * unregistering, so it is null before onCreate runs.
     */
    private Context context;
    private LsbxAdapter adapter;
    /**
     * Sent as pagenum on the next request; loadFirstPage and onRefresh reset it to 1.
     */
    private int pageNum = 1;//分页页号
    /**
     * A response with at least this many rows counts as a full page, meaning more may follow: 10
     * rows keep the footer, 7 rows hide it.
     */
    private int pageSize = 10;//分页每页显示多少条数据
    /**
     * Rows gathered across all pages so far; cleared when a response arrives with pageNum at 1,
     * and passed whole to the adapter after each response.
     */
    private List<BxdBean> bxdList = new ArrayList<>();

    /**
     * Requests page one; the callback advances pageNum to 2 only after a full page of 10, so a
     * short first page leaves it at 1 and shows no toast.
     */
    private void loadFirstPage() {
        pageNum = 1;
        String url = AppConfig.currentUser.serviceUrl+ "/wap/wapController.jsp";
        Map<String, String> bodys = new HashMap<>();
        bodys.put("userId", AppConfig.currentUser.userid);
        bodys.put("usertype", AppConfig.currentUser.usertype);
        bodys.put("action", "oriZxbx");
        bodys.put("step", "bxlist");
        bodys.put("xxdm", AppConfig.currentUser.xxdm);
        bodys.put("pageSize", pageSize+"");
        bodys.put("pagenum", pageNum+"");
        bodys.put("ywlx", "1");
        HttpRequest.HttpMode type = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(bodys);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String body) {
                return false;
            }
            @Override
            public void callback(String data) {
                try {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    ReturnBxbeanList returnBxbeanList = gson.fromJson(data, ReturnBxbeanList.class);
                    // The list is shown before the rows are checked; if they turn out empty,
                    // showEmpty below hides it again.
                    showList();
                    // Old rows are cleared only once the new response is in hand, so they stay on
                    // screen while the request is pending.
                    if (pageNum == 1 && !bxdList.isEmpty()) {
                        bxdList.clear();
                    }
                    if (returnBxbeanList.getBxd() != null) {
                        bxdList.addAll(returnBxbeanList.getBxd());
                    }
                    // A full page advances pageNum so the next load-more asks for the following
                    // page.
                    if (returnBxbeanList.getBxd() != null && returnBxbeanList.getBxd().size() >= pageSize) {
                        mPullDownView.hideFooter();
                        mPullDownView.showFooter();
                        mPullDownView.hideHeader();
                        mPullDownView.showHeader();
                        pageNum++;
                    } else if (returnBxbeanList.getBxd() != null && returnBxbeanList.getBxd().size() > 0 && returnBxbeanList.getBxd().size() < pageSize) {
                        mPullDownView.hideFooter();
                        mPullDownView.hideHeader();
                        mPullDownView.showHeader();
                        if (pageNum > 1)
                            Toast.makeText(context, "没有更多数据", Toast.LENGTH_LONG).show();
                    } else {
                        mPullDownView.hideHeader();
                        mPullDownView.showFooter();
                        mPullDownView.showHeader();
                        mPullDownView.hideFooter();
                    }
                    // The adapter receives the whole accumulated list, not just this response's
                    // rows.
                    if (bxdList.size() > 0) {
                        adapter.setData(bxdList);
                    } else {
                        adapter.clearData();
                        showEmpty();
                    }
                } catch (Exception e) {
                    // Parse errors end here, including a null result from empty data; the
                    // rows are cleared and the 404 layout replaces the list view.
                    e.printStackTrace();
                    // Returning to page 1 means the next load-more or refresh starts from the
                    // first page again.
                    pageNum = 1;
                    bxdList.clear();
                    adapter.clearData();
                    showEmpty();
                }

            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException is reported as no data and any other error as no network; the
                // list and pull view are left as they were.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

        });
        httpRequest.request(context, "zxbx", type);
    }

    /**
     * 加载下一页报修单
     */
    private void loadNextPage() {
        // Sends the current pageNum, which the previous parsed response already advanced.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> bodys = new HashMap<>();
        bodys.put("userId", AppConfig.currentUser.userid);
        bodys.put("usertype", AppConfig.currentUser.usertype);
        bodys.put("action", "oriZxbx");
        bodys.put("step", "bxlist");
        bodys.put("xxdm", AppConfig.currentUser.xxdm);
        bodys.put("pageSize", pageSize + "");
        bodys.put("pagenum", pageNum + "");
        bodys.put("ywlx", "1");
        HttpRequest.HttpMode type = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(bodys);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String body) {
                return true;
            }

            @Override
            public void callback(String data) {
                try {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    ReturnBxbeanList returnBxbeanList = gson.fromJson(data, ReturnBxbeanList.class);
                    // The load-more indicator is ended once the body has parsed; if parsing
                    // throws, the catch below only prints the stack trace.
                    mPullDownView.notifyDidMore();
                    showList();
                    if (pageNum == 1 && !bxdList.isEmpty()) {
                        bxdList.clear();
                    }
                    // Rows are appended in the first two branches only; a full page leaves the
                    // footer in place so load-more can fire again.
                    if (returnBxbeanList.getBxd() != null && returnBxbeanList.getBxd().size() >= pageSize) {
                        bxdList.addAll(returnBxbeanList.getBxd());
                    } else if (returnBxbeanList.getBxd() != null && returnBxbeanList.getBxd().size() > 0 && returnBxbeanList.getBxd().size() < pageSize) {
                        bxdList.addAll(returnBxbeanList.getBxd());
                        mPullDownView.hideFooter();
                        if (pageNum > 1)
                            Toast.makeText(context, "没有更多数据", Toast.LENGTH_LONG).show();
                    } else {
                        mPullDownView.hideFooter();
                        if (pageNum > 1)
                            Toast.makeText(context, "没有更多数据", Toast.LENGTH_LONG).show();
                    }
                    // Advances even on a short or empty page; for example, page 3 returning 4 rows
                    // moves pageNum to 4.
                    pageNum++;
                    if (bxdList.size() > 0) {
                        adapter.setData(bxdList);
                    } else {
                        adapter.clearData();
                        showEmpty();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // The pull view is updated before the toast, and a JSONException also clears the
                // adapter and shows the 404 layout, which loadFirstPage's error path does not do.
                mPullDownView.notifyDidRefresh();
                mPullDownView.enableAutoFetchMore(false, 1);
                mPullDownView.hideFooter();
                mPullDownView.showHeader();

                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                    adapter.clearData();
                    showEmpty();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        httpRequest.request(context, "zxbx", type);
    }

    /**
     * Reloads using pageNum, which onRefresh sets to 1 first, so the response replaces bxdList
     * instead of appending to it.
     */
    private void refreshList() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> bodys = new HashMap<>();
        bodys.put("userId", AppConfig.currentUser.userid);
        bodys.put("usertype", AppConfig.currentUser.usertype);
        bodys.put("action", "oriZxbx");
        bodys.put("step", "bxlist");
        bodys.put("xxdm", AppConfig.currentUser.xxdm);
        bodys.put("pageSize", pageSize + "");
        bodys.put("pagenum", pageNum + "");
        bodys.put("ywlx", "1");
        HttpRequest.HttpMode type = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(bodys);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String body) {
                return true;
            }

            @Override
            public void callback(String data) {
                try {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    ReturnBxbeanList returnBxbeanList = gson.fromJson(data, ReturnBxbeanList.class);
                    // The refresh indicator is ended before the rows are applied.
                    mPullDownView.notifyDidRefresh();
                    showList();
                    if (pageNum == 1 && !bxdList.isEmpty()) {
                        bxdList.clear();
                    }
                    if (returnBxbeanList.getBxd() != null) {
                        bxdList.addAll(returnBxbeanList.getBxd());
                    }
                    // Only a full page shows the footer for load-more; a short or empty page hides
                    // it and keeps the header.
                    if (returnBxbeanList.getBxd() != null && returnBxbeanList.getBxd().size() >= pageSize) {
                        mPullDownView.showFooter();
                    } else if (returnBxbeanList.getBxd() != null && returnBxbeanList.getBxd().size() > 0 && returnBxbeanList.getBxd().size() < pageSize) {
                        mPullDownView.hideFooter();
                        mPullDownView.showHeader();
                        if (pageNum > 1)
                            Toast.makeText(context, "没有更多数据", Toast.LENGTH_LONG).show();
                    } else {
                        mPullDownView.showHeader();
                        mPullDownView.hideFooter();
                    }
                    // Advanced after each parsed response, so after a page-one refresh the next
                    // load-more asks for page 2.
                    pageNum++;
                    if (bxdList.size() > 0) {
                        adapter.setData(bxdList);
                    } else {
                        adapter.clearData();
                        showEmpty();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                mPullDownView.notifyDidRefresh();
                mPullDownView.enableAutoFetchMore(false, 1);
                mPullDownView.hideFooter();
                mPullDownView.showHeader();

                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                    adapter.clearData();
                    showEmpty();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        httpRequest.request(context, "zxbx", type);
    }

    /**
     * Called on each parsed response before the rows are checked.
     */
    public void showList() {
        mLayout404.setVisibility(View.GONE);
        mPullDownView.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the list with the 404 layout; used both for an empty result and in failure paths.
     */
    public void showEmpty() {
        mLayout404.setVisibility(View.VISIBLE);
        mPullDownView.setVisibility(View.GONE);
    }

    /**
     * Opens BxdActivity for the tapped row, passing getBxdh() under the extra key Bxdh.
     */
    @Override
    public void onBxdClick(BxdBean bxdBean) {
        Intent intent = new Intent(context, BxdActivity.class);
        intent.putExtra("Bxdh",bxdBean.getBxdh());
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lsbx);
        ButterKnife.bind(this);
        tvTitle.setText("历史报修单");
        context = this;
        // Registered so that onEventMainThread can reload the list; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        adapter = new LsbxAdapter(context, this);
        // The adapter goes on the ListView inside the pull view, not on the pull view itself.
        listView = mPullDownView.getListView();
        listView.setBackgroundColor(Color.parseColor("#ffffff"));
        listView.setAdapter(adapter);
        // Routes pull-to-refresh to onRefresh and load-more to onLoadMore.
        mPullDownView.setOnPullDownListener(this);
        loadFirstPage();
    }

    @Override
    protected void onDestroy() {
        // context was set to this in onCreate, so this unregisters the same subscriber that was
        // registered there.
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread by EventBus; page one is reloaded only when the event carries
     * status 1 and the tag LsbxActivity.
     */
    public void onEventMainThread(BxdEvent event) {
        if (event != null) {
            if (event.getStatues().equals("1") && event.getTag().equals("LsbxActivity")) {
                loadFirstPage();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Reset before refreshList so the request asks for page 1 and its callback clears the old
        // rows.
        pageNum = 1;
        refreshList();
    }

    @Override
    public void onLoadMore() {
        // Uses pageNum as the last parsed response left it; nothing is reset here.
        loadNextPage();
    }
}
