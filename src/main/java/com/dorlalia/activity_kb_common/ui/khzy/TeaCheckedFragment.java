/*
 * Shows a teacher's corrected homework rows in a paged list, fetched by POST ten rows at a time
 * with the course, class and term taken from CheckKhzyAllActivity's static fields. A swipe refresh
 * or the refresh broadcast resets to page 1, and an idle scroll ending flush at the last row asks
 * for the next page. The response goes to freshData, which clears the list on page 1, appends the
 * returned count rows and toggles the no-data view. currentPage and loadFinished are shared by the
 * receiver, the scroll handler and both callbacks, and no request is sent while the course code is
 * empty.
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
import com.dorlalia.activity_kb_common.ui.khzy.adapter.TeaCheckedAdapter;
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

/**
 * 教师-已批改的Fragment
 */
public class TeaCheckedFragment extends Fragment implements AbsListView.OnScrollListener {
  private ReceiveBroadCast receiveBroadCast;
  private SwipeRefreshLayout refreshLayout;
  private MyListview listview;
  private LinearLayout nodataPg;
  private Context m_context;
  /**
   * The adapter wraps this same list instance, so freshData changes it in place and notifies the
   * adapter.
   */
  ArrayList<TeaMoreHomeworkBean.DATABean.CountDataBean> teaKhzyList;
  TeaCheckedAdapter adapter;
  String TAG = "TeaCheckedFragment";
  private View mEmptView;
  /**
   * 1-based page sent as currentPage; the scroll handler raises it before requesting, and
   * callbackError lowers it again.
   */
  int currentPage = 1;
  /**
   * True while more pages may exist; freshData sets it false when a page holds fewer than 10 rows.
   */
  boolean loadFinished = true;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    receiveBroadCast = new ReceiveBroadCast();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_tea_un_check, container, false);
    m_context = getActivity();
    initView(view);
    initData();
    IntentFilter filter = new IntentFilter();
    // The receiver is registered here and removed in onDestroyView. While it is registered, a
    // "com.xiqueer.refresh.fragment" broadcast requests page 1 again.
    filter.addAction("com.xiqueer.refresh.fragment");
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
      loadFinished = true;
      currentPage = 1;
      getMoreHomework();
    }
  }

  /**
   * 初始化数据
   */
  private void initData() {
    teaKhzyList = new ArrayList<>();
    adapter = new TeaCheckedAdapter(getContext(), teaKhzyList);
    // The term is read from CheckKhzyAllActivity once, when the adapter is created.
    adapter.setXnxq(CheckKhzyAllActivity.xnxq);
    listview.setAdapter(adapter);
    listview.setOnScrollListener(this);
    refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Re-enables paging that a short page had stopped, then reloads page 1.
        loadFinished = true;
        currentPage = 1;
        getMoreHomework();
      }
    });
  }


  private void initView(View view) {
    refreshLayout = view.findViewById(R.id.swipe_refresh);
    listview = view.findViewById(R.id.lv_un_submit);
    nodataPg = view.findViewById(R.id.scwd_nodata);
    mEmptView = getLayoutInflater().inflate(R.layout.zxjgb, null);

  }

  /**
   * 刷新数据
   */
  private void freshData(String s) {
    DebugLog.log(TAG, "返回的数据：" + s);
    if (currentPage == 1) {
      // The rows are cleared and the adapter notified before parsing, so on page 1 the old rows
      // disappear even if the response then fails to parse.
      teaKhzyList.clear();
      adapter.notifyDataSetChanged();
    }
    try {
      TeaMoreHomeworkBean teaMoreHomeworkBean = JsonUtil.getInstance().fromJson(s, TeaMoreHomeworkBean.class);
      if (teaMoreHomeworkBean.getSUCCESS().equals("1")) {
        // When CountData is null nothing is appended and loadFinished keeps its value, so a later
        // bottom scroll still asks for the next page.
        if (teaMoreHomeworkBean.getDATA().getCountData() != null) {
          teaKhzyList.addAll(teaMoreHomeworkBean.getDATA().getCountData());
          //  判断是否还有更多数据
          if (teaMoreHomeworkBean.getDATA().getCountData().size() < 10) {
            loadFinished = false;
          }
          adapter.notifyDataSetChanged();
        }
      } else {
        FailBean fail = JsonUtil.getInstance().fromJson(s, FailBean.class);
        String tips = fail.getMSG();
        ToastUtil.show(getContext(), tips);
      }
      // A failed page-1 response leaves the list cleared, so the no-data view is shown.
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

  /**
   * 获取更多作业
   */
  public void getMoreHomework() {


    // Without a course code no request is sent, so a refresh spinner that is already showing is
    // stopped here.
    if (CheckKhzyAllActivity.kcdm == null || CheckKhzyAllActivity.kcdm.isEmpty()) {
      refreshLayout.setRefreshing(false);
      return;
    }
    String url = AppConfig.currentUser.serviceUrl + "wap/wapController.jsp";
    //参数map集合封装
    Map<String, String> params = new HashMap<>();
    params.put("action", "ptzy");
    params.put("step", "selectMoreHomeWork");
    params.put("uuid", AppConfig.currentUser.uuid);
    params.put("userId", AppConfig.currentUser.userid);
    params.put("usertype", AppConfig.currentUser.usertype);
    // jsdm is sent with the same uuid value as the uuid parameter.
    params.put("jsdm", AppConfig.currentUser.uuid);
    params.put("currentPage", "" + currentPage);
    params.put("pageSize", "10");
    params.put("classId", CheckKhzyAllActivity.skbjdm);
    params.put("xnxq", CheckKhzyAllActivity.xnxq);
    params.put("kcdm", CheckKhzyAllActivity.kcdm);
    params.put("xxdm", AppConfig.currentUser.xxdm);
    // 查询老师已批改的作业
    params.put("correctState", "1");
    params.put("source", "mobile");

    DebugLog.log(TAG, "url==" + url);
    DebugLog.log(TAG, "UUID==" + AppConfig.currentUser.uuid);
    DebugLog.log(TAG, "userId==" + AppConfig.currentUser.userid);
    DebugLog.log(TAG, "usertype==" + AppConfig.currentUser.usertype);
    DebugLog.log(TAG, "jsdm==" + AppConfig.currentUser.uuid);
    DebugLog.log(TAG, "currentPage==" + currentPage);
    DebugLog.log(TAG, "classId==" + CheckKhzyAllActivity.skbjdm);
    DebugLog.log(TAG, "xnxq==" + CheckKhzyAllActivity.xnxq);
    DebugLog.log(TAG, "kcdm==" + CheckKhzyAllActivity.kcdm);
    DebugLog.log(TAG, "xxdm==" + AppConfig.currentUser.xxdm);

    HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
    // The request is built with getContext(), which is read when this method runs.
    HttpRequest httpRequest = new HttpRequest(getContext());
    httpRequest.setUrl(url);
    httpRequest.setParams(params);
    httpRequest.setMethod("POST");
    httpRequest.setCallback(new HttpRequest.ResponseCallback() {
      @Override
      public void callback(String response) {
        DebugLog.log("selectMoreHomeWork", response);
        freshData(response);
        if (refreshLayout.isRefreshing()) {
          refreshLayout.setRefreshing(false);
        }
      }

      @Override
      public void callbackError(Exception error) {
        // Every failure past page 1 steps back one page; for example, a failed request for page 4
        // sets currentPage to 3 so the next bottom scroll asks for 4 again.
        if (currentPage > 1) {
          currentPage--;
        }
        if (refreshLayout.isRefreshing()) {
          refreshLayout.setRefreshing(false);
        }
        // The spinner is stopped first; a null context means the fragment is detached, so no
        // message is shown.
        if (getContext() == null) {
          return;
        }
        if (error instanceof JSONException) {
          ToastUtil.show(getContext(),"暂无数据，请稍后再试");
        } else {
          Toast.makeText(getContext(), "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
        }
      }

      @Override
      public boolean validate(String response) {
        return true;
      }
    });
    httpRequest.execute(getContext(), "ktzy", httpMode);
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
      // The last adapter position must be visible and that row's bottom must equal the list
      // height; for example, with positions 2 to 11 of 12 visible, child index 11 - 2 = 9 is the
      // last row.
      if (listview.getLastVisiblePosition() == (listview.getCount() - 1)) {
        View lastVisibleItemView = listview.getChildAt(listview.getLastVisiblePosition() - listview.getFirstVisiblePosition());
        if (lastVisibleItemView != null && listview.getHeight() == lastVisibleItemView.getBottom()) {
          Logger.e("onScrollStateChanged", "滑到底部了");
          // 是否需要加载更多
          if (loadFinished) {
            // Raised before the request so that callbackError can lower it again if this page
            // fails.
            currentPage++;
            //  滑到底部后自动加载，判断是否还有下一页
            getMoreHomework();
          } else {
            // Only past page 1 does reaching the end show a message, so a short first page shows
            // nothing.
            if (currentPage > 1) {
              Toast.makeText(m_context, "没有更多数据", Toast.LENGTH_LONG).show();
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
