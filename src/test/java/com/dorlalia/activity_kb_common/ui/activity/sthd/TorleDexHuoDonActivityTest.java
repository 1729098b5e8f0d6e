package com.dorlalia.activity_kb_common.ui.activity.sthd;

import static org.junit.Assert.assertEquals;
import static testing.MockSchool.json;

import android.view.View;

import com.dorlalia.activity_kb_common.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.MockSchool;

/** 社团活动 (menu sthd): the clubs' activities one may sign up for and those one signed up for. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class TorleDexHuoDonActivityTest {
    private MockSchool school;

    @After
    public void close() throws Exception {
        school.close();
    }

    @Test
    public void clubActivitiesAreListedOpenFirst() throws Exception {
        school = MockSchool.student().reply("list", json("{'resultSet':[{'kbmdhd':[{'hdid':'a1','hdmc':'摄影外拍','zzst':'摄影协会','hdzt':'报名中',"
                + "'hdsjs':'2099-05-01 14:00','hdsje':'2099-05-01 17:00','hddd':'南湖公园','hdxs':'户外','zzry':'李明','lxdh':'138'}]},"
                + "{'ybmdhd':[{'hdid':'a2','hdmc':'辩论赛','zzst':'辩论社','hdzt':'已报名'}]}]}"));
        TorleDexHuoDonActivity screen = MockSchool.open(MockSchool.menu("sthd", "社团活动"));
        assertEquals("sthd", school.sent("list").get("action"));
        assertEquals("可报名的活动 1 项，已报名的活动 1 项", MockSchool.text(screen, R.id.info_list_head));
        View open = MockSchool.row(screen, R.id.info_list_view, 0);
        assertEquals("[可报名]摄影外拍", MockSchool.text(open, android.R.id.text1));
        assertEquals("摄影协会　报名中\n2099-05-01 14:00 ~ 2099-05-01 17:00\n地点：南湖公园　形式：户外\n组织人员：李明　138",
                MockSchool.text(open, android.R.id.text2));
        assertEquals("[已报名]辩论赛", MockSchool.text(MockSchool.row(screen, R.id.info_list_view, 1), android.R.id.text1));
    }
}
