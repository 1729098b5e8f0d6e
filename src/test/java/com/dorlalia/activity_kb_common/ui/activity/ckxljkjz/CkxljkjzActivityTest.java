package com.dorlalia.activity_kb_common.ui.activity.ckxljkjz;

import static org.junit.Assert.assertEquals;
import static testing.School.click;
import static testing.School.menu;
import static testing.School.open;
import static testing.School.row;
import static testing.School.text;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.dorlalia.activity_kb_common.R;

import testing.School;
import testing.Screens;

/** 心理健康讲座 (menu xz_xljkjz): the lectures of a term. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = School.Signer.class)
public class CkxljkjzActivityTest {

    @Test
    public void lecturesOfTheFirstTermAreListedAndAnotherTermWithNoneShowsTheEmptyState() throws Exception {
        // No term is marked current, so the first is taken; the second term has no lectures.
        School school = new School().asStudent().reply("xnxq", "{'resultSet':[{'dm':'20231','mc':'2023-2024学年第一学期','dqxq':'0'},"
                + "{'dm':'20222','mc':'2022-2023学年第二学期','dqxq':'0'}]}")
                .reply("getCkxljkjzList_xz", "{'list':[{'mc':'压力管理','zjr':'张老师','sj':'2023-10-10 14:00','dd':'报告厅',"
                        + "'cjry':'心理中心','nrjj':'如何面对压力','zjrxb':'女'}]}", "{'list':[]}");
        CkxljkjzActivity screen = open(menu("xz_xljkjz", "心理健康讲座"));
        assertEquals("1", school.lastSent("getCkxljkjzList_xz").get("xq"));
        ListView list = screen.findViewById(R.id.activity_ckxljkjz_list);
        assertEquals(1, list.getAdapter().getCount());
        View row = row(list, 0);
        assertEquals("压力管理", text(row, R.id.ckxljkjz_text_value_mc));
        assertEquals("张老师", text(row, R.id.ckxljkjz_text_value_zjr));

        click(screen.findViewById(R.id.activity_ckxljkjz_xnxq_layout));
        Screens.tap(screen, "2022-2023学年第二学期");
        assertEquals("2", school.lastSent("getCkxljkjzList_xz").get("xq"));
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.screen_404_image).getVisibility());
    }
}
