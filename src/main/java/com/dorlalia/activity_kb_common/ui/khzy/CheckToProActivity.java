package com.dorlalia.activity_kb_common.ui.khzy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.ValvotorFragmentActivity;
import com.dorlalia.activity_kb_common.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

import util.StatusBarUtil;
import util.TabPagerAdapter;

import config.ColorUtil;
import config.Logger;

/**
 * Teacher screen for grading one question at a time. It has a pending tab and a graded tab, and
 * local broadcasts rewrite their titles.
 */
public class CheckToProActivity extends ValvotorFragmentActivity implements View.OnClickListener {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private TextView tv_kcmc_stu_num;
    private TextView tv_skjc;
    private TextView tv_zytm_number;
    private TextView tv_submit_time;
    TeaUnCheckToProFragment one;
    TeaCheckedToProFragment two;
    /**
     * These static fields are shared by every instance, so opening a second copy of this screen
     * overwrites the values the first one set.
     */
    public static String stuNum;
    public static String skjc;
    public static String kcmc;//课程名称
    public static String skbjdm;//授课班级代码
    String queNum;//提交作业的题目数
    public static String homeWorkMainId;//作业id
    public static String xxdm;//学校代码
    public static String zctjsj;//作业提交时间
    int countY;
    int countU;
    int countN;
    public static final String BROADCAST_ACTION = "com.xiqueer.pro.number";
    private MyBroadcastReceiver mBroadcastReceiver;
    /**
     * These defaults stay on the tabs until the first broadcast replaces both entries.
     */
    private String tabTitle[] = {"待批阅(2题)", "已批阅(1题)"};
    ArrayList<Fragment> mFragments;
    TabPagerAdapter adapter;
    String TAG = CheckToProActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_to_pro);
        StatusBarUtil.setColor(this, ColorUtil.getColor(this, R.color.zy_title));//统一系统栏颜色
        // getMsg must run before initView, which writes these extras into the header views.
        getMsg();
        initView();
        initData();
        // Registered last because the receiver calls adapter, which stays null until initData has
        // run.
        registerBoardcast();
    }

    private void getMsg() {
        stuNum = getIntent().getStringExtra("stuNum");
        skjc = getIntent().getStringExtra("skjc");
        queNum = getIntent().getStringExtra("queNum");
        zctjsj = getIntent().getStringExtra("zctjsj");
        homeWorkMainId = getIntent().getStringExtra("homeworkId");
        xxdm = getIntent().getStringExtra("xxdm");
        // A missing count defaults to 0.
        countN = getIntent().getIntExtra("countN", 0);
        countY = getIntent().getIntExtra("countY", 0);
        countU = getIntent().getIntExtra("countU", 0);
        kcmc = getIntent().getStringExtra("kcmc");
        skbjdm = getIntent().getStringExtra("skbjdm");
    }

    private void registerBoardcast() {
        mBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction(BROADCAST_ACTION);
        //注册广播监听
        BaseApplication.broadcastManager.registerReceiver(mBroadcastReceiver, intentfilter);


    }

    private void initData() {
        tvTitle.setText("逐道题目批阅");
        mFragments = new ArrayList<>();
        one = new TeaUnCheckToProFragment();
        two = new TeaCheckedToProFragment();
        mFragments.add(one);//待批阅
        mFragments.add(two);//已批阅
        adapter = new TabPagerAdapter(getSupportFragmentManager(), tabTitle, mFragments);
        mViewPager.setAdapter(adapter);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL); //设置TAB填满

        //设置tablayout的 指示器颜色
        mTabLayout.setSelectedTabIndicatorColor(ColorUtil.getColor(this, R.color.zy_title));
        //tablayout 设置选项卡字体颜色
        mTabLayout.setTabTextColors(ColorUtil.getColor(this, R.color.text_deep), ColorUtil.getColor(this, R.color.zy_title));
        //初始化指示器显示
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                // Posted, so it runs after onCreate returns, which is after setupWithViewPager
                // below has created the tab views it resizes.
                setIndicator(mTabLayout, 50, 50);
            }
        });
        mTabLayout.setupWithViewPager(mViewPager);

    }

    private void initView() {
        mTabLayout = (TabLayout) findViewById(R.id.tl_khzy_all);
        mViewPager = (ViewPager) findViewById(R.id.vp_khzy_all);
        tv_kcmc_stu_num = (TextView) findViewById(R.id.tv_kcmc_stu_num);
        tv_skjc = (TextView) findViewById(R.id.tv_skjc);
        tv_zytm_number = (TextView) findViewById(R.id.tv_zytm_number);
        tv_submit_time = (TextView) findViewById(R.id.tv_submit_time);
        tv_kcmc_stu_num.setText("[" + skbjdm + "]" + kcmc + "(" + stuNum + "人)");
        tv_skjc.setText(skjc);
        // The submitted count is countY + countU and leaves out countN. For example, countY 12 and
        // countU 3 show "15人已提交".
        tv_zytm_number.setText((countY + countU) + "人已提交");
        tv_submit_time.setText(zctjsj);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both lists reload after any returning activity, whatever the requestCode or resultCode.
        one.getData();
        two.getData();

        Logger.e(TAG, "requestCode=" + requestCode + "    resultCode=" + resultCode);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. Until it runs, the receiver keeps a reference
        // to this activity.
        BaseApplication.broadcastManager.unregisterReceiver(mBroadcastReceiver);
    }


    /**
     * Receives BROADCAST_ACTION through BaseApplication.broadcastManager. The intent needs a
     * "flag" extra, and any flag other than "UnCheck" or "Checked" changes nothing.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.e("enter", intent.toString());
            // notifyDataSetChanged makes the TabLayout rebuild its tabs from the adapter, which
            // drops the custom margins. This posted call puts them back, at 18dp instead of the
            // 50dp used at start.
            mTabLayout.post(new Runnable() {
                @Override
                public void run() {
                    setIndicator(mTabLayout, 18, 18);
                }
            });
            String op_flag = intent.getStringExtra("flag");
            if (op_flag.equals("UnCheck")) {

                String title_n = intent.getStringExtra("title_n");
                String title_y = intent.getStringExtra("title_y");

                // The extras are inserted verbatim, so a missing one shows as "null".
                tabTitle[0] = "待批阅（" + title_n + "题）";
                tabTitle[1] = "已批阅（" + title_y + "题）";
                Logger.e(TAG, "接受广播UnCheck");
                Logger.e(TAG, "title_n=" + title_n);
                Logger.e(TAG, "title_y=" + title_y);

                adapter.notifyDataSetChanged();

            } else if (op_flag.equals("Checked")) {
                String title_n = intent.getStringExtra("title_n");
                String title_y = intent.getStringExtra("title_y");
                tabTitle[0] = "待批阅（" + title_n + "题）";
                tabTitle[1] = "已批阅（" + title_y + "题）";

                adapter.notifyDataSetChanged();
                Logger.e(TAG, "接受广播Checked");
                Logger.e(TAG, "title_n=" + title_n);
                Logger.e(TAG, "title_y=" + title_y);
            }
        }
    }


    /**
     * tabs：设置指示器的TabLayout实例
     * left：指示器在TAB左边的距离(dp)
     * right：指示器在TAB右边的距离(dp)
     */
    public void setIndicator(TabLayout tabs, int left, int right) {
        // Reads TabLayout's private slidingTabIndicator field by reflection, so this depends on
        // that field name inside the Material library.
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

        // Converts dp to px with the system display metrics and truncates. For example, 50dp at
        // density 2.75 gives 137px.
        int left2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, left, Resources.getSystem().getDisplayMetrics());
        int right2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, right, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {

            View child = llTab.getChildAt(i);
            // Padding is cleared so that only the margins set the inset.
            child.setPadding(0, 0, 0, 0);
            // Zero width with weight 1 gives every tab an equal share. The margins then narrow
            // each tab and its indicator.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left2;//dp
            params.rightMargin = right2;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }


}
