package com.dorlalia.activity_kb_common.ui.activity.kchjlr;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;

import java.util.Map;
import java.util.List;

import testing.MockSchool;

/** 环节成绩录入 (menu hjcjlr, phone screens): term, assessment item, enter a class's scores, submit. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class KchjlrTest {
    private MockSchool school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    private static String student(String xh, String xm, String a, String b) {
        return "{\"xh\":\"" + xh + "\",\"yhxh\":\"" + xh + "\",\"xm\":\"" + xm + "\",\"xb\":\"男\",\"xdxz\":\"初修\",\"fxbj\":\"\",\"bz\":\"\",\"bzsfkxg\":\"1\",\"cjsfksc\":\"1\","
                + "\"cjlist\":[{\"cjlistcjdm\":\"sy1\",\"cjlistcjjg\":\"" + a + "\",\"cjlistsfkww\":\"1\"},{\"cjlistcjdm\":\"sy2\",\"cjlistcjjg\":\"" + b + "\",\"cjlistsfkww\":\"1\"}]}";
    }

    private KchjlrKclrActivity openItem(String liA, String liB) throws Exception {
        school = MockSchool.teacher().inOrder();
        KchjlrXnxqActivity terms = MockSchool.open(MockSchool.menu("hjcjlr", "环节成绩录入"));
        school.answerAll("{\"xnxq\":[{\"dm\":\"20231\",\"mc\":\"第二学期\",\"isdq\":\"1\"}]}");
        school.answer("{\"resultSet\":[{\"hjbh\":\"H1\",\"hjmc\":\"课程实验\",\"lb\":\"实验\",\"xf\":\"1\",\"zs\":\"16\",\"xzbjdm\":\"B1\",\"xzbjmc\":\"软件1班\",\"zc\":\"1-16\","
                + "\"xlcjrs\":\"2\",\"ylcjrs\":\"0\",\"wlcjrs\":\"2\",\"zt\":\"1\",\"ztsm\":\"\"}]}");
        assertEquals("20231", school.sent("hjcjlr", "hjlb").get("xnxq"));
        MockSchool.row((ListView) terms.findViewById(R.id.activity_kchjlr_xnxq_list), 0).findViewById(R.id.kchjlr_kclb_layout_cj).performClick();
        Intent entry = MockSchool.next(terms);
        assertEquals("H1", entry.getStringExtra("HJBH"));
        KchjlrKclrActivity form = MockSchool.open(entry);
        school.answer("{\"lrsjs\":\"2020-01-01 00:00:00\",\"lrsje\":\"2099-12-31 23:59:59\",\"bzxx\":[{\"bzxxdm\":\"缺考\",\"bzxxnr\":\"缺考\"}],"
                + "\"zhcjgc\":[{\"zhcjgccjdm\":\"sy1\",\"zhcjgccjbq\":\"实验一\",\"zhcjgccjxx\":[]},{\"zhcjgccjdm\":\"sy2\",\"zhcjgccjbq\":\"实验二\",\"zhcjgccjxx\":[]}],"
                + "\"resultSet\":[" + student("S1", "张三", "", "") + "," + student("S2", "李四", liA, liB) + "]}");
        Map<String, String> sent = school.sent("hjcjlr", "xslb");
        assertEquals("H1|B1", sent.get("hjbh") + "|" + sent.get("xzbjdm"));
        return form;
    }

    private static String item(String hjbh, String hjmc) {
        return "{\"resultSet\":[{\"hjbh\":\"" + hjbh + "\",\"hjmc\":\"" + hjmc + "\",\"lb\":\"实验\",\"xf\":\"1\",\"zs\":\"16\",\"xzbjdm\":\"B1\","
                + "\"xzbjmc\":\"软件1班\",\"zc\":\"1-16\",\"xlcjrs\":\"2\",\"ylcjrs\":\"0\",\"wlcjrs\":\"2\",\"zt\":\"1\",\"ztsm\":\"\"}]}";
    }

    @Test
    public void aTermPickedBeforeTheFirstTermsItemsArriveListsOnlyItsOwn() throws Exception {
        school = MockSchool.teacher().inOrder();
        KchjlrXnxqActivity terms = MockSchool.open(MockSchool.menu("hjcjlr", "环节成绩录入"));
        school.answerAll("{\"xnxq\":[{\"dm\":\"20231\",\"mc\":\"第二学期\",\"isdq\":\"1\"},{\"dm\":\"20232\",\"mc\":\"第三学期\",\"isdq\":\"0\"}]}");
        terms.findViewById(R.id.activity_kchjlr_xnxq_layout).performClick();
        MockSchool.pick(terms, 1);
        school.answer(item("H1", "课程实验"));
        school.answer(item("H2", "毕业设计"));
        assertEquals("20232", school.sent("hjcjlr", "hjlb").get("xnxq"));
        ListView list = terms.findViewById(R.id.activity_kchjlr_xnxq_list);
        assertEquals(1, MockSchool.count(list));
        assertEquals("毕业设计", MockSchool.text(MockSchool.row(list, 0), R.id.kchjlr_kclb_kcmc));
    }

    @Test
    public void segmentScoreEntry() throws Exception {
        KchjlrKclrActivity form = openItem("80", "85");
        List<EditText> inputs = MockSchool.all(MockSchool.row((ListView) form.findViewById(R.id.activity_kchjlr_kclr_list), 0), R.id.myEditText);
        inputs.get(0).setText("90");
        inputs.get(1).setText("92");
        form.findViewById(R.id.activity_kchjlr_kclr_btn_tjcj).performClick();
        school.answer("{\"resultSet\":[{\"flag\":\"1\"}]}");
        Map<String, String> sent = school.sent("hjcjlr", "tj");
        assertEquals("1 xh:S1@bz:@sy1:90@sy2:92*xh:S2@bz:@sy1:80@sy2:85", sent.get("tjlx") + " " + sent.get("xslist"));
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
