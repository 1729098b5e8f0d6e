package com.dorlalia.activity_kb_common.ui.activity.kchjlr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;

import java.util.ArrayList;
import java.util.List;

import testing.SchoolServer;

/** 环节成绩录入 (menu hjcjlr, phone screens): term, assessment item, enter a class's scores, submit. */
@RunWith(RobolectricTestRunner.class)
public class KchjlrTest {
    private SchoolServer school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    private static String student(String xh, String xm, String a, String b) {
        return "{\"xh\":\"" + xh + "\",\"yhxh\":\"" + xh + "\",\"xm\":\"" + xm + "\",\"xb\":\"男\",\"xdxz\":\"初修\",\"fxbj\":\"\",\"bz\":\"\",\"bzsfkxg\":\"1\",\"cjsfksc\":\"1\","
                + "\"cjlist\":[{\"cjlistcjdm\":\"sy1\",\"cjlistcjjg\":\"" + a + "\",\"cjlistsfkww\":\"1\"},{\"cjlistcjdm\":\"sy2\",\"cjlistcjjg\":\"" + b + "\",\"cjlistsfkww\":\"1\"}]}";
    }

    private KchjlrKclrActivity openItem(String liA, String liB) throws Exception {
        school = SchoolServer.as("TEA");
        KchjlrXnxqActivity terms = SchoolServer.open(SchoolServer.menu("hjcjlr", "环节成绩录入"));
        school.replyAll("{\"xnxq\":[{\"dm\":\"20231\",\"mc\":\"第二学期\",\"isdq\":\"1\"}]}");
        school.reply("{\"resultSet\":[{\"hjbh\":\"H1\",\"hjmc\":\"课程实验\",\"lb\":\"实验\",\"xf\":\"1\",\"zs\":\"16\",\"xzbjdm\":\"B1\",\"xzbjmc\":\"软件1班\",\"zc\":\"1-16\","
                + "\"xlcjrs\":\"2\",\"ylcjrs\":\"0\",\"wlcjrs\":\"2\",\"zt\":\"1\",\"ztsm\":\"\"}]}");
        assertTrue(SchoolServer.sent("hjcjlr", "hjlb").contains("xnxq=20231"));
        SchoolServer.row((ListView) terms.findViewById(R.id.activity_kchjlr_xnxq_list), 0).findViewById(R.id.kchjlr_kclb_layout_cj).performClick();
        Intent entry = SchoolServer.next(terms);
        assertEquals("H1", entry.getStringExtra("HJBH"));
        KchjlrKclrActivity form = SchoolServer.open(entry);
        school.reply("{\"lrsjs\":\"2020-01-01 00:00:00\",\"lrsje\":\"2099-12-31 23:59:59\",\"bzxx\":[{\"bzxxdm\":\"缺考\",\"bzxxnr\":\"缺考\"}],"
                + "\"zhcjgc\":[{\"zhcjgccjdm\":\"sy1\",\"zhcjgccjbq\":\"实验一\",\"zhcjgccjxx\":[]},{\"zhcjgccjdm\":\"sy2\",\"zhcjgccjbq\":\"实验二\",\"zhcjgccjxx\":[]}],"
                + "\"resultSet\":[" + student("S1", "张三", "", "") + "," + student("S2", "李四", liA, liB) + "]}");
        String sent = SchoolServer.sent("hjcjlr", "xslb");
        assertTrue(sent, sent.contains("hjbh=H1") && sent.contains("xzbjdm=B1"));
        return form;
    }

    private static void collect(View v, List<EditText> out) {
        if (v instanceof EditText && v.getId() == R.id.myEditText) out.add((EditText) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void segmentScoreEntry() throws Exception {
        KchjlrKclrActivity form = openItem("80", "85");
        List<EditText> inputs = new ArrayList<>();
        collect(SchoolServer.row((ListView) form.findViewById(R.id.activity_kchjlr_kclr_list), 1), inputs);
        inputs.get(0).setText("90");
        inputs.get(1).setText("92");
        form.findViewById(R.id.activity_kchjlr_kclr_btn_tjcj).performClick();
        school.reply("{\"resultSet\":[{\"flag\":\"1\"}]}");
        String sent = SchoolServer.sent("hjcjlr", "tj");
        assertTrue(sent, sent.contains("tjlx=1") && sent.contains("xh:S1@bz:@sy1:90@sy2:92") && sent.contains("xh:S2@bz:@sy1:80@sy2:85"));
        assertEquals(form.getString(R.string.success_001), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStudentWithOnlySomeScoresIsNotSubmitted() throws Exception {
        KchjlrKclrActivity form = openItem("", "85");
        int before = school.server.getRequestCount();
        form.findViewById(R.id.activity_kchjlr_kclr_btn_tjcj).performClick();
        assertEquals("李四成绩未填写完整，请填写完整后提交", ShadowToast.getTextOfLatestToast());
        assertEquals(before, school.server.getRequestCount());
    }
}
