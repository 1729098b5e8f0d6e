package com.dorlalia.activity_kb_common.ui.activity.cshmm;

import static org.junit.Assert.assertEquals;
import static testing.MockSchool.json;
import static testing.MockSchool.menu;
import static testing.MockSchool.open;
import static testing.MockSchool.row;
import static testing.MockSchool.text;

import android.view.View;
import android.widget.ListView;

import com.dorlalia.activity_kb_common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.MockSchool;

/** 学生初始密码 (menu initpw): the teacher's students with their initial passwords. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class PasswordInitActivityTest {

    @Test
    public void theStudentsAreListedWithTheirInitialPasswords() throws Exception {
        MockSchool school = MockSchool.teacher().reply("list", json("{'list':[{'xh':'S01','xm':'王同学','bjmc':'软件2101','csmm':'Ab123456'}]}"));
        PasswordInitActivity screen = open(menu("initpw", "学生初始密码"));
        assertEquals("oriInitpw|10001_tea1", school.sent("list").get("action") + "|" + school.sent("list").get("userId"));
        View student = row((ListView) screen.findViewById(R.id.info_list_view), 0);
        assertEquals("[S01]王同学  软件2101", text(student, android.R.id.text1));
        assertEquals("初始密码：Ab123456", text(student, android.R.id.text2));
        assertEquals(View.GONE, screen.findViewById(R.id.info_list_empty).getVisibility());
    }
}
