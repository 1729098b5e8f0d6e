package com.dorlalia.activity_kb_common.ui.activity.xscj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static testing.MockSchool.text;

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

import testing.MockSchool;

/** 学生成绩 for teachers (menu xscj): term, course, class, the class's scores and one student's score detail. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class XscjActivityTest {
    private MockSchool school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    @Test
    public void teaStudentScores() throws Exception {
        school = MockSchool.teacher().inOrder();
        XscjActivity screen = MockSchool.open(MockSchool.menu("xscj", "学生成绩"));
        school.answer("{\"xnxq\":[{\"dm\":\"20231\",\"mc\":\"第二学期\",\"dqxq\":\"1\"},{\"dm\":\"20230\",\"mc\":\"第一学期\",\"dqxq\":\"0\"}]}");
        assertEquals("第二学期", text(screen, R.id.xnxq_tv));
        school.answer("[{\"kcdm\":\"K1\",\"kcmc\":\"高等数学\"}]");
        Map<String, String> sent = school.sent("oriTeagetcj", "kclb");
        assertEquals("2023|1", sent.get("xn") + "|" + sent.get("xq_m"));

        // A class needs a course first.
        screen.findViewById(R.id.skbj_lay).performClick();
        assertEquals("请先选择课程", MockSchool.dialogMessage());

        screen.findViewById(R.id.kecheng_lay).performClick();
        MockSchool.pickFilter(screen, 0);
        assertEquals("高等数学", text(screen, R.id.kecheng));
        school.answer("[{\"skbj\":\"C1\",\"skbjmc\":\"软件1班\"}]");
        assertEquals("K1", school.sent("oriTeagetcj", "skbj").get("kcdm"));

        screen.findViewById(R.id.skbj_lay).performClick();
        MockSchool.pickFilter(screen, 0);
        school.answer("[{\"xm\":\"张三\",\"yhxh\":\"2021001\",\"cj\":\"88\",\"bjmc\":\"软件1班\"},{\"xm\":\"李四\",\"yhxh\":\"2021002\",\"cj\":\"59\",\"bjmc\":\"软件1班\"}]");
        assertEquals("C1", school.sent("oriTeagetcj", "cj").get("skbjdm"));
        ListView scores = screen.findViewById(R.id.listxf);
        assertEquals(2, scores.getAdapter().getCount());
        View first = MockSchool.row(scores, 0);
        assertEquals("88", ((TextView) first.findViewById(R.id.cj)).getText().toString());

        first.findViewById(R.id.kecheng_lay).performClick();
        Intent detail = MockSchool.next(screen);
        assertEquals("20231", detail.getStringExtra("xnxq"));
        XscjXqActivity student = MockSchool.open(detail);
        school.answer("{\"resultSet\":[{\"ys_ps\":\"90\",\"ys_mk\":\"85\",\"ys_zh\":\"88\",\"ys_zk\":\"\",\"ys_jn\":\"\",\"ys_jnmc\":\"技能\",\"ys_fx\":\"\","
                + "\"yx_cj\":\"88\",\"yx_xf\":\"4\",\"yx_jd\":\"3.8\",\"xdxz\":\"初修\",\"bz\":\"\"}]}");
        sent = school.sent("oriTeagetcj", "xq");
        assertEquals("2021001|K1", sent.get("xh") + "|" + sent.get("kcdm"));
        assertEquals("88", text(student, R.id.nr_yxcj));
        assertEquals("90", text(student, R.id.nr_ps));
    }

    @Test
    public void theTermButtonsMoveFromTheCurrentTerm() throws Exception {
        school = MockSchool.teacher().inOrder();
        XscjActivity screen = MockSchool.open(MockSchool.menu("xscj", "学生成绩"));
        school.answer("{\"xnxq\":[{\"dm\":\"20240\",\"mc\":\"第三学期\",\"dqxq\":\"0\"},{\"dm\":\"20231\",\"mc\":\"第二学期\",\"dqxq\":\"1\"},"
                + "{\"dm\":\"20230\",\"mc\":\"第一学期\",\"dqxq\":\"0\"}]}");
        school.answer("[]");
        screen.findViewById(R.id.xnxq_pre).performClick();
        assertEquals("第一学期", text(screen, R.id.xnxq_tv));
    }

    @Test
    public void withNoTermTheTermButtonsAskForNoCourses() throws Exception {
        school = MockSchool.teacher().inOrder();
        XscjActivity screen = MockSchool.open(MockSchool.menu("xscj", "学生成绩"));
        school.answer("{\"xnxq\":[]}");
        screen.findViewById(R.id.xnxq_pre).performClick();
        assertFalse(school.asked("kclb"));
    }
}
