/*
 * Shows three tabs, each backed by a WjdcRylbFragment created with its own tab index, and opens on
 * the tab named by the launching intent. onCreate sets the layout and status bar colour. initView
 * then reads the views and the intent extras, and initData, which relies on them, builds the
 * fragments, wires the ViewPager to the TabLayout and selects the starting page. Each later tab
 * change asks that tab's fragment to load through getMoreHomework, and a result flagged with
 * cgFlag "1" triggers a local refresh broadcast.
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
import com.dorlalia.activity_kb_common.bean.wjdcnew.bean.bean.WjdcXqBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.StuClassBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.XnxqBean;

import java.lang.reflect.Field;
import java.util.ArrayList;

import com.dorlalia.activity_kb_common.ui.activity.wjdcnew.fragment.WjdcRylbFragment;

import util.TabPagerAdapter;
import util.StatusBarUtil;

import config.ColorUtil;

public class WjdcByRylbActivity extends ValvotorFragmentActivity {


    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Context context;

    /**
     * Titles follow the order of the fragments list, so title i labels the page that holds
     * fragments.get(i).
     */
    private String[] titles = {"应交卷", "已交卷", "未交卷"};

    ArrayList<Fragment> fragments;
    ArrayList<XnxqBean.DATABean> xnxqList;
    ArrayList<StuClassBean.DATABean.AllkcBean> allkcList;
    String tag = "KhzyAllActivity";

    public int defaultIndex = 1;
    String  state;
    /**
     * Being static, it is held by the class rather than by the screen: each launch overwrites it
     * with that intent's extra, and it stays set after the activity is gone.
     */
    public static WjdcXqBean xqBean;




    private void initData() {
        tvTitle.setText("人员列表");
        xnxqList = new ArrayList<>();
        allkcList = new ArrayList<>();

        fragments = new ArrayList<>();

        // Each fragment gets the same number as its position in titles.
        fragments.add(WjdcRylbFragment.newInstance(0));
        fragments.add(WjdcRylbFragment.newInstance(1));
        fragments.add(WjdcRylbFragment.newInstance(2));

        // With three fragments the limit is 2, so every page stays in the retained range wherever
        // the pager sits.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);

        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), titles, fragments));

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        tabLayout.setSelectedTabIndicatorColor(ColorUtil.getColor(this , R.color.zy_title));
        tabLayout.setTabTextColors(ColorUtil.getColor(this ,R.color.text_deep),ColorUtil.getColor(this ,R.color.zy_title));

        // Posted rather than called directly. The runnable runs after initData returns, and by
        // then setupWithViewPager has created the tab views that setIndicator resizes.
        tabLayout.post(new Runnable() { //通过设置layoutparams实现tab宽度自适应
            @Override
            public void run() {
                setIndicator(tabLayout, 20, 20);
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        // state arrives as text; for example "2" opens the third tab. This runs before the
        // listener below is added, so this first selection does not call getMoreHomework.
        viewPager.setCurrentItem(Integer.parseInt(state));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each of the three positions triggers a load on its own fragment; any other
                // position does nothing.
                switch (position) {
                    case 0:
                        ((WjdcRylbFragment) fragments.get(position)).getMoreHomework();
                        break;
                    case 1:
                        ((WjdcRylbFragment) fragments.get(position)).getMoreHomework();
                        break;
                    case 2:
                        ((WjdcRylbFragment) fragments.get(position)).getMoreHomework();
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
        viewPager = findViewById(R.id.vp_wjdc_all);
        Intent intent = getIntent();
        // Both extras are read here so that initData, which runs next, can use state for the
        // starting page.
        xqBean = (WjdcXqBean)intent.getSerializableExtra("WjdcXqBean");
        state = intent.getStringExtra("state");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent BaseData) {
        super.onActivityResult(requestCode, resultCode, BaseData);
        // Request and result codes are not checked; any returned intent whose cgFlag is "1" sends
        // the refresh action through the shared broadcast manager.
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
        setContentView(R.layout.activity_wjdc_by_tea);
        context = this;
        defaultIndex = 1;
        StatusBarUtil.setColor(this, ColorUtil.getColor(this, R.color.zy_title));
        // initView must come first, because initData uses the views and the state extra that it
        // fills in.
        initView();
        initData();

    }



    /**
     * Reaches TabLayout's private slidingTabIndicator field by reflection to get the LinearLayout
     * holding the tab views. It then gives each tab zero padding, a zero width with weight 1 so
     * all tabs share the row equally, and left and right margins converted from dip to pixels.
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

        // Conversion uses the system display metrics; at density 2.0, 20 dip becomes 40 pixels,
        // and the int cast truncates any fraction.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            // The new params replace the ones TabLayout set, so this only has an effect once the
            // tab views exist.
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

}
