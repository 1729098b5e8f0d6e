package com.dorlalia.activity_kb_common.ui.activity.zxsj;

import static org.junit.Assert.assertEquals;
import static testing.MockSchool.json;
import static testing.MockSchool.open;

import android.widget.ListView;

import com.dorlalia.activity_kb_common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.MockSchool;

/** 作息时间 (zxsj): the school's periods. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class ZxsjActivityTest {

    @Test
    public void scheduleListsThePeriods() throws Exception {
        MockSchool school = MockSchool.student();
        school.reply("list", json("{'resultSet':[{'dm':'1','lx':'上午','sj':'08:00-08:45','bz':'第一节'}]}"));
        ZxsjActivity screen = open(MockSchool.menu("zxsj", "作息时间"));
        assertEquals("1", school.sent("zxsj", "list").get("type"));
        ListView list = screen.findViewById(R.id.info_list_view);
        assertEquals("[上午　08:00-08:45, 第一节]", MockSchool.texts(MockSchool.row(list, 0)).toString());
        school.close();
    }
}
