package com.dorlalia.activity_kb_common.ui.activity.newBjkb;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.new_wdjx.new_kebiao.BjkbDetailActivity;

import testing.MockSchool;

/** 班级课表 (menu bjkb): terms, grades of the current term, the classes of a grade, a class's timetable. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class NewBjkbActivityTest {
    private MockSchool school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    @Test
    public void classTimetable() throws Exception {
        school = MockSchool.teacher().inOrder();
        NewBjkbActivity screen = MockSchool.open(MockSchool.menu("bjkb", "班级课表"));
        school.answer("{\"xnxq\":[{\"dm\":\"20231\",\"mc\":\"2023-2024学年第二学期\",\"dqxq\":\"1\"},{\"dm\":\"20230\",\"mc\":\"2023-2024学年第一学期\",\"dqxq\":\"0\"}]}");
        assertEquals("2023-2024学年第二学期", screen.getXnxqText().getText().toString());
        school.answer("{\"resultSet\":[{\"bjdm\":\"B9\",\"bjmc\":\"收藏班\"}]}");
        ListView collected = screen.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.listview_bjmc);
        assertEquals(1, collected.getAdapter().getCount());

        // The grades of a second term: the year after and six before.
        BjkbFragment grades = screen.getGradeFragment();
        grades.getView().findViewById(R.id.rl_nj).performClick();
        assertEquals(7, grades.xnxqListView.getAdapter().getCount());
        assertEquals("2024", ((TextView) MockSchool.row(grades.xnxqListView, 0).findViewById(R.id.wenti)).getText().toString());
        MockSchool.row(grades.xnxqListView, 1).performClick();
        school.answer("{\"resultSet\":[{\"bjdm\":\"B1\",\"bjmc\":\"软件1班\"},{\"bjdm\":\"B2\",\"bjmc\":\"软件2班\",\"fdyxm\":\"王老师\",\"fdydh\":\"138\",\"fdygh\":\"T2\"}]}");
        assertEquals("2023", school.sent("getKb", "bjlb").get("nj"));
        assertEquals("2023", school.sent("getKb", "bjlb").get("xn"));

        ListView classes = grades.getView().findViewById(R.id.listview_bjmc);
        assertEquals(2, classes.getAdapter().getCount());
        MockSchool.row(classes, 1).performClick();
        Intent next = MockSchool.next(screen);
        assertEquals(BjkbDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("B2", next.getStringExtra("bjdm"));
        assertEquals("20231", next.getStringExtra("xnxq"));
        assertEquals("1", next.getStringExtra("isdq"));
        assertEquals("王老师", next.getStringExtra("fdyxm"));

        // The class's timetable: its courses of the server's current week, day by day.
        BjkbDetailActivity timetable = MockSchool.open(next);
        school.answer("{\"zc\":\"3\",\"maxzc\":\"18\",\"week2\":[{\"kcmc\":\"高等数学\",\"jcxx\":\"1-2\",\"rkjs\":\"李老师\",\"skdd\":\"A101\"}]}");
        assertEquals("B2", school.sent("getKb", "kbdetail_bz").get("bjdm"));
        assertEquals("2023-2024学年第二学期  第3周", ((TextView) timetable.findViewById(R.id.kb_detail_week)).getText().toString());
        ListView courses = timetable.findViewById(R.id.kb_detail_list);
        assertEquals(1, courses.getAdapter().getCount());
        assertEquals("周二 第1-2节  高等数学", ((TextView) MockSchool.row(courses, 0).findViewById(android.R.id.text1)).getText().toString());
    }

    @Test
    public void withNoTermMarkedCurrentTheFirstTermIsShown() throws Exception {
        school = MockSchool.teacher().inOrder();
        NewBjkbActivity screen = MockSchool.open(MockSchool.menu("bjkb", "班级课表"));
        school.answer("{\"xnxq\":[{\"dm\":\"20231\",\"mc\":\"第二学期\",\"dqxq\":\"0\"},{\"dm\":\"20230\",\"mc\":\"第一学期\",\"dqxq\":\"0\"}]}");
        assertEquals("第一学期", screen.getXnxqText().getText().toString());
        assertEquals("20230", screen.getXnxq());
    }

    @Test
    public void aClassListWithATutorMissingHisPhoneLeavesNoRowBehind() throws Exception {
        school = MockSchool.teacher().inOrder();
        NewBjkbActivity screen = MockSchool.open(MockSchool.menu("bjkb", "班级课表"));
        school.answer("{\"xnxq\":[{\"dm\":\"20231\",\"mc\":\"2023-2024学年第二学期\",\"dqxq\":\"1\"}]}");
        school.answer("{\"resultSet\":[]}");
        BjkbFragment grades = screen.getGradeFragment();
        grades.getView().findViewById(R.id.rl_nj).performClick();
        MockSchool.row(grades.xnxqListView, 1).performClick();
        school.answer("{\"resultSet\":[{\"bjdm\":\"B1\",\"bjmc\":\"软件1班\"}]}");
        grades.getView().findViewById(R.id.rl_nj).performClick();
        MockSchool.row(grades.xnxqListView, 2).performClick();
        school.answer("{\"resultSet\":[{\"bjdm\":\"B3\",\"bjmc\":\"软件3班\"},{\"bjdm\":\"B4\",\"bjmc\":\"软件4班\",\"fdyxm\":\"王老师\"}]}");
        ListView classes = grades.getView().findViewById(R.id.listview_bjmc);
        assertEquals(0, classes.getAdapter().getCount());
    }

    @Test
    public void withoutTermsFromTheFunctionListTheTimetableTermsAreAskedAndTheirFirstIsCurrent() throws Exception {
        school = MockSchool.student().inOrder();
        NewBjkbActivity screen = MockSchool.open(MockSchool.menu("bjkb", "班级课表"));
        school.answer("{\"xnxq\":[]}");
        school.answer("{\"xnxq\":[{\"dm\":\"20231\",\"mc\":\"第二学期\"},{\"dm\":\"20230\",\"mc\":\"第一学期\"}]}");
        school.sent("getKb", "xnxq");
        assertEquals("第二学期", screen.getXnxqText().getText().toString());
        assertEquals("20231", screen.getXnxq());
    }
}
