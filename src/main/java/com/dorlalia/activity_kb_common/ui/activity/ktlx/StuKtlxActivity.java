/*
 * Shows a student's classroom-exercise list for one class and semester and opens the matching
 * detail screen when a row is tapped. onCreate reads the class, course and step values from the
 * launching Intent, wires up the views, and makes the first call to loadKtlxList. loadKtlxList
 * sends a GET request, turns the "ktlx" array into beans, drops those whose local status is "2",
 * sorts the rest and shows either the list or the empty layout. Pull-to-refresh and any
 * KtlxOverBean posted on EventBus trigger the same reload, and stuKcjcList is shared by the
 * response callback and the row click handler.
 */
package com.dorlalia.activity_kb_common.ui.activity.ktlx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.KtlxStuKcjcBean;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.KtlxOverBean;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.pelrezo.ui.KcjcAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.ColorUtil;
import config.Logger;

import de.greenrobot.event.EventBus;

//学生课堂练习界面
public class StuKtlxActivity extends ValvotorBtnActivity {

    /**
     * Set to this activity in onCreate and used for the HTTP request, toasts, the adapter and
     * Intents.
     */
    private Context context;
    private ListView listView;
    /**
     * Rebuilt on every response and read by the click handler, so a row position indexes into the
     * list last passed to the adapter.
     */
    private List<KtlxStuKcjcBean> stuKcjcList;
    private KcjcAdapter adapter;
    private TextView courseNameView;
    private String courseCode;
    private String courseName;
    private String classCode;
    private String semester;
    private String className;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout emptyLayout;
    /**
     * Sent as the "step" request parameter; onCreate overrides this default only when the Intent
     * carries a non-blank "step".
     */
    private String step = "stu_home";

    private void showListView() {
        listView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }


    /**
     * Every request carries the current user's id, type and xxdm plus this screen's class code,
     * semester and step, so each reload sees the same query.
     */
    private void loadKtlxList() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "oriKtlx");
        map.put("step", step);
        map.put("xxdm", AppConfig.currentUser.xxdm);
        map.put("skbjdm",classCode);
        map.put("xnxq",semester);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    // Clearing first means a successful response replaces the rows rather than
                    // adding to them.
                    stuKcjcList.clear();
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray array = jsonObject.getJSONArray("ktlx");
                    for (int index = 0; index < array.length(); index++) {
                        JSONObject object = array.getJSONObject(index);
                        String zt = object.getString("zt");
                        String ztStr = "";
                        // A zt outside "0", "1" and "2" leaves ztStr as "", which neither switch
                        // changes, so that row is kept with an empty status.
                        switch (zt) {
                            case "0":
                                ztStr = "0";
                                break;
                            case "1":
                                ztStr = "1";
                                break;
                            case "2":
                                ztStr = "2";
                                break;
                        }
                        // 服务端状态 0/1/2 依次转换为本地状态 2/1/0
                        switch (ztStr) {
                            case "0":
                                ztStr = "2";
                                break;
                            case "1":
                                ztStr = "1";
                                break;
                            case "2":
                                ztStr = "0";
                                break;
                        }
                        KtlxStuKcjcBean bean = new KtlxStuKcjcBean(
                                object.getString("djdm"),object.getString("jc"), object.getString("rq"), object.getString("lxdm"),
                                object.getString("error"), object.getString("zc"), object.getString("lxbt"),
                                object.getString("hj"), object.getString("ok"), object.getString("xq"), ztStr
                        );
                        // The status is appended right after jc with no space, so jc "3" with
                        // status "1" ends the text in "31".
                        bean.setRqzcxqjc(bean.getRq() + " " + bean.getZc() + " " + bean.getXq() + " " + bean.getJc() + bean.getZt());
                        bean.setJcxx(bean.getRq() + " " + bean.getZc() + " " + bean.getXq() + " " + bean.getJc());
                        // Only server status "1" (local "1") and unmatched values reach the list,
                        // because server "0" has become local "2" here.
                        if (!ztStr.equals("2")) {
                            stuKcjcList.add(bean);
                        }
                    }
                    // Ordering comes from KtlxStuKcjcBean's own compareTo, which requires the bean
                    // to be Comparable.
                    Collections.sort(stuKcjcList);
                    adapter.setItems(stuKcjcList);
                    //刷新
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    if (stuKcjcList.size() == 0) {
                        showEmptyView();
                    } else {
                        showListView();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    stuKcjcList.clear();
                    adapter.setItems(stuKcjcList);
                    refreshLayout.setRefreshing(false);
                    showEmptyView();
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(Exception e) {
                refreshLayout.setRefreshing(false);
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        request.execute(context,"ktlx", httpMode);
    }

    private void showEmptyView() {
        listView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The step check needs getIntent, and setContentView must run before any findViewById.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_ktlx);
        // Registration here is paired with unregister in onDestroy, so events reach this screen
        // while it exists.
        EventBus.getDefault().register(this);
        context = this;
        tvTitle.setText("课堂练习");
        HideRightAreaBtn();
        stuKcjcList = new ArrayList<>();
        adapter = new KcjcAdapter(context);
        listView = findViewById(R.id.ktlx_stu_lv);
        courseNameView = findViewById(R.id.ktlx_stu_kcmc);
        refreshLayout = findViewById(R.id.ktlx_refresh);
        emptyLayout = findViewById(R.id.stu_ktlx_404);
        listView.setAdapter(adapter);
        Intent intent = getIntent();
        courseCode = intent.getStringExtra("kcdm");
        courseName = intent.getStringExtra("kcmc");
        classCode = intent.getStringExtra("skbjdm");
        semester = intent.getStringExtra("xnxq");
        className = intent.getStringExtra("skbjmc");
        if(intent.hasExtra("step") && intent.getStringExtra("step")!=null && intent.getStringExtra("step").trim().length()>0 ){
            step = intent.getStringExtra("step");
        }else {
            step = "stu_home";
        }
        // A missing extra is printed as "null", e.g. classCode "A1" and no courseName give
        // "[A1]null".
        courseNameView.setText("[" + classCode + "]" + courseName);
        loadKtlxList();
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, R.color.colorPrimaryDark);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.holo_blue_light);
        // This call replaces the colors set two lines above; the later setter wins.
        refreshLayout.setColorSchemeColors(ColorUtil.getColor(context,R.color.lightgreen),
                ColorUtil.getColor(context,R.color.colorPrimary),ColorUtil.getColor(context,R.color.red),ColorUtil.getColor(context,R.color.greenyellow));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A user swipe puts the layout into the refreshing state before calling this
                // listener, so the check lets that swipe start one reload.
                if (refreshLayout.isRefreshing()) {
                    loadKtlxList();
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                KtlxStuKcjcBean bean = stuKcjcList.get(position);
                // Status "0" goes to the result screen and "2" to the other screen; for "1" an
                // empty djdm picks KtlxZbActivity, otherwise KtlxDtjgActivity. With any other
                // status no class is set before startActivity.
                switch (bean.getZt()) {
                    case "0":
                        intent.setClass(context, KtlxDtjgActivity.class);
                        break;
                    case "2":
                        intent.setClass(context, KtlxZbActivity.class);
                        break;
                    case "1":
                        // equals("") assumes djdm is non-null, which holds because getString on
                        // the JSON never returns null.
                        if (bean.getDjdm().equals("")) {
                            intent.setClass(context, KtlxZbActivity.class);
                        } else {
                            intent.setClass(context, KtlxDtjgActivity.class);
                        }
                        break;
                }
                // The target screen gets the class and course context from this activity plus the
                // tapped bean's fields, including its local status.
                intent.putExtra("skbjdm",classCode);
                intent.putExtra("skbjmc",className);
                intent.putExtra("rq", bean.getRq());
                intent.putExtra("jc", bean.getJc());
                intent.putExtra("zc", bean.getZc());
                intent.putExtra("zt", bean.getZt());
                intent.putExtra("xq", bean.getXq());
                intent.putExtra("lxdm", bean.getLxdm());
                intent.putExtra("djdm", bean.getDjdm());
                intent.putExtra("kcmc",courseName);
                intent.putExtra("xnxq", semester);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus 2 calls this on the main thread because of the onEventMainThread name, so reloading
     * and touching views here is allowed.
     */
    public void onEventMainThread(KtlxOverBean event) {
        Logger.e("TEST", "mtest=" + event);
        if (event != null) {
            loadKtlxList();
        }
    }


}
