/*
 * Lists the homework entries the server returns for one homework queried with correctState 1, and
 * reports the returned counts. onCreateView runs initView, then initData (which binds the adapter
 * to arrayList), then getCheckDetail. getCheckDetail posts the query using the homework id held
 * statically on CheckToProActivity, and its callback hands the response to parseData. parseData
 * refills arrayList in place, switches the empty view and broadcasts both counts.
 * Swipe-to-refresh, getData and an activity result with request and result code 1 each rerun the
 * same query.
 */
package com.dorlalia.activity_kb_common.ui.khzy;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.MyListview;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.khzy.adapter.TeaCheckedToProAdapter;
import com.dorlalia.activity_kb_common.ui.khzy.bean.CheckToProBean;

import config.AppConfig;
import config.DebugLog;
import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import util.JsonUtil;

public class TeaCheckedToProFragment extends Fragment {
    String TAG = "TeaCheckedToProFragment";
    private SwipeRefreshLayout refreshLayout;
    private MyListview listview;
    TeaCheckedToProAdapter adapter;
    /**
     * Owned by the adapter as well, so parseData clears and refills this same instance; assigning
     * a new list here would leave the adapter showing the old one.
     */
    ArrayList<CheckToProBean.DATABean.ListBean> arrayList;
    private LinearLayout nodataPg;

    /**
     * Reads the user fields and CheckToProActivity.homeWorkMainId at call time, so those must be
     * set before the fragment loads or refreshes. Results come back only through the callback
     * below.
     */
    private void getCheckDetail() {
        String url = AppConfig.currentUser.serviceUrl + "wap/wapController.jsp";
        Map<String, String> params = new HashMap();
        params.put("action", "ptzy");
        params.put("step", "selectXiQueTeaHomeWorkData.action");
        params.put("uuid", AppConfig.currentUser.uuid);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("homeworkMainId", CheckToProActivity.homeWorkMainId);
        params.put("correctState", "1");
        params.put("source", "mobile");

        DebugLog.log(TAG, "uuid=***");
        DebugLog.log(TAG, "userId="+AppConfig.currentUser.userid);
        DebugLog.log(TAG, "usertype="+AppConfig.currentUser.usertype);
        DebugLog.log(TAG, "homeworkMainId="+CheckToProActivity.homeWorkMainId);
        DebugLog.log(TAG, "uuid=***");
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(this.getContext());
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String response) {
                // Accepts every response without checking it, so malformed content reaches
                // parseData, which catches its own exceptions.
                return true;
            }

            @Override
            public void callback(String response) {
                DebugLog.log("selectXiQueTeaMain", response);
                parseData(response);
                // Clears the indicator only after parseData has updated the list, so the spinner
                // covers the whole reload.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void callbackError(Exception e) {
                // Stops the spinner before the context check, so it is cleared even when the
                // fragment has detached; the toasts need a context and are skipped in that case.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                if (getContext() == null) {
                    return;
                }
                if (e instanceof JSONException) {
                    ToastUtil.show(getContext(), "暂无数据，请稍后再试");
                } else {
                    Toast.makeText(getContext(), "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        httpRequest.execute(this.getContext(), "ktzy", httpMode);

    }


    private void initView(View view) {
        refreshLayout = view.findViewById(R.id.swipe_refresh);
        listview = view.findViewById(R.id.lv_un_submit);
        nodataPg = view.findViewById(R.id.scwd_nodata);
    }

    private void initData() {
        arrayList = new ArrayList<>();
        adapter = new TeaCheckedToProAdapter(getActivity(), arrayList);
        listview.setAdapter(adapter);
        // Clears the indicator right after starting the request, so the spinner hides before the
        // response arrives and the callbacks then find it already off.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCheckDetail();
                //停止刷新
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });

    }

    private void parseData(String json) {
        DebugLog.log(TAG, json);
        // Any exception here, such as a missing SUCCESS or DATA field, is printed and shown as a
        // failure toast. The list,
        // the empty view and the counts keep their previous state.
        try {
            CheckToProBean checkToProBean = JsonUtil.getInstance().fromJson(json,CheckToProBean.class);
            if (checkToProBean.getSUCCESS().equals("1")) {
                // Copying depends on the YCorrect count, not on the list size. For example, if
                // YCorrect is 0 the list is cleared and the empty view shows, even if the response
                // carried entries.
                if (checkToProBean.getDATA().getYCorrect() > 0) {
                    arrayList.clear();
                    arrayList.addAll(checkToProBean.getDATA().getList());
                    adapter.notifyDataSetChanged();
                } else {
                    arrayList.clear();
                    adapter.notifyDataSetChanged();
                }
                // Sends both counts as strings under the flag "Checked". For example, NCorrect 3
                // and YCorrect 5 give title_n "3" and title_y "5".
                Intent intent = new Intent();
                intent.setAction("com.xiqueer.pro.number");
                intent.putExtra("flag","Checked");
                String title_n = "" + checkToProBean.getDATA().getNCorrect() ;
                String title_y = "" + checkToProBean.getDATA().getYCorrect() ;
                intent.putExtra("title_n", title_n);
                intent.putExtra("title_y", title_y);
                BaseApplication.broadcastManager.sendBroadcast(intent);

                // arrayList is never null here, since initData creates it before any request is
                // sent.
                if (arrayList != null && arrayList.size() > 0) {
                    nodataPg.setVisibility(View.GONE);
                } else {
                    nodataPg.setVisibility(View.VISIBLE);
                }
            } else {
                ToastUtil.show(getContext(),"查询失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(getContext(),"查询失败");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Reloads only for request code 1 with result code 1; the log line runs for every result.
        if (requestCode == 1 && resultCode == 1) {
            getCheckDetail();

        }
        DebugLog.log(TAG, "111111========");

    }

    /**
     * Public way for the host to rerun the same query, for example after counts change elsewhere.
     */
    public void getData(){
        getCheckDetail();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Views must be found and the adapter built before getCheckDetail, because its callbacks
        // touch refreshLayout, arrayList and adapter.
        View v = inflater.inflate(R.layout.fragment_tea_un_check_to_stu, container, false);
        // 初始化view
        initView(v);
        //初始化数据
        initData();

        //接口 获取批阅详情
        getCheckDetail();
        return v;
    }
}
