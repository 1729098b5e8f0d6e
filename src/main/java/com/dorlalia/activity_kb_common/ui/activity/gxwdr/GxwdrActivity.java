/*
 * Builds a two-page tabbed screen. onCreate records the menu visit, adds two tabs and creates one
 * fragment per tab. It then passes the paired fragment and title lists to a TabPagerAdapter and
 * links the tab strip to the ViewPager, so swiping pages and tapping tabs stay in step.
 */
package com.dorlalia.activity_kb_common.ui.activity.gxwdr;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.stats.CacheDbUtil;

import com.androidkun.xtablayout.XTabLayout;
import com.dorlalia.activity_kb_common.ValvotorFragmentActivity;
import com.dorlalia.activity_kb_common.R;

import java.util.ArrayList;
import java.util.List;

import util.TabPagerAdapter;

/**
 *  关心我的人
 *
 */
public class GxwdrActivity extends ValvotorFragmentActivity {
    private Context context;

    private XTabLayout tabLayout;
    private ViewPager viewPager;

    private CollectFragment collectFragment; //收藏我的
    private RecentViewFragment recentViewFragment; //近期看过

    private TabPagerAdapter adapter;
    /**
     * Page order here decides tab order: index 0 is the collect page and index 1 is the
     * recent-view page.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Must keep the same length and order as fragments, because the adapter receives both lists
     * together and pairs them by position.
     */
    private List<String> titles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the inflated layout uses it.
        this.setTheme(R.style.CustomTheme3);
        setContentView(R.layout.activity_gxwdr);
        context = this;
        CacheDbUtil.recordMenuClick(this, "frmgxwdr");

        tabLayout= (XTabLayout) findViewById(R.id.gxwdr_xtab);
        viewPager=(ViewPager) findViewById(R.id.gxwdr_viewpager);
        adapter = new TabPagerAdapter(getSupportFragmentManager());
        HideRightAreaBtn();
        tvTitle.setText("关心我的人");

        //添加Tab
        tabLayout.addTab(tabLayout.newTab().setText("收藏我的"));
        tabLayout.addTab(tabLayout.newTab().setText("近期看过"));

        collectFragment =new CollectFragment();
        recentViewFragment =new RecentViewFragment();
        fragments.add(collectFragment);
        fragments.add(recentViewFragment);

        titles.add("收藏我的");
        titles.add("近期看过");
        adapter.setFragmentsAndTitles(fragments,titles);

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }
}
