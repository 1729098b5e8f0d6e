/*
 * Shows the detail of one homework item for the current student. getMsg reads the item key and the
 * display values from the Intent, and submitFlag decides whether the header shows a submission
 * time ("1") or a star rating from the score ("2"). getKhzyDetail then posts a single request for
 * that item and student. parseData appends the returned rows to the adapter's list and stores the
 * response's zytjdm in a static field. There is no paging or refresh, so the list is filled once
 * per onCreate.
 */
package com.dorlalia.activity_kb_common.ui.khzy;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.khzy.adapter.LookKhzyAdapter;
import com.dorlalia.activity_kb_common.ui.khzy.bean.StuKhzyDetailBean;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import util.JsonUtil;
import util.StarRatingUtil;
import util.StatusBarUtil;

import config.AppConfig;
import config.ColorUtil;
import config.DebugLog;

public class LookKhzyActivity extends ValvotorBtnActivity {

    /**
     * 学生查看课后作业详情
     * xqstudentHomework/selectXiQueHomeworkMainDetail
     */
    private ListView lv_look_khzy;
    LookKhzyAdapter adapter;
    ArrayList<StuKhzyDetailBean.DATABean.HomeworkDetailBean> stuKhzyDetailList;
    String khzydm, skbjdm, kcmc, skjc;
    private TextView tv_course, tv_skjc, tv_zytm_number, tv_read, tv_read1, tv_zctjsj, tv_tjsj;
    String TAG = "LookKhzyActivity";
    private LinearLayout ll_stars, ll_time;
    private ImageView star1, star2, star3, star4, star5;
    /**
     * Set only when submitFlag is "2". Otherwise it stays 0.
     */
    float homeworkScore;
    String submitFlag;//作业是否完成
    /**
     * Set only when submitFlag is "1". Otherwise it stays null.
     */
    String tjsj;
    /**
     * Static, so it keeps the value from the last detail response that had rows, across instances.
     */
    public static String zytjdm = "";//作业提交代码

    String queNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_khzy);
        StatusBarUtil.setColor(LookKhzyActivity.this, ColorUtil.getColor(LookKhzyActivity.this, R.color.zy_title));
        // getMsg runs first because initData reads submitFlag, tjsj and homeworkScore. initView
        // must run before initData because initData writes to those views.
        getMsg();
        initView();
        initData();
        getKhzyDetail();

    }

    private void getMsg() {
        submitFlag = getIntent().getStringExtra("submitFlag");
        khzydm = getIntent().getStringExtra("khzydm");
        skbjdm = getIntent().getStringExtra("skbjdm");
        kcmc = getIntent().getStringExtra("kcmc");
        skjc = getIntent().getStringExtra("skjc");
        queNum = getIntent().getStringExtra("queNum");
        // Requires the submitFlag extra: a missing one makes equals throw here.
        if (submitFlag.equals("2")) {
            // Falls back to 0 when the score extra is absent.
            homeworkScore = getIntent().getFloatExtra("score", 0);
        }
        if (submitFlag.equals("1")) {
            tjsj = getIntent().getStringExtra("tjsj");
        }
    }

    private void initData() {
        tvTitle.setText("查看作业");
        tv_course.setText("[" + skbjdm + "]" + kcmc);
        imgRight.setVisibility(View.GONE);
        imgRight2.setVisibility(View.GONE);
        tv_skjc.setText(skjc);
        tv_zytm_number.setText(queNum + "道作业题");
        // Any other flag value leaves tv_read, ll_stars and ll_time as the layout defines them.
        if (submitFlag.equals("1")) {
            //作业详情的按钮"已提交"
            tv_read.setText("已提交");
            ll_stars.setVisibility(View.GONE);
            ll_time.setVisibility(View.VISIBLE);
            tv_tjsj.setText(tjsj);//作业提交时间
        } else if (submitFlag.equals("2")) {
            //作业详情的按钮"已批阅"
            tv_read.setText("已批阅");
            ll_time.setVisibility(View.GONE);
            ll_stars.setVisibility(View.VISIBLE);
            // Passes the score through StarRatingUtil, which fills the five star views.
            StarRatingUtil.showStars(StarRatingUtil.toStars(homeworkScore),star1,star2,star3,star4,star5);
        }

        stuKhzyDetailList = new ArrayList<StuKhzyDetailBean.DATABean.HomeworkDetailBean>();
        // The adapter also receives khzydm alongside the shared list, which parseData fills later.
        adapter = new LookKhzyAdapter(LookKhzyActivity.this, stuKhzyDetailList, khzydm);
        lv_look_khzy.setAdapter(adapter);
    }

    private void initView() {
        lv_look_khzy = findViewById(R.id.lv_look_khzy);
        View header = View.inflate(LookKhzyActivity.this, R.layout.lv_header_look_khzy, null);
        // The header is added here, before initData calls setAdapter.
        lv_look_khzy.addHeaderView(header);
        tv_course = findViewById(R.id.tv_course);
        tv_skjc = findViewById(R.id.tv_skjc);
        tv_zytm_number = findViewById(R.id.tv_zytm_number);
        ll_stars = findViewById(R.id.ll_stars);
        ll_time = findViewById(R.id.ll_time);
        star1 = findViewById(R.id.star1);
        star2 = findViewById(R.id.star2);
        star3 = findViewById(R.id.star3);
        star4 = findViewById(R.id.star4);
        star5 = findViewById(R.id.star5);
        tv_read = findViewById(R.id.tv_read);
        tv_read1 = findViewById(R.id.tv_read1);
        tv_zctjsj = findViewById(R.id.zctjsj);
        tv_tjsj = findViewById(R.id.tjsj);
    }

    private void getKhzyDetail() {
        String url = AppConfig.currentUser.serviceUrl + "wap/wapController.jsp";
        Map<String, String> requestParam = new HashMap<String, String>();
        requestParam.put("action", "ptzy");
        requestParam.put("step", "xqstudentHomework/selectXiQueHomeworkMainDetail");//学生
        requestParam.put("uuid", AppConfig.currentUser.uuid);
        requestParam.put("userId", AppConfig.currentUser.userid);
        requestParam.put("usertype", AppConfig.currentUser.usertype);
        requestParam.put("mainId", khzydm);
        // Uses the same derivation as KhzyActivity.getMsg: "ab_42" gives "42". This local variable
        // shadows the static KhzyActivity.xh.
        String xh = AppConfig.currentUser.userid;
        xh = xh.substring(xh.indexOf("_") + 1, AppConfig.currentUser.userid.length());
        requestParam.put("stuId", xh);
        requestParam.put("source", "mobile");
        DebugLog.log(TAG, "url=" + url);
        DebugLog.log(TAG, "userId=" + AppConfig.currentUser.userid);
        DebugLog.log(TAG, "usertype=" + AppConfig.currentUser.usertype);
        DebugLog.log(TAG, "mainId=" + khzydm);
        DebugLog.log(TAG, "stuId=" + KhzyActivity.xh);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(LookKhzyActivity.this);
        request.setUrl(url);
        request.setParams(requestParam);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String data) {
                DebugLog.log("selectXiQueHomeworkMainDetail", data.toString());
                parseData(data);
            }

            @Override
            public void callbackError(Exception ex) {
                // Unlike KhzyActivity, there is no spinner to stop or page to roll back. The user
                // only sees a toast, and the list stays empty.
                if (ex instanceof JSONException) {
                    ToastUtil.show(LookKhzyActivity.this, "暂无数据，请稍后再试");
                } else {
                    Toast.makeText(LookKhzyActivity.this, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public boolean validate(String data) {
                // Returning true accepts every response, so every response reaches parseData.
                return true;
            }
        });
        request.execute(LookKhzyActivity.this, "ktzy", mode);
    }

    private void parseData(String data) {
        DebugLog.log(TAG, data);
        try {
            // SUCCESS is not checked. A response without DATA fails here and shows a toast,
            // leaving the list empty.
            StuKhzyDetailBean bean = JsonUtil.getInstance().fromJson(data, StuKhzyDetailBean.class);
            // An empty detail list changes nothing, and zytjdm keeps its previous value.
            if (bean.getDATA().getHomeworkDetail().size() > 0) {
                zytjdm = bean.getDATA().getZytjdm();
                stuKhzyDetailList.addAll(bean.getDATA().getHomeworkDetail());
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(LookKhzyActivity.this, "暂无数据，请稍后再试");
        }

    }


}
