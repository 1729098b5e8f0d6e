package com.dorlalia.activity_kb_common.ui.activity.HYDX.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorlalia.activity_kb_common.R;

import config.AppConfig;
import testing.SchoolServer;

/** 学业成绩 of school 10423 (menu xycj there): the current term's course scores, then another term's. */
@RunWith(RobolectricTestRunner.class)
public class XycjActivityTest {
    private SchoolServer school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    @Test
    public void myScoresHd() throws Exception {
        school = SchoolServer.as("STU");
        AppConfig.currentUser.xxdm = "10423"; // a login at that school
        Intent menu = SchoolServer.menu("xycj", "学业成绩");
        assertEquals(XycjActivity.class.getName(), menu.getComponent().getClassName());
        XycjActivity screen = SchoolServer.open(menu);
        school.reply("{\"xnxq\":[{\"dm\":\"20230\",\"mc\":\"第一学期\",\"dqxq\":\"0\"},{\"dm\":\"20231\",\"mc\":\"第二学期\",\"dqxq\":\"1\"}]}");
        assertEquals("第二学期", ((TextView) screen.findViewById(R.id.xnxq_tv)).getText().toString());
        school.reply("{\"xscj\":[{\"kcdm\":\"K1\",\"kcmc\":\"高等数学\",\"xf\":\"4\",\"khfs\":\"考试\",\"xdxz\":\"初修\",\"kclb\":\"必修\",\"kscj\":\"88\",\"qdfs\":\"正常\",\"bz\":\"\"}]}");
        String sent = SchoolServer.sent("oriHd_cj", "MyCourseScore");
        assertTrue(sent, sent.contains("xnxq=20231") && sent.contains("userid=stu1"));
        ListView list = screen.findViewById(R.id.listview_news);
        View row = SchoolServer.row(list, 0);
        assertEquals("[K1]高等数学", ((TextView) row.findViewById(R.id.kcmc)).getText().toString());
        assertEquals("88", ((TextView) row.findViewById(R.id.fs)).getText().toString());

        // The term before: no scores there, so the list is hidden.
        screen.findViewById(R.id.xnxq_next).performClick();
        assertEquals("第一学期", ((TextView) screen.findViewById(R.id.xnxq_tv)).getText().toString());
        school.reply("{\"xscj\":[]}");
        assertTrue(SchoolServer.sent("oriHd_cj", "MyCourseScore").contains("xnxq=20230"));
        assertEquals(View.INVISIBLE, list.getVisibility());
    }
}
