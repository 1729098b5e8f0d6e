/*
 * Activity that lists the students who have not submitted a given homework, using the term, class
 * and homework ids passed in the intent that launches it. onCreate reads those extras, sets the
 * title and views, attaches the adapter and pull-to-refresh, and sends the first POST. parseData
 * replaces the list with the server's DATA array. getMsg stores the class and homework ids in
 * public static fields, so each launch overwrites the values any other class reads from them.
 */
package com.dorlalia.activity_kb_common.ui.khzy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import util.JsonUtil;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.khzy.adapter.TeaUnSubmitToStuAdapter;
import com.dorlalia.activity_kb_common.ui.khzy.bean.UnSubmitStuBean;
import com.dorlalia.util.LogUtil3;
import config.AppConfig;
import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class TeaUnSubmitActivity extends ValvotorBtnActivity implements AbsListView.OnScrollListener {
    private SwipeRefreshLayout refreshLayout;
    ListView listview;
    TeaUnSubmitToStuAdapter adapter;
    ArrayList<UnSubmitStuBean.DATABean> unSubmitStuList;
    TextView tv_course;
    LinearLayout title_layout;
    int currentPage = 1;
    String TAG ="TeaUnSubmitActivity";
    /**
     * Starts as an empty string, but getMsg replaces it with the "xnxq" extra, which is null when
     * the extra is absent.
     */
    private String xnxq="";
    /**
     * Static, so the values are shared by every instance and keep the last launch's ids.
     */
    public static String skbjdm;
    public static String homeworkmainId;
    /**
     * Posts the same step as the fragments, but with correctState "-1" and with xxdm taken from
     * the current user instead of from another activity.
     */
    private void getCheckedDetail() {
        String url = AppConfig.currentUser.serviceUrl + "wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("action","ptzy");
        params.put("step", "selectXiQueTeaMain");
        params.put("uuid", AppConfig.currentUser.uuid);
        params.put("sfid", AppConfig.currentUser.uuid);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("homeWorkMainId", homeworkmainId);
        params.put("classId", skbjdm);
        params.put("correctState", "-1");
        params.put("source", "mobile");
        params.put("xnxq", xnxq);
        HttpRequest.HttpMode library = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest webApiRequest = new HttpRequest(this);
        webApiRequest.setUrl(url);
        webApiRequest.setParams(params);
        webApiRequest.setMethod("POST");
        webApiRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                // Here the spinner is stopped before parsing, unlike in the fragments.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                LogUtil3.log("selectXiQueTeaMain", result);
                parseData(result);
            }

            @Override
            public void callbackError(Exception e) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // No context check is needed, because the activity itself serves as the context
                // for both toasts.
                if (e instanceof JSONException) {
                    ToastUtil.show(TeaUnSubmitActivity.this, "暂无数据，请稍后再试");
                } else {
                    Toast.makeText(TeaUnSubmitActivity.this, "网络链接错误，请检查网络", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String tag) {
                return true;
            }
        });
        webApiRequest.loadNoCache(this, "ktzy", library);
    }

    /**
     * tvTitle, and imgRight and imgRight2 in initView, are fields inherited from
     * ValvotorBtnActivity.
     */
    private void initData() {
        tvTitle.setText("未提交人");
        unSubmitStuList = new ArrayList<>();
        adapter = new TeaUnSubmitToStuAdapter(this,unSubmitStuList);
        listview.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner keeps running until one of the request callbacks stops it.
                getCheckedDetail();
            }
        });
    }

    private void initView() {
        // 标题栏相关
        imgRight.setVisibility(View.GONE);
        imgRight2.setVisibility(View.GONE);
        // 下拉刷新相关
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        listview = (ListView) findViewById(R.id.lv_un_submit);

        listview.setBackgroundColor(getResources().getColor(R.color.white));
    }
    /**
     * Must run before getCheckedDetail, which sends these values; the homework id is read from the
     * "homeworkId" extra.
     */
    private void getMsg(){
        Intent intent = getIntent();
        xnxq=intent.getStringExtra("xnxq");
        skbjdm=intent.getStringExtra("skbjdm");
        homeworkmainId=intent.getStringExtra("homeworkId");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the fragments' layout as its content view, which supplies the swipe_refresh and
        // lv_un_submit ids that initView needs.
        setContentView(R.layout.fragment_tea_un_check_to_stu);
        getMsg();
        initView();
        initData();
        getCheckedDetail();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Unlike the fragments, it never toggles an empty-state panel, and its catch only prints the
     * stack trace, so a malformed response changes nothing on screen.
     */
    private void parseData(String json) {
        try {
            UnSubmitStuBean unSubmitStuBean=JsonUtil.getInstance().fromJson(json, UnSubmitStuBean.class);
            // If SUCCESS is missing, equals throws and the catch handles it silently; any value
            // other than "1" shows the failure toast.
            if(unSubmitStuBean.getSUCCESS().equals("1")){
                //更新UI
                if(unSubmitStuBean.getDATA().size()>=0){
                    unSubmitStuList.clear();
                    unSubmitStuList.addAll(unSubmitStuBean.getDATA());
                    adapter.notifyDataSetChanged();
                }
            }else{
                ToastUtil.show(this,"查询失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only delegates to the superclass; nothing registered here needs releasing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
