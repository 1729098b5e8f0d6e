package com.dorlalia.activity_kb_common.ui.activity.xscj;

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
import org.robolectric.shadows.ShadowDialog;

import com.dorlalia.activity_kb_common.R;

import testing.SchoolServer;

/** 学生成绩 for teachers (menu xscj): term, course, class, the class's scores and one student's score detail. */
@RunWith(RobolectricTestRunner.class)
public class XscjActivityTest {
    private SchoolServer school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void teaStudentScores() throws Exception {
        school = SchoolServer.as("TEA");
        XscjActivity screen = SchoolServer.open(SchoolServer.menu("xscj", "学生成绩"));
        school.reply("{\"xnxq\":[{\"dm\":\"20231\",\"mc\":\"第二学期\",\"dqxq\":\"1\"},{\"dm\":\"20230\",\"mc\":\"第一学期\",\"dqxq\":\"0\"}]}");
        assertEquals("第二学期", text(screen, R.id.xnxq_tv));
        school.reply("[{\"kcdm\":\"K1\",\"kcmc\":\"高等数学\"}]");
        String sent = SchoolServer.sent("oriTeagetcj", "kclb");
        assertTrue(sent, sent.contains("xn=2023") && sent.contains("xq_m=1"));

        // A class needs a course first.
        screen.findViewById(R.id.skbj_lay).performClick();
        assertEquals("请先选择课程", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());

        screen.findViewById(R.id.kecheng_lay).performClick();
        ListView options = screen.findViewById(R.id.thsmnr);
        SchoolServer.row(options, 0).findViewById(R.id.nr_item).performClick();
        assertEquals("高等数学", text(screen, R.id.kecheng));
        school.reply("[{\"skbj\":\"C1\",\"skbjmc\":\"软件1班\"}]");
        assertTrue(SchoolServer.sent("oriTeagetcj", "skbj").contains("kcdm=K1"));

        screen.findViewById(R.id.skbj_lay).performClick();
        SchoolServer.row(options, 0).findViewById(R.id.nr_item).performClick();
        school.reply("[{\"xm\":\"张三\",\"yhxh\":\"2021001\",\"cj\":\"88\",\"bjmc\":\"软件1班\"},{\"xm\":\"李四\",\"yhxh\":\"2021002\",\"cj\":\"59\",\"bjmc\":\"软件1班\"}]");
        assertTrue(SchoolServer.sent("oriTeagetcj", "cj").contains("skbjdm=C1"));
        ListView scores = screen.findViewById(R.id.listxf);
        assertEquals(2, scores.getAdapter().getCount());
        View first = SchoolServer.row(scores, 0);
        assertEquals("88", ((TextView) first.findViewById(R.id.cj)).getText().toString());

        first.findViewById(R.id.kecheng_lay).performClick();
        Intent detail = SchoolServer.next(screen);
        assertEquals("20231", detail.getStringExtra("xnxq"));
        XscjXqActivity student = SchoolServer.open(detail);
        school.reply("{\"resultSet\":[{\"ys_ps\":\"90\",\"ys_mk\":\"85\",\"ys_zh\":\"88\",\"ys_zk\":\"\",\"ys_jn\":\"\",\"ys_jnmc\":\"技能\",\"ys_fx\":\"\","
                + "\"yx_cj\":\"88\",\"yx_xf\":\"4\",\"yx_jd\":\"3.8\",\"xdxz\":\"初修\",\"bz\":\"\"}]}");
        sent = SchoolServer.sent("oriTeagetcj", "xq");
        assertTrue(sent, sent.contains("xh=2021001") && sent.contains("kcdm=K1"));
        assertEquals("88", text(student, R.id.nr_yxcj));
        assertEquals("90", text(student, R.id.nr_ps));
    }
}
