package com.dorlalia.activity_kb_common.ui.activity.xsyckq;

import static org.junit.Assert.assertEquals;
import static testing.MockSchool.json;
import static testing.MockSchool.open;
import static testing.MockSchool.text;

import android.view.View;

import com.dorlalia.activity_kb_common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.MockSchool;

/** 缺勤信息 (qqxxzs): the student's absences. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class XsyckqActivityTest {

    @Test
    public void absencesListDateCourseTeacherAndReason() throws Exception {
        MockSchool school = MockSchool.student();
        school.reply("qqxx", json("{'resultSet':[{'rq':'2025-10-08','jc':'1-2','zc':'6','xingq':'三','kcmc':'高等数学','xf':'5','jsxm':'王老师','qqyy':'旷课'}]}"));
        XsyckqActivity screen = open(MockSchool.menu("qqxxzs", "缺勤信息"));
        assertEquals("getKqxx", school.sent("qqxx").get("action"));
        View row = MockSchool.row(screen, R.id.info_list_view, 0);
        assertEquals("2025-10-08　1-2节", text(row, R.id.qqxx_rqjc));
        assertEquals("第6周　星期三", text(row, R.id.qqxx_zcxq));
        assertEquals("旷课", text(row, R.id.qqxx_qqyy));
        assertEquals(View.GONE, screen.findViewById(R.id.info_list_empty).getVisibility());
        school.close();
    }
}
