/*
 * Shows one student's reward and penalty records on two swipeable tabs. onCreate copies the
 * student name, number, term code and state from the launching intent into public static fields,
 * then runs initView to find the TabLayout and ViewPager. It then runs initData to build the two
 * fragments, attach the adapter and style the tabs. Selecting a page calls the refresh method of
 * the matching fragment. Once the tabs exist, a posted call to setIndicator reaches into TabLayout
 * by reflection to give every tab equal width and fixed side margins.
 */
package com.dorlalia.activity_kb_common.ui.activity.jcxx.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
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

import com.dorlalia.activity_kb_common.ui.activity.jcxx.fragment.PenaltyFragment;
import com.dorlalia.activity_kb_common.ui.activity.jcxx.fragment.RewardFragment;
import util.StatusBarUtil;
import util.TabPagerAdapter;

import config.ColorUtil;

public class XsJcxxListActivity extends ValvotorFragmentActivity {
    /**
     * These static fields are shared by every instance and are overwritten on each onCreate with
     * the launching intent's extras.
     */
    public static String xm = "";
    public static String xh = "";
    public static String xnxqdm = "";
    public static String state = "";
    private TabLayout tabLayout;
    private ViewPager viewPager;
    ArrayList<Fragment> fragments;
    ArrayList<XnxqBean.DATABean> xnxqList;
    ArrayList<StuClassBean.DATABean.AllkcBean> allkcList;
    /**
     * The title order must match the fragment list order: index 0 is the reward tab and index 1 is
     * the penalty tab.
     */
    private String[] titles = {"奖励信息", "惩罚信息"};
    String tag = "KhzyAllActivity";
    public int currentTab = 1;
    private Context context;

    /**
     * Must run after initView, because it dereferences tabLayout and viewPager straight away.
     */
    private void initData() {
        tvTitle.setText("奖惩信息");
        xnxqList = new ArrayList<>();
        allkcList = new ArrayList<>();
        fragments = new ArrayList<>();
        fragments.add(new RewardFragment());
        fragments.add(new PenaltyFragment());
        // With two fragments the limit is 1, so both pages stay attached and the hidden one is not
        // torn down on each swipe.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), titles, fragments)); //添加viewpager适配器
        viewPager.setCurrentItem(0);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setSelectedTabIndicatorColor(ColorUtil.getColor(this, R.color.zy_title));//设置tab指示器颜色
        tabLayout.setTabTextColors(ColorUtil.getColor(this, R.color.text_deep), ColorUtil.getColor(this, R.color.zy_title)); //设置tab文字颜色
        // The post defers the margin change until after this method returns, by which time
        // setupWithViewPager below has created the tab views to adjust.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(tabLayout, 20, 20);//左右缩进
            }
        });
        tabLayout.setupWithViewPager(viewPager);  //将viewpager与tablayout联系起来

        //监听viewpager滑动
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionoffset, int
                    positionoffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The position equals the fragment index, so the casts depend on the
                // reward-then-penalty order used when the list was filled.
                switch (position) {
                    case 0:
                        ((RewardFragment) (fragments.get(position))).refreshRewards();
                        break;
                    case 1:
                        ((PenaltyFragment) (fragments.get(position))).refreshPenalties();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void initView() {
        tabLayout = (TabLayout) findViewById(R.id.tl_wjdc_all);
        viewPager = (ViewPager) findViewById(R.id.vp_wjdc_all);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a returned result carries cgFlag "1", a refresh action is broadcast through the
        // application's broadcast manager so that listeners can reload.
        if (data != null && data.getStringExtra("cgFlag").equals("1")) {
            Intent intent = new Intent("com.xiqueer.refresh.stuFragment");
            BaseApplication.broadcastManager.sendBroadcast(intent); // 广播
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jcxx_by_stu);
        this.context = this;
        currentTab = 1;
        StatusBarUtil.setColor(this, ColorUtil.getColor(this, R.color.zy_title));
        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra; JsJfxxListActivity sends all four, with
        // state set to "1".
        xm = intent.getStringExtra("xm");
        xh = intent.getStringExtra("xh");
        xnxqdm = intent.getStringExtra("xnxqdm");
        state = intent.getStringExtra("state");
        initView();
        initData();
    }
    /**
     * 通过反射获取TabLayout中的指示器布局，设置各Tab的左右间距，并利用TypedValue工具类实现Dp转Px。
     */
    public void setIndicator(final TabLayout tabs, int leftDip, int rightDip) {
        // Reads TabLayout's private slidingTabIndicator field, which holds the LinearLayout that
        // contains one child view per tab.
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

        // The dip values are converted with the system display metrics and truncated by the int
        // cast; for example, 20dp at density 2.0 gives 40px and at 1.5 gives 30px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // A width of 0 with a weight of 1 splits the strip width equally among the tabs after
            // the left and right margins are taken out.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
