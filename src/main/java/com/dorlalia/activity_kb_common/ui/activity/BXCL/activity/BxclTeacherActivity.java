package com.dorlalia.activity_kb_common.ui.activity.BXCL.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.BXCL.bean.BxListBean;

import java.util.ArrayList;
import java.util.List;

import app.listadapter.BxListAdapter;

/**
 * 报修处理 (menu bxcl): the repair orders the handler works on, in four tabs that are the four modes
 * of BxListAdapter: 待处理 (0), 处理中 (1), 已完成 (2) and 已评价 (3). A pending order opens 受理报修
 * (SlbxActivity, state "0"), one in progress opens it to finish (state "1"), the others open the order
 * (BxdActivity). The request for the handler's list is not named anywhere in the code (see loadOrders),
 * so the screen shows its title, the tabs and the empty state.
 */
public class BxclTeacherActivity extends ValvotorBtnActivity implements BxListAdapter.ItemClickListener {

    private static final String[] TABS = {"待处理", "处理中", "已完成", "已评价"};

    private ListView listView;
    private View emptyLayout;
    private int mode = 0;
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
     * The handler's order list is not named anywhere in the code: oriZxbx bxlist is sent only by the
     * reporter's lists (WdbxActivity ywlx "0", LsbxActivity "1"), and no ywlx or state parameter for
     * the handler's tabs appears. So nothing is sent and each tab shows its empty state.
     */
    private void loadOrders() {
        orders = new ArrayList<>();
        listView.setAdapter(new BxListAdapter(this, orders, this, mode));
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void clickListener(View view) {
        BxListBean.BxdBean order = orders.get((Integer) view.getTag());
        Intent intent = new Intent();
        if (mode == 0 || mode == 1) {
            intent.setClass(this, SlbxActivity.class);
            intent.putExtra("bxdh", order.getBxdh());
            intent.putExtra("state", mode + "");
        } else {
            intent.setClass(this, BxdActivity.class);
            intent.putExtra("Bxdh", order.getBxdh());
        }
        startActivity(intent);
    }
}
