package com.dorlalia.activity_kb_common.ui.activity.wjdc;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dorlalia.activity_kb_common.ValvotorFragmentActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.wjdc.bean.DjBean;
import com.dorlalia.activity_kb_common.bean.wjdc.bean.DjReturn;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.survey.fragment.DjDoneFragment;
import app.survey.fragment.DjPendingFragment;
import app.survey.fragment.DjSummaryFragment;
import util.TabPagerAdapter;

import config.ColorUtil;

/**
 * 答卷 of one questionnaire (opened from the design list with wjid, wjmc, wjsm): the students'
 * answer sheets split by state into three tabs, 未提交 ("" state, a grid of names), 待批阅 ("1") and
 * 已批阅 ("2"); the lists open the per-student marking screen. Pulling down in a tab reloads all three.
 */
public class DjsyActivity extends ValvotorFragmentActivity {

    public String wjid = "";
    public List<DjBean> summaryList = new ArrayList<>();
    public List<DjBean> pendingList = new ArrayList<>();
    public List<DjBean> doneList = new ArrayList<>();

    private String[] titles = {"未提交", "待批阅", "已批阅"};
    private DjSummaryFragment summaryFragment;
    private DjPendingFragment pendingFragment;
    private DjDoneFragment doneFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wjdc_by_tea);
        wjid = getIntent().getStringExtra("wjid");
        String wjmc = getIntent().getStringExtra("wjmc");
        tvTitle.setText(wjmc != null ? wjmc : "答卷");
        TabLayout tabLayout = findViewById(R.id.tl_wjdc_all);
        ViewPager viewPager = findViewById(R.id.vp_wjdc_all);

        summaryFragment = new DjSummaryFragment();
        pendingFragment = new DjPendingFragment();
        doneFragment = new DjDoneFragment();
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(summaryFragment);
        fragments.add(pendingFragment);
        fragments.add(doneFragment);
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), titles, fragments));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setSelectedTabIndicatorColor(ColorUtil.getColor(this, R.color.zy_title));
        tabLayout.setTabTextColors(ColorUtil.getColor(this, R.color.text_deep), ColorUtil.getColor(this, R.color.zy_title));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from marking a sheet moves it from 待批阅 to 已批阅.
        refreshData();
    }

    /**
     * Reloads the answer sheets of wjid (kaojuan / getDajuan, a DjReturn) and hands the three lists to the
     * tabs that have their views.
     */
    public void refreshData() {
        Map<String, String> params = new HashMap<>();
        params.put("wjid", wjid);
        KaojuanRequest.send(this, "kaojuan", "getDajuan", params, new KaojuanRequest.Reply(this) {
            @Override
            public void callback(String content) {
                summaryList.clear();
                pendingList.clear();
                doneList.clear();
                try {
                    DjReturn sheets = new Gson().fromJson(content.trim(), DjReturn.class);
                    for (DjBean sheet : sheets.getList()) {
                        if ("1".equals(sheet.getState())) {
                            pendingList.add(sheet);
                        } else if ("2".equals(sheet.getState())) {
                            doneList.add(sheet);
                        } else {
                            summaryList.add(sheet);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showLists();
            }

            @Override
            public void callbackError(Exception error) {
                showLists();
                super.callbackError(error);
            }
        });
    }

    private void showLists() {
        if (summaryFragment.refreshLayout != null) {
            summaryFragment.refreshLayout.setRefreshing(false);
            summaryFragment.buildGrid();
        }
        if (pendingFragment.adapter != null) {
            pendingFragment.refreshLayout.setRefreshing(false);
            pendingFragment.adapter.setItems(pendingList);
        }
        if (doneFragment.adapter != null) {
            doneFragment.refreshLayout.setRefreshing(false);
            doneFragment.adapter.setItems(doneList);
        }
    }
}
