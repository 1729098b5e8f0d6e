/*
 * Shows three tabs backed by list fragments of different types, opens on the middle one, and
 * refreshes a tab's fragment whenever that tab is selected. onCreate sets the layout and status
 * bar colour, initView finds the TabLayout and ViewPager, and initData builds the fragments,
 * attaches them to the pager through TabPagerAdapter and links the pager to the tabs. A result
 * whose cgFlag is "1" sends a local refresh broadcast, and setIndicator evens out the tab widths
 * after layout.
 */
package com.dorlalia.activity_kb_common.ui.activity.wjdcnew.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.ValvotorFragmentActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.khzy.bean.StuClassBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.XnxqBean;

import java.lang.reflect.Field;
import java.util.ArrayList;

import app.questionnaire.OngoingFragment;
import app.questionnaire.StuWjListFragment;
import app.questionnaire.StuYjsWjListFragment;

import util.StatusBarUtil;
import util.TabPagerAdapter;

import config.ColorUtil;

public class XswjlbListActivity extends ValvotorFragmentActivity {


    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Context context;

    /**
     * Order must match the fragments added in initData: index 0 is StuWjListFragment, 1 is
     * OngoingFragment and 2 is StuYjsWjListFragment.
     */
    private String[] titles = {"未开始", "进行中", "已结束"};

    ArrayList<Fragment> fragments;
    ArrayList<XnxqBean.DATABean> xnxqList;
    ArrayList<StuClassBean.DATABean.AllkcBean> allkcList;
    String tag = "KhzyAllActivity";

    public int defaultIndex = 1;




    private void initData() {
        tvTitle.setText("我的问卷调查");
        xnxqList = new ArrayList<>();
        allkcList = new ArrayList<>();

        fragments = new ArrayList<>();

        fragments.add(new StuWjListFragment());
        fragments.add(new OngoingFragment());
        fragments.add(new StuYjsWjListFragment());

        // Three fragments give a limit of 2, so all pages stay retained whichever one is shown.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);

        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), titles, fragments));

        // This is set before setupWithViewPager, so the tabs start on index 1. It is also set
        // before the listener exists, so OngoingFragment is not refreshed for this first
        // selection.
        viewPager.setCurrentItem(1);

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        tabLayout.setSelectedTabIndicatorColor(ColorUtil.getColor(this , R.color.zy_title));
        tabLayout.setTabTextColors(ColorUtil.getColor(this ,R.color.text_deep),ColorUtil.getColor(this ,R.color.zy_title));

        // Posted so that it runs after initData returns, when setupWithViewPager below has already
        // created the tab views.
        tabLayout.post(new Runnable() { //通过设置layoutparams实现tab宽度自适应
            @Override
            public void run() {
                setIndicator(tabLayout, 20, 20);
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
               // The casts depend on the fragment order from initData, so reordering that list
               // means changing these cases too. Position 1 calls refreshData and the other two
               // call reload.
               switch (position) {
                    case 0:
                        ((StuWjListFragment) fragments.get(position)).reload();
                        break;
                    case 1:
                        ((OngoingFragment) fragments.get(position)).refreshData();
                        break;
                    case 2:
                        ((StuYjsWjListFragment) fragments.get(position)).reload();
                        break;

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    private void initView(){

        tabLayout = findViewById(R.id.tl_wjdc_all);
        // Only the views are read here; no intent extras are needed because the start page is
        // fixed at 1.
        viewPager = findViewById(R.id.vp_wjdc_all);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent BaseData) {
        super.onActivityResult(requestCode, resultCode, BaseData);
        // Any returned intent with cgFlag "1" sends the refresh action, whatever the request or
        // result code.
        if(null!=BaseData){
            if(BaseData.getStringExtra("cgFlag").equals("1")){
                Intent intentBr = new Intent("com.xiqueer.refresh.stuFragment");
                BaseApplication.broadcastManager.sendBroadcast(intentBr);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wjdc_by_stu);
        context = this;
        defaultIndex = 1;
        StatusBarUtil.setColor(this, ColorUtil.getColor(this, R.color.zy_title));
        // initData uses tabLayout and viewPager, so initView has to run before it.
        initView();
        initData();

    }



    /**
     * Same reflective resizing as in WjdcByRylbActivity: it fetches the tab strip from the private
     * slidingTabIndicator field and gives every tab an equal weighted width with dip-based side
     * margins.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // For example, 20 dip at a system density of 3.0 becomes 60 pixels.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the strip evenly; with three tabs, each gets a third of
            // the width left over after margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

}
