/*
 * Shows the entries of one homework that still wait for correction, fetched by POST from the
 * current user's service URL using the homework id held in a static field of CheckToProActivity.
 * onCreateView finds the views, attaches the adapter and pull-to-refresh, sends the first request
 * and registers a broadcast receiver. Each successful response goes through parseData, which
 * refills arrayList, broadcasts both counts to the host activity and shows or hides the
 * empty-state panel. The same fetch runs again on pull-to-refresh, on getData, on an activity
 * result of 0/0 and whenever the receiver gets its broadcast.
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
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.MyListview;
import util.JsonUtil;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.khzy.adapter.TeaUnCheckToProAdapter;
import com.dorlalia.activity_kb_common.ui.khzy.bean.UnCheckProBean;
import com.dorlalia.util.LogUtil3;
import config.AppConfig;
import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class TeaUnCheckToProFragment extends Fragment {
    private SwipeRefreshLayout refreshLayout;
    private MyListview listview;
    private LinearLayout nodataPg;
    String TAG ="TeaUnCheckToProFragment";
    TeaUnCheckToProAdapter adapter;
    /**
     * Backing list shared with the adapter; it is created once in initData and afterwards only
     * cleared and refilled, so the adapter keeps reading the same instance.
     */
    ArrayList<UnCheckProBean.DATABean.ListBean> arrayList;
    /**
     * Stays null until registerBoardcast runs; a non-null value blocks a second registration, and
     * it is the instance that onDestroy unregisters.
     */
    MyBroadcastReceiver1 mBroadcastReceiver;
    /**
     * Builds the form parameters and posts them; the result arrives asynchronously in the callback
     * below and ends in parseData.
     */
    private void getUnCheckDetail() {
        String url = AppConfig.currentUser.serviceUrl + "wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("action","ptzy");
        params.put("step", "selectXiQueTeaHomeWorkData.action");
        params.put("uuid", AppConfig.currentUser.uuid);
        // The same uuid value is sent under both the "uuid" and the "sfid" keys.
        params.put("sfid", AppConfig.currentUser.uuid);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        // Read from a static field, so CheckToProActivity must have set it before this fragment
        // fetches.
        params.put("homeworkMainId", CheckToProActivity.homeWorkMainId);
        params.put("correctState", "0");
        params.put("source", "mobile");
        LogUtil3.log(TAG,"userId="+AppConfig.currentUser.userid);
        LogUtil3.log(TAG,"usertype="+AppConfig.currentUser.usertype);
        LogUtil3.log(TAG,"homeworkMainId="+CheckToProActivity.homeWorkMainId);
        HttpRequest.HttpMode library = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest webApiRequest = new HttpRequest(getContext());
        webApiRequest.setUrl(url);
        webApiRequest.setParams(params);
        webApiRequest.setMethod("POST");
        webApiRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                LogUtil3.log("selectXiQueTeaMain", result);
                // The list is refilled before the spinner is stopped, so the spinner stays visible
                // until the new rows are in place.
                parseData(result);
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }

            }

            @Override
            public void callbackError(Exception e) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // getContext() is null once the fragment is detached; in that case the spinner is
                // still stopped, but no toast is shown.
                if (getContext() == null) {
                    return;
                }
                // A JSONException gets the no-data toast through ToastUtil, and every other
                // exception gets a short network-error Toast.
                if (e instanceof JSONException) {
                    ToastUtil.show(getContext(), "暂无数据，请稍后再试");
                } else {
                    Toast.makeText(getContext(), "网络链接错误，请检查网络", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String tag) {
                // Accepts every response, so the callback always runs.
                return true;
            }
        });
        webApiRequest.loadNoCache(getContext(), "ktzy", library);
    }


    /**
     * Must run after initView, because it uses listview and refreshLayout.
     */
    private void initData() {
        arrayList = new ArrayList<>();
        adapter = new TeaUnCheckToProAdapter(getActivity(),arrayList);
        listview.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is cleared right after the request is sent, so it disappears before
                // the response arrives, and the callbacks then find it already stopped.
                getUnCheckDetail();
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Looks the views up in the layout it shares with TeaUnCheckToStuFragment.
     */
    private void initView(View view) {

        // 下拉刷新相关
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        listview = (MyListview) view.findViewById(R.id.lv_un_submit);
        nodataPg = ((LinearLayout) view.findViewById(R.id.scwd_nodata));

    }
    /**
     * Public hook that lets the host reload the list on demand.
     */
    public void getData(){
        getUnCheckDetail();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: views first, then the adapter and listeners that use them, then the
        // first fetch, then the receiver.
        View view = inflater.inflate(R.layout.fragment_tea_un_check_to_stu, container, false);
        initView(view);
        initData();
        getUnCheckDetail();
        registerBoardcast();
        return view;
    }

    /**
     * Turns a response into list contents, the count broadcast and the empty-panel state; the
     * toast is its only reaction to failure.
     */
    private void parseData(String json) {
        LogUtil3.log(TAG, json);
        try {
            //数据解析
            UnCheckProBean unCheckProBean=JsonUtil.getInstance().fromJson(json, UnCheckProBean.class);
            // If SUCCESS is missing, equals throws a NullPointerException, which the catch below
            // turns into the failure toast.
            if(unCheckProBean.getSUCCESS().equals("1")){
                //更新UI
                if(unCheckProBean.getDATA().getNCorrect()>0){
                    arrayList.clear();
                    arrayList.addAll(unCheckProBean.getDATA().getList());
                    adapter.notifyDataSetChanged();
                }else {
                    arrayList.clear();
                    adapter.notifyDataSetChanged();
                }
                //向上级Activity发送待批已批信息
                Intent intent = new Intent();
                intent.setAction("com.xiqueer.pro.number");
                intent.putExtra("flag","UnCheck");
                // String concatenation turns the integer counts into text; for example, NCorrect 3
                // becomes "3".
                String title_n=""+unCheckProBean.getDATA().getNCorrect();
                String title_y=""+unCheckProBean.getDATA().getYCorrect();
                intent.putExtra("title_n", title_n);
                intent.putExtra("title_y", title_y);
                // Throws if the fragment has no activity; the catch then shows the failure toast.
                getActivity().sendBroadcast(intent);
                LogUtil3.log(TAG, "title_n=="+title_n);
                LogUtil3.log(TAG, "title_y=="+title_y);
                // Decided from the list after the refill, so the panel appears whenever zero rows
                // were kept.
                if(arrayList!=null&&arrayList.size()>0){
                    nodataPg.setVisibility(View.GONE);
                }else {
                    nodataPg.setVisibility(View.VISIBLE);
                }

            }else{
                ToastUtil.show(getContext(),"查询失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(getContext(), "查询失败");

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refetches only when requestCode is 0 and resultCode is 0, the value of
        // Activity.RESULT_CANCELED.
        if(requestCode==0&&resultCode==0){
            getUnCheckDetail();//刷新接口
        }
        // Logged for every result, whether or not a refetch happened.
        LogUtil3.log(TAG, "111111========");
    }
    /**
     * 注册广播接收器，启动自动刷新的广播接收器。
     */
    private void registerBoardcast() {
        // 注册广播接收器，接收刷新列表的广播
        if (mBroadcastReceiver != null) {
            return;
        }
        mBroadcastReceiver = new MyBroadcastReceiver1();
        IntentFilter filter = new IntentFilter();
        filter.addAction("TeaUnCheckToStuFragment");
        // Registered on the host activity with a permission string, so delivery is limited to
        // senders that hold that permission.
        getActivity().registerReceiver(mBroadcastReceiver, filter, "com.xiuxiuing.custom.permission", null);
    }
    @Override
    public void onDestroy() {
        // Pairs with the registration made in onCreateView, and uses the same activity and
        // receiver instance.
        getActivity().unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }

    /**
     * Every matching broadcast triggers a full refetch; the intent's contents are ignored.
     */
    public class MyBroadcastReceiver1 extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            getUnCheckDetail();
        }
    }
}
