package com.dorlalia.activity_kb_common.ui.activity.xuexiaohd;

import static org.junit.Assert.assertEquals;
import static testing.MockSchool.json;

import android.widget.ListView;

import com.dorlalia.activity_kb_common.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.MockSchool;

/** 学校活动 (menu xxhdxx): the school's activities not yet ended, earliest first, with the time left. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class XXHDActivityTest {
    private MockSchool school;

    @After
    public void close() throws Exception {
        school.close();
    }

    @Test
    public void schoolActivitiesNotEndedAreListedEarliestFirst() throws Exception {
        school = MockSchool.student().reply("list", json("{'resultSet':["
                + "{'hdmc':'长跑比赛','hdjj':'','zzdw':'体育学院','hdkssj':'2099-06-01 07:30','hdjssj':'2099-06-01 11:00'},"
                + "{'hdmc':'往届座谈会','hdjj':'','zzdw':'就业处','hdkssj':'2020-06-01 14:00','hdjssj':'2020-06-01 16:00'},"
                + "{'hdmc':'科技文化节','hdjj':'作品展示','zzdw':'校团委','hdkssj':'2020-06-01 08:00','hdjssj':'2099-06-03 18:00'}]}"));
        XXHDActivity screen = MockSchool.open(MockSchool.menu("xxhdxx", "学校活动"));
        assertEquals("xxhdxx|10001", school.sent("list").get("action") + "|" + school.sent("list").get("xxdm"));
        ListView list = screen.findViewById(android.R.id.list);
        assertEquals(2, MockSchool.count(list));
        assertEquals("科技文化节|进行中|校团委", MockSchool.text(MockSchool.row(list, 0), R.id.xxhd_mc) + "|"
                + MockSchool.text(MockSchool.row(list, 0), R.id.time_count) + "|" + MockSchool.text(MockSchool.row(list, 0), R.id.xxhd_zzdw));
        assertEquals("长跑比赛", MockSchool.text(MockSchool.row(list, 1), R.id.xxhd_mc));
    }
}
