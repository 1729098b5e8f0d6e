package com.dorlalia.activity_kb_common.ui.activity.kccjlr;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;

import testing.MockSchool;

/** 课程成绩录入 (menu kccjlr, phone screens): term, course, enter a class's scores, save a draft, submit. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class KccjlrTest {
    private MockSchool school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    private static String student(String xh, String xm, String zp, String qm) {
        return "{\"xh\":\"" + xh + "\",\"xm\":\"" + xm + "\",\"xb\":\"男\",\"xdxz\":\"初修\",\"fxbj\":\"\",\"bz\":\"\",\"bzsfkxg\":\"1\",\"cjsfksc\":\"1\","
                + "\"yhxh\":\"" + xh + "\",\"cjlist\":[{\"cjlistcjdm\":\"zpcj\",\"cjlistcjjg\":\"" + zp + "\",\"cjlistsfkww\":\"1\"},"
                + "{\"cjlistcjdm\":\"qmcj\",\"cjlistcjjg\":\"" + qm + "\",\"cjlistsfkww\":\"1\"}]}";
    }

    /** Opens a course's entry form for two students: 张三 with nothing yet, 李四 with the given scores. */
    private KccjlrKclrActivity openCourse(String liZp, String liQm) throws Exception {
        return openCourse(liZp, liQm, "2099-12-31 23:59:59");
    }

    /** The same, with the entry window ending at lrsje. */
    private KccjlrKclrActivity openCourse(String liZp, String liQm, String lrsje) throws Exception {
        school = MockSchool.teacher().inOrder();
        KccjlrXnxqActivity terms = MockSchool.open(MockSchool.menu("kccjlr", "课程成绩录入"));
        school.answerAll("{\"xnxq\":[{\"dm\":\"20231\",\"mc\":\"第二学期\",\"isdq\":\"1\"}]}");
        school.answer("{\"resultSet\":[{\"kcbh\":\"K1\",\"kcmc\":\"高等数学\",\"xf\":\"4\",\"zxs\":\"64\",\"skbj\":\"C1\",\"skbh\":\"S01\",\"hbxx\":\"软件1班、软件2班\","
                + "\"xlcjrs\":\"2\",\"ylcjrs\":\"0\",\"wlcjrs\":\"2\",\"zt\":\"1\",\"ztsm\":\"\",\"xlrqbcjcyxtj\":\"0\"}]}");
        assertEquals("20231", school.sent("kccjlr", "kclb").get("xnxq"));
        ListView courses = terms.findViewById(R.id.activity_kccjlr_xnxq_list);
        MockSchool.row(courses, 0).findViewById(R.id.kccjlr_kclb_layout_cj).performClick();
        Intent entry = MockSchool.next(terms);
        assertEquals("K1", entry.getStringExtra("KCBH"));
        KccjlrKclrActivity form = MockSchool.open(entry);
        school.answer("{\"rkjsbh\":\"T1\",\"rkjsxm\":\"王老师\",\"lrsjs\":\"2020-01-01 00:00:00\",\"lrsje\":\"" + lrsje + "\","
                + "\"bzxx\":[{\"bzxxdm\":\"缺考\",\"bzxxnr\":\"缺考\"}],\"zhcjgc\":[{\"zhcjgccjdm\":\"zpcj\",\"zhcjgccjbq\":\"总评\",\"zhcjgccjxx\":[]},"
                + "{\"zhcjgccjdm\":\"qmcj\",\"zhcjgccjbq\":\"期末\",\"zhcjgccjxx\":[]}],\"resultSet\":[" + student("S1", "张三", "", "") + ","
                + student("S2", "李四", liZp, liQm) + "]}");
        assertEquals("K1", school.sent("kccjlr", "xslb").get("kcbh"));
        return form;
    }

    private static void enter(ListView list, int row, String... scores) {
        java.util.List<EditText> inputs = MockSchool.all(MockSchool.row(list, row), R.id.myEditText);
        for (int i = 0; i < scores.length; i++) inputs.get(i).setText(scores[i]);
    }

    @Test
    public void scoreEntry() throws Exception {
        KccjlrKclrActivity form = openCourse("75", "70");
        assertEquals("王老师", ((TextView) form.findViewById(R.id.kccjlr_kclb_rkjs)).getText().toString());
        ListView list = form.findViewById(R.id.activity_kccjlr_kclr_list);
        enter(list, 0, "88", "90");

        // A draft first.
        form.findViewById(R.id.activity_kccjlr_kclr_btn_zccj).performClick();
        school.answer("{\"resultSet\":[{\"flag\":\"1\"}]}");
        assertEquals("0", school.sent("kccjlr", "tj").get("tjlx"));
        assertEquals(form.getString(R.string.success_003), ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.activity_kccjlr_kclr_btn_tjcj).performClick();
        school.answer("{\"resultSet\":[{\"flag\":\"1\"}]}");
        Map<String, String> sent = school.sent("kccjlr", "tj");
        assertEquals("1 xh:S1@bz:@zpcj:88@qmcj:90*xh:S2@bz:@zpcj:75@qmcj:70", sent.get("tjlx") + " " + sent.get("xslist"));
        assertEquals(form.getString(R.string.success_001), ShadowToast.getTextOfLatestToast());
    }

    /** An entry window that closes at 12:30 today is open in the morning: a draft of the scores goes out. */
    @Test
    public void anEntryWindowClosingAtNoonIsOpenInTheMorning() throws Exception {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        // A zone where it is now between 6 and 7 in the morning.
        int utcHour = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC")).get(java.util.Calendar.HOUR_OF_DAY);
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(String.format("GMT%+d", (6 - utcHour + 36) % 24 - 12)));
        try {
            String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
            KccjlrKclrActivity form = openCourse("75", "70", today + " 12:30:00");
            enter((ListView) form.findViewById(R.id.activity_kccjlr_kclr_list), 0, "88", "90");
            form.findViewById(R.id.activity_kccjlr_kclr_btn_zccj).performClick();
            school.answer("{\"resultSet\":[{\"flag\":\"1\"}]}");
            assertEquals("0", school.sent("kccjlr", "tj").get("tjlx"));
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    /** Back from a course's entry (ISTJ 0) the term's courses reload; until they come, no old row is left to tap. */
    @Test
    public void coursesReloadAfterEntryWithNoOldRowToTap() throws Exception {
        school = MockSchool.teacher().inOrder();
        KccjlrXnxqActivity terms = MockSchool.open(MockSchool.menu("kccjlr", "课程成绩录入"));
        school.answerAll("{\"xnxq\":[{\"dm\":\"20231\",\"mc\":\"第二学期\",\"isdq\":\"1\"}]}");
        String course = "{\"resultSet\":[{\"kcbh\":\"K1\",\"kcmc\":\"高等数学\",\"xf\":\"4\",\"zxs\":\"64\",\"skbj\":\"C1\",\"skbh\":\"S01\",\"hbxx\":\"\","
                + "\"xlcjrs\":\"2\",\"ylcjrs\":\"0\",\"wlcjrs\":\"2\",\"zt\":\"1\",\"ztsm\":\"\"}]}";
        school.answer(course);
        ListView courses = terms.findViewById(R.id.activity_kccjlr_xnxq_list);
        MockSchool.row(courses, 0).findViewById(R.id.kccjlr_kclb_layout_cj).performClick();
        Intent entry = MockSchool.next(terms);
        MockSchool.pastReplyCache();
        org.robolectric.Shadows.shadowOf(terms).receiveResult(entry, android.app.Activity.RESULT_OK, new Intent().putExtra("ISTJ", "0"));
        MockSchool.settle();
        assertEquals(0, MockSchool.count(courses));
        school.answer(course);
        assertEquals(1, MockSchool.count(courses));
    }

    @Test
    public void aStudentWithOnlySomeScoresIsNotSubmitted() throws Exception {
        KccjlrKclrActivity form = openCourse("75", "");
        int before = school.server.getRequestCount();
        form.findViewById(R.id.activity_kccjlr_kclr_btn_tjcj).performClick();
        assertEquals("李四成绩未填写完整，请填写完整后提交", ShadowToast.getTextOfLatestToast());
        assertEquals(before, school.server.getRequestCount());
    }
}
