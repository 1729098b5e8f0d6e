package com.dorlalia.activity_kb_common.ui.Component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.dorlalia.activity_kb_common.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.MockSchool;

/** lowcode-render: a vanTabs page definition becomes tabs, each tab's input fields a labelled row (nothing opens the screen; its own Intent). */
@RunWith(RobolectricTestRunner.class)
public class NativeTabsActivityTest {
    @Test
    public void lowcodeRenderShowsTheTabsAndTheSecondTabsInput() {
        NativeTabsActivity page = Robolectric.buildActivity(NativeTabsActivity.class).setup().get();
        TabLayout tabs = page.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("选项卡", tabs.getTabAt(1).getText().toString());
        ViewPager pager = page.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        MockSchool.settle();
        assertTrue(MockSchool.texts(pager).contains("输入框"));
    }
}
