/*
 * Shows the original-score distribution of one class section, opened from XscjfbActivity with the
 * section's fields and a ZhcjBean as extras. loadIntentData copies those extras into public static
 * fields, fills the header texts, and puts two score fragments into a ViewPager whose tabs are
 * drawn by TabContainerView. Being static, the fields outlive this instance and are replaced on
 * each launch.
 */
package com.dorlalia.activity_kb_common.ui.activity.XSCJFB.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorlalia.activity_kb_common.ValvotorBtnActivityRe;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.XSCJFB.bean.ZhcjBean;
import com.dorlalia.activity_kb_common.ui.activity.XSCJFB.view.TabContainerView;

import config.Logger;
import score.ZhcjScoreFragment;
import score.MkcjScoreFragment;
import app.province.FragmentListPagerAdapter;

public class YsCjfbActivity extends ValvotorBtnActivityRe implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private Activity activity;

    private TextView xnxqText; // 学年学期
    private TextView classNameText; // 班级名称
    private TextView courseTypeText; // 课程类别
    private TextView departmentText; // 开课单位
    private TextView titleStateText; // 标题状态

    //Tab
    private TabContainerView tabContainer;
    private ViewPager viewPager;

    /**
     * One row per tab, normal icon then focused icon; the two rows match the two fragments.
     */
    private final int[][] tabIcons = new int[][]{
            {R.mipmap.ic_home_normal, R.mipmap.ic_home_focus},
            {R.mipmap.ic_message_normal, R.mipmap.ic_message_focus},
    };
    /**
     * Text colors for a tab in its normal and selected states.
     */
    private final int[] tabColors = {
            R.color.main_bottom_tab_textcolor_normal2,
            R.color.main_bottom_tab_textcolor_selected,
    };


    /**
     * Public and static, so other classes can read the current section's values without a
     * reference to this activity.
     */
    public static String courseName, courseCode, termName, termCode, classNo, teachingStudentCount, courseType, department, examMode, classCode, studentTotal;
    public static ZhcjBean zhcjBean;

    private void loadIntentData() {

        rightTitleIcon.setVisibility(View.INVISIBLE);
        rightTitleIcon2.setVisibility(View.INVISIBLE);
        followText.setVisibility(View.INVISIBLE);
        Intent intent = getIntent();

        courseName = intent.getStringExtra("kcmc");
        courseCode = intent.getStringExtra("kcdm");
        termName = intent.getStringExtra("xnxqmc");
        termCode = intent.getStringExtra("xnxqdm");
        classNo = intent.getStringExtra("skbh");
        teachingStudentCount = intent.getStringExtra("skrs");
        courseType = intent.getStringExtra("kclb");
        department = intent.getStringExtra("cddw");
        examMode = intent.getStringExtra("khfs");
        classCode = intent.getStringExtra("skbjdm");
        studentTotal = intent.getStringExtra("rs");
        // Read back as a Serializable, matching how XscjfbActivity put it.
        zhcjBean = (ZhcjBean) intent.getSerializableExtra("zhcjBean");

        Logger.e("YsCjfbActivity", "zhcjBean = " + zhcjBean.getResultset().size());

        xnxqText = findViewById(R.id.xnxq);
        classNameText = findViewById(R.id.nr_skbj);
        courseTypeText = findViewById(R.id.nr_kclb);
        departmentText = findViewById(R.id.nr_cddw);
        titleStateText = findViewById(R.id.title_state);
        tabContainer = findViewById(R.id.ll_tab_container);
        viewPager = findViewById(R.id.tab_pager);

        titleText.setText(courseName + "原始成绩");

        xnxqText.setText(termName);
        // Shows the section number with its head count, e.g. "A01" and "30" give "A01(30人)".
        classNameText.setText(classNo + "(" + studentTotal + "人)");
        courseTypeText.setText(courseType);
        departmentText.setText(department);
        titleStateText.setText(examMode);

        // Array order is page order: the combined-score fragment is page 0, the second tab shows
        // the other fragment.
        Fragment[] fragments = {new ZhcjScoreFragment(),
                new MkcjScoreFragment()};

        FragmentListPagerAdapter pagerAdapter =
                new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        // A limit of 2 keeps pages up to two away alive, so with two pages neither is destroyed
        // when switching tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // Page-change events from the tab container are routed to this activity's listener
        // methods; the cast works because the activity implements the interface.
        tabContainer.setOnPageChangeListener((ViewPager.OnPageChangeListener) activity);
        tabContainer.setTabConfig(getResources().getStringArray(R.array.tab_cjfb_title), tabIcons, tabColors, true);
        int w = getResources().getDimensionPixelSize(R.dimen.tab_icon_width);
        int h = getResources().getDimensionPixelSize(R.dimen.tab_icon_height);

        tabContainer.setTabIds(R.layout.tab_container_view, R.id.iv_tab_icon, R.id.tv_tab_text, R.id.red_icon_radius_xyq, w, h);
        tabContainer.setupWithViewPager(viewPager, 0);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yscjfb);
        // Set before loadIntentData, which casts it to the page listener.
        activity = this;

        loadIntentData();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
