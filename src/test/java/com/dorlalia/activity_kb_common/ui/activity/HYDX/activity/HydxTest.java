package com.dorlalia.activity_kb_common.ui.activity.HYDX.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.SchoolServer.row;
import static testing.SchoolServer.text;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorlalia.activity_kb_common.R;

import testing.SchoolServer;

/** The _hd query screens: timetable query, general and sports/English courses, training plan, major identification. */
@RunWith(RobolectricTestRunner.class)
public class HydxTest {
    private SchoolServer school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    static final String USER = "{\"zy\":\"软件工程\",\"rxnj\":\"2023\",\"xznj\":\"2023\",\"yx\":\"计算机学院\",\"dminfo\":{\"zydm\":\"0801\",\"yxbdm\":\"08\"}}";
    static final String TERMS = "{\"xnxq\":[{\"dm\":\"2024-2025-1\",\"mc\":\"2024-2025学年第一学期\",\"dqxq\":\"1\"},{\"dm\":\"2023-2024-2\",\"mc\":\"2023-2024学年第二学期\",\"dqxq\":\"0\"}]}";

    @Test
    public void timetableQuery() throws Exception {
        school = SchoolServer.as("STU");
        Activity screen = SchoolServer.open(SchoolServer.menu("kcbcx_hd", "课程表查询"));
        school.reply(USER);
        school.reply(TERMS);
        assertEquals("2024-2025学年第一学期", text(row(screen, R.id.list_kc, 0), R.id.xueqi));

        row(screen, R.id.list_kc, 0).findViewById(R.id.jiansuo).performClick();
        school.reply("{\"resultset\":[{\"kcmc\":\"数据结构\",\"xkh\":\"X11\",\"rkjsxm\":\"孙老师\",\"xf\":\"3\",\"xxrs\":\"60\",\"yxrs\":\"\",\"qdrs\":\"5\","
                + "\"sjddset\":[{\"sj\":\"周三3-4节\",\"dd\":\"A201\",\"bz\":\"\"}]}]}");
        String sent = SchoolServer.sent("oriHd_kc", "getSchedule_hd");
        assertTrue(sent, sent.contains("xnxq=2024-2025-1") && sent.contains("zy=0801") && sent.contains("nj=2023"));
        assertEquals("数据结构", text(row(screen, R.id.list_kc, 1), R.id.kcmc));
        assertEquals("60/0/5", text(row(screen, R.id.list_kc, 1), R.id.qdrsnr));
        assertEquals("周三3-4节A201\n", text(row(screen, R.id.list_kc, 1), R.id.qt));
    }
}
