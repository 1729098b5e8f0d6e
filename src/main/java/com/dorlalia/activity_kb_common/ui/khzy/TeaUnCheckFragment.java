/*
 * Shows a teacher's homework for one course as a paged list of ten items, requested through the
 * selectMoreHomeWork step with correctState "0". Creating the view sends nothing; loading starts
 * only when a pull-to-refresh or the refresh broadcast resets currentPage to 1. Each later request
 * comes from scrolling to the bottom, which raises currentPage. The response replaces the list on
 * page 1 and appends on later pages. currentPage and loadFinished make up the paging state shared
 * by the refresh listener, the broadcast receiver, the scroll listener and the response callbacks.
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
import com.dorlalia.activity_kb_common.ui.khzy.adapter.TeaUnCheckAdapter;
import com.dorlalia.activity_kb_common.ui.khzy.bean.FailBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.TeaMoreHomeworkBean;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import util.JsonUtil;

import config.AppConfig;
import config.DebugLog;
import config.Logger;

public class TeaUnCheckFragment extends Fragment implements AbsListView.OnScrollListener {
    /**
     * Set from getActivity in onCreateView and used only for the no-more-data toast.
     */
    private Context m_context;
    private MyListview listview;

    /**
     * The adapter gets this list object in initData, and freshData clears and appends to it in
     * place.
     */
    ArrayList<TeaMoreHomeworkBean.DATABean.CountDataBean> teaKhzyList;
    private LinearLayout nodataPg;
    TeaUnCheckAdapter adapter;
    /**
     * One-based page sent as currentPage. A bottom scroll raises it before the request, and a
     * failed request lowers it again.
     */
    int currentPage=1;
    /**
     * True means another page may still exist. It turns false once a page returns fewer than 10
     * items, and a refresh or the broadcast sets it back to true.
     */
    boolean loadFinished=true;
    String TAG="TeaUnCheckFragment";
    private ReceiveBroadCast receiveBroadCast;
    private SwipeRefreshLayout refreshLayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_tea_un_check,container,false);
        m_context=getActivity();
        initView(view);
        // onCreateView sends no request. The first load comes from the refresh gesture or the
        // broadcast.
        initData();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.xiqueer.refresh.fragment");
        BaseApplication.broadcastManager.registerReceiver(receiveBroadCast, intentFilter);
        return view;
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The receiver is registered in onCreateView and removed in onDestroyView.
        receiveBroadCast = new ReceiveBroadCast();
    }
    @Override
    public void onDestroyView() {
        BaseApplication.broadcastManager.unregisterReceiver(receiveBroadCast);
        super.onDestroyView();
    }
    private void initData() {
        teaKhzyList=new ArrayList<>();
        adapter=new TeaUnCheckAdapter(getContext(),teaKhzyList);
        // The term is read from CheckKhzyAllActivity once, when the view is built, while each
        // request reads it again at send time.
        adapter.setXnxq(CheckKhzyAllActivity.xnxq);
        listview.setAdapter(adapter);
        // The fragment itself is the scroll listener, and only onScrollStateChanged does any work.
        listview.setOnScrollListener(this);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage=1;
                loadFinished = true;
                getMoreHomework();
            }
        });
    }

    private void initView(View v) {
        refreshLayout = v.findViewById(R.id.swipe_refresh);
        listview=v.findViewById(R.id.lv_un_submit);
        nodataPg=v.findViewById(R.id.scwd_nodata);
    }
    private void getMoreHomework() {

        // Without a course code no request is made, and the spinner is stopped so a
        // pull-to-refresh does not keep spinning.
        if(CheckKhzyAllActivity.kcdm==null||CheckKhzyAllActivity.kcdm.isEmpty()){
            refreshLayout.setRefreshing(false);
            return;
        }
        String url = AppConfig.currentUser.serviceUrl + "wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();

        map.put("action", "ptzy");
        map.put("step", "selectMoreHomeWork");
        map.put("uuid", AppConfig.currentUser.uuid);
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        // jsdm is given the user's uuid, not userid.
        map.put("jsdm", AppConfig.currentUser.uuid);
        map.put("currentPage", currentPage + "");
        // Must match the 10 in freshData, where a shorter page marks the end of the data.
        map.put("pageSize", "10");
        map.put("classId", CheckKhzyAllActivity.skbjdm);
        map.put("xnxq", CheckKhzyAllActivity.xnxq);
        map.put("kcdm", CheckKhzyAllActivity.kcdm);
        map.put("xxdm", AppConfig.currentUser.xxdm);
        map.put("correctState", "0");
        map.put("source", "mobile");
        DebugLog.log(TAG,"url==" +url);
        DebugLog.log(TAG,"UUID==" +AppConfig.currentUser.uuid);
        DebugLog.log(TAG,"userId==" +AppConfig.currentUser.userid);
        DebugLog.log(TAG,"usertype==" +AppConfig.currentUser.usertype);
        DebugLog.log(TAG,"jsdm==" +AppConfig.currentUser.uuid);
        DebugLog.log(TAG,"currentPage==" +currentPage);
        DebugLog.log(TAG,"classId==" +CheckKhzyAllActivity.skbjdm);
        DebugLog.log(TAG,"xnxq==" +CheckKhzyAllActivity.xnxq);
        DebugLog.log(TAG,"kcdm==" +CheckKhzyAllActivity.kcdm);
        DebugLog.log(TAG,"xxdm==" +AppConfig.currentUser.xxdm);

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(getContext());
        httpRequest.setUrl(url);
        httpRequest.setParams(map);
        // 设置请求方模式,POST还是GET两种方式
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                DebugLog.log("selectMoreHomeWork", result);
                // freshData runs first and the spinner is stopped afterwards, so it stays visible
                // until the list has been updated.
                freshData(result);
                if (refreshLayout
                        .isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }

            @Override
            public void callbackError(Exception e) {
                // Rolls back the increment made by the bottom scroll. For example, if page 3
                // fails, currentPage goes back to 2 and the next bottom scroll asks for page 3
                // again.
                if (currentPage > 1) {
                    currentPage--;
                }
                // The paging rollback and the spinner stop both happen before the context check,
                // so they apply even when the fragment has been detached.
                if (refreshLayout
                        .isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                if (getContext() == null) {
                    return;
                }
                if (e instanceof JSONException) {
                    ToastUtil.show(getContext(), "暂无数据，请稍后再试");
                } else {
                    Toast.makeText(getContext(), "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });

        httpRequest.execute(getContext(), "ktzy", mode);
    }

    private void freshData(String result) {
        DebugLog.log(TAG,result);
        // The list is cleared before parsing, so on page 1 a failure response or a parse error
        // leaves the list empty.
        if (currentPage == 1) {
            teaKhzyList.clear();
            adapter.notifyDataSetChanged();
        }
        try {
            TeaMoreHomeworkBean homeworkBean = JsonUtil.getInstance().fromJson(result, TeaMoreHomeworkBean.class);
            if (homeworkBean.getSUCCESS().equals("1")){
                if (homeworkBean.getDATA()!=null&&!homeworkBean.getDATA().toString().equals("")){
                    teaKhzyList.addAll(homeworkBean.getDATA().getCountData());
                    // For example, with 23 items the pages hold 10, 10 and 3, so page 3 sets
                    // loadFinished to false and further bottom scrolls only show the no-more-data
                    // toast.
                    if (homeworkBean.getDATA().getCountData().size() < 10) {
                        loadFinished = false;
                    }
                    adapter.notifyDataSetChanged();
                }

            }else {
                FailBean failBean = JsonUtil.getInstance().fromJson(result, FailBean.class);
                String msg = failBean.getMSG();
                ToastUtil.show(getContext(),msg);
            }
            // This runs after both branches, so the placeholder appears whenever the list is
            // empty, including after a failed first page.
            if (teaKhzyList != null && teaKhzyList.size() > 0) {

                nodataPg.setVisibility(View.GONE);

            } else {
                nodataPg.setVisibility(View.VISIBLE);

            }

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(getContext(), "暂无数据，请稍后再试");
        }

    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The bottom counts as reached only when scrolling has stopped, the last adapter item is
        // visible, and that row's bottom edge lines up exactly with the list's height.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && listview.getLastVisiblePosition() == listview.getCount() - 1) {
            // getChildAt takes an index among the visible rows. With rows 5 to 9 on screen, the
            // last row is child 4.
            View v = listview.getChildAt(
                    listview.getLastVisiblePosition() - listview.getFirstVisiblePosition());
            if (v != null && (listview.getHeight()) == v.getBottom()) {
                Logger.e("onScrollStateChanged", "滑到底部了");
                if (loadFinished) {
                    currentPage=currentPage+1;
                    getMoreHomework();
                } else {
                    // On page 1 no toast is shown, so a short first page ends paging without a
                    // message.
                    if (currentPage > 1) {
                        ToastUtil.show(m_context, "没有更多数据了");
                    }
                }

            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

    }

    class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            DebugLog.log("enter", intent.toString());

            // Reloads from page 1, so the list is cleared first and paging is enabled again.
            currentPage=1;
            loadFinished = true;
            getMoreHomework();

        }
    }
}
