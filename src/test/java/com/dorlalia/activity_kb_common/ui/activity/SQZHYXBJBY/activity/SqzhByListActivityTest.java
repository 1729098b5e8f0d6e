package com.dorlalia.activity_kb_common.ui.activity.SQZHYXBJBY.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.SchoolServer.row;
import static testing.SchoolServer.text;

import android.app.Activity;
import android.app.Dialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorlalia.activity_kb_common.R;

import testing.SchoolServer;

/** 申请转换院系班级毕业 (menu sqzhyxzy_hd): the majors one may graduate under, apply, the pending application. */
@RunWith(RobolectricTestRunner.class)
public class SqzhByListActivityTest {
    private SchoolServer school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    private static final String STATUS = "{\"isopen\":\"1\",\"bynj\":\"2024\",\"byrq\":\"2024-06-30\",\"qssj\":\"2024-03-01\",\"jssj\":\"2024-03-31\","
            + "\"gdrxnjmc\":\"2020级\",\"rxnj\":\"2020\",\"sq_jxjhbb\":\"\",%s}";

    @Test
    public void graduateUnderAnotherDepartment() throws Exception {
        school = SchoolServer.as("STU");
        Activity screen = SchoolServer.open(SchoolServer.menu("sqzhyxzy_hd", "申请转换院系班级毕业"));
        school.reply(String.format(STATUS, "\"sq_zt\":\"\""));
        assertEquals("2024-03-01 至 2024-03-31", text(screen, R.id.nr_tqbysjqd));
        school.reply("{\"resultset\":[{\"yxbdm\":\"01\",\"yxbmc\":\"数学学院\",\"zydm\":\"Z1\",\"zymc\":\"统计学\",\"zyfxdm\":\"\",\"zyfxmc\":\"\"}]}");
        assertEquals("未申请", text(row(screen, R.id.list, 0), R.id.nr_shzt));

        row(screen, R.id.list, 0).findViewById(R.id.sq).performClick();
        Dialog confirm = SchoolServer.dialogWith(R.id.message);
        assertEquals("你确定申请拟转换到\"统计学\"专业毕业吗？", text(confirm.getWindow().getDecorView(), R.id.message));
        confirm.findViewById(R.id.positiveButton).performClick();
        school.reply("{\"flag\":\"1\",\"msg\":\"\"}");
        String sent = SchoolServer.sent("oriHd_sqzhyxzy", "doSqzhyxbj_tj_hd");
        assertTrue(sent, sent.contains("zydm=Z1") && sent.contains("jxjhbb=2020") && sent.contains("bynj=2024"));
        Dialog done = SchoolServer.dialogWith(R.id.message);
        assertEquals("申请成功！", text(done.getWindow().getDecorView(), R.id.message));

        // The state is fetched again: one pending application, shown as the only row.
        done.findViewById(R.id.positiveButton).performClick();
        school.reply(String.format(STATUS, "\"sq_zt\":\"0\",\"sq_yxbmc\":\"数学学院\",\"sq_zydm\":\"Z1\",\"sq_zymc\":\"统计学\",\"sq_zyfxmc\":\"\""));
        school.reply("{\"resultset\":[]}");
        assertEquals("未处理", text(row(screen, R.id.list, 0), R.id.nr_shzt));
        assertEquals("统计学 ", text(row(screen, R.id.list, 0), R.id.nr_zy));
    }
}
