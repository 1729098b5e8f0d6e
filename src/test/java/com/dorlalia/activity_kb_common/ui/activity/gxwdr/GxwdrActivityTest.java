package com.dorlalia.activity_kb_common.ui.activity.gxwdr;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.dorlalia.activity_kb_common.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.MockSchool;

/** People who care about me (关心我的人), from the home page's title menu: who collected me, and who viewed me lately by day. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class GxwdrActivityTest {
    private MockSchool school;

    @After
    public void close() throws Exception {
        school.close();
    }

    private static String person(String time, String name, String bjmc) {
        return "{\"createtime\":\"" + time + "\",\"uuid\":\"10001_2024015\",\"xxdm\":\"10001\",\"yhzh\":\"2024015\",\"xm\":\"" + name
                + "\",\"xb\":\"0\",\"bjmc\":\"" + bjmc + "\",\"yxbmc\":\"计算机学院\",\"usertype\":\"STU\"}";
    }

    @Test
    public void whoCaresListsWhoCollectedAndWhoViewedMe() throws Exception {
        school = MockSchool.student()
                .reply("scwd", "{\"resultSet\":[" + person("2026-12-01 09:12:00", "王小明", "软件2401[01]") + "]}")
                .reply("ckwd", "{\"resultSet\":[" + person("2026-12-02 10:30:00", "王小明", "") + "," + person("2026-12-02 08:00:00", "李华", "") + "]}");
        GxwdrActivity screen = MockSchool.open(MockSchool.homeMenu(R.id.popmenu_gxwdr_ll));
        ViewPager pager = screen.findViewById(R.id.gxwdr_viewpager);
        assertEquals("收藏我的|近期看过", pager.getAdapter().getPageTitle(0) + "|" + pager.getAdapter().getPageTitle(1));
        assertEquals("gxwdr", school.sent("scwd").get("action"));
        ListView collected = MockSchool.first(screen.getSupportFragmentManager().getFragments().get(0).getView(), ListView.class);
        View row = MockSchool.row(collected, 0);
        assertEquals("王*明|软件2401|2026-12-01 09:12:00", MockSchool.text(row, R.id.scwd_xm) + "|" + MockSchool.text(row, R.id.scwd_bj)
                + "|" + MockSchool.text(row, R.id.scwd_sj));

        pager.setCurrentItem(1);
        MockSchool.settle();
        assertEquals("gxwdr", school.sent("ckwd").get("action"));
        ListView viewed = MockSchool.first(screen.getSupportFragmentManager().getFragments().get(1).getView(), ListView.class);
        assertEquals("2026-12-02|10:30:00|计算机学院", MockSchool.text(MockSchool.row(viewed, 0), R.id.ckwd_rq) + "|"
                + MockSchool.text(MockSchool.row(viewed, 0), R.id.ckwd_sj) + "|" + MockSchool.text(MockSchool.row(viewed, 0), R.id.ckwd_bj));
        assertEquals(View.GONE, MockSchool.row(viewed, 1).findViewById(R.id.ckwd_rq).getVisibility());
    }
}
