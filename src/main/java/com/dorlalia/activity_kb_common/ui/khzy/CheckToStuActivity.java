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
 * Teacher screen for grading one student at a time, with pending, graded and not-submitted tabs.
 * Local broadcasts rewrite the tab titles.
 */
public class CheckToStuActivity extends ValvotorFragmentActivity implements View.OnClickListener {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private TextView tv_kcmc_stu_num;
    private TextView tv_skjc;
    private TextView tv_zytm_number;
    private TextView tv_submit_time;
    /**
     * Static fields are shared by every instance, so a second copy of this screen overwrites them.
     */
    public static String stuNum;
    public static String xnxq;
    public static String skjc;
    public static String kcmc;//课程名称
    public static String skbjdm;//授课班级代码
    String queNum;//提交作业的题目数
    String zctjsj;//作业提交时间
    public static String homeWorkMainId;//作业id
    public static String xxdm;//学校代码
    int countY;
    int countU;
    int countN;
    int countZrs;
    public static final String BROADCAST_ACTION = "com.xiqueer.stu.number";
    private MyBroadcastReceiver mBroadcastReceiver;
    private String tabTitle[] = {"待批阅", "已批阅", "未提交"};
    ArrayList<Fragment> mFragments;
    TabPagerAdapter adapter;
    String TAG = com.dorlalia.activity_kb_common.ui.khzy.CheckToStuActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_to_stu);
        StatusBarUtil.setColor(this, ColorUtil.getColor(this, R.color.zy_title));//统一系统栏颜色
        // getMsg must run first because initData reads these fields to fill the header and tab
        // titles.
        getMsg();
        initView();
        initData();
        // Registered after initData because the receiver uses adapter and mFragments.
        registerBoardcast();


    }

    private void getMsg() {
        stuNum = getIntent().getStringExtra("stuNum");
        skjc = getIntent().getStringExtra("skjc");
        queNum = getIntent().getStringExtra("queNum");
        zctjsj = getIntent().getStringExtra("zctjsj");
        homeWorkMainId = getIntent().getStringExtra("homeworkId");
        xxdm = getIntent().getStringExtra("xxdm");
        countN = getIntent().getIntExtra("countN", 0);
        countY = getIntent().getIntExtra("countY", 0);
        countU = getIntent().getIntExtra("countU", 0);
        // Total of the three counts. For example, 10 + 5 + 3 gives 18.
        countZrs = countN + countY + countU;
        skbjdm = getIntent().getStringExtra("skbjdm");
        kcmc = getIntent().getStringExtra("kcmc");
        xnxq = getIntent().getStringExtra("xnxq");
    }

    private void registerBoardcast() {
        mBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction(BROADCAST_ACTION);
        //注册广播监听
        BaseApplication.broadcastManager.registerReceiver(mBroadcastReceiver, intentfilter);
    }

    private void initData() {
        tvTitle.setText("逐个学生批阅作业");
        tv_kcmc_stu_num.setText("[" + skbjdm + "]" + kcmc + "(" + stuNum + "人)");
        tv_skjc.setText(skjc);
        tv_zytm_number.setText(queNum + "道作业题");
        tv_submit_time.setText(zctjsj);
        // The pending tab shows countY and the graded tab shows countU. For example, countY 5
        // gives "待批阅(5人)".
        tabTitle[0] = "待批阅" + "(" + countY + "人)";
        tabTitle[1] = "已批阅" + "(" + countU + "人)";
        tabTitle[2] = "未提交" + "(" + countN + "人)";

        mFragments = new ArrayList<>();
        mFragments.add(new TeaUnCheckToStuFragment());
        mFragments.add(new TeaCheckedToStuFragment());
        mFragments.add(new TeaUnSubmitToStuFragment());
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
                // Posted, so it runs after setupWithViewPager below has created the tabs.
                setIndicator(mTabLayout, 18, 18);
            }
        });
        mTabLayout.setupWithViewPager(mViewPager);

    }

    private void initView() {
        tv_kcmc_stu_num = (TextView) findViewById(R.id.tv_kcmc_stu_num);
        tv_skjc = (TextView) findViewById(R.id.tv_skjc);
        tv_zytm_number = (TextView) findViewById(R.id.tv_zytm_number);
        tv_submit_time = (TextView) findViewById(R.id.tv_submit_time);
        mTabLayout = (TabLayout) findViewById(R.id.tl_khzy_all);
        mViewPager = (ViewPager) findViewById(R.id.vp_khzy_all);
    }

    /**
     * The intent needs a "flag" extra. Each flag rewrites one or two titles, and any other flag
     * changes nothing.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.e("enter", intent.toString());
            // The adapter refresh rebuilds the tab views, so the margins are re-applied after it.
            mTabLayout.post(new Runnable() {
                @Override
                public void run() {
                    setIndicator(mTabLayout, 18, 18);
                }
            });
            String op_flag = intent.getStringExtra("flag");
            if (op_flag.equals("UnCheck")) {

                String title = intent.getStringExtra("title");
                // "title" must be a decimal integer string, or parseInt throws
                // NumberFormatException.
                int num1 = Integer.parseInt(title);//收到的待阅数
                // Clamped at 0. For example, countY 5, countU 3 and title "2" give 6, while title
                // "10" would give -2 and show 0.
                int num2 = countY - num1 + countU<0?0:countY - num1 + countU;//已批阅数，最小为0

                tabTitle[0] = "待批阅(" + title + "人)";
                tabTitle[1] = "已批阅(" + String.valueOf(num2) + "人)";
                Logger.e(TAG, "接受广播UnCheck");
                Logger.e(TAG, "num2==" + num2);
                // Replaces the list's fragment instances before the adapter is notified.
                mFragments.clear();
                mFragments.add(new TeaUnCheckToStuFragment());
                mFragments.add(new TeaCheckedToStuFragment());
                mFragments.add(new TeaUnSubmitToStuFragment());
                adapter.notifyDataSetChanged();

            } else if (op_flag.equals("Checked")) {

                String title = intent.getStringExtra("title");
                // Here "title" is the whole tab text, not a count.
                tabTitle[1] = title;

                adapter.notifyDataSetChanged();
                Logger.e(TAG, "接受广播Checked");

            } else if (op_flag.equals("UnSubmit")) {
                String title_n = intent.getStringExtra("title");
                // The whole tab text, as in the "Checked" branch.
                tabTitle[2] = title_n;
                Logger.e(TAG, "接受广播UnSubmit");
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        BaseApplication.broadcastManager.unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * tabs：设置指示器的TabLayout实例
     * left：指示器在TAB左边的距离(dp)
     * right：指示器在TAB右边的距离(dp)
     */
    public void setIndicator(TabLayout tabs, int left, int right) {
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

        // Converts dp to px with the system display metrics and truncates. For example, 18dp at
        // density 3 gives 54px.
        int left2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, left, Resources.getSystem().getDisplayMetrics());
        int right2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, right, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {

            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Zero width with weight 1 splits the strip equally between the three tabs.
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
