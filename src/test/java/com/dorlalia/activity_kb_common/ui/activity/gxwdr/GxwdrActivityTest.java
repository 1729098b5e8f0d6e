package com.dorlalia.activity_kb_common.ui.activity.gxwdr;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.heimingdan.HmdActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.MockSchool;

/** People who care about me (关心我的人), from the home page's title menu: two tabs, their lists' request not named in the code. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class GxwdrActivityTest {
    private MockSchool school;

    @After
    public void close() throws Exception {
        school.close();
    }

    @Test
    public void whoCaresShowsItsTwoTabsEmpty() throws Exception {
        school = MockSchool.student();
        GxwdrActivity screen = MockSchool.open(HmdActivityTest.homeMenu(R.id.popmenu_gxwdr_ll));
        assertEquals("关心我的人", screen.tvTitle.getText().toString());
        ViewPager pager = screen.findViewById(R.id.gxwdr_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("收藏我的|近期看过", pager.getAdapter().getPageTitle(0) + "|" + pager.getAdapter().getPageTitle(1));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.info_list_empty).getVisibility());
    }
}
