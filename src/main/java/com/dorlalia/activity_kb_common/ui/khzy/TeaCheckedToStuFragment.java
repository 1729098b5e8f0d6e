/*
 * Lists the students returned for one homework and class when queried with correctState 1, and
 * opens a per-student page when one is tapped. onCreateView finds the views, binds the adapter to
 * checkedStuList, fires getCheckedDetail and registers a receiver. The query reads the xxdm,
 * homework id, skbjdm and xnxq values statically from CheckToStuActivity. parseData refills the
 * list, broadcasts a title carrying the count and switches the empty view. Swipe-to-refresh, a
 * local broadcast with action "TeaCheckedToStuFragment" and an activity result with codes 1 and 1
 * each rerun the query, and onDestroy unregisters the receiver.
 */
package com.dorlalia.activity_kb_common.ui.khzy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.MyListview;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.khzy.adapter.TeaCheckedToStuAdapter;
import com.dorlalia.activity_kb_common.ui.khzy.bean.CheckedStuBean;

import config.AppConfig;
import config.DebugLog;
import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import util.JsonUtil;

public class TeaCheckedToStuFragment extends Fragment {
    String TAG = "TeaCheckedToStuFragment";
    TeaCheckedToStuAdapter adapter;
    /**
     * Holds the current receiver so registerBoardcast can remove it before replacing it, and
     * onDestroy can unregister it.
     */
    MyBroadcastReceiver mBroadcastReceiver;
    private SwipeRefreshLayout refreshLayout;
    private MyListview listview;
    private LinearLayout nodataPg;

    /**
     * Sends the same kind of POST as the other list queries but with step selectXiQueTeaMain and
     * class and term filters. The result reaches parseData through the callback.
     */
    private void getCheckedDetail() {
        String url = AppConfig.currentUser.serviceUrl + "wap/wapController.jsp";
        Map<String, String> params = new HashMap();
        params.put("action", "ptzy");
        params.put("step", "selectXiQueTeaMain");
        params.put("uuid", AppConfig.currentUser.uuid);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        // These static values are read when the request is built, so CheckToStuActivity must have
        // set them before this fragment loads or refreshes.
        params.put("xxdm", CheckToStuActivity.xxdm);
        params.put("homeWorkMainId", CheckToStuActivity.homeWorkMainId);
        params.put("classId", CheckToStuActivity.skbjdm);
        params.put("correctState", "1");
        params.put("source", "mobile");
        params.put("xnxq", CheckToStuActivity.xnxq);

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(this.getContext());
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String response) {
                // Every response is passed on unchecked; parseData's catch handles content that
                // does not fit CheckedStuBean.
                return true;
            }

            @Override
            public void callback(String response) {
                DebugLog.log("selectXiQueTeaMain", response);
                parseData(response);
                // The spinner started by a swipe stays on until this point or callbackError,
                // because onRefresh does not clear it.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void callbackError(Exception e) {
                // Clears the spinner before the context check, so it stops even if the fragment
                // has detached; the toasts are skipped without a context.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                if (getContext() == null) {
                    return;
                }
                if (e instanceof JSONException) {
                    ToastUtil.show(getContext(),"暂无数据，请稍后再试");
                } else {
                    Toast.makeText(getContext(), "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        httpRequest.execute(this.getContext(), "ktzy", httpMode);

    }

    /**
     * Shared with the adapter and changed only in place, so the adapter always sees the current
     * rows.
     */
    ArrayList<CheckedStuBean.DATABean> checkedStuList;
    private void initData() {
        checkedStuList = new ArrayList<>();
        adapter = new TeaCheckedToStuAdapter(getContext(), checkedStuList);
        listview.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCheckedDetail();

            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                /*点击某一项，跳转一个新页面*/
                ArrayList<String> yhxh_list = new ArrayList<>();
                ArrayList<String> zytjdm_list = new ArrayList<>();
                // Builds both lists starting at the tapped row and wrapping around to the start.
                // For example, with rows A, B, C, D and a tap on position 2, the lists become C,
                // D, A, B, with each xh and zytjdm pair kept in matching order.
                for (int i = position; i < checkedStuList.size(); i++) {
                    yhxh_list.add(checkedStuList.get(i).getYhxh());
                    zytjdm_list.add(checkedStuList.get(i).getZytjdm());
                }
                for (int i = 0; i < position; i++) {
                    yhxh_list.add(checkedStuList.get(i).getYhxh());
                    zytjdm_list.add(checkedStuList.get(i).getZytjdm());
                }

                // Passes the tapped student's fields, the rotated lists and from "1". Request code
                // 1 is the value onActivityResult checks for before reloading.
                Intent intent = new Intent(getActivity(), CheckingToStuActivity.class);
                intent.putExtra("yhxh", checkedStuList.get(position).getYhxh());
                intent.putExtra("xm", checkedStuList.get(position).getXm());
                intent.putExtra("bjmc", checkedStuList.get(position).getBjmc());
                intent.putExtra("tjsj", checkedStuList.get(position).getTjsj());
                intent.putExtra("zytjdm", checkedStuList.get(position).getZytjdm());
                intent.putStringArrayListExtra("xh_list", yhxh_list);
                intent.putStringArrayListExtra("zytjdm_list", zytjdm_list);
                intent.putExtra("from", "1");
                startActivityForResult(intent, 1);

            }

        });
    }


    private void initView(View view) {
        refreshLayout = view.findViewById(R.id.swipe_refresh);
        listview = view.findViewById(R.id.lv_un_submit);
        nodataPg = view.findViewById(R.id.scwd_nodata);
    }


    /**
     * Any exception while parsing, such as a missing SUCCESS or DATA field, is printed and told. The
     * list, the empty view and the title stay unchanged.
     */
    private void parseData(String json) {
        DebugLog.log(TAG,json);
        try {
            CheckedStuBean checkedStuBean = JsonUtil.getInstance().fromJson(json,CheckedStuBean.class);
            if (checkedStuBean.getSUCCESS().equals("1")) {
                // If getDATA() returns null, size() throws and the catch shows the failure toast
                // with the list unchanged. An empty array clears the rows instead.
                if (checkedStuBean.getDATA().size() > 0) {
                    checkedStuList.clear();
                    checkedStuList.addAll(checkedStuBean.getDATA());
                    adapter.notifyDataSetChanged();
                } else {
                    checkedStuList.clear();
                    adapter.notifyDataSetChanged();
                }
                //发送广播，刷新标题
                Intent intent = new Intent();
                intent.setAction("com.xiqueer.stu.number");
                intent.putExtra("flag", "Checked");
                // The title uses the list size after refilling; for example, five rows give
                // "已批阅(5人)".
                String title ="已批阅" +  "(" + checkedStuList.size() + "人)";
                intent.putExtra("title", title);
                BaseApplication.broadcastManager.sendBroadcast(intent);

                // checkedStuList cannot be null here, since initData creates it before any
                // request.
                if (checkedStuList != null && checkedStuList.size() > 0) {
                    nodataPg.setVisibility(View.GONE);
                } else {
                    nodataPg.setVisibility(View.VISIBLE);
                }
            } else {
                ToastUtil.show(getContext(),"查询失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(getContext(), "查询失败");
        }
    }


    /**
     * Ignores the intent's extras; any broadcast matching the filter reloads the list.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            getCheckedDetail();
        }
    }

    /**
     * Unregisters any earlier receiver before creating a new one, so repeated calls do not stack
     * duplicate receivers that would each trigger a reload.
     */
    private void registerBoardcast() {
        if (mBroadcastReceiver != null) {
            BaseApplication.broadcastManager.unregisterReceiver(mBroadcastReceiver);
        }
        mBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        // Other code triggers a reload by sending a local broadcast with exactly this action
        // string.
        filter.addAction("TeaCheckedToStuFragment");
        BaseApplication.broadcastManager.registerReceiver(mBroadcastReceiver, filter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Matches the request code used in the item click, and reloads only when the opened page
        // returns result code 1.
        if (requestCode == 1 && resultCode == 1) {
            //从批阅页面返回时刷新列表
            getCheckedDetail();
            DebugLog.log(TAG,"已批阅列表页面，刷新接口的onActivityResult()方法");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tea_un_check_to_stu, container, false);
        // 初始化view
        initView(v);
        //初始化数据
        initData();

        // The query starts before the receiver is registered, so a broadcast arriving during
        // creation simply causes a second reload.
        getCheckedDetail();
        registerBoardcast();
        return v;
    }

    @Override
    public void onDestroy() {
        // Removes the receiver from the application-wide manager so it stops calling
        // getCheckedDetail on this fragment.
        BaseApplication.broadcastManager.unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }
}
