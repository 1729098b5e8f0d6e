package com.dorlalia.activity_kb_common.ui.activity.taltevio;

import static org.junit.Assert.assertEquals;
import static testing.MockSchool.pick;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.dorlalia.activity_kb_common.R;

import java.util.List;

import testing.MockSchool;

/** 毕业设计(论文)成绩录入 (menu bysjcjlr, phone screens): major or minor, year, college, major, item, then the students' scores. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockSchool.Signer.class)
public class TaltevioTest {
    private MockSchool school;

    @After
    public void tearDown() throws Exception {
        school.close();
    }

    private static String student(String xh, String xm, String zp) {
        return "{\"xh\":\"" + xh + "\",\"yhxh\":\"" + xh + "\",\"xm\":\"" + xm + "\",\"lwtm\":\"论文" + xh + "\",\"lwtmsfkxg\":\"0\",\"xb\":\"0\",\"xdxz\":\"初修\",\"fxbj\":\"\",\"xzbjmc\":\"软件1班\",\"bz\":\"\",\"bzsfkxg\":\"1\",\"cjsfksc\":\"1\","
                + "\"cjlist\":[{\"cjlistcjdm\":\"zpcj\",\"cjlistcjjg\":\"" + zp + "\",\"cjlistsfkww\":\"1\"}]}";
    }

    @Test
    public void thesisScoreEntry() throws Exception {
        school = MockSchool.teacher().inOrder();
        TaltevioXnxqActivity chooser = MockSchool.open(MockSchool.menu("bysjcjlr", "毕业设计成绩录入"));
        school.answer("{\"ywxz\":[]}"); // the menu's 业务须知
        pick(chooser, 0); // 主修
        school.answer("{\"xnxqdm\":\"20231\",\"xnxqmc\":\"第二学期\",\"bynjlist\":[{\"bynj\":\"2024\"},{\"bynj\":\"2023\"}]}");
        assertEquals("0", school.sent("bysjcjlr", "xnxqnj").get("fxbj"));
        assertEquals("第二学期", ((TextView) chooser.findViewById(R.id.kclulr_xnxq_text_xnxq)).getText().toString());

        // A college needs a year first.
        chooser.findViewById(R.id.kclulr_xnxq_layout_yxb).performClick();
        assertEquals("请先选择毕业年级", ShadowToast.getTextOfLatestToast());

        chooser.findViewById(R.id.kclulr_xnxq_layout_bynj).performClick();
        pick(chooser, 0);
        chooser.findViewById(R.id.kclulr_xnxq_layout_yxb).performClick();
        school.answer("{\"resultSet\":[{\"dm\":\"Y1\",\"mc\":\"信息学院\"}]}");
        assertEquals("2024", school.sent("bysjcjlr", "yxb").get("bynj"));
        pick(chooser, 0);
        chooser.findViewById(R.id.kclulr_xnxq_layout_zy).performClick();
        school.answer("{\"resultSet\":[{\"dm\":\"Z1\",\"mc\":\"软件工程\"}]}");
        assertEquals("Y1", school.sent("bysjcjlr", "zy").get("yxbdm"));
        pick(chooser, 0);
        chooser.findViewById(R.id.kclulr_xnxq_layout_hj).performClick();
        school.answer("{\"resultSet\":[{\"dm\":\"H1\",\"mc\":\"毕业论文\"}]}");
        assertEquals("Z1", school.sent("bysjcjlr", "hj").get("zydm"));
        pick(chooser, 0);
        Intent entry = MockSchool.next(chooser);
        assertEquals("H1", entry.getStringExtra("HJBH"));
        assertEquals("Z1", entry.getStringExtra("ZYBH"));

        TaltevioKclrActivity form = MockSchool.open(entry);
        school.answer("{\"lrsjs\":\"2020-01-01 00:00:00\",\"lrsje\":\"2099-12-31 23:59:59\",\"bzxx\":[{\"bzxxdm\":\"缺考\",\"bzxxnr\":\"缺考\"}],"
                + "\"zhcjgc\":[{\"zhcjgccjdm\":\"zpcj\",\"zhcjgccjbq\":\"总评\",\"zhcjgccjxx\":[]}],\"resultSet\":[" + student("S1", "张三", "") + "," + student("S2", "李四", "85") + "]}");
        assertEquals("H1", school.sent("bysjcjlr", "xslb").get("hjbh"));
        List<EditText> inputs = MockSchool.all(MockSchool.row((ListView) form.findViewById(R.id.activity_taltevio_kclr_list), 0), R.id.myEditText);
        inputs.get(0).setText("90");
        form.findViewById(R.id.activity_taltevio_kclr_btn_tjcj).performClick();
        school.answer("{\"resultSet\":[{\"flag\":\"1\"}]}");
        assertEquals("xh:S1@bz:@lwtm:论文S1@zpcj:90*xh:S2@bz:@lwtm:论文S2@zpcj:85", school.sent("bysjcjlr", "tj").get("xslist"));
        assertEquals(form.getString(R.string.success_001), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNameSearchFindsAStudentWithoutANumber() throws Exception {
        school = MockSchool.teacher().reply("xslb", "{\"lrsjs\":\"2020-01-01 00:00:00\",\"lrsje\":\"2099-12-31 23:59:59\",\"bzxx\":[],\"zhcjgc\":[{\"zhcjgccjdm\":\"zpcj\",\"zhcjgccjbq\":\"总评\",\"zhcjgccjxx\":[]}],"
                + "\"resultSet\":[" + student("S1", "张三", "") + "," + student("S2", "李四", "85").replace("\"yhxh\":\"S2\",", "") + "]}");
        TaltevioKclrActivity form = MockSchool.open(TaltevioKclrActivity.class, "XNXQ", "20231", "HJBH", "H1", "ZYBH", "Z1", "BYNJ", "2024", "FXBJ", "0");
        ListView list = (ListView) form.findViewById(R.id.activity_taltevio_kclr_list);
        EditText search = (EditText) MockSchool.header(form, R.id.activity_taltevio_kclr_list).findViewById(R.id.editText);
        search.setText("李四");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertEquals(1, MockSchool.count(list));
        assertEquals("李四", ((com.dorlalia.activity_kb_common.bean.KclwResultSetBean) MockSchool.adapter(list).getItem(0)).getXm());
    }

    @Test
    public void aSearchStaysInThePickedClass() throws Exception {
        school = MockSchool.teacher().inOrder();
        TaltevioKclrActivity form = MockSchool.open(TaltevioKclrActivity.class, "XNXQ", "20231", "HJBH", "H1", "ZYBH", "Z1", "BYNJ", "2024", "FXBJ", "0");
        school.answer("{\"lrsjs\":\"2020-01-01 00:00:00\",\"lrsje\":\"2099-12-31 23:59:59\",\"bzxx\":[],\"zhcjgc\":[{\"zhcjgccjdm\":\"zpcj\",\"zhcjgccjbq\":\"总评\",\"zhcjgccjxx\":[]}],"
                + "\"resultSet\":[" + student("S1", "张三", "") + "," + student("S2", "李四", "").replace("软件1班", "软件2班") + "]}");
        ListView list = form.findViewById(R.id.activity_taltevio_kclr_list);
        android.view.View header = MockSchool.header(form, R.id.activity_taltevio_kclr_list);
        header.findViewById(R.id.head_kclb_layout_hbxx).performClick();
        pick(form, 2); // 软件2班
        EditText search = header.findViewById(R.id.editText);
        search.setText("S");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertEquals(1, MockSchool.count(list));
        assertEquals("李四", ((TextView) MockSchool.row(list, 0).findViewById(R.id.adapter_mdate_text_xm)).getText().toString());
    }
}
