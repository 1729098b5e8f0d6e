/*
 * Shows a student's homework records in a list that is filled page by page from a POST request.
 * getMoreHomework sends the current page number; parseData replaces the list on page 1 and appends
 * on later pages, and the adapter redraws from that same list object. A scroll that comes to rest
 * at the very bottom asks for the next page, while a swipe refresh or a local broadcast resets to
 * page 1. currentPage, loadFinished and isLoading are shared by these paths. The receiver is
 * registered on attach and removed on detach.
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.MyListview;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.khzy.adapter.StuSubmitAdapter;
import com.dorlalia.activity_kb_common.ui.khzy.bean.FailBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.StuMoreKhzyBean;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import util.JsonUtil;

import config.AppConfig;
import config.Logger;
import config.DebugLog;

public class StuSubmitFragment extends Fragment implements AbsListView.OnScrollListener {


    private SwipeRefreshLayout refreshLayout;
    private Context m_context;
    private MyListview listview;
    StuSubmitAdapter adapter;
    ArrayList<StuMoreKhzyBean.DATABean> stuKhzyList;
    private ReceiveBroadCast receiveBroadCast;
    private LinearLayout nodataPg;
    /**
     * True while another page may exist. parseData sets it false once a page brings fewer than 10
     * rows, and both refresh paths set it back to true.
     */
    private boolean loadFinished = true;
    /**
     * Set before each request and cleared in both callbacks, so a scroll to the bottom cannot
     * start a second request while one is pending.
     */
    private boolean isLoading = false;
    /**
     * One-based page sent as currentPage. Page 1 tells parseData to clear the list first.
     */
    private int currentPage = 1;
    String TAG="StuSubmitFragment";


    /**
     * Must run after initView, since it uses listview and refreshLayout. The adapter keeps this
     * same list object, so later clear and addAll calls followed by notifyDataSetChanged show up
     * without a new adapter.
     */
    private void initData() {
        stuKhzyList = new ArrayList<>();
        adapter = new StuSubmitAdapter(m_context, stuKhzyList);
        listview.setAdapter(adapter);
        listview.setOnScrollListener(this);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting both fields makes the reply replace the list, and lets paging resume
                // after an earlier short page.
                currentPage = 1;
                loadFinished = true;
                getMoreHomework();
            }
        });
    }

    private void initView(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        listview = (MyListview) view.findViewById(R.id.lv_un_submit);
        nodataPg = (LinearLayout) view.findViewById(R.id.scwd_nodata);

    }

    /**
     * Registering here and removing in onDetach keeps exactly one receiver for the time the
     * fragment is attached.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.xiqueer.refresh.stuFragment");
        BaseApplication.broadcastManager.registerReceiver(receiveBroadCast, filter);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stu_un_submit, container, false);
        // Until this runs m_context is null and getMoreHomework returns at once, so a broadcast
        // that arrives before the view exists loads nothing.
        m_context = getActivity();
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        BaseApplication.broadcastManager.unregisterReceiver(receiveBroadCast);
        super.onDetach();
    }

    /**
     * Runs on every reply that reaches callback. Example: on page 2 a reply with 4 rows is
     * appended and loadFinished becomes false. The next scroll to the bottom then shows the
     * no-more-data toast instead of requesting page 3.
     */
    private void parseData(String result) {
        DebugLog.log(TAG, "返回的数据：" + result);
        try {
            // Cleared before parsing, so a page-1 reply that throws still leaves the list empty.
            if(currentPage == 1){
                stuKhzyList.clear();
                adapter.notifyDataSetChanged();
            }
            StuMoreKhzyBean stuMoreKhzyBean = JsonUtil.getInstance().fromJson(result, StuMoreKhzyBean.class);
            // A null SUCCESS throws here and ends in the catch, which prints it and tells the user.
            if ((stuMoreKhzyBean.getSUCCESS()).equals("1")) {
                stuKhzyList.addAll(stuMoreKhzyBean.getDATA());
                // 一页不足10条说明没有更多数据
                if(stuMoreKhzyBean.getDATA().size()<10){
                    loadFinished=false;
                }
                adapter.notifyDataSetChanged();
            } else {
                // Any SUCCESS other than "1" is read again as a FailBean and its MSG is shown. The
                // list keeps whatever it already held.
                FailBean failBean = JsonUtil.getInstance().fromJson(result, FailBean.class);
                String msg = failBean.getMSG();
                ToastUtil.show(getActivity(), msg);
            }
            // The empty-state view follows the list size after both outcomes, so a failed page-1
            // reply shows it.
            if (stuKhzyList != null && stuKhzyList.size() > 0) {
                nodataPg.setVisibility(View.GONE);
            } else {
                nodataPg.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Covers a parse failure, a null SUCCESS, or a null DATA on success. The empty-state
            // view is left as it was, because this skips the visibility step.
            e.printStackTrace();
            ToastUtil.show(m_context, "暂无数据，请稍后再试");
        }

    }


    /**
     * Public so others can trigger a load. It reads currentPage as the caller left it and sends a
     * page size of 10, the same figure parseData uses to detect the last page.
     */
    public void getMoreHomework() {
        if (m_context == null) return;
        isLoading = true;
        String url = AppConfig.currentUser.serviceUrl + "wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("action", "ptzy");
        map.put("step", "xqstudentHomework/selectStuMoreHomeWork");
        map.put("uuid", AppConfig.currentUser.uuid);
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        // These values come from static fields of KhzyAllActivity read at call time, so they must
        // be set before the first load.
        map.put("xsdm", KhzyAllActivity.xh);
        map.put("pageSize", "10");
        map.put("currentPage", currentPage + "");
        map.put("classId", KhzyAllActivity.skbjdm);
        map.put("kcdm", KhzyAllActivity.kcdm);
        map.put("xnxq", KhzyAllActivity.xnxq);
        map.put("xxdm", AppConfig.currentUser.xxdm);
        map.put("correctState", "0");
        map.put("source", "mobile");
        DebugLog.log(TAG, "kcdm==" + KhzyAllActivity.kcdm);

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT; // 设置Http请求方式

        HttpRequest h = new HttpRequest(m_context);
        h.setUrl(url);
        h.setParams(map);
        h.setRequestMethod("POST");
        h.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                isLoading = false;
                DebugLog.log("selectStuMoreHomeWork", response);
                parseData(response);
                // Stops the swipe spinner only after the reply has been handled.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
            @Override
            public boolean validate(String response) {
                return true;
            }
            @Override
            public void callbackError(Exception error) {
                isLoading = false;
                if (currentPage > 1) {
                    currentPage--;
                }
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // Checked after the state reset, so the page number and loading flag are restored
                // even when no toast can be shown.
                if(m_context==null){
                    return;
                }
                // A JSONException gets the no-data message; every other error gets the network
                // message.
                if (error instanceof JSONException) {
                    ToastUtil.show(m_context, "暂无数据，请稍后再试");
                } else {
                    ToastUtil.show(m_context, "当前网络连接不可用，请检查网络设置！");
                }
            }
        });
        h.execute(m_context, "ktzy", mode);

    }

    /**
     * Loads more only when scrolling stops, the last adapter item is visible, its bottom edge
     * meets the list's bottom, and no request is pending.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //SCROLL_STATE_TOUCH_SCROLL（手指接触着屏幕瞬间）：	手指离开屏幕之前
        //SCROLL_STATE_FLING滑屏瞬间：	手指飞速的在屏幕上滑动
        //SCROLL_STATE_IDLE静止：	空闲状态
        if (scrollState == SCROLL_STATE_IDLE) {
            //判断是否滑动到底部了
            if (listview.getLastVisiblePosition() == listview.getCount()-1) {
                //判断是否滚动到底部
                View lastVisibileItemView = listview.getChildAt(listview.getLastVisiblePosition() - listview.getFirstVisiblePosition());//获取最后一个可见view
                // The last visible child's index among the list's children is the last visible
                // position minus the first. A bottom equal to the list height means the final row
                // is fully shown.
                if (!isLoading && lastVisibileItemView != null && listview.getHeight() == lastVisibileItemView.getBottom()) {
                    Logger.e("onScrollStateChanged","滑到底部了");
                    if(loadFinished){
                        // The page number is advanced before the request and is undone on
                        // error, so after a failure the next scroll asks for the same page again.
                        currentPage++;
                        getMoreHomework();
                    } else if(currentPage>1){
                        Toast.makeText(m_context,"没有更多数据",Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

    }

    /**
     * Required by OnScrollListener; all loading is driven from onScrollStateChanged.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * An inner class, so it resets this fragment's own paging state directly.
     */
    class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            DebugLog.log("enter", intent.toString());
            // Reloads from page 1, so the list is cleared before the reply is added.
            currentPage = 1;
            loadFinished = true;
            getMoreHomework();
        }
    }
}
