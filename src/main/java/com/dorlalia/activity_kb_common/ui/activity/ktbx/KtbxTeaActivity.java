/*
 * Shows the performance items recorded for one class session, chosen by the rq and jc extras,
 * split into two lists by jjfbz, and opens the detail, settings and all-records screens from it.
 * onCreate reads the extras, sets the adapters' display mode from whether rq is today, registers
 * with EventBus and then calls loadKtbxData. Each successful response rebuilds four lists: jfBeans
 * and jianfBeans hold every item, while jfOpenBeans and jianfOpenBeans hold only items whose jyzt
 * is "1". The adapters show the two open lists, and onBjxsClick indexes into those same lists. A
 * "bjxs" MessageEvent with value "1" triggers a reload.
 */
package com.dorlalia.activity_kb_common.ui.activity.ktbx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.KtbxJjfBean;
import com.dorlalia.activity_kb_common.bean.KtbxXsBean;
import com.dorlalia.activity_kb_common.bean.MyListview;
import com.dorlalia.activity_kb_common.ui.activity.bzyfk.BzfkTjActivity;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import event.MessageEvent;

import ktbx.adapter.KtbxXsAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.floating.FloatingWindowView;

import config.DateUtil;
import config.DateUtil2;
import config.AppConfig;
import config.PeriodFormatter;
import config.PeriodUtils;

import de.greenrobot.event.EventBus;

public class KtbxTeaActivity extends ValvotorBtnActivity implements View.OnClickListener, KtbxXsAdapter.BjxsClickListener {

    /**
     * Set to this in onCreate; it is also the object registered with EventBus.
     */
    private Context context;
    private TextView termView;
    private TextView courseView;
    private TextView weekView;
    private MyListview jfListView;
    private MyListview jianfListView;
    private KtbxXsAdapter jfAdapter;
    private KtbxXsAdapter jianfAdapter;
    private TextView jfTitleView;
    private TextView jianfTitleView;

    //课表及课程
    private String courseCode;
    private String className;
    private String classCode;
    private String termCode;
    private String courseName;
    private String weekNo;
    private String weekday;
    private String date;
    private String period;
    private String termName;
    private String teacherName;

    //当前时间戳
    private String timestamp = "";

    //为1时显示设置加减分项目入口
    private String todayFlag = "0";

    //获取到的加减分项目
    private ArrayList<KtbxJjfBean> jfBeans;
    /**
     * jfBeans and jianfBeans hold every item from jjfInfo, split on jjfbz "0", and are passed to
     * SzjjfActivity by onClick.
     */
    private ArrayList<KtbxJjfBean> jianfBeans;
    /**
     * Only items whose jyzt is "1"; the adapters display these lists, so an adapter row position
     * is an index into the matching list here.
     */
    private ArrayList<KtbxJjfBean> jfOpenBeans;
    private ArrayList<KtbxJjfBean> jianfOpenBeans;

    private void loadKtbxData() {
        String cmdUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> reqParams = new HashMap<>();
        // Unlike the student screen, the current user's own userid is always sent.
        reqParams.put("userId", AppConfig.currentUser.userid);
        reqParams.put("usertype", AppConfig.currentUser.usertype);
        reqParams.put("action", "oriKtbx");
        reqParams.put("step", "tea_by_rq");
        reqParams.put("xxdm", AppConfig.currentUser.xxdm);
        reqParams.put("skbjdm", classCode);
        reqParams.put("xnxq", termCode);
        reqParams.put("rq", date);
        reqParams.put("jc", period);
        // timestamp is set once in onCreate, so every reload sends the same "t" value.
        reqParams.put("t", timestamp);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest dataRequest = new HttpRequest(context);//请求对象
        dataRequest.setUrl(cmdUrl);
        dataRequest.setParams(reqParams);
        dataRequest.setMethod("GET");
        dataRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    // The lists are cleared first so that each response replaces the previous
                    // contents instead of appending to them.
                    jfBeans.clear();
                    jianfBeans.clear();
                    jfOpenBeans.clear();
                    jianfOpenBeans.clear();
                    JSONObject mJSONObject = new JSONObject(result);
                    //加减分项目
                    JSONArray jsonArray = mJSONObject.getJSONArray("jjfInfo");
                    //学生表现记录
                    JSONArray ktbxArray = mJSONObject.getJSONArray("ktbx");
                    // Each jjfInfo item scans every ktbx record (items × records) and collects
                    // those whose xmdm equals its getDm(). Example: items A and B with records A,
                    // A, C give A two records, B none, and C is attached to neither.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        KtbxXsBean ktbxXsBean;
                        KtbxJjfBean beans = new KtbxJjfBean(object.getString("mc"), object.getString("dm"), object.getString("jyzt"), object.getString("jjfbz"), new ArrayList<KtbxXsBean>());
                        for (int j = 0; j < ktbxArray.length(); j++) {
                            JSONObject object1 = ktbxArray.getJSONObject(j);
                            String xmdm = object1.getString("xmdm");
                            // A KtbxXsBean is built before the match check, so a missing key in
                            // any record throws and stops the whole response.
                            ktbxXsBean = new KtbxXsBean(object1.getString("rq"), object1.getString("skbjmc"), object1.getString("zc"), object1.getString("xnxq"),
                                    object1.getString("xmdm"), object1.getString("jsgh"), object1.getString("xq"), object1.getString("jsuuid"),
                                    object1.getString("skbjdm"), object1.getString("xsxm"), object1.getString("kcdm"), object1.getString("lx"),
                                    object1.getString("jc"), object1.getString("jsxm"), object1.getString("mc"), object1.getString("xsxh"),
                                    object1.getString("dm"), object1.getString("xsxb"), object1.getString("jjfbz"), object1.getString("kcmc"),
                                    object1.getString("xxdm"));

                            if (xmdm.equals(beans.getDm())) {
                                beans.getKtbxXsBeans().add(ktbxXsBean);
                            }
                        }
                        // jyzt "1" puts the item in an open list; jjfbz "0" chooses the jf side
                        // and any other value the jianf side.
                        if (beans.getJyzt().equals("1")) {
                            if (beans.getJjfbz().equals("0")) {
                                jfOpenBeans.add(beans);
                            } else {
                                jianfOpenBeans.add(beans);
                            }
                        }
                        // The full lists receive every item, whatever its jyzt.
                        if (beans.getJjfbz().equals("0")) {
                            jfBeans.add(beans);
                        } else {
                            jianfBeans.add(beans);
                        }
                    }
                    jfAdapter.setItems(jfOpenBeans);
                    jianfAdapter.setItems(jianfOpenBeans);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) { //访问接口发生异常
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String rs) {
                return false;
            }
        });

        dataRequest.execute(context, "ktbx", httpMode);

    }

    @Override
    public void onBjxsClick(int position, String jjfbz) {
        KtbxJjfBean model;
        if (jjfbz.equals("0")) {
            model = jfOpenBeans.get(position);
        } else {
            model = jianfOpenBeans.get(position);
        }

        Intent intent = new Intent(context, KtbxBjxsActivity.class);
        intent.putExtra("kcdm", courseCode);
        intent.putExtra("kcmc", courseName);
        intent.putExtra("skbjdm", classCode);
        intent.putExtra("xnxq", termCode);
        intent.putExtra("skbjmc", className);
        intent.putExtra("zc", weekNo);
        intent.putExtra("xinq", weekday);
        intent.putExtra("rq", date);
        intent.putExtra("jc", period);
        intent.putExtra("jc", period);
        intent.putExtra("xnxqmc", termName);
        // The whole bean is sent as Gson JSON, including its attached KtbxXsBean records.
        intent.putExtra("bean", new Gson().toJson(model));
        intent.putExtra("xmdm", model.getDm());
        intent.putExtra("jsxm", teacherName);
        // Request code 1 is shared with the settings screen opened in onClick.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early when the started activity sends back no data.
        if (data == null) {
            return;
        }
        String changeFlag = data.getStringExtra("changeFlag");
        changeFlag.equals("1");
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, SzjjfActivity.class);
        intent.putParcelableArrayListExtra("jfList", jfBeans);
        intent.putParcelableArrayListExtra("jianfList", jianfBeans);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ktbx_tea);
        context = this;

        FloatingWindowView titleBarView = new FloatingWindowView(this, context);
        // The floating view opens BzfkTjActivity when clicked.
        titleBarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BzfkTjActivity.class);
                startActivity(intent);
            }
        });
        titleBarView.show();

        timestamp = new Date().getTime() + "";
        // context is this activity, so EventBus delivers MessageEvent posts to onEventMainThread
        // below until onDestroy unregisters it.
        EventBus.getDefault().register(context);

        termView = (TextView) findViewById(R.id.ktbx_xnxq);
        courseView = (TextView) findViewById(R.id.ktbx_kcmc);
        weekView = (TextView) findViewById(R.id.ktbx_zcxx);

        jfTitleView = (TextView) findViewById(R.id.szjjfxm1);
        jianfTitleView = (TextView) findViewById(R.id.szjjfxm2);

        jfListView = (MyListview) findViewById(R.id.jfxm_lv);
        jianfListView = (MyListview) findViewById(R.id.jianfxm_lv);

        jfAdapter = new KtbxXsAdapter(context);
        jianfAdapter = new KtbxXsAdapter(context);
        jfListView.setAdapter(jfAdapter);
        jianfListView.setAdapter(jianfAdapter);

        // Row clicks in either list come back to onBjxsClick.
        jfAdapter.setListener(this);
        jianfAdapter.setListener(this);

        // These must exist before loadKtbxData, whose callback clears and fills them.
        jfBeans = new ArrayList<>();
        jianfBeans = new ArrayList<>();
        jfOpenBeans = new ArrayList<>();
        jianfOpenBeans = new ArrayList<>();

        Intent intent = getIntent();
        courseCode = intent.getStringExtra("kcdm");
        courseName = intent.getStringExtra("kcmc");
        classCode = intent.getStringExtra("skbjdm");
        termCode = intent.getStringExtra("xnxq");
        className = intent.getStringExtra("skbjmc");
        weekNo = intent.getStringExtra("zc");
        weekday = intent.getStringExtra("xinq");
        date = intent.getStringExtra("rq");
        period = intent.getStringExtra("jc");
        termName = intent.getStringExtra("xnxqmc");
        teacherName = intent.getStringExtra("jsxm");

        // todayFlag is "1" only when DateUtil.isToday(date) returns true; the adapters receive the
        // same value as their display mode.
        if (DateUtil.isToday(date)) {
            todayFlag = "1";
        } else {
            todayFlag = "0";
        }
        jfAdapter.setDisplayMode(todayFlag);
        jianfAdapter.setDisplayMode(todayFlag);


        // The title views are the only click targets of onClick, so the settings screen can be
        // opened only for a session dated today.
        if (todayFlag != null && todayFlag.equals("1")) {
            jfTitleView.setVisibility(View.VISIBLE);
            jianfTitleView.setVisibility(View.VISIBLE);
        } else {
            jfTitleView.setVisibility(View.GONE);
            jianfTitleView.setVisibility(View.GONE);
        }


        // A "flag" extra of "1" calls HideRightAreaBtn; otherwise HideRight1AreaBtn is called and
        // imgRight gets its icon. Its click listener is set below in both cases.
        if (intent.getStringExtra("flag") != null && intent.getStringExtra("flag").equals("1")) {
            HideRightAreaBtn();
        } else {
            HideRight1AreaBtn();
            imgRight.setImageResource(R.drawable.gongneng1);
        }
        tvTitle.setText("课堂表现");
        // weekday must be a decimal integer string here; otherwise parseInt throws
        // NumberFormatException and onCreate ends before loading.
        Integer.parseInt(weekday);

        courseView.setText("[" + classCode + "]" + courseName);
        termView.setText(intent.getStringExtra("xnxqmc"));

        String currentZC = weekNo;
        // Removes a leading zero: "05" becomes "5" and "0" stays "0"; "10" is not changed.
        if (currentZC != null && currentZC.startsWith("0")) {
            currentZC = Integer.parseInt(currentZC) + "";
        }
        weekView.setText(date + " 第" + currentZC + "周" + " " + DateUtil2.getWeekday(date) + "[" + PeriodFormatter.format(
                context,
                PeriodUtils.duplicateWithDash(period)
        ) + "节]");
        jfTitleView.setOnClickListener(this);
        jianfTitleView.setOnClickListener(this);

        // Opens AllKtbxActivity with the session extras plus first_zc, which is copied from the
        // launching intent.
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AllKtbxActivity.class);
                intent.putExtra("kcdm", courseCode);
                intent.putExtra("kcmc", courseName);
                intent.putExtra("skbjdm", classCode);
                intent.putExtra("xnxq", termCode);
                intent.putExtra("skbjmc", className);
                intent.putExtra("zc", weekNo);
                intent.putExtra("xinq", weekday);
                intent.putExtra("rq", date);
                intent.putExtra("jc", period);
                intent.putExtra("xnxqmc", termName);

                intent.putExtra("jsxm", teacherName);
                intent.putExtra("first_zc", getIntent().getStringExtra("first_zc"));
                startActivity(intent);
            }
        });

        // Loading runs last, after the lists, adapters and request fields are ready.
        loadKtbxData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(context);
    }

    /**
     * EventBus calls this on the main thread for each posted MessageEvent; only type "bjxs" with
     * value "1" reloads, and a null type would throw.
     */
    public void onEventMainThread(MessageEvent event) {
        if (event.getType().equals("bjxs")) {
            if (event.getValue().equals("1")) {
                loadKtbxData();
            }
        }
    }
}
