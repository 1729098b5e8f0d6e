package com.dorlalia.activity_kb_common.ui.activity.BXCL.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import android.widget.Toast;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.BXCL.bean.BxListBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.listadapter.BxListAdapter;
import config.AppConfig;
import network.HttpRequest;

/**
 * 报修处理 (menu bxcl): the repair orders the handler works on, in four tabs that are the four modes
 * of BxListAdapter: 待处理 (0), 处理中 (1), 已完成 (2) and 已评价 (3). A pending order opens 受理报修
 * (SlbxActivity, state "0"), one in progress opens it to finish (state "1"), the others open the order
 * (BxdActivity). Each tab lists the orders of its state (see loadOrders).
 */
public class BxclTeacherActivity extends ValvotorBtnActivity implements BxListAdapter.ItemClickListener {

    private static final String[] TABS = {"待处理", "处理中", "已完成", "已评价"};

    private ListView listView;
    private View emptyLayout;
    private int mode = 0;
    private int ordersMode = 0;
    private List<BxListBean.BxdBean> orders = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_content);
        String menuName = getIntent().getStringExtra("menuName");
        tvTitle.setText(menuName != null ? menuName : "报修处理");
        listView = (ListView) findViewById(android.R.id.list);
        emptyLayout = findViewById(android.R.id.empty);
        ((TextView) emptyLayout).setText("暂无数据");
        emptyLayout.setVisibility(View.GONE);
        TabLayout tabLayout = new TabLayout(this);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        listView.addHeaderView(tabLayout);
        for (String tab : TABS) {
            tabLayout.addTab(tabLayout.newTab().setText(tab));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mode = tab.getPosition();
                loadOrders();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                loadOrders();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Accepting or finishing an order moves it to another tab.
        loadOrders();
    }

    /**
     * The handler's orders of the selected tab: oriZxbx bxlist as the reporter's lists send it, with
     * ywlx "cl" (the handler's side, as SlbxActivity's report names it) and the tab's order state zt
     * (0 未受理, 1 已受理, 2 已处理未评价, 3 已评价, as WdbxAdapter names them).
     */
    private void loadOrders() {
        final int tab = mode;
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriZxbx");
        params.put("step", "bxlist");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("ywlx", "cl");
        params.put("zt", tab + "");
        HttpRequest request = new HttpRequest(this);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                // A reply for a tab left since is not shown under another.
                if (tab != mode) {
                    return;
                }
                BxListBean bean = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                        .create().fromJson(result, BxListBean.class);
                orders = bean != null && bean.getBxd() != null ? bean.getBxd() : new ArrayList<BxListBean.BxdBean>();
                ordersMode = tab;
                listView.setAdapter(new BxListAdapter(BxclTeacherActivity.this, orders, BxclTeacherActivity.this, tab));
                emptyLayout.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof org.json.JSONException) {
                    Toast.makeText(BxclTeacherActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(BxclTeacherActivity.this, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        request.send(this, "zxbx", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    @Override
    public void clickListener(View view) {
        BxListBean.BxdBean order = orders.get((Integer) view.getTag());
        Intent intent = new Intent();
        if (ordersMode == 0 || ordersMode == 1) {
            intent.setClass(this, SlbxActivity.class);
            intent.putExtra("bxdh", order.getBxdh());
            intent.putExtra("state", ordersMode + "");
        } else {
            intent.setClass(this, BxdActivity.class);
            intent.putExtra("Bxdh", order.getBxdh());
        }
        startActivity(intent);
    }
}
