/*
 * Shows a student's graded homework (correctState "1") for one class and course, loaded page by
 * page from selectStuMoreHomeWork. The student, class, course and term are read from static fields
 * of KhzyAllActivity. currentPage, loadFinished and isLoading are shared by the scroll listener,
 * the swipe refresh, the broadcast receiver and both response callbacks. A swipe refresh or
 * broadcast sets page 1, and parseData then replaces the list; reaching the bottom requests the
 * next page, whose rows are appended. The receiver is registered in onCreateView and unregistered
 * in onDestroyView, so refresh broadcasts are handled only while the view exists.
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
import com.dorlalia.activity_kb_common.ui.khzy.adapter.StuCheckedAdapter;
import com.dorlalia.activity_kb_common.ui.khzy.bean.FailBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.StuMoreKhzyBean;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import util.JsonUtil;

import config.AppConfig;
import config.Logger;
import config.DebugLog;

public class StuCheckedFragment extends Fragment implements AbsListView.OnScrollListener{
    private MyListview listview;
    private LinearLayout nodataPg;
    StuCheckedAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * True while another page may exist; parseData sets it false when a page brings fewer than 10
     * rows, and both kinds of reset set it true again.
     */
    private boolean loadFinished = true;
    private int currentPage = 1;
    /**
     * True from the start of a request until either callback runs, so scrolling cannot start a
     * second page request while one is pending.
     */
    private boolean isLoading = false;
    /**
     * Set in onCreateView; while it is null getMoreHomework sends nothing.
     */
    private Context m_context;
    private ReceiveBroadCast receiveBroadCast;
    String TAG = "StuCheckedFragment";

    ArrayList<StuMoreKhzyBean.DATABean> stuKhzyList;

    private void initData() {
        stuKhzyList = new ArrayList<>();
        adapter = new StuCheckedAdapter(getContext(),stuKhzyList);
        listview.setAdapter(adapter);
        listview.setOnScrollListener(this);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes parseData clear the list before adding the reply, so a
                // refresh replaces rather than appends.
                currentPage = 1;
                loadFinished = true;
                getMoreHomework();
            }
        });

    }

    private void initView(View view) {

        refreshLayout = view.findViewById(R.id.swipe_refresh);
        listview = view.findViewById(R.id.lv_un_submit);
        nodataPg = view.findViewById(R.id.scwd_nodata);
    }

    private void parseData(String mResult) {
        DebugLog.log(TAG,"返回的数据："+mResult);
        try {

            // Only page 1 clears, so later pages are appended to what is already shown.
            if (currentPage == 1) {
                stuKhzyList.clear();
                adapter.notifyDataSetChanged();
            }
            StuMoreKhzyBean stuUnSubmitBean = JsonUtil.getInstance().fromJson(mResult, StuMoreKhzyBean.class);
            if (stuUnSubmitBean.getSUCCESS().equals("1")) {
                List<StuMoreKhzyBean.DATABean> workList = stuUnSubmitBean.getDATA();
                stuKhzyList.addAll(workList);
                // Matches the page size of 10 sent in the request: e.g. 10 rows keep paging open,
                // while 7 rows mark the last page and the next bottom scroll only shows a message.
                if (stuUnSubmitBean.getDATA().size() < 10) {
                    loadFinished = false;
                }
                adapter.notifyDataSetChanged();
            } else {
                // On failure the server's MSG is shown; on page 1 the list was already cleared
                // above, so the empty-data view appears.
                String msg = JsonUtil.getInstance().fromJson(mResult, FailBean.class).getMSG();
                ToastUtil.show(getActivity(),msg);
            }

            if (stuKhzyList != null && stuKhzyList.size() > 0) {
                nodataPg.setVisibility(View.GONE);
            } else {
                nodataPg.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // A parse failure shows the no-data message and sets the empty-data view from whatever
            // rows the list still holds.
            e.printStackTrace();
            ToastUtil.show(m_context, "暂无数据，请稍后再试");
            nodataPg.setVisibility(stuKhzyList.size() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    public void getMoreHomework() {
        if (m_context == null) {
            return;
        }
        // Set before the request is built, and cleared again by whichever callback runs.
        isLoading = true;

        String url = AppConfig.currentUser.serviceUrl + "wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("action", "ptzy");
        params.put("step", "xqstudentHomework/selectStuMoreHomeWork");
        params.put("uuid", AppConfig.currentUser.uuid);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        // Student, class, course and term come from KhzyAllActivity's static fields, so they have
        // to be set before any load.
        params.put("xsdm", KhzyAllActivity.xh);//用户编号（用户id）
        params.put("pageSize", "10");//每页显示数
        params.put("currentPage", "" + currentPage);//当前页
        params.put("classId", KhzyAllActivity.skbjdm);//班级代码
        params.put("kcdm", KhzyAllActivity.kcdm);//课程代码
        params.put("xnxq", KhzyAllActivity.xnxq);//学年学期
        params.put("xxdm", AppConfig.currentUser.xxdm);//学校代码
        params.put("correctState", "1");//已批改
        params.put("source", "mobile");
        DebugLog.log(TAG, "kcdm==" + KhzyAllActivity.kcdm);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest req = new HttpRequest(m_context);
        req.setUrl(url);
        req.setParams(params);
        req.setMethod("POST");
        req.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String data) {
                isLoading = false;
                DebugLog.log("selectStuMoreHomeWork", data);
                parseData(data);
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void callbackError(Exception error) {
                isLoading = false;
                // Undoes the page step taken in onScrollStateChanged, e.g. a failed page 3 returns
                // currentPage to 2, so the next bottom scroll asks for page 3 again.
                if (currentPage > 1) {
                    currentPage -= 1;
                }
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // Messages are shown only while the fragment still has a context.
                if (getContext() != null) {
                    if (error instanceof JSONException) {
                        ToastUtil.show(m_context, "暂无数据，请稍后再试");
                    } else {
                        ToastUtil.show(m_context, "当前网络连接不可用，请检查网络设置！");
                    }
                }
            }

            @Override
            public boolean validate(String data) {
                return true;
            }
        });
        req.execute(m_context, "ktzy", mode);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Treated as the bottom only when scrolling has stopped, the last row is visible and that
        // row's bottom edge equals the list's height, i.e. it is fully shown.
        if (scrollState == SCROLL_STATE_IDLE && listview.getLastVisiblePosition() == listview.getCount() - 1) { //判断滚动到底部
            View lastView = listview.getChildAt(listview.getLastVisiblePosition() - listview.getFirstVisiblePosition());
            if (lastView != null && listview.getHeight() == lastView.getBottom()) {
                Logger.e("onScrollStateChanged", "滑到底部了");
                // The page is advanced only if more may exist and no request is pending; otherwise
                // a bottom scroll past page 1 shows that there is no more data.
                if (loadFinished) {
                    if (!isLoading) {
                        currentPage += 1; //页数+1，加载下一页
                        getMoreHomework();
                    }
                } else {
                    if (currentPage > 1) {
                        Toast.makeText(m_context, "没有更多数据", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The receiver is created on attach so it already exists when onCreateView registers it.
        receiveBroadCast = new ReceiveBroadCast();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stu_un_submit, container, false);
        m_context = getActivity();
        initView(view);
        initData();
        // Only the refresh action is listened for; the matching unregister is in onDestroyView, so
        // views recreated later register again.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.xiqueer.refresh.stuFragment");
        /**
         * 注册广播
         */
        BaseApplication.broadcastManager.registerReceiver(receiveBroadCast, filter);
        return view;
    }

    @Override
    public void onDestroyView() {
        /**
         * 解注册广播
         */
        BaseApplication.broadcastManager.unregisterReceiver(receiveBroadCast);
        super.onDestroyView();
    }

    /**
     * Each refresh broadcast reloads from page 1 in the same way as a swipe refresh.
     */
    class ReceiveBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            DebugLog.log("enter",intent.toString());
            // Reloads from page 1, clearing the list, as a refresh does.
            currentPage = 1;
            loadFinished = true;
            getMoreHomework();
        }
    }
}
