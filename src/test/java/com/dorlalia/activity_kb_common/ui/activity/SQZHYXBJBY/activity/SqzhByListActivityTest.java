package com.dorlalia.activity_kb_common.ui.activity.SQZHYXBJBY.activity;

import static org.junit.Assert.assertEquals;
import static testing.MockSchool.row;
import static testing.MockSchool.text;

import android.app.Activity;
import android.app.Dialog;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.dorlalia.activity_kb_common.R;

import testing.MockSchool;

/** 申请转换院系班级毕业 (menu sqzhyxzy_hd): the majors one may graduate under, apply, the pending application. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class SqzhByListActivityTest {
    private MockSchool school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    private static final String STATUS = "{\"isopen\":\"1\",\"bynj\":\"2024\",\"byrq\":\"2024-06-30\",\"qssj\":\"2024-03-01\",\"jssj\":\"2024-03-31\","
            + "\"gdrxnjmc\":\"2020级\",\"rxnj\":\"2020\",\"sq_jxjhbb\":\"\",%s}";

    @Test
    public void graduateUnderAnotherDepartment() throws Exception {
        school = MockSchool.student().inOrder();
        Activity screen = MockSchool.open(MockSchool.menu("sqzhyxzy_hd", "申请转换院系班级毕业"));
        school.answer(String.format(STATUS, "\"sq_zt\":\"\""));
        assertEquals("2024-03-01 至 2024-03-31", text(screen, R.id.nr_tqbysjqd));
        school.answer("{\"resultset\":[{\"yxbdm\":\"01\",\"yxbmc\":\"数学学院\",\"zydm\":\"Z1\",\"zymc\":\"统计学\",\"zyfxdm\":\"\",\"zyfxmc\":\"\"}]}");
        assertEquals("未申请", text(row(screen, R.id.list, 0), R.id.nr_shzt));

        row(screen, R.id.list, 0).findViewById(R.id.sq).performClick();
        Dialog confirm = MockSchool.dialogWith(R.id.message);
        assertEquals("你确定申请拟转换到\"统计学\"专业毕业吗？", text(confirm.getWindow().getDecorView(), R.id.message));
        confirm.findViewById(R.id.positiveButton).performClick();
        school.answer("{\"flag\":\"1\",\"msg\":\"\"}");
        Map<String, String> sent = school.sent("oriHd_sqzhyxzy", "doSqzhyxbj_tj_hd");
        assertEquals("Z1|2020|2024", sent.get("zydm") + "|" + sent.get("jxjhbb") + "|" + sent.get("bynj"));
        Dialog done = MockSchool.dialogWith(R.id.message);
        assertEquals("申请成功！", text(done.getWindow().getDecorView(), R.id.message));

        // The state is fetched again: one pending application, shown as the only row.
        done.findViewById(R.id.positiveButton).performClick();
        school.answer(String.format(STATUS, "\"sq_zt\":\"0\",\"sq_yxbmc\":\"数学学院\",\"sq_zydm\":\"Z1\",\"sq_zymc\":\"统计学\",\"sq_zyfxmc\":\"\""));
        school.answer("{\"resultset\":[]}");
        assertEquals("未处理", text(row(screen, R.id.list, 0), R.id.nr_shzt));
        assertEquals("统计学 ", text(row(screen, R.id.list, 0), R.id.nr_zy));
    }

    @Test
    public void aListReplyWithoutMajorsShowsNoRows() throws Exception {
        school = MockSchool.student().inOrder();
        Activity screen = MockSchool.open(MockSchool.menu("sqzhyxzy_hd", "申请转换院系班级毕业"));
        school.answer(String.format(STATUS, "\"sq_zt\":\"\""));
        school.answer("{}");
        assertEquals("暂无数据", MockSchool.dialogMessage());
        assertEquals(0, MockSchool.count((android.widget.ListView) screen.findViewById(R.id.list)));
    }
}
