/*
 * Shows two course-plan tabs for a course substitution application: one for the student's own
 * major and one for other majors. They sit in a ViewPager linked to a TabLayout. onCreate reads
 * the "kcdm" extra into courseCode, registers the activity on EventBus and resets its lists, then
 * calls initView. initView finds both views and then runs initData, which builds the fragments and
 * the pager adapter. A HydxPass event with state "1" closes the activity. Once the tab strip
 * exists, setIndicator uses reflection to reach the private strip and gives every tab an equal
 * width with dp margins.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.zzysq;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dorlalia.activity_kb_common.ValvotorFragmentActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.zzysq.bean.HydxPass;
import com.dorlalia.activity_kb_common.bean.SelectItem;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import fragment.FirstTabFragment;
import app.course.select.OtherMajorCourseFragment;

import util.TabPagerAdapter;

import config.Logger;

import de.greenrobot.event.EventBus;

public class XdntdkcTabActivity extends ValvotorFragmentActivity {
    private ViewPager viewPager;
    private TabLayout tabLayout;

    /**
     * Created in onCreate before initView. Its order must match titles, because the pager adapter
     * pairs them by position.
     */
    ArrayList<Fragment> fragments;
    private String[] titles = new String[]{"本专业培养方案课程", "其它专业培养方案课程"};

    private Context context;
    private FirstTabFragment firstFragment;
    private OtherMajorCourseFragment secondFragment;

    public String unusedText = "";
    public String unusedText2 = "";
    public String unusedText3 = "";

    public List<SelectItem> selectItems = new ArrayList<>();
    public String courseCode = "";

    /**
     * 初始化Fragment数据
     */
    private void initData() {
        // Clearing first means that a second call to initData replaces the two fragments instead
        // of adding duplicates.
        fragments.clear();
        firstFragment = new FirstTabFragment();
        secondFragment = new OtherMajorCourseFragment();

        fragments.add(firstFragment);
        fragments.add(secondFragment);

        // Page 0 gets titles[0] and firstFragment, and page 1 gets titles[1] and secondFragment.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(adapter);
        //设置模式
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.zy_title));

        tabLayout.setTabTextColors(getResources().getColor(R.color.text_deep), getResources().getColor(R.color.zy_title));
        //自定义下划线

        tabLayout.post(new Runnable() {
            // Runs later through tabLayout.post, after setupWithViewPager has created the tab
            // views, so the strip already has the children to resize.
            @Override
            public void run() {
                //设置下划线宽度
                setIndicator(tabLayout, 5, 5);
            }
        });

        //把TabLayout和ViewPager关联起来 ,实现左右滑动
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initView() {
        tabLayout = (TabLayout) findViewById(R.id.tl_khzy_all);
        viewPager = (ViewPager) findViewById(R.id.vp_khzy_all);

        initData();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xdntdkc_tab);
        tvTitle.setText("申请课程替代");
        EventBus.getDefault().register(this);

        context = this;
        // Each creation starts with an empty selection list, replacing the field's initial list.
        selectItems = new ArrayList<>();
        fragments = new ArrayList<>();
       // courseCode becomes null if the intent has no "kcdm" extra, replacing the "" default.
       courseCode = getIntent().getStringExtra("kcdm");
        initView();
    }

    @Override
    protected void onDestroy() {
        // context is this activity, the same object registered on EventBus in onCreate.
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    /**
     * EventBus delivers HydxPass events to this method on the main thread. A null event or any
     * state other than "1" is ignored, while "1" finishes the activity.
     */
    public void onEventMainThread(HydxPass mtest) {
        Logger.e("TEST", "mtest=" + mtest);
        if (mtest!=null){
            if (mtest.getState().equals("1")){
                finish();
            }
        }

    }

    /**
     * 反射设置TabLayout内下划线的宽度
     *
     * @param tabs     要设置的TabLayout
     * @param leftDip  左边距(dp)
     * @param rightDip 右边距(dp)
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {//字段是私有的,用反射拿到
        // Looks up the private field by name on the runtime class of tabs, because TabLayout
        // exposes no API for per-tab margins.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabs);//拿到tabStrip
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dp to pixels with the system display metrics, and the int cast truncates. For
        // example, 5dp at density 1.5 is 7.5 and becomes 7 px, while at density 2.0 it is 10 px.
        int left = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics()));
        int right = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics()));

        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            // Clearing the padding leaves only the margins set below as the space around each tab.
            child.setPadding(0, 0, 0, 0);
            // A width of 0 with weight 1 shares the strip equally after the margins. For example,
            // two tabs with 10 px margins in a 1080 px strip leave 1040 px, so each tab is 520 px
            // wide.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);

            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
