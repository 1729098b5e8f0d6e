/*
 * Shows the students who have not submitted one homework, loaded from the server for the homework,
 * class and term held in static fields of CheckToStuActivity. onCreateView binds the views, builds
 * the adapter on an empty list and then sends the first request. The pull-to-refresh gesture
 * repeats that same request. Each successful reply refills the shared list in place and notifies
 * the adapter. It also broadcasts the new count as a title and shows or hides the empty-state
 * panel.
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
import com.dorlalia.activity_kb_common.ui.khzy.adapter.TeaUnSubmitToStuAdapter;
import com.dorlalia.activity_kb_common.ui.khzy.bean.UnSubmitStuBean;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import config.DebugLog;

import util.JsonUtil;

public class TeaUnSubmitToStuFragment extends Fragment {
    private SwipeRefreshLayout refreshLayout;
    private MyListview listview;
    private LinearLayout nodataPg;

    ArrayList<UnSubmitStuBean.DATABean> unSubmitStuList;
    TeaUnSubmitToStuAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tea_un_check_to_stu, container, false);
        // Order matters: initView sets the fields that initData uses, and initData must create the
        // list and adapter before any reply can reach parseData.
        initView(view);
        initData();
        getUnSubmitDetail();
        return view;
    }

    /**
     * Sends a POST to the wap controller. Identity fields come from AppConfig.currentUser, and the
     * homework, class and term keys come from static fields of CheckToStuActivity, so those fields
     * must be set before this fragment loads. correctState is always sent as "-1".
     */
    private void getUnSubmitDetail() {
        String url= AppConfig.currentUser.serviceUrl+"wap/wapController.jsp";
        Map<String,String> params=new HashMap<>();
        params.put("action","ptzy");
        params.put("step", "selectXiQueTeaMain");
        params.put("uuid",AppConfig.currentUser.uuid);
        params.put("userId",AppConfig.currentUser.userid);
        params.put("usertype",AppConfig.currentUser.usertype);
        params.put("xxdm",CheckToStuActivity.xxdm);
        params.put("homeWorkMainId", CheckToStuActivity.homeWorkMainId);
        params.put("classId", CheckToStuActivity.skbjdm);
        params.put("correctState", "-1");
        params.put("source", "mobile");
        params.put("xnxq", CheckToStuActivity.xnxq);
        HttpRequest.HttpMode modes = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest http=new HttpRequest(getContext());
        http.setUrl(url);
        http.setParams(params);
        http.setMethod("POST");
        http.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String response) {
                return true;
            }

            @Override
            public void callback(String response) {
                DebugLog.log("selectXiQueTeaMain",response);
                parseData(response);
                // The spinner stops only after parsing. Because parseData catches its own
                // exceptions, this line runs for every reply.
                if(refreshLayout.isRefreshing()){
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void callbackError(Exception e) {
                if(refreshLayout.isRefreshing()){
                    refreshLayout.setRefreshing(false);
                }
                // A detached fragment has no context, so the toast is skipped once the user has
                // left the screen. The spinner has already been stopped above.
                if(getContext() == null){
                    return;
                }

                // A JSONException gets the no-data message and any other error gets the network
                // message.
                if(e instanceof JSONException){
                    ToastUtil.show(getContext(), "暂无数据，请稍后再试");
                }else{
                    Toast.makeText(getContext(), "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        http.execute(getContext(), "ktzy", modes);
    }

    private void initData() {
        // The adapter keeps this list instance, so later loads must refill it rather than replace
        // it, or the list view would stop updating.
        unSubmitStuList = new ArrayList<>();
        adapter = new TeaUnSubmitToStuAdapter(getContext(), unSubmitStuList);
        listview.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getUnSubmitDetail();
            }
        });
    }

    private void initView(View view) {
        refreshLayout = view.findViewById(R.id.swipe_refresh);
        listview = view.findViewById(R.id.lv_un_submit);
        nodataPg=view.findViewById(R.id.scwd_nodata);
    }


    /**
     * Any exception while parsing, such as a missing SUCCESS field or a null bean, goes to the
     * catch below and shows the no-data toast if the fragment is still attached.
     */
    private void parseData(String result) {
        try {
            UnSubmitStuBean unSubmitStuBean = JsonUtil.getInstance()
                    .fromJson(result,
                            UnSubmitStuBean.class);
            if(unSubmitStuBean.getSUCCESS().equals("1") ){
                if (unSubmitStuBean.getDATA().size() >= 0) {
                    // Clearing before addAll makes a refresh replace the rows instead of appending
                    // duplicates.
                    unSubmitStuList.clear();
                    unSubmitStuList.addAll(unSubmitStuBean.getDATA());
                    adapter.notifyDataSetChanged();
                }

                // Sent on every successful reply, even with zero rows, so the listener always gets
                // the current count. With three students the title reads 未提交(3人).
                Intent intent = new Intent();
                intent.setAction("com.xiqueer.stu.number");
                intent.putExtra("flag", "UnSubmit");
                intent.putExtra("title", "未提交(" + unSubmitStuList.size() + "人)");
                BaseApplication.broadcastManager.sendBroadcast(intent);

                // The empty-state panel is visible only when the list ends up empty.
                if (unSubmitStuList != null && unSubmitStuList.size() > 0){
                    nodataPg.setVisibility(View.GONE);
                }else {
                    nodataPg.setVisibility(View.VISIBLE);
                }

            }else{
                // A reply whose SUCCESS is not "1" leaves the previous rows and panel unchanged.
                ToastUtil.show(getContext(), "查询失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (getContext() != null) {
                ToastUtil.show(getContext(), "暂无数据，请稍后再试");
            }
        }
    }

}
