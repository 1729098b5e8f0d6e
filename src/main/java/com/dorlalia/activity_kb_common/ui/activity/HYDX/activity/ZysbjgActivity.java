/*
 * Shows a titled screen with five tabbed pages for one major. onCreate inflates the layout and
 * calls initViews, which copies intent extras into static fields, sets the inherited title bar,
 * and connects a ViewPager, TabPagerAdapter and CategoryTabStrip. The adapter builds one
 * ZysbjgFragment per tab from the page index, and takes each tab label from a string resource.
 */
package com.dorlalia.activity_kb_common.ui.activity.HYDX.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorlalia.activity_kb_common.ValvotorBtnActivityRe;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.HYDX.view.CategoryTabStrip;

import java.util.ArrayList;
import java.util.List;

import com.dorlalia.activity_kb_common.ui.activity.HYDX.fragment.ZysbjgFragment;

public class ZysbjgActivity extends ValvotorBtnActivityRe {
    private ViewPager viewPager;
    private Context activity;
    private TabPagerAdapter pagerAdapter;
    private CategoryTabStrip tabStrip;
    /**
     * These are static, so they can be read without an instance, and each launch overwrites the
     * values left by the previous one.
     */
    public static String majorName;
    public static String majorCode;
    public static String checkboxState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zysbjg);
        activity = this;
        initViews();
    }

    private void initViews() {
        Intent intent = getIntent();
        majorName = intent.getStringExtra("zymc");
        majorCode = intent.getStringExtra("zydm");
        checkboxState = intent.getStringExtra("checkboxState");
        // If the "zymc" extra is missing, majorName is null and string concatenation puts the text
        // null before the suffix.
        titleText.setText(majorName + "专业识别结果");
        rightTitleIcon.setVisibility(View.INVISIBLE);
        rightTitleIcon2.setVisibility(View.INVISIBLE);
        followText.setVisibility(View.INVISIBLE);
        tabStrip = (CategoryTabStrip)findViewById(R.id.category_strip);
        viewPager = (ViewPager)findViewById(R.id.view_pager);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The strip gets the pager only after the pager has its adapter, so the pager it receives
        // already holds all five pages.
        tabStrip.setViewPager(viewPager);

    }

    public class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * Five labels in a fixed order. The list size is the page count, and index i here matches
         * the position passed to getItem.
         */
        private final List<String> titles;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            titles = new ArrayList<>();
            titles.add(ZysbjgActivity.this.getString(R.string.title_activity_xfyq));
            titles.add(ZysbjgActivity.this.getString(R.string.title_activity_kcsz));
            titles.add(ZysbjgActivity.this.getString(R.string.title_activity_jhwkc));
            titles.add(ZysbjgActivity.this.getString(R.string.title_activity_qdcj));
            titles.add(ZysbjgActivity.this.getString(R.string.title_activity_bxqkc));
        }

        @Override
        public Fragment getItem(int i) {
            if (i == 0) {
                return ZysbjgFragment.newInstance(i);
            } else if (i == 1) {
                return ZysbjgFragment.newInstance(i);
            } else if (i == 2) {
                return ZysbjgFragment.newInstance(i);
            } else if (i == 3) {
                return ZysbjgFragment.newInstance(i);
            } else if (i == 4) {
                return ZysbjgFragment.newInstance(i);
            }
            return ZysbjgFragment.newInstance(i);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
