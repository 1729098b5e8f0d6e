package com.dorlalia.activity_kb_common.ui.activity.HYDX.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.dorlalia.activity_kb_common.R;

import config.AppConfig;
import testing.MockSchool;

/** 学业成绩 of school 10423 (menu xycj there): the current term's course scores, then another term's. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class XycjActivityTest {
    private MockSchool school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    @Test
    public void myScoresHd() throws Exception {
        school = MockSchool.student().inOrder();
        AppConfig.currentUser.xxdm = "10423"; // a login at that school
        Intent menu = MockSchool.menu("xycj", "学业成绩");
        assertEquals(XycjActivity.class.getName(), menu.getComponent().getClassName());
        XycjActivity screen = MockSchool.open(menu);
        school.answer("{\"xnxq\":[{\"dm\":\"20230\",\"mc\":\"第一学期\",\"dqxq\":\"0\"},{\"dm\":\"20231\",\"mc\":\"第二学期\",\"dqxq\":\"1\"}]}");
        assertEquals("第二学期", ((TextView) screen.findViewById(R.id.xnxq_tv)).getText().toString());
        school.answer("{\"xscj\":[{\"kcdm\":\"K1\",\"kcmc\":\"高等数学\",\"xf\":\"4\",\"khfs\":\"考试\",\"xdxz\":\"初修\",\"kclb\":\"必修\",\"kscj\":\"88\",\"qdfs\":\"正常\",\"bz\":\"\"}]}");
        Map<String, String> sent = school.sent("oriHd_cj", "MyCourseScore");
        assertEquals("20231|stu1", sent.get("xnxq") + "|" + sent.get("userid"));
        ListView list = screen.findViewById(R.id.listview_news);
        View row = MockSchool.row(list, 0);
        assertEquals("[K1]高等数学", ((TextView) row.findViewById(R.id.kcmc)).getText().toString());
        assertEquals("88", ((TextView) row.findViewById(R.id.fs)).getText().toString());

        // The term before: no scores there, so the list is hidden.
        screen.findViewById(R.id.xnxq_next).performClick();
        assertEquals("第一学期", ((TextView) screen.findViewById(R.id.xnxq_tv)).getText().toString());
        school.answer("{\"xscj\":[]}");
        assertEquals("20230", school.sent("oriHd_cj", "MyCourseScore").get("xnxq"));
        assertEquals(View.INVISIBLE, list.getVisibility());
    }

    @Test
    public void aTermArrowTappedBeforeTheTermsArriveDoesNothing() throws Exception {
        school = MockSchool.student().inOrder();
        AppConfig.currentUser.xxdm = "10423";
        XycjActivity screen = MockSchool.open(MockSchool.menu("xycj", "学业成绩"));
        screen.findViewById(R.id.xnxq_next).performClick();
        screen.findViewById(R.id.xnxq_pre).performClick();
        school.answer("{\"xnxq\":[{\"dm\":\"20230\",\"mc\":\"第一学期\",\"dqxq\":\"0\"},{\"dm\":\"20231\",\"mc\":\"第二学期\",\"dqxq\":\"1\"}]}");
        assertEquals("第二学期", ((TextView) screen.findViewById(R.id.xnxq_tv)).getText().toString());
    }
}
