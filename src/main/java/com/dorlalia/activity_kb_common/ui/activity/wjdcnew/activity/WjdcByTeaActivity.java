package com.dorlalia.activity_kb_common.ui.activity.wjdcnew.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dorlalia.activity_kb_common.ValvotorFragmentActivity;
import com.dorlalia.activity_kb_common.R;

import java.util.ArrayList;

import app.questionnaire.TeaSubmittedWjdcFragment;
import app.questionnaire.TeaUnsubmitWjdcFragment;
import app.questionnaire.TeaWjdcDfbFragment;
import util.StatusBarUtil;
import util.TabPagerAdapter;

import config.ColorUtil;

/**
 * 教师的问卷调查 (menu sjxxtea_xz): three tabs of the teacher's questionnaires, 待发布 (type "0"),
 * 已发布 (type "1") and 已结束 (type "2"), each a paged list that opens the questionnaire screens.
 */
public class WjdcByTeaActivity extends ValvotorFragmentActivity {

    private String[] titles = {"待发布", "已发布", "已结束"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wjdc_by_tea);
        StatusBarUtil.setColor(this, ColorUtil.getColor(this, R.color.zy_title));
        tvTitle.setText("问卷调查");
        TabLayout tabLayout = findViewById(R.id.tl_wjdc_all);
        ViewPager viewPager = findViewById(R.id.vp_wjdc_all);

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new TeaUnsubmitWjdcFragment());
        fragments.add(new TeaSubmittedWjdcFragment());
        fragments.add(new TeaWjdcDfbFragment());
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), titles, fragments));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setSelectedTabIndicatorColor(ColorUtil.getColor(this, R.color.zy_title));
        tabLayout.setTabTextColors(ColorUtil.getColor(this, R.color.text_deep), ColorUtil.getColor(this, R.color.zy_title));
        tabLayout.setupWithViewPager(viewPager);
    }
}
