package com.dorlalia.activity_kb_common.ui.activity.knjzyxk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.SchoolServer.row;
import static testing.SchoolServer.text;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.dorlalia.activity_kb_common.R;

import testing.SchoolServer;

/**
 * 跨年级专业选课: the filter screen (opened by no screen of the tree, so by its own Intent), its search
 * (oriZxbx/bxlist), the course list and the application screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StuKnjzySxActivityTest {
    private SchoolServer school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    @Test
    public void crossGradeCourseSearchAndApply() throws Exception {
        school = SchoolServer.as("STU");
        Activity filter = Robolectric.buildActivity(StuKnjzySxActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StuKnjzySxActivity.class)).setup().get();
        school.reply("{\"resultSet\":[{\"nj\":\"2022\"}]}");
        school.reply("{\"resultSet\":[{\"dm\":\"01\",\"mc\":\"经济学院\"}]}");
        school.reply("{\"resultSet\":[]}");

        filter.findViewById(R.id.login_tv).performClick();
        school.reply("{\"resultset\":[]}");
        assertEquals("当前检索条件暂无课程信息", text(SchoolServer.dialogWith(R.id.message).getWindow().getDecorView(), R.id.message));

        filter.findViewById(R.id.login_tv).performClick();
        school.reply("{\"resultset\":[{\"kc\":\"[0122]宏观经济学\",\"xf\":\"2.0\",\"cddw\":\"经济与贸易学院\",\"skbjdm\":\"0122-001\",\"shzt\":\"0\","
                + "\"xkrssx\":\"60\",\"xkrs\":\"10\",\"rkjs\":\"张明远\"}]}");
        assertTrue(SchoolServer.sent("oriZxbx", "bxlist").contains("xh="));
        Activity list = SchoolServer.open(SchoolServer.next(filter));
        assertEquals("[0122]宏观经济学", text(row(list, R.id.knjxk_list, 0), R.id.knjzy_text_kcmc));
        row(list, R.id.knjxk_list, 0).findViewById(R.id.knjzy_button_sq).performClick();
        Intent apply = SchoolServer.next(list);
        assertEquals(StuKnjxkSqActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("选课申请", text(SchoolServer.open(apply), R.id.Titletext));
    }
}
