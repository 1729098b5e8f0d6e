/*
 * Shows a teacher the questions of one assignment. onCreate copies intent extras into fields and
 * fills a header with class, session, time and counts. It then posts a getHomeWorkView request and
 * loads the returned list into the ListView through TeaLookKhzyAdapter. The calls in onCreate must
 * keep their order: initData reads the extras from getMsg and the views from initView, and
 * parseData writes to the list and adapter made in initData. Several extras are kept in public
 * static fields, which TeaLookKhzyDetailActivity and TeaLookKhzyCheckedFragment read later.
 */
package com.dorlalia.activity_kb_common.ui.khzy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.khzy.adapter.TeaLookKhzyAdapter;
import com.dorlalia.activity_kb_common.ui.khzy.bean.FailBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.TeaLookPylbBean;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import util.JsonUtil;
import util.StatusBarUtil;

import config.AppConfig;
import config.ColorUtil;
import config.DebugLog;

public class TeaLookKhzyActivity extends ValvotorBtnActivity {
    private ListView lv_tea_look_khzy;
    private LinearLayout nodataPg;
    private String xnxq = "";
    /**
     * The static fields are written by getMsg each time this screen opens, so they hold the values
     * of the most recently opened assignment for the screens that read them.
     */
    public static String khzydm;// 布置的作业单代码
    public static String skbjdm;// 上课班级代码
    public static String kcmc;// 课程名称
    public static String stuNum;// 上课班人数
    private TextView tv_kcmc_stu_num, tv_skjc, tv_submit_time, tv_zytm_number, tv_submit_number;


    /**
     * Single list shared with the adapter; parseData changes its contents in place, so the adapter
     * never needs a new reference.
     */
    ArrayList<TeaLookPylbBean.DATABean.ListBean> teaLookPylbList;
    TeaLookKhzyAdapter adapter;
    public static String skjc;
    public static String zctjsj;
    /**
     * Read with a default of 0; their sum is the submitted count, e.g. countU 3 and countY 25 give
     * 28.
     */
    int countU, countY;

    /**
     * Shown as received; a missing extra is concatenated as the text null.
     */
    String queNum;
    String TAG = "TeaLookKhzyActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tea_look_khzy);
        StatusBarUtil.setColor(this, ColorUtil.getColor(this, R.color.zy_title));
        getMsg();
        initView();
        initData();
        getHomeworkPylb();
    }


    private void initView() {
        lv_tea_look_khzy = findViewById(R.id.lv_tea_look_khzy);
        // The header is inflated without a parent and added before setAdapter, which older
        // ListView versions require; it takes list position 0, so adapter rows start at position
        // 1.
        View lvHeader = View.inflate(TeaLookKhzyActivity.this, R.layout.lv_header_tea_look_khzy, null);
        lv_tea_look_khzy.addHeaderView(lvHeader);
        tv_kcmc_stu_num = findViewById(R.id.tv_kcmc_stu_num);
        tv_skjc = findViewById(R.id.tv_skjc);
        tv_submit_time = findViewById(R.id.tv_submit_time);
        tv_zytm_number = findViewById(R.id.tv_zytm_number);
        tv_submit_number = findViewById(R.id.tv_submit_number);

        nodataPg = findViewById(R.id.scwd_nodata);
    }

    private void initData() {
        // imgRight, imgRight2 and tvTitle come from the base activity; both right-side icons are
        // hidden on this screen.
        imgRight.setVisibility(View.GONE);
        imgRight2.setVisibility(View.GONE);
        tvTitle.setText("查看作业");
        tv_kcmc_stu_num.setText("[" + skbjdm + "]" + kcmc + "(" + stuNum + "人)");
        tv_skjc.setText(skjc);
        tv_submit_time.setText(zctjsj);
        tv_zytm_number.setText(queNum + "道作业题");
        int submit = countU + countY;
        tv_submit_number.setText(submit + "人已提交");

        teaLookPylbList = new ArrayList<TeaLookPylbBean.DATABean.ListBean>();
        adapter = new TeaLookKhzyAdapter(TeaLookKhzyActivity.this, teaLookPylbList);
        // xnxq from the intent is passed to the adapter before the adapter is attached to the
        // list.
        adapter.setXnxq(xnxq);
        lv_tea_look_khzy.setAdapter(adapter);
    }

    private void getMsg() {
        Intent intent = getIntent();
        stuNum = intent.getStringExtra("stuNum");

        skjc = intent.getStringExtra("skjc");
        queNum = intent.getStringExtra("queNum");
        zctjsj = intent.getStringExtra("zctjsj");

        khzydm = intent.getStringExtra("khzydm");
        // getIntExtra falls back to 0 when the caller did not send a count.
        countY = intent.getIntExtra("countY", 0);
        countU = intent.getIntExtra("countU", 0);
        skbjdm = intent.getStringExtra("skbjdm");
        kcmc = intent.getStringExtra("kcmc");
        xnxq = intent.getStringExtra("xnxq");
    }

    /**
     * 获取具体的作业内容列表
     */

    private void getHomeworkPylb() {
        // The request goes to the wap controller under the current user's service URL; action,
        // step, the identity fields and homeworkMainId together select this assignment's question
        // list.
        String targetUrl = AppConfig.currentUser.serviceUrl + "wap/wapController.jsp";
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("action", "ptzy");
        maps.put("step", "getHomeWorkView");
        maps.put("uuid", AppConfig.currentUser.uuid);
        maps.put("userId", AppConfig.currentUser.userid);
        maps.put("usertype", AppConfig.currentUser.usertype);

        maps.put("homeworkMainId", khzydm);
        maps.put("source", "mobile");

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest mHttpRequest = new HttpRequest(TeaLookKhzyActivity.this);

        mHttpRequest.setUrl(targetUrl);
        mHttpRequest.setParams(maps);
        mHttpRequest.setMethod("POST");
        mHttpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String json) {
                DebugLog.log("getHomeWorkView",json);
                parseData(json);
            }

            @Override
            public boolean validate(String json) {
                return true;
            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException is reported as no data; any other exception is treated as a
                // network failure.
                if (e instanceof JSONException) {
                    ToastUtil.show(TeaLookKhzyActivity.this, "暂无数据，请稍后再试");
                } else {
                    Toast.makeText(TeaLookKhzyActivity.this, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

        });
        mHttpRequest.request(TeaLookKhzyActivity.this, "ktzy", mode);
    }

    private void parseData(String data) {
        DebugLog.log(TAG, data);
        try {
            TeaLookPylbBean teaLookPylbBean = JsonUtil.getInstance().fromJson(data, TeaLookPylbBean.class);
            // A SUCCESS other than "1" means a failure body, so the same JSON is read again as
            // FailBean just to show its MSG.
            if (teaLookPylbBean.getSUCCESS().equals("1")) {
                if (teaLookPylbBean.getDATA().getList().size() >= 0) {
                    // Clearing before addAll makes a repeated load replace the rows instead of
                    // adding to them.
                    teaLookPylbList.clear();
                    teaLookPylbList.addAll(teaLookPylbBean.getDATA().getList());
                    adapter.notifyDataSetChanged();
                }
            } else {
                FailBean failBean = JsonUtil.getInstance().fromJson(data, FailBean.class);
                ToastUtil.show(TeaLookKhzyActivity.this, failBean.getMSG());

            }
            // Runs after both branches; after a failure the list keeps its previous rows, so the
            // no-data page shows only if it was already empty.
            if (teaLookPylbList != null && teaLookPylbList.size() > 0) {
                nodataPg.setVisibility(View.GONE);
            } else {
                nodataPg.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // A parse error leaves the list as it was, tells the user, and updates the no-data page.
            e.printStackTrace();
            ToastUtil.show(TeaLookKhzyActivity.this, "暂无数据，请稍后再试");
            nodataPg.setVisibility(teaLookPylbList != null && teaLookPylbList.size() > 0 ? View.GONE : View.VISIBLE);
        }

    }
}
