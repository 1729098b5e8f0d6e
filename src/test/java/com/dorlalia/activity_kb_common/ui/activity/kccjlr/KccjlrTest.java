package com.dorlalia.activity_kb_common.ui.activity.kccjlr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;

import testing.SchoolServer;

/** 课程成绩录入 (menu kccjlr, phone screens): term, course, enter a class's scores, save a draft, submit. */
@RunWith(RobolectricTestRunner.class)
public class KccjlrTest {
    private SchoolServer school;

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
        school = SchoolServer.as("TEA");
        KccjlrXnxqActivity terms = SchoolServer.open(SchoolServer.menu("kccjlr", "课程成绩录入"));
        school.replyAll("{\"xnxq\":[{\"dm\":\"20231\",\"mc\":\"第二学期\",\"isdq\":\"1\"}]}");
        school.reply("{\"resultSet\":[{\"kcbh\":\"K1\",\"kcmc\":\"高等数学\",\"xf\":\"4\",\"zxs\":\"64\",\"skbj\":\"C1\",\"skbh\":\"S01\",\"hbxx\":\"软件1班、软件2班\","
                + "\"xlcjrs\":\"2\",\"ylcjrs\":\"0\",\"wlcjrs\":\"2\",\"zt\":\"1\",\"ztsm\":\"\",\"xlrqbcjcyxtj\":\"0\"}]}");
        assertTrue(SchoolServer.sent("kccjlr", "kclb").contains("xnxq=20231"));
        ListView courses = terms.findViewById(R.id.activity_kccjlr_xnxq_list);
        SchoolServer.row(courses, 0).findViewById(R.id.kccjlr_kclb_layout_cj).performClick();
        Intent entry = SchoolServer.next(terms);
        assertEquals("K1", entry.getStringExtra("KCBH"));
        KccjlrKclrActivity form = SchoolServer.open(entry);
        school.reply("{\"rkjsbh\":\"T1\",\"rkjsxm\":\"王老师\",\"lrsjs\":\"2020-01-01 00:00:00\",\"lrsje\":\"2099-12-31 23:59:59\","
                + "\"bzxx\":[{\"bzxxdm\":\"缺考\",\"bzxxnr\":\"缺考\"}],\"zhcjgc\":[{\"zhcjgccjdm\":\"zpcj\",\"zhcjgccjbq\":\"总评\",\"zhcjgccjxx\":[]},"
                + "{\"zhcjgccjdm\":\"qmcj\",\"zhcjgccjbq\":\"期末\",\"zhcjgccjxx\":[]}],\"resultSet\":[" + student("S1", "张三", "", "") + ","
                + student("S2", "李四", liZp, liQm) + "]}");
        assertTrue(SchoolServer.sent("kccjlr", "xslb").contains("kcbh=K1"));
        return form;
    }

    private static void enter(ListView list, int row, String... scores) {
        View view = SchoolServer.row(list, row);
        java.util.List<EditText> inputs = new java.util.ArrayList<>();
        collect(view, inputs);
        for (int i = 0; i < scores.length; i++) inputs.get(i).setText(scores[i]);
    }

    private static void collect(View v, java.util.List<EditText> out) {
        if (v instanceof EditText && v.getId() == R.id.myEditText) out.add((EditText) v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void scoreEntry() throws Exception {
        KccjlrKclrActivity form = openCourse("75", "70");
        assertEquals("王老师", ((TextView) form.findViewById(R.id.kccjlr_kclb_rkjs)).getText().toString());
        ListView list = form.findViewById(R.id.activity_kccjlr_kclr_list);
        // Row 0 is the header.
        enter(list, 1, "88", "90");

        // A draft first.
        form.findViewById(R.id.activity_kccjlr_kclr_btn_zccj).performClick();
        school.reply("{\"resultSet\":[{\"flag\":\"1\"}]}");
        assertTrue(SchoolServer.sent("kccjlr", "tj").contains("tjlx=0"));
        assertEquals(form.getString(R.string.success_003), ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.activity_kccjlr_kclr_btn_tjcj).performClick();
        school.reply("{\"resultSet\":[{\"flag\":\"1\"}]}");
        String sent = SchoolServer.sent("kccjlr", "tj");
        assertTrue(sent, sent.contains("tjlx=1") && sent.contains("xh:S1@bz:@zpcj:88@qmcj:90") && sent.contains("xh:S2@bz:@zpcj:75@qmcj:70"));
        assertEquals(form.getString(R.string.success_001), ShadowToast.getTextOfLatestToast());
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
