/*
 * Shows the current user's repair list ("我的报修") in a pull-down list, loaded page by page from the
 * server's wapController endpoint. onCreate binds the views, registers with EventBus, attaches the
 * adapter and the pull listener, then loads page one. Pulling down resets pageNum to 1 and calls
 * refreshData, and pulling up calls loadMore. All three loaders send the same parameters and read
 * the shared pageNum, which their success callbacks advance. bxdList gathers the rows that are
 * handed to the adapter, and showEmptyView swaps in layout_404 when no rows remain. A BxdEvent
 * with status "1" and a matching tag reloads page one.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.BXCL.bean.BxdBean;
import com.dorlalia.activity_kb_common.bean.BXCL.bean.BxdEvent;
import com.dorlalia.activity_kb_common.bean.BXCL.bean.ReturnBxbeanList;
import com.dorlalia.activity_kb_common.ui.activity.BXCL.adapter.WdbxAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.bbs.PullDownView;

import config.AppConfig;
import config.DrawableUtil;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * 我的报修
 */

public class WdbxActivity extends ValvotorBtnActivity implements WdbxAdapter.OnWdbxClickListener, PullDownView.OnPullDownListener {

    @Bind(R.id.wdbx_list)
    PullDownView mPullDownView;
    @Bind(R.id.wdbx_sub)
    TextView mWdbxSub;
    @Bind(R.id.activity_wdbx)
    LinearLayout mActivityWdbx;
    @Bind(R.id.image_wai)
    ImageView mImageWai;
    @Bind(R.id.layout_404)
    RelativeLayout mLayout404;
    private Context context;
    private WdbxAdapter adapter;
    /**
     * pageNum is the next page to request, starting at 1. pageSize is also the threshold for the
     * last page: a response with fewer than pageSize rows is treated as the end of the data.
     */
    private int pageNum = 1, pageSize = 10;
    /**
     * Collects rows across pages. It is cleared only when a response arrives while pageNum is 1,
     * and it is passed whole to adapter.setData.
     */
    private List<BxdBean> bxdList = new ArrayList<>();
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wdbx);
        // Must run before the mPullDownView and listView calls below, which would otherwise find
        // null fields.
        ButterKnife.bind(this);
        // tvTitle and imgRight are inherited from ValvotorBtnActivity rather than bound here.
        tvTitle.setText("我的报修");
        context = this;
        // Lets onEventMainThread receive BxdEvent posts; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        adapter = new WdbxAdapter(context, this);
        // The adapter goes on the ListView held inside PullDownView, not on PullDownView itself.
        listView = mPullDownView.getListView();
        listView.setBackgroundColor(Color.parseColor("#ffffff"));
        listView.setAdapter(adapter);
        mPullDownView.setOnPullDownListener(this);
        HideRight1AreaBtn();
        imgRight.setImageDrawable(DrawableUtil.getDrawable(context, R.mipmap.ic_ls));
        // The right-hand image opens LsbxActivity.
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, LsbxActivity.class);
                startActivity(intent);
            }
        });
        // Page one is requested as soon as the screen is created, before any pull gesture.
        loadFirstPage();
    }

    // 加载第一页
    private void loadFirstPage() {
        // Setting 1 here makes the callback clear any rows already held before adding the new
        // page.
        pageNum = 1;
        String url =  AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriZxbx");
        params.put("step", "bxlist");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("pageSize", pageSize + "");
        params.put("pagenum", pageNum + "");
        params.put("ywlx", "0");
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");

        request.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String result) {
                try {
                    ReturnBxbeanList bean = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                            .create().fromJson(result, ReturnBxbeanList.class);
                    showContentView();
                    // Example: on a reload with 25 rows held, pageNum is 1, so the 25 rows are
                    // dropped before the fresh page is added.
                    if (pageNum == 1 && bxdList.isEmpty() == false) {
                        bxdList.clear();
                    }
                    if (bean.getBxd() != null) {
                        bxdList.addAll(bean.getBxd());
                    }
                    // With pageSize 10: 10 rows reshow the footer so more can be loaded, and
                    // pageNum becomes 2. Four rows hide the footer and leave pageNum at 1. A null
                    // or empty list falls to the last branch, which also ends with the footer
                    // hidden.
                    if (bean.getBxd() != null && bean.getBxd().size() >= pageSize) {//当前加载的数量不少于每页条数
                        mPullDownView.hideFooter();
                        mPullDownView.showFooter();
                        mPullDownView.hideHeader();
                        mPullDownView.showHeader();
                        pageNum++;
                    } else if (bean.getBxd() != null && bean.getBxd().size() > 0 && bean.getBxd().size() < pageSize) {//当前加载的数量少于每页条数
                        mPullDownView.hideFooter();
                        mPullDownView.hideHeader();
                        mPullDownView.showHeader();
                        if (pageNum > 1) {
                            ToastUtil.show(context, "没有更多数据了");
                        }
                    } else {
                        mPullDownView.hideHeader();
                        mPullDownView.showFooter();
                        mPullDownView.showHeader();
                        mPullDownView.hideFooter();
                    }
                    // If no rows remain after the merge, the adapter is emptied and the 404 layout
                    // replaces the list.
                    if (bxdList.size() > 0) {//判断当前集合是否有数据
                        adapter.setData(bxdList);
                    } else {
                        adapter.clear();
                        showEmptyView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException is reported as "暂无数据"; any other error is reported as a network
                // problem.
                if (error instanceof org.json.JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String responseStr) {
                return false;
            }

        });
        request.send(context, "zxbx", httpMode);
    }

    // 加载更多
    private void loadMore() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriZxbx");
        params.put("step", "bxlist");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("pageSize", pageSize + "");
        params.put("pagenum", pageNum + "");
        params.put("ywlx", "0");
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    ReturnBxbeanList bean = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                            .create().fromJson(result, ReturnBxbeanList.class);
                    // Ends the pull-up loading state before the list changes.
                    mPullDownView.loadComplete();
                    showContentView();
                    if (pageNum == 1 && bxdList.isEmpty() == false) {
                        bxdList.clear();
                    }
                    // pageNum is advanced on every parsed response, even a short or empty one.
                    // Example: after page one returned 10 rows, pageNum is 2; this call requests
                    // page 2 and leaves pageNum at 3.
                    pageNum++;
                    if (bean.getBxd() != null && bean.getBxd().size() >= pageSize) {
                        bxdList.addAll(bean.getBxd());
                    } else if (bean.getBxd() != null && bean.getBxd().size() > 0 && bean.getBxd().size() < pageSize) {
                        bxdList.addAll(bean.getBxd());
                        mPullDownView.hideFooter();
                        if (pageNum > 1) {
                            ToastUtil.show(context, "没有更多数据了");
                        }
                    } else {
                        mPullDownView.hideFooter();
                        if (pageNum > 1) {
                            ToastUtil.show(context, "没有更多数据了");
                        }
                    }
                    if (bxdList.size() > 0) {
                        adapter.setData(bxdList);
                    } else {
                        adapter.clear();
                        showEmptyView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mPullDownView.loadComplete();
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // The error path ends the refresh state, turns off automatic load-more, hides the
                // footer and shows the header. Only a JSONException empties the adapter and shows
                // the 404 layout.
                mPullDownView.onRefreshFinished();
                mPullDownView.setAutoLoadMore(false, 1);
                mPullDownView.hideFooter();
                mPullDownView.showHeader();
                if (error instanceof org.json.JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                    adapter.clear();
                    showEmptyView();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String responseStr) {
                return true;
            }
        });
        request.send(context, "zxbx", httpMode);
    }

    // 刷新当前数据
    private void refreshData() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriZxbx");
        params.put("step", "bxlist");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("pageSize", pageSize + "");
        params.put("pagenum", pageNum + "");
        params.put("ywlx", "0");
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    ReturnBxbeanList bean = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                            .create().fromJson(result, ReturnBxbeanList.class);
                    // Closes the pull-down refresh indicator before the list is updated.
                    mPullDownView.onRefreshFinished();
                    showContentView();
                    if (pageNum == 1 && bxdList.isEmpty() == false) {
                        bxdList.clear();
                    }
                    if (bean.getBxd() != null) {
                        bxdList.addAll(bean.getBxd());
                    }
                    // A full page keeps the footer so the user can pull up for the next page; a
                    // short or empty page hides it.
                    if (bean.getBxd() != null && bean.getBxd().size() >= pageSize) {
                        mPullDownView.showFooter();
                    } else if (bean.getBxd() != null && bean.getBxd().size() > 0 && bean.getBxd().size() < pageSize) {
                        mPullDownView.hideFooter();
                        mPullDownView.showHeader();
                        if (pageNum > 1) {
                            ToastUtil.show(context, "没有更多数据了");
                        }
                    } else {
                        mPullDownView.showHeader();
                        mPullDownView.hideFooter();
                    }
                    // Incremented after the branches. Example: a refresh that returns 10 rows
                    // leaves pageNum at 2, so the next loadMore requests page 2.
                    pageNum++;
                    if (bxdList.size() > 0) {
                        adapter.setData(bxdList);
                    } else {
                        adapter.clear();
                        showEmptyView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On a parse failure the refresh indicator is still closed and the old rows
                    // stay in the adapter.
                    mPullDownView.onRefreshFinished();
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(Exception error) {
                mPullDownView.onRefreshFinished();
                mPullDownView.setAutoLoadMore(false, 1);
                mPullDownView.hideFooter();
                mPullDownView.showHeader();
                if (error instanceof org.json.JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                    adapter.clear();
                    showEmptyView();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String responseStr) {
                return true;
            }
        });
        request.send(context, "zxbx", httpMode);
    }

    /**
     * Shows the list and hides layout_404; showEmptyView below does the opposite.
     */
    public void showContentView() {
        mLayout404.setVisibility(View.GONE);
        mPullDownView.setVisibility(View.VISIBLE);
    }

    //无数据
    public void showEmptyView() {
        mLayout404.setVisibility(View.VISIBLE);
        mPullDownView.setVisibility(View.GONE);
    }

    //报修单的点击事件
    @Override
    public void onBxdClick(BxdBean bxd) {
        // Opens BxdActivity with the tapped repair's number in the "Bxdh" extra.
        Intent intent = new Intent(WdbxActivity.this, BxdActivity.class);
        intent.putExtra("Bxdh", bxd.getBxdh());
        startActivity(intent);
    }

    @OnClick(R.id.wdbx_sub)
    public void onClick() {
        // Opens WybxActivity with "xg" set to "1" and every other extra set to an empty string.
        Intent intent=new Intent(context, WybxActivity.class);
        intent.putExtra("xg","1");
        intent.putExtra("dm","");
        intent.putExtra("lb","");
        intent.putExtra("dd","");
        intent.putExtra("ms","");
        intent.putExtra("lxdh","");

        intent.putExtra("imagesbig","");
        intent.putExtra("imagessmall","");
        intent.putExtra("imagesbigxg","");
        intent.putExtra("imagessmallxg","");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // context holds this activity, so this undoes the register call made in onCreate.
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    /**
     * EventBus calls this on the main thread. Both accepted tags need status "1", and both lead to
     * the same reload of page one.
     */
    public void onEventMainThread(BxdEvent event) {
        if (event != null && event.getStatues().equals("1") && event.getTag().equals("WdbxActivity")) {
            loadFirstPage();
        } else if (event != null && event.getStatues().equals("1") && event.getTag().equals("WdbxActivityXg")) {
            loadFirstPage();
        }
    }

    @Override
    public void onRefresh() {
        // Reset before refreshData so that it requests page 1 and its callback clears the old
        // rows.
        pageNum = 1;
        refreshData();
    }

    @Override
    public void onLoadMore() {
        // loadMore reads pageNum as the last successful callback left it.
        loadMore();
    }
}
