/*
 * Shows a student's homework rows in a paged list, fetched by POST from the current user's service
 * URL ten rows at a time. A page is requested by a swipe refresh, by the refresh broadcast, or by
 * an idle scroll that stops with the last row flush at the list's bottom. The response callback
 * hands the text to parseData, which clears the list for page 1, appends the rows and toggles the
 * no-data view. The receiver, the scroll handler and both callbacks share currentPage,
 * loadFinished and loadingMore, so a refresh always resets the first two before requesting.
 */
package com.dorlalia.activity_kb_common.ui.khzy;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.MyListview;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.khzy.adapter.StuUnSubmitAdapter;
import com.dorlalia.activity_kb_common.ui.khzy.bean.FailBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.StuMoreKhzyBean;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import util.JsonUtil;

import config.AppConfig;
import config.DebugLog;
import config.Logger;

/**
 * 学生-未提交/提交的Fragment
 */
public class StuUnSubmitFragment extends Fragment implements AbsListView.OnScrollListener {
    private ReceiveBroadCast receiveBroadCast;
    private SwipeRefreshLayout refreshLayout;
    private MyListview listview;
    private LinearLayout nodataPg;
    private Context m_context;
    /**
     * The adapter is built on this same list instance, so parseData changes it in place and then
     * calls notifyDataSetChanged.
     */
    ArrayList<StuMoreKhzyBean.DATABean> stuKhzyList;
    StuUnSubmitAdapter adapter;
    /**
     * True while more pages may exist; parseData sets it false when a page brings back fewer than
     * 10 rows, and refresh or broadcast sets it true again.
     */
    private boolean loadFinished = true;
    /**
     * 1-based page number sent as the currentPage parameter; page 1 makes parseData replace the
     * list instead of appending.
     */
    private int currentPage = 1;
    /**
     * Set by the scroll handler before a next-page request and cleared in both callbacks, so a
     * second bottom scroll cannot start another request while one is pending.
     */
    private boolean loadingMore = false;
    String TAG="StuUnSubmitFragment";


    /**
     * The receiver is created here, registered in onCreateView and removed in onDestroyView. While
     * it is registered, a "com.xiqueer.refresh.stuFragment" broadcast reloads from page 1.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        receiveBroadCast = new ReceiveBroadCast();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stu_un_submit, container, false);
        // getMoreHomework returns at once while this is null, so no request can go out before this
        // view is created.
        m_context = getActivity();
        initView(view);
        initData();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.xiqueer.refresh.stuFragment");
        // Registered after initView and initData, so a broadcast always finds the list, adapter
        // and refresh layout in place.
        BaseApplication.broadcastManager.registerReceiver(receiveBroadCast, filter);
        return view;
    }

    @Override
    public void onDestroyView() {
        BaseApplication.broadcastManager.unregisterReceiver(receiveBroadCast);
        super.onDestroyView();
    }

    class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            DebugLog.log("enter", intent.toString());
            // Reloads from page 1, so the response clears the list before adding rows.
            currentPage = 1;
            loadFinished = true;
            getMoreHomework();
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        stuKhzyList = new ArrayList<>();
        adapter = new StuUnSubmitAdapter(getContext(), stuKhzyList);
        listview.setAdapter(adapter);
        listview.setOnScrollListener(this);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting loadFinished back to true lets paging resume after an earlier short page
                // had stopped it.
                currentPage = 1;
                loadFinished = true;
                getMoreHomework();
            }
        });
    }

    private void initView(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        listview = view.findViewById(R.id.lv_un_submit);
        nodataPg = view.findViewById(R.id.scwd_nodata);
    }

    /**
     * 刷新数据
     */
    private void parseData(String s) {
      DebugLog.log(TAG,s);
        try {
            if (currentPage == 1) {
                stuKhzyList.clear();
            }
            StuMoreKhzyBean stuResultMessageBean = JsonUtil.getInstance().fromJson(s, StuMoreKhzyBean.class);
            // Any SUCCESS value other than "1" takes the failure branch, where the same text is
            // parsed again as FailBean to show its MSG.
            if (stuResultMessageBean.getSUCCESS().equals("1")) {
                stuKhzyList.addAll(stuResultMessageBean.getDATA());
                //  判断是否还有更多数据
                if (stuResultMessageBean.getDATA().size() < 10) {
                    loadFinished = false;
                }
            } else {
                FailBean fail = JsonUtil.getInstance().fromJson(s, FailBean.class);
                String tips = fail.getMSG();
                ToastUtil.show(getActivity(),tips);
            }
            adapter.notifyDataSetChanged();
            // On a failed page 1 the list was already cleared above, so the no-data view is shown.
            if (stuKhzyList != null && stuKhzyList.size() > 0) {
                nodataPg.setVisibility(View.GONE);
            } else {
                nodataPg.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // On a parse failure the list keeps whatever state the clear above left; the adapter is
            // notified and a message is shown.
            e.printStackTrace();
            adapter.notifyDataSetChanged();
            ToastUtil.show(getActivity(),"暂无数据，请稍后再试");
        }
    }

    /**
     * 获取更多作业
     */
    public void getMoreHomework() {

        if (m_context == null) return;

        String url = AppConfig.currentUser.serviceUrl + "wap/wapController.jsp";
        //参数map集合封装
        Map<String, String> params = new HashMap<>();
        params.put("action", "ptzy");
        params.put("step", "xqstudentHomework/selectStuMoreHomeWork");
        params.put("uuid", AppConfig.currentUser.uuid);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        // These values are read from KhzyAllActivity's static fields each time a request is built.
        params.put("xsdm", KhzyAllActivity.xh);
        params.put("pageSize", "10");
        params.put("currentPage", "" + currentPage);
        params.put("classId", KhzyAllActivity.skbjdm);
        params.put("kcdm", KhzyAllActivity.kcdm);
        params.put("xnxq", KhzyAllActivity.xnxq);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("correctState", "-1");
        params.put("source", "mobile");
        DebugLog.log(TAG,"xsdm=" + KhzyAllActivity.xh);
        DebugLog.log(TAG,"classId=" + KhzyAllActivity.skbjdm);
        DebugLog.log(TAG,"kcdm=" + KhzyAllActivity.kcdm);
        DebugLog.log(TAG,"xnxq=" + KhzyAllActivity.xnxq);
        DebugLog.log(TAG,"xxdm=" + AppConfig.currentUser.xxdm);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(m_context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                DebugLog.log("selectStuMoreHomeWork", response);
                // Cleared before parseData so the scroll handler can ask for the next page as soon
                // as this one is shown.
                loadingMore = false;
                parseData(response);
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void callbackError(Exception error) {
                // Undoes the increment made by the scroll handler; for example, a failed request
                // for page 3 sets currentPage back to 2 so the next bottom scroll asks for 3
                // again. A failed page-1 refresh leaves it at 1.
                if (loadingMore && currentPage > 1) {
                    currentPage--;
                }
                loadingMore = false;
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // A null context means the fragment is no longer attached, so no message is shown.
                if (getContext() != null) {
                    if(error instanceof JSONException){
                        ToastUtil.show(m_context,"暂无数据，请稍后再试");
                    }else {
                        ToastUtil.show(m_context,"当前网络连接不可用，请检查网络设置！");
                    }
                }
            }

            @Override
            public boolean validate(String response) {
                return true;
            }
        });
        httpRequest.execute(m_context, "ktzy", httpMode);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Two checks together: the last adapter position is on screen, and that row's bottom
            // equals the list height. For example, with 10 rows and positions 4 to 9 visible,
            // child index 9 - 4 = 5 is the last row.
            if (listview.getLastVisiblePosition() == (listview.getCount() - 1)) {
                View lastVisibleItemView = listview.getChildAt(listview.getLastVisiblePosition() - listview.getFirstVisiblePosition());
                if (lastVisibleItemView != null && listview.getHeight() == lastVisibleItemView.getBottom()) {
                    Logger.e("onScrollStateChanged", "滑到底部了");
                    // 是否需要加载更多
                    if (loadFinished) {
                        if (!loadingMore) {
                            loadingMore = true;
                            currentPage++;
                            //  滑到底部后自动加载，判断是否还有下一页
                            getMoreHomework();
                        }
                    } else {
                        // The message appears only past page 1, so a first page with fewer than 10
                        // rows stays silent at the bottom.
                        if (currentPage > 1) {
                            ToastUtil.show(getContext(),"没有更多数据了");
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }
}
