package com.dorlalia.activity_kb_common.ui.activity.myddc;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dorlalia.activity_kb_common.ValvotorFragmentActivity;
import com.dorlalia.activity_kb_common.R;

import java.util.ArrayList;

import app.ui.homework.GraduateHomeworkListFragment;
import app.ui.homework.HomeworkListFragment;
import app.ui.homework.UnsubmittedHomeworkFragment;
import util.StatusBarUtil;
import util.TabPagerAdapter;

import config.ColorUtil;

/**
 * 满意度调查 (menu myddc): the student's surveys in three tabs, 未开始 (type "0", layout activity_wks),
 * 进行中 (type "1", activity_jxz, the default) and 已结束 (type "2", activity_yjs), laid out like the
 * questionnaire list XswjlbListActivity; a survey opens MyddcXqActivity.
 */
public class MyddcListActivity extends ValvotorFragmentActivity {

    private String[] titles = {"未开始", "进行中", "已结束"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wjdc_by_stu);
        StatusBarUtil.setColor(this, ColorUtil.getColor(this, R.color.zy_title));
        String menuName = getIntent().getStringExtra("menuName");
        tvTitle.setText(menuName != null ? menuName : "满意度调查");
        TabLayout tabLayout = findViewById(R.id.tl_wjdc_all);
        ViewPager viewPager = findViewById(R.id.vp_wjdc_all);

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeworkListFragment());
        fragments.add(new UnsubmittedHomeworkFragment());
        fragments.add(new GraduateHomeworkListFragment());
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), titles, fragments));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setSelectedTabIndicatorColor(ColorUtil.getColor(this, R.color.zy_title));
        tabLayout.setTabTextColors(ColorUtil.getColor(this, R.color.text_deep), ColorUtil.getColor(this, R.color.zy_title));
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(1);
    }
}
